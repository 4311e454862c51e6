package com.talsato.location

import java.util.LinkedHashMap
import kotlin.math.min

/**
 * Dedup log: one entry per device id, strongest RSSI wins. Bounded by [capacity].
 *
 * When [capacity] is reached, brand-new ids are dropped and [saturated] is set, so callers can
 * tell the log no longer holds every device seen.
 */
class ObservationLog(private val capacity: Int = DEFAULT_CAPACITY) {

    /**
     * Insertion order is kept, so all() lists devices in the order they were first added.
     */
    private val byId = LinkedHashMap<String, Observation>()

    /** True once [observe] has had to turn a new id away. Reset by [clear]. */
    var saturated = false
        private set

    /**
     * Folds [observation] into the log: a new id is recorded in full, up to [capacity]; a repeat id
     * keeps whichever sighting has the stronger RSSI, while [Observation.firstSeenMs] always keeps
     * the earliest time the device was seen.
     *
     * Returns true only when a new id was added; returns false for repeats and when the
     * observation was dropped ([capacity] reached with a brand-new id, [saturated] is then set).
     */
    fun observe(observation: Observation): Boolean {
        val existing = byId[observation.id]
        if (existing == null) {
            // Only brand-new ids hit the cap; repeat ids still update when the log is full.
            if (byId.size >= capacity) {
                saturated = true
                return false
            }
            byId[observation.id] = observation
            return true
        }
        // An equal RSSI counts as weaker, so the existing entry's fields stay in place.
        if (observation.bestRssi > existing.bestRssi) {
            // Stronger sighting replaces the entry, but keeps the earliest first-seen time.
            byId[observation.id] = observation.copy(
                firstSeenMs = min(existing.firstSeenMs, observation.firstSeenMs),
            )
        } else {
            // Weaker sighting is discarded, but an earlier first-seen time is still kept.
            if (observation.firstSeenMs < existing.firstSeenMs) {
                // The stored RSSI and fields are unchanged; only firstSeenMs moves earlier.
                byId[observation.id] = existing.copy(
                    firstSeenMs = observation.firstSeenMs,
                )
            }
        }
        return false
    }

    /**
     * Returns a snapshot list, so later observe or clear calls do not change it.
     */
    fun all(): List<Observation> = byId.values.toList()

    /** Removes all entries and resets [saturated]. */
    fun clear() {
        byId.clear()
        saturated = false
    }

    val size: Int get() = byId.size

    companion object {
        const val DEFAULT_CAPACITY = 50_000
    }
}
