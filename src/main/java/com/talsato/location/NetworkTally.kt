/*
 * Counts networks per category under a basis. isConsistentWith returns true only when the four
 * classified counts equal the given total, expired is at most known, and updated is at most that
 * total.
 */
package com.talsato.location

/**
 * Tally summary counts (sum invariant: discovered + known + rotating + unclassified = total).
 */
data class NetworkTally(
    val discovered: Int,
    val known: Int,
    val updated: Int,
    val expired: Int,
    val rotating: Int,
    val unclassified: Int,
    val basis: TallyBasis,
) {
    fun isConsistentWith(totalObservations: Int): Boolean {
        val sum = discovered + known + rotating + unclassified
        val totalOk = totalObservations == sum
        val expiredOk = expired <= known
        val updatedOk = updated <= totalObservations
        return totalOk && expiredOk && updatedOk
    }
}
