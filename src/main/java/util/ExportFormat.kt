/*
 * Pure text helpers with no shared state: XML escaping, number and time formatting pinned to
 * Locale.US, so the decimal separator is always '.', and two CSV rules. A normal CSV field is
 * quoted when needed, while a pre-header value has its commas removed instead.
 */
package util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Formatting shared by the GPX and WiGLE CSV exports. */

/** Escapes the five XML special characters for element text and attribute values. */
fun escapeXml(text: String): String = buildString(text.length) {
    for (c in text) {
        // One pass over the input, so an '&' produced by an earlier replacement is never escaped
        // again; for example a<b & c becomes a&lt;b &amp; c.
        when (c) {
            '&' -> append("&amp;")
            '<' -> append("&lt;")
            '>' -> append("&gt;")
            '"' -> append("&quot;")
            '\'' -> append("&apos;")
            else -> append(c)
        }
    }
}

/** A latitude or longitude with seven decimals and a '.' separator. */
fun formatCoordinate(degrees: Double): String = String.format(Locale.US, "%.7f", degrees)

/** [ms] in UTC with [pattern]. */
fun formatTime(ms: Long, pattern: String): String =
    SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(ms))

/** A CSV field, quoted (with doubled quotes) when it holds a comma, quote or line break. */
fun csvField(value: String?): String {
    // A null value is written as an empty field rather than the text null.
    val v = value ?: ""
    // Only a comma, quote or CR/LF forces quoting: a,b becomes "a,b", say "hi" becomes "say
    // ""hi""", and plain text is returned unchanged.
    return if (v.any { it == ',' || it == '"' || it == '\n' || it == '\r' }) "\"" + v.replace("\"", "\"\"") + "\"" else v
}

/** A value of the WiGLE pre-header, where a comma would split the key=value list: commas are dropped. */
fun csvHeaderValue(value: String?): String = (value ?: "").replace(",", "").replace("\n", " ")
