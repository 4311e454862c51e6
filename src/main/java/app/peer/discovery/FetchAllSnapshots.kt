/*
 * Fetches snapshots for a list of peer entries concurrently, with one async child per entry.
 */
package app.peer.discovery

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class FetchAllSnapshots(
    private val entries: List<PeerEntry>,
    private val registry: PeerRegistry,
) {
    suspend fun CoroutineScope.fetchAll(): List<Pair<PeerEntry, PeerSnapshot?>> {
        if (entries.isEmpty()) return emptyList()
        // awaitAll keeps the input order of entries, and a null snapshot in a pair marks a failed
        // fetch.
        return entries.map { entry -> async { SnapshotFetcher(entry, registry).fetch() } }.awaitAll()
    }
}
