/*
 * Each feed appends to the kept tail and scans the joined bytes from the start. It hands every
 * complete payload to onFrame in stream order, then keeps only the unparsed remainder.
 */
package app.framing

import java.io.ByteArrayOutputStream

/**
 * Stream deframer of a MeshCore radio: each frame from the radio is '>', a 16-bit little-endian
 * length (1 to 172) and that many payload bytes. Bytes before a '>' are skipped, and so is a '>'
 * whose length is 0 or over 172; a frame not yet complete waits in [buffer] for the next [feed].
 */
class FrameAccumulator(val onFrame: (ByteArray) -> Any?) {
    val buffer = ByteArrayOutputStream()

    fun feed(bytes: ByteArray, n: Int) {
        buffer.write(bytes, 0, n)
        val data = buffer.toByteArray()
        var i = 0
        while (i < data.size) {
            if (data[i] != '>'.code.toByte()) { i++; continue }
            if (i + 3 > data.size) break
            // The low byte comes first: 0x2C then 0x01 gives 0x012C = 300, which fails the 172
            // limit below.
            val length = (data[i + 1].toInt() and 0xFF) or ((data[i + 2].toInt() and 0xFF) shl 8)
            if (length == 0 || length > 172) { i++; continue }
            if (i + 3 + length > data.size) break
            onFrame(data.copyOfRange(i + 3, i + 3 + length))
            i += 3 + length
        }
        // Bytes before i are dropped, while a partial header or payload stays for the next feed.
        buffer.reset()
        buffer.write(data, i, data.size - i)
    }
}
