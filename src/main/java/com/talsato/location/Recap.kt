package com.talsato.location

import java.time.Instant
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.max

/**
 * Totals across [Recap.windowMonths] months of history.
 */
data class Recap(
    val windowMonths: Int,
    val outings: Int,
    val distanceM: Double,
    val durationMs: Long,
    val longestOutingM: Double,
    val quality: QualityShare?,
    val months: List<RecapMonth>,
    val starvedMonth: RecapMonth?,
    val speciesTotal: Int,
    val speciesInWindow: Int,
    val longestMonthlyRun: Int?
) {
    /**
     * Emptiness depends only on the outing count, whatever the other totals hold.
     */
    val isEmpty: Boolean get() = outings == 0
}

/**
 * Month-grouped recap statistics over the saved drives and the species life list.
 */

/** Default recap window length, in months. */
const val DEFAULT_WINDOW_MONTHS = 12

/** Minimum outings for a month to be considered for the best-month pick. */
const val MIN_STARVED_OUTINGS = 2

/** Minimum number of qualifying months (or consecutive active months) before anything is reported. */
const val MIN_STARVED_MONTHS = 2

private fun monthOf(timeMs: Long, zone: ZoneId): YearMonth =
    YearMonth.from(Instant.ofEpochMilli(timeMs).atZone(zone))

/** Month and year of the row, formatted for the given locale. */
fun RecapMonth.label(locale: Locale = Locale.getDefault()): String =
    yearMonth.format(DateTimeFormatter.ofPattern("LLLL yyyy", locale))

/**
 * Longest run of consecutive calendar months with at least one drive, up to
 * now's month. Returns null when there is no run of at least two months.
 */
fun longestMonthlyRun(drives: List<DriveSummary>, nowMs: Long, zone: ZoneId = ZoneId.systemDefault()): Int? {
    val now = monthOf(nowMs, zone)
    // Months after now's are dropped, and distinct keeps one entry per month however many drives
    // fall in it.
    val active = drives.asSequence()
        .map { monthOf(it.startMs, zone) }
        .filter { it <= now }
        .distinct()
        .sorted()
        .toList()
    if (active.isEmpty()) return null
    var best = 1
    var run = 1
    for (i in 1 until active.size) {
        // Any gap of a month or more restarts the run at 1.
        run = if (active[i - 1].plusMonths(1) == active[i]) run + 1 else 1
        best = max(best, run)
    }
    // A single month is not reported as a run.
    return best.takeIf { it >= MIN_STARVED_MONTHS }
}

fun recapOf(
    drives: List<DriveSummary>,
    lifeList: List<LifeListEntry>,
    nowMs: Long,
    zone: ZoneId = ZoneId.systemDefault(),
    windowMonths: Int = DEFAULT_WINDOW_MONTHS,
): Recap {
    val now = monthOf(nowMs, zone)
    // With the default 12, the window is now's month plus the 11 before it; zero or negative
    // lengths shrink it to now's month alone.
    val start = now.minusMonths((windowMonths - 1).coerceAtLeast(0).toLong())
    val windowStartMs = start.atDay(1).atStartOfDay(zone).toInstant().toEpochMilli()
    // The window end is exclusive: the first instant of the month after now's, taken in the given
    // zone.
    val windowEndMs = now.plusMonths(1).atDay(1).atStartOfDay(zone).toInstant().toEpochMilli()

    val inWindow = drives.filter { it.startMs in windowStartMs until windowEndMs }
    val firsts = lifeList
        .groupingBy { monthOf(it.firstSeenMs, zone) }
        .eachCount()

    // Only months with at least one drive in the window get a row, so species first heard in
    // months without drives appear in no row.
    val monthRows = inWindow.groupBy { monthOf(it.startMs, zone) }
        .entries.sortedBy { it.key }
        .map { (month, monthDrives) ->
            RecapMonth(
                yearMonth = month,
                outings = monthDrives.size,
                distanceM = monthDrives.sumOf { it.distanceM },
                durationMs = monthDrives.sumOf { it.durationMs },
                longestOutingM = monthDrives.maxOfOrNull { it.distanceM } ?: 0.0,
                speciesFirstHeard = firsts[month] ?: 0,
                quality = weightedShare(monthDrives),
            )
        }

    // Month with the highest coarse share among months with enough outings,
    // only when enough such months exist.
    val bestMonth = monthRows
        .filter { it.outings >= MIN_STARVED_OUTINGS && it.coarseShare != null }
        .takeIf { it.size >= MIN_STARVED_MONTHS }
        ?.maxByOrNull { it.coarseShare!! }

    return Recap(
        windowMonths = windowMonths,
        outings = inWindow.size,
        distanceM = inWindow.sumOf { it.distanceM },
        durationMs = inWindow.sumOf { it.durationMs },
        longestOutingM = inWindow.maxOfOrNull { it.distanceM } ?: 0.0,
        quality = weightedShare(inWindow),
        months = monthRows,
        starvedMonth = bestMonth,
        speciesTotal = lifeList.size,
        speciesInWindow = lifeList.count { it.firstSeenMs in windowStartMs until windowEndMs },
        longestMonthlyRun = longestMonthlyRun(drives, nowMs, zone),
    )
}

/**
 * Duration-weighted fix-quality shares across drives, in per-mille.
 * Returns null when no drive has both outline points and a positive duration.
 */
private fun weightedShare(drives: List<DriveSummary>): QualityShare? {
    var fineMs = 0.0
    var usableMs = 0.0
    var coarseMs = 0.0
    var totalMs = 0.0
    for (drive in drives) {
        val share = qualityShareOf(drive.outline.map { it.quality })
        // Drives without outline points, or without a positive duration, are skipped so they carry
        // no weight.
        if (share.total == 0 || drive.durationMs <= 0) continue
        fineMs += share.fractionOf(FixQuality.Fine) * drive.durationMs
        usableMs += share.fractionOf(FixQuality.Usable) * drive.durationMs
        coarseMs += share.fractionOf(FixQuality.Coarse) * drive.durationMs
        totalMs += drive.durationMs
    }
    if (totalMs <= 0.0) return null
    // Each share is rounded on its own, so the three need not add to 1000; thirds give 333 each,
    // 999 in all.
    fun permille(ms: Double): Int = Math.round(ms / totalMs * 1000.0).toInt()
    return QualityShare(permille(fineMs), permille(usableMs), permille(coarseMs))
}
