package app.peer.discovery

import java.util.Collections
import java.util.IdentityHashMap

object ItemExcluder {
    /**
     * With no local items, returns a copy of remote unchanged. Items equal by value but distinct
     * instances are kept.
     */
    fun <T> excludeItems(remote: Collection<T>, localItems: List<T>): List<T> {
        if (localItems.isEmpty()) return remote.toList()
        // Compared by identity: only the very same instances are excluded.
        val localSet = Collections.newSetFromMap(IdentityHashMap<T, Boolean>()).also {
            it.addAll(localItems)
        }
        return remote.filter { it !in localSet }
    }
}
