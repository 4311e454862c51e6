/*
 * Turns raw I/Q blocks into validated extended squitters. decode converts the bytes to magnitudes
 * in a reused buffer and scans sample by sample for a preamble. Each preamble hit goes to slice,
 * which reads the bits, stops early on other downlink formats and checks the parity with crc24.
 * Calls must not overlap because they share magnitude; reset frees it.
 */
package com.talsato.scanner

import kotlin.math.sqrt

/**
 * Mode S demodulator for rtl_tcp's unsigned 8-bit I/Q at 2 MS/s, two samples per microsecond.
 * It looks for the 8 µs preamble (pulses at 0, 1, 3.5 and 4.5 µs), slices the 112
 * pulse-position bits that follow (a pulse in the first half of a bit is a 1) and returns the
 * extended squitters (DF17 and DF18) whose CRC-24 checks out, 14 bytes each.
 */
class ModeSDecoder {
    /**
     * Grows to the largest block seen and is reused, so steady decoding allocates only the output
     * frames.
     */
    private var magnitude = FloatArray(0)

    /**
     * Frames whose preamble starts in the first [length] bytes of [iq]. A frame body may run on
     * past [length], up to the end of [iq], which is how the caller's 480-byte carry works.
     */
    fun decode(iq: ByteArray, length: Int): List<ByteArray> {
        // FRAME_SAMPLES is 16 + 224 = 240 samples (480 bytes). For example, length 2000 with a
        // 2480-byte iq gives total = min(1240, 1000 + 240) = 1240.
        val total = minOf(iq.size / 2, length / 2 + FRAME_SAMPLES)
        if (magnitude.size < total) magnitude = FloatArray(total)
        val m = magnitude
        for (k in 0 until total) {
            val i = (iq[2 * k].toInt() and 0xFF) - 127.5f
            val q = (iq[2 * k + 1].toInt() and 0xFF) - 127.5f
            m[k] = sqrt(i * i + q * q)
        }
        val frames = ArrayList<ByteArray>()
        var p = 0
        // A preamble must start within the first length/2 samples, and its whole frame must fit
        // inside total.
        while (p < length / 2 && p + FRAME_SAMPLES <= total) {
            val frame = if (isPreamble(m, p)) slice(m, p + PREAMBLE_SAMPLES) else null
            if (frame != null) {
                frames.add(frame)
                // After a good frame, scanning jumps past it, so bits inside that frame are never
                // taken for another preamble.
                p += FRAME_SAMPLES
            } else {
                p++
            }
        }
        return frames
    }

    /** Drops the sample buffer kept between blocks. */
    fun reset() {
        magnitude = FloatArray(0)
    }

    private fun isPreamble(m: FloatArray, p: Int): Boolean {
        // Samples 0, 2, 7 and 9, the pulses at 0, 1, 3.5 and 4.5 µs at two samples per µs, must
        // stand above their neighbouring samples.
        if (!(m[p] > m[p + 1] && m[p + 1] < m[p + 2] && m[p + 2] > m[p + 3] && m[p + 3] < m[p] &&
                m[p + 4] < m[p] && m[p + 5] < m[p] && m[p + 6] < m[p] && m[p + 7] > m[p + 8] &&
                m[p + 8] < m[p + 9] && m[p + 9] > m[p + 6])
        ) return false
        // The gaps between and after the pulses stay well below the pulse level.
        val high = (m[p] + m[p + 2] + m[p + 7] + m[p + 9]) / 6
        // high is two thirds of the mean pulse level (the sum of four pulses over six). Gap
        // samples 4, 5 and 11 to 14 must all stay under it.
        return m[p + 4] < high && m[p + 5] < high && (11..14).all { m[p + it] < high }
    }

    private fun slice(m: FloatArray, start: Int): ByteArray? {
        val frame = ByteArray(14)
        for (bit in 0 until 112) {
            // Bits fill each byte from the most significant end.
            if (m[start + 2 * bit] > m[start + 2 * bit + 1]) {
                frame[bit / 8] = (frame[bit / 8].toInt() or (0x80 ushr (bit % 8))).toByte()
            }
            // Only extended squitters are wanted; the downlink format is the first 5 bits.
            if (bit == 4) {
                // For example, a first byte of 0x8D has top five bits 10001 = 17.
                val df = (frame[0].toInt() and 0xFF) shr 3
                if (df != 17 && df != 18) return null
            }
        }
        val parity = ((frame[11].toInt() and 0xFF) shl 16) or ((frame[12].toInt() and 0xFF) shl 8) or
            (frame[13].toInt() and 0xFF)
        // A frame passes when the CRC of its first 11 bytes equals the parity held in its last
        // three bytes.
        return if (crc24(frame, 11) == parity) frame else null
    }

    companion object {
        private const val PREAMBLE_SAMPLES = 16
        private const val FRAME_SAMPLES = PREAMBLE_SAMPLES + 2 * 112

        /** Mode S parity (generator 0x1FFF409) of the first [bytes] bytes of [data]. */
        private fun crc24(data: ByteArray, bytes: Int): Int {
            var crc = 0
            for (i in 0 until bytes) {
                crc = crc xor ((data[i].toInt() and 0xFF) shl 16)
                repeat(8) {
                    crc = if (crc and 0x800000 != 0) (crc shl 1) xor 0xFFF409 else crc shl 1
                }
            }
            return crc and 0xFFFFFF
        }
    }
}
