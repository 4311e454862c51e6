package app.location.tasks

import com.talsato.location.NetworkRecord

/**
 * Backend records kept in a cache, together with their timestamp in
 * milliseconds ([tsMs]) and the set of [imported] entries.
 *
 * [EMPTY] holds no records, a zero timestamp and nothing imported.
 */
internal data class CachedBackendRecords(
    val records: List<NetworkRecord>,
    val tsMs: Long,
    val imported: Set<String>,
) {
    companion object {
        /**
         * Shared empty instance; a zero timestamp marks a cache with no records, so anything
         * compared against it counts as newer.
         */
        val EMPTY = CachedBackendRecords(
            records = emptyList(),
            tsMs = 0L,
            imported = emptySet(),
        )
    }
}
