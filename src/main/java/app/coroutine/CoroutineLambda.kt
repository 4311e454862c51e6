/*
 * Halves both 32-bit halves of the packed value in data.w, passes them to e_2.c and splits that
 * result into x and y. It then stores a_2.b(x, y) on owner.v.c and hands an O0_2 built from data
 * and three helpers to B.d.
 */
package app.coroutine

import A1.U0_2
import Q0.e_2
import a.a_2
import c2.B
import app.coroutine.w_2
import app.coroutine.x_2
import o.O0_2
import o.e1_2
import o.g0_2

suspend fun CoroutineLambda(owner: x_2, data: j0.D) {
    val length = data.w

    // Half of the packed size, taken as the centre point.
    val len = (length shr 32).toInt() / 2
    // The low 32 bits give the second half; for example w = (200 shl 32) or 100 gives len 100 and
    // size 50.
    val size = (length and 4294967295L).toInt() / 2
    val a = e_2.c(len, size)
    val x = (a shr 32).toInt()
    val y = (a and 4294967295L).toInt()
    val colService = a_2.b(x, y)
    owner.v.c = colService

    val callback = w_2(owner, null, 0)
    val kotlinLambda = U0_2(owner, 28)
    val src = e1_2.a
    val source = g0_2(data)
    B.d(O0_2(data, callback, kotlinLambda, source, null))
}
