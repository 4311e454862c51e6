/*
 * Writes a latitude/longitude pair in one of six notations, choosing the precision once in format
 * from the fix accuracy and passing it to per-notation helpers. The MGRS path first projects to
 * UTM on the WGS84 ellipsoid, then takes the zone, band and 100 km square letters from the
 * projected metres.
 */
package app.audio

import java.util.Locale
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

/**
 * How a position is written. [format] keeps as many digits as [accuracyM] justifies (all of
 * them when it is null). [Xy] is decimal degrees in x, y order: longitude first.
 */
enum class CoordFormat {
    Dd, Ddm, Dms, Mgrs, Maidenhead, Xy;

    fun format(lat: Double, lon: Double, accuracyM: Double?): String {
        // Decimal places of a degree whose last digit stays within the accuracy, 1..6.
        val places = if (accuracyM == null || accuracyM <= 0.0) 6
            else ceil(log10(METERS_PER_DEGREE / accuracyM)).toInt().coerceIn(1, 6)
        // With 10 m accuracy, 111320 / 10 = 11132 and log10 ≈ 4.05, so places = 5: Dd prints 5
        // decimals, Ddm 3 minute decimals, Dms 1 second decimal, Maidenhead 8 characters and MGRS
        // 4 digits per axis.
        return when (this) {
            Dd -> String.format(Locale.US, "%.${places}f, %.${places}f", lat, lon)
            Xy -> String.format(Locale.US, "%.${places}f, %.${places}f", lon, lat)
            // Minutes are sixtieths of a degree, so two fewer decimals give a similar step: 0.001′
            // is about 0.0000167°.
            Ddm -> "${ddm(lat, "N", "S", (places - 2).coerceAtLeast(0))} ${ddm(lon, "E", "W", (places - 2).coerceAtLeast(0))}"
            Dms -> "${dms(lat, "N", "S", (places - 4).coerceAtLeast(0))} ${dms(lon, "E", "W", (places - 4).coerceAtLeast(0))}"
            // Longer locators mean finer cells: 4 characters for one decimal place, 6 for up to
            // three, and 8 beyond that.
            Maidenhead -> maidenhead(lat, lon, if (places <= 1) 4 else if (places <= 3) 6 else 8)
            // MGRS digits run 1..5, one per decade of metres: 5 digits resolve 1 m and 1 digit
            // resolves 10 km.
            Mgrs -> mgrs(lat, lon, (places - 1).coerceIn(1, 5))
        }
    }

    private companion object {
        const val METERS_PER_DEGREE = 111_320.0

        /** Width of a two-digit number with [places] decimals. */
        fun width(places: Int) = if (places == 0) 2 else places + 3

        /**
         * The hemisphere letter comes first, then whole degrees and zero-padded minutes, as in N
         * 47° 03.125′; the sign moves into the letter.
         */
        fun ddm(v: Double, pos: String, neg: String, minutePlaces: Int): String {
            val a = abs(v)
            val deg = floor(a).toInt()
            return String.format(Locale.US, "%s %d° %0${width(minutePlaces)}.${minutePlaces}f′",
                if (v < 0) neg else pos, deg, (a - deg) * 60)
        }

        fun dms(v: Double, pos: String, neg: String, secondPlaces: Int): String {
            val a = abs(v)
            val deg = floor(a).toInt()
            val min = floor((a - deg) * 60).toInt()
            val sec = ((a - deg) * 60 - min) * 60
            return String.format(Locale.US, "%d°%02d′%0${width(secondPlaces)}.${secondPlaces}f″%s",
                deg, min, sec, if (v < 0) neg else pos)
        }

        fun maidenhead(lat: Double, lon: Double, chars: Int): String {
            // Shifted to 0..360 and 0..180; the upper clamps keep lon = 180 or lat = 90 inside the
            // last field letter, R.
            var x = (lon + 180.0).coerceIn(0.0, 359.9999999)
            var y = (lat + 90.0).coerceIn(0.0, 179.9999999)
            val sb = StringBuilder()
            sb.append('A' + (x / 20).toInt()).append('A' + (y / 10).toInt())
            x %= 20.0; y %= 10.0
            sb.append('0' + (x / 2).toInt()).append('0' + y.toInt())
            x %= 2.0; y %= 1.0
            if (chars >= 6) sb.append('a' + (x * 12).toInt()).append('a' + (y * 24).toInt())
            if (chars >= 8) sb.append('0' + (x * 120 % 10).toInt()).append('0' + (y * 240 % 10).toInt())
            return sb.toString()
        }

        /** MGRS with [digits] digits per axis; outside the UTM latitudes it falls back to degrees. */
        fun mgrs(lat: Double, lon: Double, digits: Int): String {
            // UTM covers only 80°S up to 84°N, so other latitudes print as five-decimal degrees.
            if (lat < -80.0 || lat >= 84.0) return String.format(Locale.US, "%.5f, %.5f", lat, lon)
            // Six-degree zones start at 180°W; lon = 180 would give zone 61, so it is folded into
            // 60.
            var zone = floor((lon + 180.0) / 6.0).toInt() + 1
            if (zone > 60) zone = 60
            // Norway and Svalbard exceptions.
            if (lat >= 56.0 && lat < 64.0 && lon >= 3.0 && lon < 12.0) zone = 32
            if (lat >= 72.0) when {
                lon >= 0.0 && lon < 9.0 -> zone = 31
                lon >= 9.0 && lon < 21.0 -> zone = 33
                lon >= 21.0 && lon < 33.0 -> zone = 35
                lon >= 33.0 && lon < 42.0 -> zone = 37
            }
            val (easting, northing) = utm(lat, lon, zone)
            val band = "CDEFGHJKLMNPQRSTUVWXX"[floor((lat + 80.0) / 8.0).toInt()]
            // Column sets repeat every three zones: zone 33 uses STUVWXYZ, and an easting of
            // 512,340 m picks index 4, which is W.
            val col = listOf("STUVWXYZ", "ABCDEFGH", "JKLMNPQR")[zone % 3][floor(easting / 100_000.0).toInt() - 1]
            val rowLetters = "ABCDEFGHJKLMNPQRSTUV"
            // Row letters cycle every 2000 km and are offset by five letters in even zones.
            val row = rowLetters[(floor(northing / 100_000.0).toInt() + (if (zone % 2 == 0) 5 else 0)) % 20]
            // Truncates to the requested digits: with 4 digits div = 10, so 12,345.6 m within the
            // square writes 1234.
            val div = Math.pow(10.0, (5 - digits).toDouble())
            val e = (floor(easting % 100_000.0 / div)).toLong()
            val n = (floor(northing % 100_000.0 / div)).toLong()
            return String.format(Locale.US, "%d%c %c%c %0${digits}d %0${digits}d", zone, band, col, row, e, n)
        }

        /** WGS84 transverse Mercator easting and northing in metres (false northing in the south). */
        fun utm(lat: Double, lon: Double, zone: Int): Pair<Double, Double> {
            val a = 6_378_137.0
            val f = 1 / 298.257223563
            val e2 = f * (2 - f)
            val ep2 = e2 / (1 - e2)
            val k0 = 0.9996
            val phi = Math.toRadians(lat)
            val dl = Math.toRadians(lon - (zone * 6 - 183))
            val n = a / sqrt(1 - e2 * sin(phi) * sin(phi))
            val t = tan(phi) * tan(phi)
            val c = ep2 * cos(phi) * cos(phi)
            val aa = cos(phi) * dl
            val m = a * ((1 - e2 / 4 - 3 * e2 * e2 / 64 - 5 * e2 * e2 * e2 / 256) * phi -
                (3 * e2 / 8 + 3 * e2 * e2 / 32 + 45 * e2 * e2 * e2 / 1024) * sin(2 * phi) +
                (15 * e2 * e2 / 256 + 45 * e2 * e2 * e2 / 1024) * sin(4 * phi) -
                (35 * e2 * e2 * e2 / 3072) * sin(6 * phi))
            val easting = k0 * n * (aa + (1 - t + c) * aa * aa * aa / 6 +
                (5 - 18 * t + t * t + 72 * c - 58 * ep2) * aa * aa * aa * aa * aa / 120) + 500_000.0
            var northing = k0 * (m + n * tan(phi) * (aa * aa / 2 + (5 - t + 9 * c + 4 * c * c) * aa * aa * aa * aa / 24 +
                (61 - 58 * t + t * t + 600 * c - 330 * ep2) * aa * aa * aa * aa * aa * aa / 720))
            if (lat < 0) northing += 10_000_000.0
            return easting to northing
        }
    }
}
