package geo

import app.audio.WigleNetworkRow
import com.talsato.location.NetworkRecord
import java.util.Locale
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

/** Mean Earth radius in metres. */
const val EARTH_RADIUS_M = 6_371_000.0

/** Great-circle distance in metres between two WGS84 points. */
fun haversine(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
    val dLat = Math.toRadians(lat2 - lat1)
    val dLon = Math.toRadians(lon2 - lon1)
    val h = sin(dLat / 2) * sin(dLat / 2) +
        cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2) * sin(dLon / 2)
    return 2 * EARTH_RADIUS_M * asin(min(1.0, sqrt(h)))
}

/** Distance in metres between two points. */
fun distanceMeters(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double =
    haversine(lat1, lon1, lat2, lon2)

/**
 * The anchor record of a WiGLE-style row, or null when its type is not in [allowedTypes] or it
 * has no usable best position. The BSSID is trimmed and lowercased, as own rows and lookups are.
 */
fun WigleNetworkRow.toNetworkRecord(
    obsCount: Int,
    spreadM: Double,
    coordQualityM: Double,
    allowedTypes: Set<*>,
): NetworkRecord? {
    if (type !in allowedTypes) return null
    val id = bssid.trim().lowercase(Locale.ROOT)
    if (id.isEmpty() || bestLat.isNaN() || bestLon.isNaN()) return null
    if (bestLat == 0.0 && bestLon == 0.0) return null
    if (bestLat !in -90.0..90.0 || bestLon !in -180.0..180.0) return null
    return NetworkRecord(
        bssid = id,
        ssid = ssid,
        type = type,
        bestLevel = bestLevel,
        bestLat = bestLat,
        bestLon = bestLon,
        lastLat = lastLat,
        lastLon = lastLon,
        frequency = frequency,
        obsCount = obsCount,
        spreadM = spreadM,
        updatedAt = lastTimeMs,
        coordQualityM = coordQualityM,
    )
}
