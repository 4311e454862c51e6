package com.talsato.location

/**
 * Turns the stream of fix tiers into promotion / demotion events.
 *
 * Only the settled tier is compared, and a change has to survive [holdCycles] consecutive reports
 * before it is announced.
 */
class TierChangeDetector(private val holdCycles: Int = DEFAULT_HOLD_CYCLES) {

    /** The settled tier, or null if none has been reported since [reset]. */
    private var settled: FixQuality? = null

    /** A tier differing from [settled] that has not yet been held for [holdCycles] reports. */
    private var candidate: FixQuality? = null

    private var candidateCycles = 0

    /** The event for this cycle, or null if nothing about the tier should be reported. */
    fun onTier(tier: FixQuality?): TierChange? {
        // A null tier neither settles nor resets a pending candidate, so gaps in reporting do not
        // break a hold count.
        if (tier == null) return null
        val current = settled
        // The first tier after reset is adopted silently; there is nothing to compare it against.
        if (current == null) {
            settled = tier
            candidate = null
            candidateCycles = 0
            return null
        }
        // Returning to the settled tier discards any half-held candidate, so a single-cycle
        // flicker is never announced.
        if (tier == current) {
            candidate = null
            candidateCycles = 0
            return null
        }
        // A different new tier restarts the count at 1, so the hold requires the same tier on
        // consecutive reports.
        if (tier != candidate) {
            candidate = tier
            candidateCycles = 1
            return null
        } else {
            candidateCycles++
        }
        // With holdCycles of 1 or less, the second consecutive report of a new tier is the
        // earliest that can announce, since the first report only sets the candidate.
        if (candidateCycles < holdCycles) return null

        settled = tier
        candidate = null
        candidateCycles = 0
        // A lower ordinal counts as a better tier, so moving to an earlier enum constant is a
        // promotion.
        return if (tier.ordinal < current.ordinal) TierChange.Promoted else TierChange.Demoted
    }

    /** Forget the held tier — for starting a new session. */
    fun reset() {
        settled = null
        candidate = null
        candidateCycles = 0
    }

    companion object {
        /** Cycles a new tier must be held before it is announced. */
        const val DEFAULT_HOLD_CYCLES = 2
    }
}
