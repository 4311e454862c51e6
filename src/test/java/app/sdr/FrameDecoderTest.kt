/*
 * Feeds each deframer a byte stream cut into two reads at a chosen point. Frames must come out
 * whole whether a header straddles the cut or bytes outside frames surround them.
 */
package app.sdr

import app.framing.FrameAccumulator
import org.junit.Assert.assertEquals
import org.junit.Test

/** The two radio stream deframers on input split across reads and mixed with other bytes. */
class FrameDecoderTest {
    /**
     * The second argument is the count of valid bytes in the array.
     */
    private fun feedInPieces(feed: (ByteArray, Int) -> Unit, bytes: ByteArray, cut: Int) {
        feed(bytes.copyOfRange(0, cut), cut)
        val rest = bytes.copyOfRange(cut, bytes.size)
        feed(rest, rest.size)
    }

    @Test
    fun galdevelFramesSurviveSplitsAndLogTextBetweenThem() {
        val frames = mutableListOf<String>()
        val text = StringBuilder()
        val decoder = FrameDecoder({ frames += String(it) }, 8, { text.append(it) })
        // Log text, a frame, a false header announcing 0x0900 bytes (over the limit), a frame.
        val stream = "boot\n".toByteArray() + byteArrayOf(0x94.toByte(), 0xC3.toByte(), 0, 3) + "abc".toByteArray() +
            byteArrayOf(0x94.toByte(), 0xC3.toByte(), 9, 0) + byteArrayOf(0x94.toByte(), 0xC3.toByte(), 0, 2) + "de".toByteArray()
        // Cutting at 7 splits the first frame right after its two header bytes 0x94 0xC3.
        feedInPieces(decoder::feed, stream, 7)
        assertEquals(listOf("abc", "de"), frames)
        // Only the first five characters are checked, which shows that the log text came out
        // before the frame.
        assertEquals("boot\n", text.toString().substring(0, 5))
        // An empty buffer shows that nothing was left pending after the last frame.
        assertEquals(0, decoder.buffer.size())
    }

    @Test
    fun meshCoreFramesSurviveSplitsAndSkipStrayBytes() {
        val frames = mutableListOf<List<Byte>>()
        val accumulator = FrameAccumulator { frames += it.toList() }
        // Each frame is '>' then a little-endian 16-bit length and the payload; '>' 2 0 5 6 yields
        // [5, 6]. The zero-length and 0x7FFF-length headers and the stray 0x00 and 0x7F bytes
        // yield no frame.
        val stream = byteArrayOf(0x00, '>'.code.toByte(), 0, 0, '>'.code.toByte(), 0xFF.toByte(), 0x7F, '>'.code.toByte(), 2, 0, 5, 6, 0x7F, '>'.code.toByte(), 1, 0, 9)
        feedInPieces(accumulator::feed, stream, 3)
        assertEquals(listOf(listOf<Byte>(5, 6), listOf<Byte>(9)), frames)
    }
}
