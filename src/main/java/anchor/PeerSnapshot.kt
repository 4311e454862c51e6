package anchor

/** A serving cell seen at a fix, as a local cell anchor row. */
data class PeerSnapshot(
    val cellKey: String,
    val operator: String,
    val arfcn: Int,
    val ssid: String,
    val lastSeenMs: Long,
    val lat: Double,
    val lon: Double,
    val radioType: String,
    val rsrpDbm: Int,
    val mapLat: Double,
    val mapLon: Double,
)
