package com.talsato.location

/** The first time we ever heard a species, and where. */
data class LifeListEntry(
    val speciesKey: String,
    val firstSeenMs: Long,
    val lat: Double,
    val lon: Double,
) {
    /**
     * Resolved on every read rather than stored, so only the key is persisted.
     */
    val species: SignalSpecies? get() = SignalSpecies.fromKey(speciesKey)
}
