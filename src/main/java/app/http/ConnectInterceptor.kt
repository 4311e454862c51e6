/*
 * Builds an exchange for a call: flags are checked under the call's lock, the exchange finder
 * yields a codec, and the new exchange is stored on the call before a copied chain proceeds.
 */
package app.http

import m2.q_2
import m2.z_2
import app.http.l_2
import r2.f_2
import java.io.IOException

/** Opens a connection to the target server and proceeds to the next interceptor. */
public object ConnectInterceptor : q_2 {
  @Throws(IOException::class)
  override fun a(chain: f_2): z_2 {
    val call = chain.a
    synchronized(call) {
      check(call.n) { "released" }
      check(!call.m)
      check(!call.k)
    }
    val exchangeFinder = call.h!!
    val client = call.a
    val codec: r2.d_2
    try {
      codec = exchangeFinder
          .a(chain.f, chain.g, chain.h,
              client.f, chain.e.c != "GET")
          .j(client, chain)
    } catch (e: l_2) {
      // Either failure reports its underlying IOException to the finder; only a plain IOException
      // gets wrapped in l_2 before it is rethrown.
      exchangeFinder.c(e.b)
      throw e
    } catch (e: IOException) {
      exchangeFinder.c(e)
      throw l_2(e)
    }
    val newExchange = D1.d_2(call, exchangeFinder, codec)
    call.j = newExchange
    call.q = newExchange
    synchronized(call) {
      call.k = true
      call.m = true
    }
    if (call.p) throw IOException("Canceled")
    return f_2.a(chain, 0, newExchange, null, 61).b(chain.e)
  }
}
