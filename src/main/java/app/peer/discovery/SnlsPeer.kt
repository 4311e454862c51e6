/*
 * One discovered peer: service name, built HTTP URL, wall-clock time found.
 */
package app.peer.discovery

data class SnlsPeer(val name: String, val url: String?, val lastSeenMs: Long)
