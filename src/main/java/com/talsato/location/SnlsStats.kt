package com.talsato.location

/**
 * Snapshot of SNLS state: mode, peer and signal counts, last poll age and
 * peer acceptance/rejection tallies.
 */
data class SnlsStats(
    val mode: String,
    val peerCount: Int = 0,
    val signalsFromPeers: Int = 0,
    val lastPollAgoMs: Long = -1,
    val serverUrl: String? = null,
    val peersAccepted: Int = 0,
    val peersRejected: Int = 0,
    val rejectionsByReason: Map<String, Int> = emptyMap(),
)
