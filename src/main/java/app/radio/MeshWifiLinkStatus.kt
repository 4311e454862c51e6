package app.radio

/** State of a mesh socket link together with its detail text. */
data class MeshWifiLinkStatus(
    val state: ConnectionState = ConnectionState.IDLE,
    val detail: String = "",
)
