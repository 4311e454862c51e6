package com.talsato.location

/** Grid cell edge length (meters). */
const val COVERAGE_CELL_M = 500.0

/**
 * Aggregates recorded tracks into a coarse coverage grid: each cell gets the
 * MEDIAN fix tier of its samples (a cell is a "hole" when that median tier is
 * Coarse — one lucky/unlucky fix doesn't flip the map) and a count of the
 * distinct drives that touched it.
 */
fun coverageOf(
    tracks: List<List<TrackPoint>>,
    cellSizeM: Double = COVERAGE_CELL_M
): List<CoverageCell> {
    if (tracks.isEmpty() || cellSizeM <= 0) return emptyList()

    // Longitude degrees per cell vary with latitude; a grid is defined per
    // latitude band so cells stay ~cellSizeM tall and ~cellSizeM wide.
    val latCellDeg = cellSizeM / M_PER_DEG_LAT

    class Acc {
        val tiers = ArrayList<FixQuality>()
        val driveIds = HashSet<Int>()
    }
    val acc = HashMap<Long, Acc>()

    tracks.forEachIndexed { driveIndex, track ->
        for (p in track) {
            if (!p.lat.isFinite() || !p.lon.isFinite()) continue
            // Floor, not truncation, so negative coordinates get their own cells instead of
            // sharing index 0 with positives.
            val latIdx = Math.floor(p.lat / latCellDeg).toInt()
            // Points in bands too close to a pole are dropped; their cell width would blow up.
            val lonCellDeg = lonCellDeg(latIdx, latCellDeg, cellSizeM) ?: continue
            val lonIdx = Math.floor(p.lon / lonCellDeg).toInt()
            val key = cellKeyOf(latIdx, lonIdx)
            val a = acc.getOrPut(key) { Acc() }
            a.tiers.add(p.quality)
            // Drives are counted by their index in tracks, so the same drive touching a cell many
            // times counts once.
            a.driveIds.add(driveIndex)
        }
    }

    return acc.map { (key, a) ->
        val latIdx = (key shr 32).toInt()
        // toInt keeps the low 32 bits, recovering a negative longitude index from its masked form.
        val lonIdx = key.toInt()
        // Never null here: a key only exists if the same band passed this check while
        // accumulating.
        val lonCellDeg = lonCellDeg(latIdx, latCellDeg, cellSizeM) ?: 0.0
        CoverageCell(
            latIdx = latIdx,
            lonIdx = lonIdx,
            tier = medianTier(a.tiers),
            samples = a.tiers.size,
            drives = a.driveIds.size,
            south = latIdx * latCellDeg,
            west = lonIdx * lonCellDeg,
            north = (latIdx + 1) * latCellDeg,
            east = (lonIdx + 1) * lonCellDeg
        )
    }
}

// Packs the latitude index into the high and the longitude index into the low 32 bits.
private fun cellKeyOf(latIdx: Int, lonIdx: Int): Long =
    (latIdx.toLong() shl 32) or (lonIdx.toLong() and 0xFFFFFFFFL)

// Degrees of longitude per cell at a latitude band: shrinks with cos(lat);
// null near the poles where a "cell" has no finite width.
private fun lonCellDeg(latIdx: Int, latCellDeg: Double, cellSizeM: Double): Double? {
    val latCenter = (latIdx + 0.5) * latCellDeg
    val cosLat = kotlin.math.cos(Math.toRadians(latCenter))
    // Example: with 500 m cells, at latitude 60 cos is 0.5, so a cell spans about 0.00898 degrees
    // of longitude.
    if (cosLat < 0.01) return null
    return cellSizeM / (M_PER_DEG_LAT * cosLat)
}

private fun medianTier(tiers: List<FixQuality>): FixQuality {
    val sorted = tiers.sortedBy { it.ordinal }
    // Upper median for even counts: with tiers ordered A, B, C, D the result is C.
    return sorted[sorted.size / 2]
}

private const val M_PER_DEG_LAT = 111_320.0
