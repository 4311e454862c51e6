package format

import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToLong

/**
 * Field and sentence formatting for NMEA-0183 output.
 */
object NmeaFormat {
    /** UTC time of day as hhmmss.ss. */
    fun utcTime(epochMs: Long): String {
        val dayMs = Math.floorMod(epochMs, 86_400_000L)
        return String.format(
            Locale.US, "%02d%02d%02d.%02d",
            dayMs / 3_600_000L, dayMs / 60_000L % 60, dayMs / 1000L % 60, dayMs % 1000L / 10,
        )
    }

    /** Unsigned degrees and minutes, degrees padded to degDigits: ddmm.mmmm or dddmm.mmmm. */
    fun degreesMinutes(degrees: Double, degDigits: Int): String {
        // Rounded to whole 1/10000 minutes first, so 59.99999' carries into the next degree.
        val tenThousandths = (abs(degrees) * 600_000.0).roundToLong()
        val deg = tenThousandths / 600_000L
        val minutes = (tenThousandths % 600_000L) / 10_000.0
        return String.format(Locale.US, "%0${degDigits}d%07.4f", deg, minutes)
    }

    fun hemisphere(value: Double, positive: Char, negative: Char): String =
        (if (value >= 0.0) positive else negative).toString()

    fun decimal(value: Double): String = String.format(Locale.US, "%.2f", value)

    /** One sentence: $, talker, type, comma-separated fields, *, XOR checksum as two hex digits, CR LF. */
    fun sentence(talker: String, type: String, fields: List<String>): String {
        val body = talker + type + "," + fields.joinToString(",")
        var checksum = 0
        for (c in body) checksum = checksum xor c.code
        return "$" + body + "*" + String.format(Locale.US, "%02X", checksum and 0xFF) + "\r\n"
    }
}
