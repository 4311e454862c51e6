package com.talsato.location

import com.talsato.model.CellTowerSignal
import com.talsato.model.CellType

/**
 * Cross-checks a location fix against the countries of the cell towers we were
 * recently camped on. If the fix lies far outside every one of those countries,
 * the fix and the cells cannot both be true.
 *
 * Deliberately conservative. Fires only on a gross mismatch and acts on nothing -
 * it reports.
 */
object GnssRegionGate {

    /** Default rejection margin beyond a country's bounding box, in metres. */
    const val DEFAULT_MARGIN_M = 200_000.0

    /** Default freshness window for the cell check. */
    const val DEFAULT_MAX_CELL_AGE_MS = 5 * 60_000L

    /**
     * Callers branch on three outcomes: Consistent, Rejected and Unverifiable.
     */
    sealed interface Verdict {
        /** The fix lies within the margin of at least one country the cells map to. */
        data class Consistent(val isos: List<String>) : Verdict

        /**
         * The cells and the fix cannot both be true. [distanceM] is how far the fix
         * sits outside every country the cells map to.
         */
        data class Rejected(val distanceM: Double, val isos: List<String>) : Verdict {
            /**
             * Converts metres to whole kilometres for display; 250_000 m prints as "250 km".
             */
            fun describe(): String =
                "cells say ${isos.joinToString("/")}, fix ${"%.0f".format(distanceM / 1_000)} km outside"
        }

        /** No recent, countable cell - nothing to cross-check against. */
        data object Unverifiable : Verdict
    }

    /**
     * Cross-check the fix against the cells we were recently camped on. Rejection
     * needs BOTH a country we can point at AND a fix that is grossly outside it;
     * anything less is [Verdict.Consistent].
     */
    fun evaluate(
        cells: List<CellTowerSignal>,
        lat: Double,
        lon: Double,
        nowMs: Long,
        marginM: Double = DEFAULT_MARGIN_M,
        maxCellAgeMs: Long = DEFAULT_MAX_CELL_AGE_MS,
    ): Verdict = judge(observedRegions(cells, nowMs, maxCellAgeMs), lat, lon, marginM)

    /**
     * Judge a fix against pre-resolved regions. Pure - takes regions rather than a cell
     * list.
     */
    fun judge(
        regions: List<MccRegions.Region>,
        lat: Double,
        lon: Double,
        marginM: Double = DEFAULT_MARGIN_M,
    ): Verdict {
        // With no region to point at, there is nothing to reject against, so the result is
        // Unverifiable rather than Consistent.
        if (regions.isEmpty()) return Verdict.Unverifiable

        // Regions are already distinct by iso when they come from observedRegions, but judge
        // accepts any list, so duplicates are dropped here too.
        val isos = regions.map { it.iso }.distinct()
        // The smallest distance wins, so a fix inside or near any one observed country is enough
        // to avoid rejection.
        val distanceM = regions.minOf { it.distanceOutsideM(lat, lon) }
        // Strictly greater: a fix exactly at the margin is still Consistent. With the default 200
        // km, a fix 150 km outside one country and 900 km outside another uses 150 km and passes.
        if (distanceM > marginM) return Verdict.Rejected(distanceM, isos)
        return Verdict.Consistent(isos)
    }

    /**
     * The regions we camped on recently enough to trust.
     *
     * CDMA cells and cells reported by a peer are skipped; each region appears once.
     */
    fun observedRegions(
        cells: List<CellTowerSignal>,
        nowMs: Long,
        maxCellAgeMs: Long = DEFAULT_MAX_CELL_AGE_MS,
    ): List<MccRegions.Region> = cells.asSequence()
        .filter { !it.fromPeer }
        .filter { it.type != CellType.CDMA }
        .filter { nowMs - it.timestamp <= maxCellAgeMs }
        .mapNotNull { MccRegions.forMcc(it.mobileCountryCode) }
        .distinctBy { it.iso }
        .toList()
}
