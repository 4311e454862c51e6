/*
 * Turns free text into a latitude, a longitude and the notation it was written in. It tries the
 * fixed-pattern grid forms first and falls back to loose degree tokens. MGRS and UTM input share
 * one inverse projection, and MGRS also searches for the 2000 km northing cycle that fits its
 * band.
 */
package app.audio

import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

/**
 * Reads a position typed in any of the forms the app writes: decimal degrees, DDM, DMS (with
 * N/S/E/W or signs), MGRS, UTM ("33T 500000 4649776", reported as [CoordFormat.Mgrs], its lettered
 * form) or a Maidenhead locator (the square's centre). Null when the text is none of them or out
 * of range.
 */
fun parseCoordinate(text: String): ParsedCoordinate? {
    val t = text.trim().uppercase()
    if (t.isEmpty()) return null
    // Maidenhead is tried first because its letter-led pattern cannot overlap the digit-led MGRS
    // and UTM forms; uppercasing lets input such as jn58td match.
    MAIDENHEAD.matchEntire(t)?.let { return maidenhead(it.value) }
    MGRS.matchEntire(t)?.let { m -> return grid(m.groupValues) }
    UTM.matchEntire(t)?.let { m ->
        val (lat, lon) = utmToLatLon(m.groupValues[1].toInt(), m.groupValues[2][0] >= 'N', m.groupValues[3].toDouble(), m.groupValues[4].toDouble())
        return ParsedCoordinate(CoordFormat.Mgrs, lat, lon)
    }
    return degrees(t)
}

private val MAIDENHEAD = Regex("[A-R]{2}(\\d{2}([A-X]{2}(\\d{2})?)?)?")
private val MGRS = Regex("(\\d{1,2})\\s*([C-HJ-NP-X])\\s*([A-HJ-NP-Z])([A-HJ-NP-V])\\s*(\\d{1,10})(?:\\s+(\\d{1,5}))?")
private val UTM = Regex("(\\d{1,2})\\s*([C-HJ-NP-X])\\s+(\\d{1,7}(?:\\.\\d+)?)\\s*M?E?\\s+(\\d{1,8}(?:\\.\\d+)?)\\s*M?N?")
private val TOKEN = Regex("[NSEW]|[-+]?\\d+(?:\\.\\d+)?")

/**
 * Each character pair narrows the cell, and the centre is returned: JN58 gives lon 0 + 10 + 1 = 11
 * and lat 40 + 8 + 0.5 = 48.5.
 */
private fun maidenhead(s: String): ParsedCoordinate {
    var lon = (s[0] - 'A') * 20.0 - 180.0
    var lat = (s[1] - 'A') * 10.0 - 90.0
    var w = 20.0
    var h = 10.0
    if (s.length >= 4) { w = 2.0; h = 1.0; lon += (s[2] - '0') * w; lat += (s[3] - '0') * h }
    if (s.length >= 6) { w /= 24; h /= 24; lon += (s[4] - 'A') * w; lat += (s[5] - 'A') * h }
    if (s.length >= 8) { w /= 10; h /= 10; lon += (s[6] - '0') * w; lat += (s[7] - '0') * h }
    return ParsedCoordinate(CoordFormat.Maidenhead, lat + h / 2, lon + w / 2)
}

/** MGRS: zone, band, 100 km square letters and an even split of the digits. */
private fun grid(g: List<String>): ParsedCoordinate? {
    val digits = if (g[6].isEmpty()) g[5] else g[5] + g[6]
    // An odd digit count or unequal halves is rejected; an empty digit string gives the square's
    // south-west corner.
    if (digits.length % 2 != 0 || (g[6].isNotEmpty() && g[5].length != g[6].length)) return null
    val half = digits.length / 2
    val scale = 10.0.pow(5 - half)
    val zone = g[1].toInt()
    val band = g[2][0]
    // Column sets repeat every three zones; zone 0 gives index -1 through the modulo and is
    // rejected along with the out-of-range zones.
    val col = listOf("ABCDEFGH", "JKLMNPQR", "STUVWXYZ").getOrNull((zone - 1) % 3)?.indexOf(g[3][0]) ?: -1
    // Even zones start their rows five letters later, so the index is shifted back and then
    // wrapped into 0..19.
    var row = "ABCDEFGHJKLMNPQRSTUV".indexOf(g[4][0]) - if (zone % 2 == 0) 5 else 0
    if (col < 0 || zone !in 1..60) return null
    if (row < 0) row += 20
    val easting = (col + 1) * 100_000.0 + (digits.take(half).ifEmpty { "0" }.toDouble()) * scale
    var northing = row * 100_000.0 + (digits.drop(half).ifEmpty { "0" }.toDouble()) * scale
    // The row letters repeat every 2000 km: add cycles until the band's southern edge is reached.
    val bandSouth = -80.0 + "CDEFGHJKLMNPQRSTUVWX".indexOf(band) * 8.0
    val north = band >= 'N'
    // For 33T WN 1234 5678, the easting is 512,340 and row N gives 1,256,780 m, about 11°N; two
    // 2000 km steps reach 5,256,780 m, about 47°N, which is past band T's 40° edge minus the 0.5°
    // tolerance.
    while (utmToLatLon(zone, north, easting, northing).first < bandSouth - 0.5) northing += 2_000_000.0
    val (lat, lon) = utmToLatLon(zone, north, easting, northing)
    return ParsedCoordinate(CoordFormat.Mgrs, lat, lon)
}

/** WGS84 inverse transverse Mercator. */
private fun utmToLatLon(zone: Int, north: Boolean, easting: Double, northing: Double): Pair<Double, Double> {
    val a = 6_378_137.0
    val f = 1 / 298.257223563
    val e2 = f * (2 - f)
    val ep2 = e2 / (1 - e2)
    val k0 = 0.9996
    val e1 = (1 - sqrt(1 - e2)) / (1 + sqrt(1 - e2))
    // Southern northings carry the 10,000 km false northing, which is removed here before the
    // meridian arc is inverted.
    val m = (if (north) northing else northing - 10_000_000.0) / k0
    val mu = m / (a * (1 - e2 / 4 - 3 * e2 * e2 / 64 - 5 * e2 * e2 * e2 / 256))
    val phi1 = mu + (3 * e1 / 2 - 27 * e1.pow(3) / 32) * sin(2 * mu) + (21 * e1 * e1 / 16 - 55 * e1.pow(4) / 32) * sin(4 * mu) +
        (151 * e1.pow(3) / 96) * sin(6 * mu) + (1097 * e1.pow(4) / 512) * sin(8 * mu)
    val n1 = a / sqrt(1 - e2 * sin(phi1) * sin(phi1))
    val t1 = tan(phi1) * tan(phi1)
    val c1 = ep2 * cos(phi1) * cos(phi1)
    val r1 = a * (1 - e2) / (1 - e2 * sin(phi1) * sin(phi1)).pow(1.5)
    val d = (easting - 500_000.0) / (n1 * k0)
    val lat = phi1 - (n1 * tan(phi1) / r1) * (d * d / 2 - (5 + 3 * t1 + 10 * c1 - 4 * c1 * c1 - 9 * ep2) * d.pow(4) / 24 +
        (61 + 90 * t1 + 298 * c1 + 45 * t1 * t1 - 252 * ep2 - 3 * c1 * c1) * d.pow(6) / 720)
    val lon = (d - (1 + 2 * t1 + c1) * d.pow(3) / 6 + (5 - 2 * c1 + 28 * t1 - 3 * c1 * c1 + 8 * ep2 + 24 * t1 * t1) * d.pow(5) / 120) / cos(phi1)
    return Math.toDegrees(lat) to (zone * 6 - 183) + Math.toDegrees(lon)
}

/** Degrees as DD, DDM or DMS: one, two or three numbers per axis, hemisphere letters before or after. */
private fun degrees(t: String): ParsedCoordinate? {
    // With a comma, each side is one axis; more than one comma gives more than two halves, which
    // fails below.
    val halves: List<List<String>> = if (',' in t) {
        t.split(',').map { TOKEN.findAll(it).map { m -> m.value }.toList() }
    } else {
        val tokens = TOKEN.findAll(t).map { it.value }.toList()
        val letters = tokens.indices.filter { tokens[it][0].isLetter() }
        when {
            // When letters lead each axis, as in N 40 W 74, the split falls before the second
            // letter.
            letters.size == 2 && letters[0] == 0 -> listOf(tokens.subList(0, letters[1]), tokens.subList(letters[1], tokens.size))
            // When letters trail each axis, as in 40 N 74 W, the split falls after the first
            // letter.
            letters.size == 2 -> listOf(tokens.subList(0, letters[0] + 1), tokens.subList(letters[0] + 1, tokens.size))
            // Without letters, an even count is halved, so 40 26 46 -79 58 56 reads as two DMS
            // triples.
            letters.isEmpty() && tokens.size % 2 == 0 -> listOf(tokens.take(tokens.size / 2), tokens.drop(tokens.size / 2))
            else -> return null
        }
    }
    if (halves.size != 2) return null
    val parts = halves.map { half -> half.partition { it[0].isLetter() } }
    val count = parts[0].second.size
    if (count !in 1..3 || parts[1].second.size != count || parts.any { it.first.size > 1 }) return null
    val values = parts.mapIndexed { axis, (letters, numbers) ->
        val n = numbers.map { it.toDouble() }
        // Minutes and seconds must satisfy 0 ≤ v < 60; only the first number may be negative.
        if (n.drop(1).any { it < 0 || it >= 60 }) return null
        val magnitude = abs(n[0]) + (n.getOrNull(1) ?: 0.0) / 60 + (n.getOrNull(2) ?: 0.0) / 3600
        val hemisphere = letters.firstOrNull()
        if (hemisphere != null && (hemisphere in "NS") != (axis == 0)) return null
        // The string check catches -0 written with a leading minus, which compares equal to zero;
        // 40 30 S gives -40.5.
        if (hemisphere == "S" || hemisphere == "W" || n[0] < 0 || numbers[0].startsWith("-")) -magnitude else magnitude
    }
    if (abs(values[0]) > 90 || abs(values[1]) > 180) return null
    val format = when (count) { 1 -> CoordFormat.Dd; 2 -> CoordFormat.Ddm; else -> CoordFormat.Dms }
    return ParsedCoordinate(format, values[0], values[1])
}

