/*
 * Keeps demodulator state across calls, so one instance must be fed a single stream in order. Byte
 * pairs become I/Q samples, and the FM phase step is averaged over ten samples into audio. audio
 * runs a one-bit tone correlator and the bit clock, then passes each decided bit through NRZI to
 * hdlc. A closing flag sends the collected bits to endFrame for the FCS check. The volatile
 * counters let the bursts, CRC failures and best tone ratio be read elsewhere.
 */
package com.talsato.scanner.aprs

import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.log10
import kotlin.math.sin

/**
 * APRS demodulator for rtl_tcp's unsigned 8-bit I/Q at [SAMPLE_RATE], tuned to the APRS channel:
 * FM discriminator, audio at a tenth of the rate, 1200-baud Bell 202 AFSK (mark 1200 Hz, space
 * 2200 Hz) with a bit clock that follows the tone changes, NRZI, HDLC flags and bit unstuffing,
 * and the AX.25 frame check sequence. [process] returns the AX.25 frames, without their FCS,
 * that check out.
 */
class AprsDemod {
    /** HDLC frames that ended on a flag (a burst of data between flags). */
    @Volatile var bursts = 0L

    /** Of [bursts], the frames whose FCS did not match. */
    @Volatile var framesBadCrc = 0L

    /** Best tone-to-other-tone power ratio (dB) over a good frame so far: how clearly the AFSK stood out. */
    @Volatile var peakSnrDb = 0.0

    // Power of the stronger and of the weaker tone filter, summed since the last flag.
    private var tonePower = 0.0
    private var otherPower = 0.0

    private var pendingI = -1
    private var prevI = 0f
    private var prevQ = 0f
    private var audioSum = 0f
    private var audioCount = 0
    /**
     * A ring of the last SAMPLES_PER_BIT audio samples. windowPos is the next slot to write, which
     * is also the oldest sample.
     */
    private val window = FloatArray(SAMPLES_PER_BIT)
    private var windowPos = 0
    private var bitPhase = 0f
    private var level = false
    private var lastSampled = false
    private var ones = 0
    private val bits = java.util.BitSet()
    private var bitCount = 0

    /** Demodulates the first [length] bytes of [iq]; an odd byte is kept for the next call. */
    fun process(iq: ByteArray, length: Int): List<ByteArray> {
        val frames = ArrayList<ByteArray>()
        for (k in 0 until length) {
            val v = iq[k].toInt() and 0xFF
            if (pendingI < 0) {
                pendingI = v
                continue
            }
            val i = pendingI - 127.5f
            val q = v - 127.5f
            pendingI = -1
            // Phase step between consecutive samples: the instantaneous frequency.
            audioSum += atan2(q * prevI - i * prevQ, i * prevI + q * prevQ)
            prevI = i
            prevQ = q
            // Averaging ten phase steps gives audio at 240 000 / 10 = 24 000 samples per second.
            if (++audioCount == DECIMATION) {
                audio(audioSum / DECIMATION, frames)
                audioSum = 0f
                audioCount = 0
            }
        }
        return frames
    }

    private fun audio(sample: Float, frames: MutableList<ByteArray>) {
        window[windowPos] = sample
        windowPos = (windowPos + 1) % SAMPLES_PER_BIT
        var markI = 0f
        var markQ = 0f
        var spaceI = 0f
        var spaceQ = 0f
        // Starting at windowPos walks the ring oldest-first, so sample j lines up with tone-table
        // entry j. Over one 20-sample bit, mark spans one cycle and space about 1.83.
        for (j in 0 until SAMPLES_PER_BIT) {
            val x = window[(windowPos + j) % SAMPLES_PER_BIT]
            markI += x * MARK_COS[j]
            markQ += x * MARK_SIN[j]
            spaceI += x * SPACE_COS[j]
            spaceQ += x * SPACE_SIN[j]
        }
        val markPower = markI * markI + markQ * markQ
        val spacePower = spaceI * spaceI + spaceQ * spaceQ
        // Equal power counts as space.
        val mark = markPower > spacePower
        tonePower += maxOf(markPower, spacePower)
        otherPower += minOf(markPower, spacePower)
        // A tone change marks a bit boundary, which should fall half a bit from the sampling point.
        if (mark != level) {
            level = mark
            // Each transition pulls the phase halfway toward 0.5 (0.3 becomes 0.4), so the clock
            // converges over several transitions.
            bitPhase += (0.5f - bitPhase) * 0.5f
        }
        // Adding 1/20 per audio sample brings bitPhase to 1 once per 20 samples, one bit time at
        // 1200 baud.
        bitPhase += 1f / SAMPLES_PER_BIT
        if (bitPhase >= 1f) {
            bitPhase -= 1f
            // NRZI: an unchanged tone is a 1, a change is a 0.
            hdlc(level == lastSampled, frames)
            lastSampled = level
        }
    }

    private fun hdlc(bit: Boolean, frames: MutableList<ByteArray>) {
        if (bit) {
            // ones keeps counting past seven, so the frame stays aborted until a zero arrives.
            if (++ones > 6) {
                // Seven ones in a row abort the frame.
                bitCount = 0
                return
            }
        } else {
            // The flag's leading zero and six ones were stored. Back-to-back flags therefore leave
            // bitCount at 7, endFrame gets 0, and that count is ignored without counting a burst.
            if (ones == 6) {
                // A flag (01111110) closes the frame before it; its first seven bits were kept.
                endFrame(bitCount - 7, frames)
                tonePower = 0.0
                otherPower = 0.0
                bitCount = 0
                ones = 0
                return
            }
            // A zero after five ones is a stuffed bit. It is dropped, but it still resets the run
            // of ones.
            val stuffed = ones == 5
            ones = 0
            if (stuffed) return
        }
        // An overlong run restarts collection at bit 0, so a frame never exceeds 400 bytes.
        if (bitCount >= MAX_FRAME_BITS) bitCount = 0
        bits.set(bitCount++, bit)
    }

    private fun endFrame(count: Int, frames: MutableList<ByteArray>) {
        // Fewer than 144 bits, or a count that is not whole bytes, is rejected before it counts as
        // a burst.
        if (count < MIN_FRAME_BYTES * 8 || count % 8 != 0) return
        bursts++
        val frame = ByteArray(count / 8)
        // Each byte arrives least significant bit first, so bit b sets 1 shl (b % 8) in byte b /
        // 8.
        for (b in 0 until count) if (bits[b]) frame[b / 8] = (frame[b / 8].toInt() or (1 shl (b % 8))).toByte()
        val n = frame.size - 2
        val fcs = (frame[n].toInt() and 0xFF) or ((frame[n + 1].toInt() and 0xFF) shl 8)
        if (fcs(frame, n) != fcs) {
            framesBadCrc++
            return
        }
        frames.add(frame.copyOf(n))
        // The ratio covers power summed since the previous flag. For example, tone power 100 times
        // the other tone's gives 20 dB. Only frames that pass the FCS update the peak.
        if (otherPower > 0.0) peakSnrDb = maxOf(peakSnrDb, 10 * log10(tonePower / otherPower))
    }

    companion object {
        const val SAMPLE_RATE = 240_000
        private const val DECIMATION = 10
        private const val SAMPLES_PER_BIT = SAMPLE_RATE / DECIMATION / 1200
        private const val MIN_FRAME_BYTES = 18 // two addresses, control, PID, FCS
        private const val MAX_FRAME_BITS = 400 * 8
        private val MARK_COS = tone(1200.0) { cos(it) }
        private val MARK_SIN = tone(1200.0) { sin(it) }
        private val SPACE_COS = tone(2200.0) { cos(it) }
        private val SPACE_SIN = tone(2200.0) { sin(it) }

        private fun tone(hz: Double, f: (Double) -> Double) = FloatArray(SAMPLES_PER_BIT) {
            // The angle for audio sample n is 2π·f·n / 24 000, the tone's phase at the decimated
            // rate.
            f(2 * PI * hz * it * DECIMATION / SAMPLE_RATE).toFloat()
        }

        /** CRC-16/X.25 of the first [n] bytes, as AX.25 sends it (low byte first). */
        private fun fcs(data: ByteArray, n: Int): Int {
            var crc = 0xFFFF
            for (k in 0 until n) {
                crc = crc xor (data[k].toInt() and 0xFF)
                // This is a reflected CRC-16 with polynomial 0x8408, initial value 0xFFFF and
                // final inversion. Bits are processed least significant first, matching the bit
                // order above.
                repeat(8) { crc = if (crc and 1 != 0) (crc ushr 1) xor 0x8408 else crc ushr 1 }
            }
            return crc xor 0xFFFF
        }
    }
}
