/*
 * Immutable controller state; each mode switch replaces it wholesale, while found and lost peers
 * update it by copy.
 */
package app.peer.discovery

data class SnlsState(
    val mode: ConnectionMode = ConnectionMode.Off,
    val serverUrl: String? = null,
    val serverError: String? = null,
    val peers: List<SnlsPeer> = emptyList(),
    val lastPollAgoMs: Long = -1L,
    val signalsFromPeers: Int = 0,
    val peersAccepted: Int = 0,
    val peersRejected: Int = 0,
    val rejectionsByReason: Map<String, Int> = emptyMap(),
)
