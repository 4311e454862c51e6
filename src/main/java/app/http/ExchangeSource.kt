/*
 * Wraps a source so that body bytes are counted against an expected length and completion is
 * reported to the exchange once, through complete. End of stream, reaching the length, close and
 * any IOException from a read all lead into complete, and its completed flag stops repeat reports.
 */
package app.http

import D1.d_2
import z2.g_2
import z2.w_2
import z2.y_2
import java.io.IOException
import java.net.ProtocolException

/**
 * A source that reads the bytes of an HTTP response body and reports its completion to
 * [exchange].
 */
class ExchangeSource(
    val exchange: d_2,
    val delegate: w_2,
    val contentLength: Long
) : w_2 {
  var bytesRead = 0L
  var completed = false
  var closed = false

  /** True until the first read or the completion of the body. */
  var reportPending = true

  init {
    // A zero-length body is complete before any read happens.
    if (contentLength == 0L) {
      complete(null)
    }
  }

  @Throws(IOException::class)
  override fun d(byteCount: Long, sink: g_2): Long {
    check(!closed) { "closed" }
    try {
      val read = delegate.d(byteCount, sink)

      if (reportPending) {
        reportPending = false
      }

      if (read == -1L) {
        complete(null)
        return -1L
      }

      val newByteCount = bytesRead + read
      // A contentLength of -1 turns this check off; for example, with 100 expected, a read taking
      // the total to 120 throws, and the catch below passes that exception to complete.
      if (contentLength != -1L && newByteCount > contentLength) {
        throw ProtocolException("expected $contentLength bytes " +
            "but received $newByteCount")
      }
      bytesRead = newByteCount

      if (bytesRead == contentLength) {
        complete(null)
      }

      return read
    } catch (e: IOException) {
      throw complete(e)!!
    }
  }

  @Throws(IOException::class)
  override fun close() {
    if (closed) return
    closed = true
    try {
      closeDelegate()
      complete(null)
    } catch (e: IOException) {
      throw complete(e)!!
    }
  }

  /** Returns the resulting failure, possibly a new exception. */
  fun complete(e: IOException?): IOException? {
    // Once completed, later failures skip the exchange and are returned unchanged.
    if (completed) return e
    completed = true

    if (e == null && reportPending) {
      reportPending = false
    }

    return exchange.a(true, false, e)
  }

  @Throws(IOException::class)
  fun closeDelegate() = delegate.close()

  override fun a(): y_2 {
    return delegate.a()
  }

  override fun toString() = "${javaClass.simpleName}($delegate)"
}
