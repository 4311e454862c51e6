package com.talsato.location

/**
 * Bootstrap fix gate. A suspicious fix (too inaccurate, or carried by weight
 * from single-sighting short-range networks) is withheld for up to
 * WAIT_CAP_MS before it is committed anyway.
 */
class BootstrapGate {

    enum class Verdict { COMMIT, WITHHOLD, COMMIT_AFTER_WAIT }

    private var withheldSinceMs = 0L

    fun evaluate(
        accuracyM: Double,
        carriedWeight: Double,
        nowMs: Long
    ): Verdict {
        val suspicious =
            accuracyM > MAX_ACCURACY_M ||
                carriedWeight >= CARRIED_WEIGHT_MIN

        if (!suspicious) {
            withheldSinceMs = 0L
            return Verdict.COMMIT
        }

        // Zero marks "not withholding", so the first suspicious call starts the wait clock and
        // later calls keep it.
        if (withheldSinceMs == 0L) withheldSinceMs = nowMs
        // Example: first suspicious at 10_000 ms, still withheld at 39_999 ms, committed at 40_000
        // ms.
        if (nowMs - withheldSinceMs < WAIT_CAP_MS) return Verdict.WITHHOLD

        // Cap exhausted — commit anyway.
        withheldSinceMs = 0L
        return Verdict.COMMIT_AFTER_WAIT
    }

    fun reset() {
        withheldSinceMs = 0L
    }

    companion object {
        // Accuracy above this makes a fix suspicious.
        const val MAX_ACCURACY_M = 2000.0
        // Weight from single-sighting short-range networks at or above this
        // makes a fix suspicious.
        const val CARRIED_WEIGHT_MIN = 0.5
        // Longest a suspicious fix is withheld before it is committed anyway.
        const val WAIT_CAP_MS = 30_000L

        private val SHORT_RANGE_TYPES = setOf("W", "B", "E")

        /** Sum of weight over single-sighting (obs_count < 2) short-range networks. */
        fun lowObsWeight(
            matched: List<MatchedNetwork>,
            recordsByBssid: Map<String, NetworkRecord>
        ): Double {
            var total = 0.0
            for (m in matched) {
                // A network with no record gets -1 and is never counted; only known counts of 0 or
                // 1 add weight.
                val obsCount = recordsByBssid[m.bssid.lowercase()]?.obsCount ?: -1
                if (m.type in SHORT_RANGE_TYPES && obsCount in 0..1) {
                    // A match with no weight adds nothing.
                    total += m.weight ?: 0.0
                }
            }
            return total
        }
    }
}
