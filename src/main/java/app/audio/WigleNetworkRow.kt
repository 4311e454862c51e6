package app.audio

/** One row of a WiGLE database's `network` table. */
data class WigleNetworkRow(
    val bssid: String,
    val ssid: String,
    val frequency: Int,
    val capabilities: String,
    val lastTimeMs: Long,
    val lastLat: Double,
    val lastLon: Double,
    val type: String,
    val bestLevel: Int,
    val bestLat: Double,
    val bestLon: Double,
)
