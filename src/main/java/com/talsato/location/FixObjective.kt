/*
 * Turns the current fix's accuracy, matched-network count and method tag into one plain-language
 * next step: qualityOf classifies the fix, then each quality level picks its own message, with
 * distances formatted in the caller's unit system.
 */
package com.talsato.location

import app.audio.UnitSystem

/**
 * Only called with a positive shortfall, so n is at least 1.
 */
private fun anchorShortfall(n: Int): String =
    if (n == 1) "1 more short-range anchor" else "$n more short-range anchors"

/**
 * One concrete next action for the current fix quality, in plain language.
 *
 * Null once the fix is Fine: there is no objective left.
 */
fun fixObjective(accuracyM: Double, matchedCount: Int, method: String, units: UnitSystem): String? =
    when (qualityOf(accuracyM, matchedCount, method)) {
        FixQuality.Fine -> null
        FixQuality.Usable -> {
            // Anchor shortfall against six matches; for example 4 matched gives 2, while 8 matched
            // clamps to 0.
            val needAnchors = (6 - matchedCount).coerceAtLeast(0)
            val fine = "±${units.formatDistance(75.0)}"
            val now = "now ±${units.formatDistance(accuracyM)}"
            when {
                // Both gaps are open, so the message names the 75 m target and the anchor
                // shortfall together.
                needAnchors > 0 && accuracyM > 75.0 ->
                    "FINE needs $fine and ${anchorShortfall(needAnchors)} — $now"
                needAnchors > 0 -> "FINE needs ${anchorShortfall(needAnchors)}"
                else -> "FINE needs $fine — $now"
            }
        }
        FixQuality.Coarse -> when {
            // Checked first, so a low-trust fit gets this message whatever its accuracy.
            method.startsWith("coarse", ignoreCase = true) ->
                "Coarse fit — needs more matched signals"
            // An infinite or NaN accuracy has no meaningful distance to show, so it falls to the
            // else branch.
            !accuracyM.isInfinite() && !accuracyM.isNaN() ->
                "USABLE needs ±${units.formatDistance(300.0)} — now ±${units.formatDistance(accuracyM)}"
            else -> "No accuracy estimate for this fit"
        }
    }
