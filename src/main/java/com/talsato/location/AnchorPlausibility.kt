/*
 * Declares the verdict type for anchor screening; being sealed, a when over it can be exhaustive
 * without an else.
 */
package com.talsato.location

/** Screening of backend anchors whose position cannot be true. */
object AnchorPlausibility {
    sealed interface Verdict {
        /** [bssid]'s anchor lies [distanceM] metres from where it could be heard. */
        data class Implausible(val bssid: String, val distanceM: Double) : Verdict
    }
}
