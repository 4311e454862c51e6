/*
 * One known peer's state. lastErrorMs is 0 after a successful fetch, or else the time of the
 * latest failure.
 */
package app.peer.discovery

internal data class PeerEntry(
    val name: String,
    val url: String,
    val lastSnapshot: PeerSnapshot?,
    val lastErrorMs: Long,
)
