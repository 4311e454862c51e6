/*
 * Holds pairings in a plain HashMap and HashSet, which do no locking of their own; load is the one
 * synchronized method.
 */
package app.plmn

import app.plmn.model.ChannelKey
import app.plmn.model.ChannelPlmnEntry
import app.plmn.model.Plmn

/**
 * Learned channel -> PLMN pairings, and the channels seen with more than one PLMN. Callers
 * synchronize on the store.
 */
class ChannelPlmnStore(initialCapacity: Int) {
    val learned: MutableMap<ChannelKey, Plmn> = HashMap(initialCapacity)
    val ambiguous: MutableSet<ChannelKey> = HashSet()

    /** Restores saved pairings. */
    @Synchronized
    fun load(entries: List<ChannelPlmnEntry>) {
        // Merges rather than replaces: existing pairings stay, and a repeated channel keeps the
        // last entry's PLMN.
        for (e in entries) learned[ChannelKey(e.type, e.channel)] = Plmn(e.mcc, e.mnc)
    }
}
