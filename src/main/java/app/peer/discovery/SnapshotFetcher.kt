/*
 * Fetches one peer's snapshot on the IO dispatcher, because fetchSnapshot blocks. The result is
 * paired with the entry so it can be matched after concurrent fetches.
 */
package app.peer.discovery

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SnapshotFetcher(
    private val entry: PeerEntry,
    private val registry: PeerRegistry,
) {
    suspend fun fetch(): Pair<PeerEntry, PeerSnapshot?> {
        val snap = withContext(Dispatchers.IO) { registry.fetchSnapshot(entry.url) }
        return entry to snap
    }
}
