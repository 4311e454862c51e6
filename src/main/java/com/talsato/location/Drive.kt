package com.talsato.location

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import kotlin.math.cos
import kotlin.math.max

// Compact polyline model for the drive list.
const val OUTLINE_PAD_FRACTION = 0.12f
const val OUTLINE_MAX_POINTS = 120

/**
 * Downsamples a recorded track to an at most [maxPoints] outline, keeping the first and last fix.
 * A track already short enough is returned point for point.
 */
fun outlineOf(points: List<TrackPoint>, maxPoints: Int = OUTLINE_MAX_POINTS): List<ThumbPoint> {
    if (points.isEmpty()) return emptyList()
    if (points.size <= maxPoints) {
        return points.map { ThumbPoint(it.lat, it.lon, it.quality) }
    }
    // Evenly spaced source indices from 0 to size-1; for 241 points and 120 slots, step is
    // 240/119, about 2.02.
    val step = (points.size - 1).toDouble() / (maxPoints - 1)
    return (0 until maxPoints).map { i ->
        val source = points[Math.round(i * step).toInt().coerceIn(0, points.size - 1)]
        ThumbPoint(source.lat, source.lon, source.quality)
    }
}

/**
 * Projects an outline into the pixel space of a preview of [widthPx] by [heightPx], leaving a pad
 * of [padFraction] of the shorter side on each edge; the inner area never shrinks below one pixel.
 * Longitude is compressed by cos(latitude) so the track keeps its aspect instead of stretching
 * east-west near the poles, and one uniform scale keeps that aspect as it is fitted. An outline
 * whose span collapses to a single point, or that has fewer than two points, comes back as a
 * centred [ProjectedOutline.dot] alone. An empty outline yields an empty projection.
 */
fun projectOutline(
    outline: List<ThumbPoint>,
    widthPx: Float,
    heightPx: Float,
    padFraction: Float = OUTLINE_PAD_FRACTION,
): ProjectedOutline {
    if (outline.isEmpty()) return ProjectedOutline()
    val meanLat = outline.sumOf { it.lat } / outline.size
    // The floor of 0.01 keeps x from collapsing to zero at the poles, where cos(latitude)
    // approaches zero.
    val cosLat = cos(Math.toRadians(meanLat)).coerceAtLeast(0.01)

    var minX = Double.MAX_VALUE
    var minY = Double.MAX_VALUE
    var maxX = -Double.MAX_VALUE
    var maxY = -Double.MAX_VALUE
    for (p in outline) {
        val x = p.lon * cosLat
        // Latitude is negated because screen y grows downward, so north draws at the top.
        val y = -p.lat
        if (x < minX) minX = x
        if (x > maxX) maxX = x
        if (y < minY) minY = y
        if (y > maxY) maxY = y
    }
    val spanX = maxX - minX
    val spanY = maxY - minY
    // A span under 1e-7 on both axes means every point is effectively the same spot.
    if (spanX < 1e-7 && spanY < 1e-7 || outline.size < 2) {
        return ProjectedOutline(dot = OutlineDot(widthPx / 2f, heightPx / 2f, outline.first().quality))
    }
    val pad = minOf(widthPx, heightPx) * padFraction
    val innerW = (widthPx - 2 * pad).coerceAtLeast(1f)
    val innerH = (heightPx - 2 * pad).coerceAtLeast(1f)
    // The floor of 1e-9 guards the division when the track is a straight line along one axis.
    val fitX = max(spanX, 1e-9)
    val fitY = max(spanY, 1e-9)
    // One scale for both axes keeps the aspect; the smaller fit wins so the track stays inside the
    // inner area.
    val scale = minOf(innerW / fitX, innerH / fitY)
    // The leftover space on the axis that does not fill is split evenly to centre the track.
    val offX = pad + (innerW - (fitX * scale).toFloat()) / 2f
    val offY = pad + (innerH - (fitY * scale).toFloat()) / 2f

    fun px(p: ThumbPoint) = offX + (p.lon * cosLat - minX).toFloat() * scale.toFloat()
    fun py(p: ThumbPoint) = offY + (-p.lat - minY).toFloat() * scale.toFloat()

    val segments = buildList {
        for (i in 1 until outline.size) {
            val a = outline[i - 1]
            val b = outline[i]
            add(
                OutlineSegment(
                    px(a), py(a), px(b), py(b),
                    if (a.quality.ordinal >= b.quality.ordinal) a.quality else b.quality,
                ),
            )
        }
    }
    return ProjectedOutline(segments)
}

fun DriveSummary.dateText(locale: Locale = Locale.getDefault()): String =
    DateFormat.getDateInstance(DateFormat.SHORT, locale).format(Date(startMs))

fun DriveSummary.timeText(locale: Locale = Locale.getDefault()): String =
    DateFormat.getTimeInstance(DateFormat.SHORT, locale).format(Date(startMs))

/** A drive's id is its start time as a UTC timestamp. */
fun driveIdFor(startMs: Long): String {
    val format = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.ROOT)
    // UTC and Locale.ROOT keep the id the same on every device, whatever its zone or language.
    format.timeZone = TimeZone.getTimeZone("UTC")
    return format.format(Date(startMs))
}

fun DriveSummary.durationText(): String = formatDuration(TimeUnit.MILLISECONDS.toSeconds(durationMs))

fun DriveSummary.networkCountText(locale: Locale = Locale.getDefault()): String =
    String.format(locale, "%,d", signalCount)

fun qualityShareOf(qualities: Iterable<FixQuality>): QualityShare {
    var fine = 0
    var usable = 0
    var coarse = 0
    for (quality in qualities) {
        when (quality) {
            FixQuality.Fine -> fine++
            FixQuality.Usable -> usable++
            FixQuality.Coarse -> coarse++
            else -> {}
        }
    }
    return QualityShare(fine, usable, coarse)
}

/**
 * Sums the distance along a track. A hop shorter than the larger accuracy of its two fixes is
 * treated as jitter and skipped, keeping the earlier fix as the anchor.
 */
fun trackDistanceM(points: List<TrackPoint>): Double {
    var previous: TrackPoint? = null
    var total = 0.0
    for (point in points) {
        if (previous != null) {
            val step = haversineM(previous.lat, previous.lon, point.lat, point.lon)
            // A negative accuracy is treated as zero so it never lowers the threshold.
            val noise = max(previous.accuracyM, point.accuracyM).coerceAtLeast(0.0)
            // Written as a negation so a NaN step, which fails every comparison, is also skipped.
            if (!(step >= noise)) continue
            total += step
        }
        // A skipped hop leaves previous unchanged, so slow drift accumulates until it exceeds the
        // noise and is then counted.
        previous = point
    }
    return total
}
