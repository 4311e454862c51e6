package com.talsato.location

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.hypot

/**
 * Long-term GPS offset tracker. Maintains a 2D filtered offset
 * `(filteredLat - gpsLat, filteredLon - gpsLon)` in equirectangular meters around
 * the previous sample's GPS position. Each call:
 *
 *   1. Project the GPS step since the previous sample onto the current offset
 *      direction; whatever exceeds `driftMps * dt` shrinks the offset.
 *   2. When a fresh shadow (filtered) fix is supplied, blend the offset toward
 *      `(shadowPos - gpsPos)` by BLEND_ALPHA.
 *   3. Clamp the offset to MAX_OFFSET_M.
 *
 * Returns the filter-shaped position (`GPS + offset`). Samples with
 * `offsetM < MIN_APPLIED_OFFSET_M` return GPS verbatim.
 */
class FilterOffset {

    /**
     * Offset is held in local meters, north and east, not degrees, so blending and clamping work
     * the same at any latitude.
     */
    private var offsetEastM = 0.0
    private var offsetNorthM = 0.0
    /**
     * NaN marks "no previous sample"; the projection step is skipped until one exists.
     */
    private var lastLat = Double.NaN
    private var lastLon = Double.NaN
    // Timestamp (ms) of the previous process call — used to time the
    // drift projection between successive calls.
    private var lastTsMs = 0L

    /**
     * One processing cycle. Runs the projection-contraction step using the
     * time delta since the last call. When [shadow] is non-null, also blends
     * the offset toward `shadow - gps` by `BLEND_ALPHA`.
     * Returns `(filteredLat, filteredLon, offsetM)`: positions are
     * `GPS + offset`, unless `offsetM < MIN_APPLIED_OFFSET_M` in which case
     * `GPS` is returned verbatim.
     */
    fun process(
        lat: Double, lon: Double,
        shadow: ShadowFix?,
        driftMps: Float,
        tsMs: Long,
    ): FilterOffsetResult {
        val oldOffsetM = hypot(offsetNorthM, offsetEastM)

        // Projection-contraction: only when this isn't the first sample AND we
        // already have an accumulated offset to project against. Skipped when
        // dt is outside (MIN_DT_S, MAX_DT_S).
        if (!lastLat.isNaN() && oldOffsetM > 1.0) {
            val dtSec = (tsMs - lastTsMs) / 1000.0
            if (dtSec > MIN_DT_S && dtSec < MAX_DT_S) {
                // Floor on cos(lat) keeps the east scale nonzero at the poles, so later divisions
                // by it never hit zero.
                val cosLat = cos(lastLat * PI / 180.0).coerceAtLeast(MIN_COS_LAT)
                val hM = EARTH_RADIUS_M * (PI / 180.0)
                val gpsNorthM = (lat - lastLat) * hM
                val gpsEastM = (lon - lastLon) * (hM * cosLat)
                val projAlongOffset =
                    (gpsNorthM * offsetNorthM + gpsEastM * offsetEastM) / oldOffsetM
                val deltaDistM = driftMps * dtSec
                // Motion beyond the allowed drift eats into the offset. With driftMps 2, dt 5 s
                // and a 30 m projection, 20 m is removed; a 10 m offset then shrinks to 0.
                val antiparallel = projAlongOffset - deltaDistM
                if (antiparallel > 0.0) {
                    val scale = ((oldOffsetM - antiparallel).coerceAtLeast(0.0)) / oldOffsetM
                    offsetNorthM *= scale
                    offsetEastM *= scale
                }
            }
        }
        // Recorded even when the projection was skipped, so the next dt spans only one call.
        lastLat = lat
        lastLon = lon
        lastTsMs = tsMs

        // Absorb fresh shadow as alpha-weighted blend of GPS-vs-shadow.
        if (shadow != null) {
            val cosLat = cos(lat * PI / 180.0).coerceAtLeast(MIN_COS_LAT)
            val hM = EARTH_RADIUS_M * (PI / 180.0)
            val resNorth = (shadow.lat - lat) * hM
            val resEast = (shadow.lon - lon) * (hM * cosLat)
            // Each shadow fix closes 20% of the gap. A 50 m residual against a zero offset gives
            // 10 m after one fix.
            offsetNorthM += (resNorth - offsetNorthM) * BLEND_ALPHA
            offsetEastM += (resEast - offsetEastM) * BLEND_ALPHA
        }

        // Clamp at MAX_OFFSET_M.
        var offM = hypot(offsetNorthM, offsetEastM)
        if (offM > MAX_OFFSET_M) {
            // Rescales both axes together so the direction is kept and only the length drops to
            // 5000 m.
            val scale = MAX_OFFSET_M / offM
            offsetNorthM *= scale
            offsetEastM *= scale
            offM = MAX_OFFSET_M
        }

        // The offset is still retained below this threshold; only the returned position falls back
        // to GPS.
        if (offM < MIN_APPLIED_OFFSET_M) return FilterOffsetResult(lat, lon, offM)

        // Apply offset (equirectangular inverse).
        val hM = EARTH_RADIUS_M * (PI / 180.0)
        val cosLat = cos(lat * PI / 180.0).coerceAtLeast(MIN_COS_LAT)
        val mPerDegLon = hM * cosLat
        val filteredLat = lat + offsetNorthM / hM
        // Shifting by 540 before the modulo keeps the operand positive, so longitude wraps into
        // [-180, 180).
        val filteredLon = ((lon + offsetEastM / mPerDegLon + 540.0) % 360.0) - 180.0
        return FilterOffsetResult(filteredLat, filteredLon, offM)
    }

    /** Reset between runs. */
    fun reset() {
        offsetEastM = 0.0
        offsetNorthM = 0.0
        lastLat = Double.NaN
        lastLon = Double.NaN
        lastTsMs = 0L
    }

    companion object {
        /** Absorb fraction: pull filtered-offset residual toward the shadow each absorb
         *  tick. */
        const val BLEND_ALPHA = 0.2

        /** Magnitude cap. 5 km. */
        const val MAX_OFFSET_M = 5000.0

        /** Display threshold. Below this the filter returns GPS verbatim. */
        const val MIN_APPLIED_OFFSET_M = 5.0

        private const val MIN_OFFSET_FOR_ABSORB_M = 1.0
        private const val MIN_COS_LAT = 1e-12
        private const val EARTH_RADIUS_M = 6_371_000.0

        // dt window for the projection step: ignore samples below 0.5 s and above 30 s.
        private const val MIN_DT_S = 0.5
        private const val MAX_DT_S = 30.0
    }
}
