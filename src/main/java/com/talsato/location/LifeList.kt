package com.talsato.location

import app.audio.CoordFormat
import java.text.DateFormat
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Life list: first sightings per signal species. Pure logic only; storage
 * lives in [LifeListStore].
 */

/** Place-accuracy radius used when rendering a coarse life-list place. */
const val COARSE_PLACE_ACCURACY_M = 600.0

/** Grid step, in degrees, a fix is snapped to for a coarse place. */
private const val COARSE_PLACE_GRID_DEG = 0.01

/** Maidenhead locator length kept for a coarse place. */
private const val COARSE_PLACE_MAIDENHEAD_CHARS = 6

/** Explicit life-list collections. */
const val LIFE_LIST_LIMIT = 500

/** Snaps a fix to the coarse place grid. */
fun coarsePlaceOf(lat: Double, lon: Double): Pair<Double, Double> =
    (lat / COARSE_PLACE_GRID_DEG).roundToInt() * COARSE_PLACE_GRID_DEG to
        (lon / COARSE_PLACE_GRID_DEG).roundToInt() * COARSE_PLACE_GRID_DEG

/**
 * Coarse place text for a fix in the given format, rendered at
 * [COARSE_PLACE_ACCURACY_M]. Maidenhead is cut to
 * [COARSE_PLACE_MAIDENHEAD_CHARS] characters; the remaining degree-based
 * formats fall back to fixed 2-decimal degrees.
 */
fun coarsePlaceText(format: CoordFormat, lat: Double, lon: Double): String =
    when (format) {
        // Degrees-minutes-seconds keeps its own rendering and is not cut back to two decimals.
        CoordFormat.Dms -> format.format(lat, lon, COARSE_PLACE_ACCURACY_M)
        // Taking the first six characters keeps the square and subsquare, so the place stays
        // coarse whatever precision the formatter emits.
        CoordFormat.Maidenhead ->
            format.format(lat, lon, COARSE_PLACE_ACCURACY_M).take(COARSE_PLACE_MAIDENHEAD_CHARS)
        // MGRS is rendered at the coarse accuracy radius, so its digits follow that radius.
        CoordFormat.Mgrs -> CoordFormat.Mgrs.format(lat, lon, COARSE_PLACE_ACCURACY_M)
        // Fixed 2-decimal degrees, independent of the user's locale.
        CoordFormat.Dd, CoordFormat.Ddm, CoordFormat.Xy ->
            String.format(Locale.US, "%.2f, %.2f", lat, lon)
    }

/** Locale-aware first-seen date. */
fun LifeListEntry.dateText(locale: Locale = Locale.getDefault()): String =
    DateFormat.getDateInstance(DateFormat.MEDIUM, locale)
        .format(java.util.Date(firstSeenMs))

/** The progress counter "N/M": species seen out of all known species. */
fun lifeListProgress(entries: List<LifeListEntry>): Pair<Int, Int> =
    firstsBySpecies(entries).size to SignalSpecies.entries.size

/**
 * First-seen entry per known species. Entries whose key no longer resolves
 * are excluded here; they are reachable through [unrecognisedFirsts].
 */
fun firstsBySpecies(entries: List<LifeListEntry>): Map<SignalSpecies, LifeListEntry> =
    entries.mapNotNull { e -> e.species?.let { it to e } }
        .groupBy({ it.first }, { it.second })
        .mapValues { (_, group) -> group.minBy { it.firstSeenMs } }

/**
 * Seen species grouped by category, in declaration order, plus the
 * unrecognised firsts. Categories with nothing to show are omitted.
 */
fun lifeListSections(
    entries: List<LifeListEntry>,
): Pair<List<Pair<SignalCategory, List<Pair<SignalSpecies, LifeListEntry>>>>, List<LifeListEntry>> {
    // Computed once and shared by every category, so each species keeps its single earliest entry.
    val firsts = firstsBySpecies(entries)
    // Iterating SignalCategory.entries gives declaration order. A category with no seen species is
    // dropped instead of shown empty.
    val obtained = SignalCategory.entries.mapNotNull { category ->
        SignalSpecies.entries.filter { it.category == category }.mapNotNull { species ->
            firsts[species]?.let { species to it }
        }.takeIf { it.isNotEmpty() }?.let { category to it }
    }
    // Unrecognised keys go in a separate list, never inside a category section.
    return obtained to unrecognisedFirsts(entries)
}

/**
 * One row per key no current species resolves, with the earliest occurrence
 * as the first-seen anchor. Unsorted.
 */
fun unrecognisedFirsts(entries: List<LifeListEntry>): List<LifeListEntry> =
    entries.filter { it.species == null }
        .groupBy { it.speciesKey }
        .map { (_, group) -> group.minBy { it.firstSeenMs } }
