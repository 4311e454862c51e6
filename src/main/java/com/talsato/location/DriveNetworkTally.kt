package com.talsato.location

/**
 * Thread-safe network classification for the drive currently open for capture, owned by exactly
 * one drive. Every mutable structure changes only while holding [lock].
 *
 * [begin] claims it and resets every prior bucket, contribution and basis, so data from an
 * earlier drive cannot survive into the next one. [clear] returns it to an unowned state.
 *
 * Every write is keyed by the drive that owns the capture and dropped when there is none or
 * another drive owns it.
 */
class DriveNetworkTally {
    companion object {
        /** A Known network whose last update is older than this (ninety days) counts as expired. */
        const val EXPIRED_HORIZON_MS = 90L * 24 * 60 * 60 * 1000
    }

    private var ownerDriveId: String? = null
    private val lock = Any()

    // Counts are derived from the buckets at snapshot time rather than counted incrementally.
    private val buckets = HashMap<String, Bucket>()
    private val expiredIds = HashSet<String>()
    private val contributedIds = HashSet<String>()
    private var basis = TallyBasis.None

    /**
     * Claims this tally for the new drive [driveId] and clears every prior bucket, contribution
     * and basis.
     */
    fun begin(driveId: String) {
        synchronized(lock) {
            // Clearing before setting the owner means the new drive never sees buckets from the
            // previous one.
            clearLocked()
            ownerDriveId = driveId
        }
    }

    /** Releases ownership and drops every collected count. */
    fun clear() {
        synchronized(lock) { clearLocked() }
    }

    /**
     * Records [ids] as contributed during the drive [driveId]; only those also heard count as
     * updated. A null or non-owning [driveId] is dropped.
     */
    fun contributed(driveId: String?, ids: Collection<String>) {
        if (ids.isEmpty()) return
        synchronized(lock) {
            // The owner check happens under the lock so it cannot race with begin switching
            // drives.
            if (driveId == null || driveId != ownerDriveId) return
            contributedIds.addAll(ids)
        }
    }

    /**
     * Resolves each still-unclassified identifier in [ids] into Known or Discovered against
     * [knownIds]. A Known network whose [updatedAtMs] is positive and older than
     * [EXPIRED_HORIZON_MS] before [nowMs] is also counted as expired. Identifiers in any other
     * bucket are left alone, and non-owning calls are dropped.
     */
    fun classify(
        driveId: String?,
        ids: Collection<String>,
        knownIds: Set<String>,
        updatedAtMs: (String) -> Long,
        nowMs: Long,
        lookupBasis: TallyBasis,
    ) {
        if (ids.isEmpty()) return
        synchronized(lock) {
            if (driveId == null || driveId != ownerDriveId) return
            // Lookups of differing kinds over one drive mark the basis as Mixed.
            basis = when (basis) {
                TallyBasis.None -> lookupBasis
                lookupBasis -> basis
                else -> TallyBasis.Mixed
            }
            for (id in ids) {
                // Only identifiers already heard and still Unclassified are resolved; ones never
                // heard read as null here and are skipped, and Rotating stays as it is.
                if (buckets[id] != Bucket.Unclassified) continue
                if (id in knownIds) {
                    buckets[id] = Bucket.Known
                    val updatedMs = updatedAtMs(id)
                    // A non-positive timestamp means no update time and never counts as expired;
                    // at exactly ninety days the network is not yet expired.
                    if (updatedMs > 0 && nowMs - updatedMs > EXPIRED_HORIZON_MS) {
                        expiredIds += id
                    }
                } else {
                    buckets[id] = Bucket.Discovered
                }
            }
        }
    }

    /**
     * Records that [id] was observed while [driveId] owns capture, placed in [rotating]'s bucket
     * (Rotating or Unclassified) until a lookup resolves it. A non-owning call is dropped, and an
     * identifier seen again never escalates to Rotating or regresses an earlier classification.
     */
    fun heard(driveId: String?, id: String, rotating: Boolean = false) {
        synchronized(lock) {
            if (driveId == null || driveId != ownerDriveId) return
            // getOrPut keeps any existing bucket, so a later call cannot move an identifier
            // between buckets.
            buckets.getOrPut(id) { if (rotating) Bucket.Rotating else Bucket.Unclassified }
        }
    }

    /** One consistent read of every bucket's counts under the drive's lock. */
    fun snapshot(): NetworkTally = synchronized(lock) {
        var discovered = 0
        var known = 0
        var rotating = 0
        var unclassified = 0
        for (bucket in buckets.values) {
            when (bucket) {
                Bucket.Discovered -> discovered++
                Bucket.Known -> known++
                Bucket.Rotating -> rotating++
                Bucket.Unclassified -> unclassified++
            }
        }
        NetworkTally(
            discovered = discovered,
            known = known,
            updated = contributedIds.count { it in buckets },
            expired = expiredIds.size,
            rotating = rotating,
            unclassified = unclassified,
            basis = basis,
        )
    }

    /** The four classes a distinct network can occupy. An identifier is in exactly one. */
    private enum class Bucket { Unclassified, Discovered, Known, Rotating }

    /** Resets every collection and the basis; callers hold [lock]. */
    private fun clearLocked() {
        buckets.clear()
        expiredIds.clear()
        contributedIds.clear()
        basis = TallyBasis.None
    }
}
