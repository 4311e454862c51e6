/*
 * Merges the local list with peer lists by key: local items come first, and each peer key appears
 * only once.
 */
package app.util

object CollectionCapacity {
    /**
     * The phone's own items followed by the peers' items whose [key] none of them has; on an equal
     * key the local item wins, and a key heard by several peers is kept once.
     */
    fun <T> mergeWithPeers(local: List<T>, peer: List<T>, key: (T) -> Any?): List<T> {
        // With no peer items, the local list itself is returned, not a copy.
        if (peer.isEmpty()) return local
        val seen = local.mapTo(HashSet()) { key(it) }
        // seen.add returns false for a key already present. So local keys [a, b] and peer keys [b,
        // c, c] give a, b, c. Duplicates inside local are not filtered.
        return local + peer.filter { seen.add(key(it)) }
    }
}
