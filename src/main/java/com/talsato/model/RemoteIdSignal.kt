/*
 * Holds one decoded Remote ID report and turns its raw numeric codes into labels, metres and
 * flags. Default values (zero coordinates, blank strings, null altitudes) mean the field was not
 * reported, and the derived properties check for them.
 */
package com.talsato.model

data class RemoteIdSignal(
    val sourceKey: String,
    val transport: RemoteIdTransport,
    val rssi: Int = Int.MIN_VALUE,
    val uasId: String = "",
    val idType: Int = 0,
    val uaType: Int = 0,
    val operatorId: String = "",
    val description: String = "",
    val lat: Double = 0.0,
    val lon: Double = 0.0,
    val altitudeGeoM: Double? = null,
    val altitudeBaroM: Double? = null,
    val heightM: Double? = null,
    val headingDeg: Double? = null,
    val speedMps: Double? = null,
    val verticalSpeedMps: Double? = null,
    val status: Int = 0,
    val horizAccuracy: Int = 0,
    val vertAccuracy: Int = 0,
    val speedAccuracy: Int = 0,
    val locationTimestamp: Long = 0,
    val operatorLat: Double = 0.0,
    val operatorLon: Double = 0.0,
    val operatorAltitudeM: Double? = null,
    val timestamp: Long = System.currentTimeMillis(),
) {
    /**
     * Falls back from uasId to operatorId, then to the text after the last colon of sourceKey:
     * "a:b:c" gives "c", and a key without a colon is returned whole.
     */
    val displayName: String get() = uasId.ifBlank { operatorId.ifBlank { sourceKey.substringAfterLast(':') } }
    /**
     * Exactly 0,0 counts as no fix, so a position at the origin reads as missing.
     */
    val hasPosition: Boolean get() = (lat != 0.0 || lon != 0.0) &&
        lat in -90.0..90.0 && lon in -180.0..180.0
    val hasOperatorPosition: Boolean get() = (operatorLat != 0.0 || operatorLon != 0.0) &&
        operatorLat in -90.0..90.0 && operatorLon in -180.0..180.0
    val isAirborne: Boolean get() = status == 2
    /**
     * Also flags an airborne report that has a location timestamp but no usable position.
     */
    val declaresNavFailure: Boolean get() = status == 4 || (isAirborne && locationTimestamp > 0L && !hasPosition)
    /**
     * Codes 1 to 12 map to metres that shrink as the code rises; 0 and other codes give null.
     */
    val horizAccuracyM: Double? get() = when (horizAccuracy) {
        1 -> 18520.0
        2 -> 7408.0
        3 -> 3704.0
        4 -> 1852.0
        5 -> 926.0
        6 -> 555.6
        7 -> 185.2
        8 -> 92.6
        9 -> 30.0
        10 -> 10.0
        11 -> 3.0
        12 -> 1.0
        else -> null
    }
    /**
     * The default 0 reads "Undeclared".
     */
    val statusLabel: String get() = when (status) {
        1 -> "Ground"
        2 -> "Airborne"
        3 -> "Emergency"
        4 -> "RID failure"
        else -> "Undeclared"
    }
    val typeLabel: String get() = when (uaType) {
        1 -> "Aeroplane"
        2 -> "Multirotor"
        3 -> "Gyroplane"
        4 -> "Hybrid lift"
        5 -> "Ornithopter"
        6 -> "Glider"
        7 -> "Kite"
        8 -> "Free balloon"
        9 -> "Captive balloon"
        10 -> "Airship"
        11 -> "Parachute"
        12 -> "Rocket"
        13 -> "Tethered"
        14 -> "Ground obstacle"
        else -> "Unknown"
    }
}
