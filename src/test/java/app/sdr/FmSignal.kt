/*
 * Synthesises FM broadcast stations as complex baseband for the radio tests. The constructor
 * encodes the RDS groups once into a differentially coded bit loop. sample turns time into the
 * multiplex signal and frequency-modulates it onto a phase the caller owns. recording sums
 * stations through StandInServer.iq. Because the phase accumulates, each station's samples must be
 * asked for in order from n = 0 with its own phase array.
 */
package app.sdr

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/** An FM broadcast station for the stand-in's recordings: a 1 kHz tone, the 19 kHz pilot and RDS groups carrying [ps] and [radioText]. */
class FmSignal(private val offsetHz: Double, pi: Int, ps: String, radioText: String) {
    private val bits: IntArray

    init {
        // Adds a CR terminator and pads with spaces to a multiple of 4; "Hello" becomes 6
        // characters, then 8.
        val text = (radioText + "\r").padEnd((radioText.length / 4 + 1) * 4)
        // Four 0A groups carry two PS characters each, so ps needs at least 8 characters; the 2A
        // groups carry the type 2 and four text characters each.
        val groups = (0 until 4).map { seg ->
            intArrayOf(pi, (PTY shl 5) or seg, 0xE0CD, (ps[2 * seg].code shl 8) or ps[2 * seg + 1].code)
        } + (0 until text.length / 4).map { seg ->
            intArrayOf(pi, (2 shl 12) or (PTY shl 5) or seg,
                (text[4 * seg].code shl 8) or text[4 * seg + 1].code, (text[4 * seg + 2].code shl 8) or text[4 * seg + 3].code)
        }
        // Differential coding: each sent bit is the data bit XOR the previously sent bit.
        var last = 0
        bits = groups.flatMap { g -> (0 until 4).flatMap { b -> block(g[b], OFFSETS[b]) } }
            .map { d -> (d xor last).also { last = it } }
            .toIntArray()
    }

    /** Complex baseband sample [n] at [rate]: unit amplitude, 75 kHz deviation for MPX 1.0. */
    fun sample(n: Int, rate: Int, phase: DoubleArray): Pair<Double, Double> {
        val t = n.toDouble() / rate
        // At 1187.5 bit/s the index wraps with %, so the groups repeat for as long as samples are
        // asked for.
        val bitTime = t * 1187.5
        val level = if (bits[bitTime.toInt() % bits.size] == 1) 1.0 else -1.0
        // Biphase: the first half of each bit carries the level, the second half its inverse.
        val biphase = if (bitTime % 1.0 < 0.5) level else -level
        // The peak multiplex is 0.4 + 0.09 + 0.05 = 0.54, which deviates at most 40.5 kHz.
        val mpx = 0.4 * sin(2 * PI * 1000 * t) + 0.09 * cos(2 * PI * 19000 * t) + 0.05 * biphase * cos(2 * PI * 57000 * t)
        phase[0] += 2 * PI * (75000 * mpx + offsetHz) / rate
        return cos(phase[0]) to sin(phase[0])
    }

    companion object {
        private const val PTY = 10
        private val OFFSETS = intArrayOf(0x0FC, 0x198, 0x168, 0x1B4)

        /**
         * Divides info·2^10 by the generator 0x5B9, bit by bit from bit 25 down, leaving the
         * 10-bit remainder.
         */
        private fun crc10(info: Int): Int {
            var r = info shl 10
            for (i in 25 downTo 10) if (r and (1 shl i) != 0) r = r xor (0x5B9 shl (i - 10))
            return r and 0x3FF
        }

        private fun block(info: Int, offset: Int): List<Int> {
            // A 26-bit block: 16 info bits, then the checkword XOR the block's offset word, sent
            // most significant bit first.
            val word = (info shl 10) or (crc10(info) xor offset)
            return (25 downTo 0).map { (word shr it) and 1 }
        }

        /** cu8 I/Q at [rate] holding every station, [seconds] long. */
        fun recording(rate: Int, seconds: Double, vararg stations: FmSignal): ByteArray {
            // One phase accumulator per station, kept across the whole recording.
            val phases = stations.map { DoubleArray(1) }
            return StandInServer.iq((rate * seconds).toInt()) { n ->
                var re = 0.0
                var im = 0.0
                stations.forEachIndexed { i, s -> s.sample(n, rate, phases[i]).let { re += it.first; im += it.second } }
                re to im
            }
        }
    }
}
