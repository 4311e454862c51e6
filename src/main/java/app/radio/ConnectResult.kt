package app.radio

/** A status report of the WT901 link: searching, connected (with RSSI), or lost/failed. */
data class ConnectResult(
    val ok: Boolean,
    val status: String? = null,
    val error: String? = null,
    val name: String? = null,
    val address: String? = null,
    val rssi: Int? = null,
)
