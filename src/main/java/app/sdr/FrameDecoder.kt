/*
 * Splits a byte stream into length-prefixed frames and the text between them, keeping stream
 * order. Each feed joins the new bytes to the held tail, emits complete frames and text, and keeps
 * any unfinished header or frame for the next call.
 */
package app.sdr

import java.io.ByteArrayOutputStream

/**
 * Stream deframer of the Galdevel radio: each frame is 0x94 0xC3, a 16-bit big-endian length and
 * that many payload bytes. Bytes outside frames are the radio's log text and go to [onText].
 * Bytes of a frame not yet complete wait in [buffer] for the next [feed].
 */
class FrameDecoder(
    val onFrame: (ByteArray) -> Any?,
    val maxFrameSize: Int = 512,
    val onText: (String) -> Any? = {},
) {
    val buffer = ByteArrayOutputStream()

    fun feed(bytes: ByteArray, n: Int) {
        buffer.write(bytes, 0, n)
        val data = buffer.toByteArray()
        val text = ByteArrayOutputStream()
        var i = 0
        while (i < data.size) {
            if (data[i] != 0x94.toByte() || (i + 1 < data.size && data[i + 1] != 0xC3.toByte())) {
                text.write(data[i++].toInt())
                continue
            }
            // A header split across feeds, even a lone trailing 0x94, stops the scan here so those
            // bytes stay buffered.
            if (i + 4 > data.size) break
            val length = ((data[i + 2].toInt() and 0xFF) shl 8) or (data[i + 3].toInt() and 0xFF)
            // A length above the limit means these two bytes were text, not a header.
            if (length > maxFrameSize) {
                text.write(data[i++].toInt())
                continue
            }
            // A frame such as 94 C3 00 05 with only three payload bytes so far also waits; text
            // scanned before it still goes out after the loop.
            if (i + 4 + length > data.size) break
            if (text.size() > 0) { onText(text.toString(Charsets.UTF_8.name())); text.reset() }
            onFrame(data.copyOfRange(i + 4, i + 4 + length))
            i += 4 + length
        }
        if (text.size() > 0) onText(text.toString(Charsets.UTF_8.name()))
        buffer.reset()
        buffer.write(data, i, data.size - i)
    }
}
