package com.talsato.location

import android.graphics.BitmapFactory
import android.os.SystemClock
import android.util.Log
import android.util.LruCache
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.hypot
import kotlin.math.ln
import kotlin.math.tan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Reads ground elevation and slope out of backend-served Terrarium tiles at zoom [ZOOM].
 *
 * Terrarium decodes to metres as `R*256 + G + B/256 − 32768`, and the same tile drives both
 * height and slope.
 *
 * Tiles are kept in a memory LRU and a bounded disk cache; fetches use per-tile retry backoff and
 * in-flight de-duplication. A miss or a failure answers "don't know" (null).
 */
class TerrainTiles(
    private val backendClient: BackendClient,
    cacheRoot: File,
    private val scope: CoroutineScope,
) {
    private val tileDir = File(cacheRoot, TILE_DIR_NAME)
    private val memoryCache = LruCache<String, Tile>(MEMORY_CACHE_TILES)

    /** Tiles the backend has no terrain for — so we stop asking for them. */
    private val knownMissing: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Per-tile backoff: elapsed-realtime before which we must not retry a failed fetch. */
    private val nextAttemptMs = ConcurrentHashMap<String, Long>()

    /** Consecutive failures per tile, driving the backoff exponent. */
    private val failureCount = ConcurrentHashMap<String, Int>()

    /** Tiles currently being fetched, so the same tile is not fetched twice at once. */
    private val inFlight: MutableSet<String> = ConcurrentHashMap.newKeySet()

    class Tile(val elevations: FloatArray)

    /**
     * The ground under (lat, lon), or null if the coordinates are not finite, lie outside the
     * Web-Mercator range, the tile is not loaded yet (a load is then scheduled), or the sample is
     * not finite.
     */
    fun anchorAt(latitude: Double, longitude: Double, horizontalAccuracyM: Double): TerrainAnchor? {
        if (latitude.isInfinite() || latitude.isNaN() || longitude.isInfinite() || longitude.isNaN()) return null
        if (abs(latitude) > MAX_MERCATOR_LAT) return null

        // World pixel coordinates at this zoom: longitude -180 maps to 0 and +180 to ZOOM_SIZE, so
        // the integer part is the tile column.
        val xWorld = (longitude + DEGREES_HALF_TURN) / DEGREES_FULL_TURN * ZOOM_SIZE
        val rad = latitude * PI / DEGREES_HALF_TURN
        // Mercator y grows southwards: latitude 0 gives ZOOM_SIZE/2, and the latitude limit above
        // keeps the result within 0..ZOOM_SIZE.
        val yWorld =
            (1.0 - ln(tan(rad) + 1.0 / cos(rad)) / PI) / 2.0 * ZOOM_SIZE

        // Clamping keeps longitude exactly +180, or rounding at the latitude edge, from producing
        // tile index ZOOM_SIZE.
        val xTile = floor(xWorld).toInt().coerceIn(0, ZOOM_SIZE - 1)
        val yTile = floor(yWorld).toInt().coerceIn(0, ZOOM_SIZE - 1)
        val key = tileKey(xTile, yTile)

        // On a memory miss nothing blocks; the caller gets null now, and a later call can succeed
        // once the background load lands.
        val tile = memoryCache[key] ?: run {
            scheduleLoad(key, xTile, yTile)
            return null
        }

        // Half-pixel offsets: samples sit at pixel centres.
        val localX = (xWorld - xTile) * TILE_PX - HALF
        val localY = (yWorld - yTile) * TILE_PX - HALF
        val elevation = sampleBilinear(tile, localX, localY)
        if (elevation.isInfinite() || elevation.isNaN()) return null

        return TerrainAnchor(
            elevationM = elevation,
            slope = slopeAt(tile, localX, localY, latitude),
            horizontalAccuracyM = horizontalAccuracyM,
        )
    }

    fun clear() {
        memoryCache.evictAll()
        // Also forget retry backoff so tiles are fetched again; known-missing tiles stay known.
        nextAttemptMs.clear()
        failureCount.clear()
    }

    /**
     * Disk is tried before the backend; bytes that fail to decode are deleted so they are fetched
     * again rather than failing forever.
     */
    private fun loadTile(key: String, xTile: Int, yTile: Int): Tile? {
        val diskFile = File(tileDir, "${ZOOM}_${xTile}_$yTile.png")
        if (diskFile.exists()) {
            decode(diskFile.readBytes())?.let { return it }
            diskFile.delete()
        }
        return when (val result = backendClient.fetchTerrainTile(ZOOM, xTile, yTile)) {
            is BackendClient.TileResult.Ok -> {
                // Only PNGs that decode are written to disk, so the disk cache never holds bytes
                // that decode() rejects.
                decode(result.png)?.also {
                    writeToDisk(diskFile, result.png)
                }
            }

            BackendClient.TileResult.Missing -> {
                // Recording Missing here stops scheduleLoad and backOff from ever retrying this
                // tile until the object is recreated.
                knownMissing += key
                null
            }

            BackendClient.TileResult.Unavailable -> null
        }
    }

    /** Decodes Terrarium PNG bytes into a metre grid. Null if the bytes are not a 256² image. */
    private fun decode(bytes: ByteArray): Tile? {
        // inScaled=false keeps the decoded bitmap at the PNG's own size.
        val options = BitmapFactory.Options().apply { inScaled = false }
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options) ?: return null
        try {
            if (bitmap.width != TILE_PX || bitmap.height != TILE_PX) {
                Log.w(TAG, "Unexpected terrain tile size ${bitmap.width}x${bitmap.height}")
                return null
            }
            val pixels = IntArray(TILE_PX * TILE_PX)
            bitmap.getPixels(pixels, 0, TILE_PX, 0, 0, TILE_PX, TILE_PX)
            val elevations = FloatArray(pixels.size)
            for (i in pixels.indices) {
                val p = pixels[i]
                val r = (p shr 16) and BYTE_MASK
                val g = (p shr 8) and BYTE_MASK
                val b = p and BYTE_MASK
                // Example: r=128, g=10, b=128 gives 32768 + 10 + 0.5 - 32768 = 10.5 m.
                elevations[i] = (r * BYTE_RANGE + g) + b / BYTE_RANGE.toFloat() - TERRARIUM_OFFSET_M
            }
            return Tile(elevations)
        } finally {
            // The bitmap is recycled on every path, including the size-mismatch return, since its
            // pixels are already copied out.
            bitmap.recycle()
        }
    }

    private fun elevationAt(tile: Tile, x: Int, y: Int): Float {
        // Clamp to the tile edge rather than reading past it.
        val cx = x.coerceIn(0, TILE_PX - 1)
        val cy = y.coerceIn(0, TILE_PX - 1)
        return tile.elevations[cy * TILE_PX + cx]
    }

    private fun sampleBilinear(tile: Tile, x: Double, y: Double): Double {
        val x0 = floor(x).toInt()
        val y0 = floor(y).toInt()
        val fx = x - x0
        val fy = y - y0
        // fx and fy are in [0,1); neighbours past the edge are clamped, so near the tile border
        // this degrades to edge values rather than blending in the adjacent tile.
        val top = elevationAt(tile, x0, y0) * (1 - fx) + elevationAt(tile, x0 + 1, y0) * fx
        val bottom = elevationAt(tile, x0, y0 + 1) * (1 - fx) + elevationAt(tile, x0 + 1, y0 + 1) * fx
        return top * (1 - fy) + bottom * fy
    }

    /**
     * Ground gradient by central difference, metres per metre.
     *
     * The pixel size in metres is derived from the given latitude and applied to both axes.
     */
    private fun slopeAt(tile: Tile, localX: Double, localY: Double, latitude: Double): Double {
        val ix = floor(localX).toInt()
        val iy = floor(localY).toInt()
        // Example: at the equator one zoom-12 pixel is 40075016.686 / 4096 / 256, about 38.2 m; it
        // shrinks with cos(latitude).
        val pixelMeters = EQUATOR_M * cos(latitude * PI / DEGREES_HALF_TURN) / ZOOM_SIZE / TILE_PX
        // Guards the division below; cos can reach zero or go negative only outside the Mercator
        // range already rejected.
        if (pixelMeters <= 0.0) return 0.0
        // Central difference spans two pixels, hence the 2 * pixelMeters divisor; edge pixels are
        // clamped, so the slope there uses a shorter real span.
        val dx = (elevationAt(tile, ix + 1, iy) - elevationAt(tile, ix - 1, iy)) / (2 * pixelMeters)
        val dy = (elevationAt(tile, ix, iy + 1) - elevationAt(tile, ix, iy - 1)) / (2 * pixelMeters)
        return hypot(dx, dy)
    }

    private fun tileKey(xTile: Int, yTile: Int) = "$ZOOM/$xTile/$yTile"

    private fun writeToDisk(file: File, bytes: ByteArray) {
        try {
            // A cache directory that cannot be created just skips caching; the tile still goes to
            // memory.
            if (!tileDir.exists() && !tileDir.mkdirs()) return
            file.writeBytes(bytes)
            pruneDiskCache()
        } catch (e: Exception) {
            Log.w(TAG, "Terrain tile cache write failed", e)
        }
    }

    /** Keeps the most recently modified tiles, deleting the oldest beyond [DISK_CACHE_TILES]. */
    private fun pruneDiskCache() {
        val files = tileDir.listFiles() ?: return
        if (files.size <= DISK_CACHE_TILES) return
        // Oldest by modification time go first; reading a cached tile does not touch its time, so
        // this evicts by write age.
        files.sortedBy { it.lastModified() }
            .take(files.size - DISK_CACHE_TILES)
            .forEach { it.delete() }
    }

    private fun scheduleLoad(key: String, xTile: Int, yTile: Int) {
        if (key in knownMissing) return
        // A tile that failed recently is not retried before its backoff expires.
        val now = SystemClock.elapsedRealtime()
        val readyAt = nextAttemptMs[key]
        if (readyAt != null && now < readyAt) return

        // Atomic test-and-set, so only one caller launches the fetch.
        if (!inFlight.add(key)) return
        scope.launch(Dispatchers.IO) {
            try {
                val tile = loadTile(key, xTile, yTile)
                if (tile != null) {
                    memoryCache.put(key, tile)
                    failureCount.remove(key)
                    nextAttemptMs.remove(key)
                } else {
                    // Backoff is measured from when the load was scheduled, not when it finished.
                    backOff(key, now)
                }
            } catch (e: Exception) {
                Log.w(TAG, "Terrain tile $key load failed", e)
                backOff(key, now)
            } finally {
                inFlight.remove(key)
            }
        }
    }

    private fun backOff(key: String, now: Long) {
        if (key in knownMissing) return
        val attempts = failureCount[key] ?: 0
        failureCount[key] = attempts + 1
        // The shift cap keeps 30 000 shl shift from overflowing Long; the delay cap then binds
        // first: 30 s, 60 s, 120 s, 240 s, 480 s, then 600 s.
        val shift = attempts.coerceAtMost(MAX_BACKOFF_SHIFT)
        val delay = (RETRY_BACKOFF_MS shl shift).coerceAtMost(MAX_RETRY_BACKOFF_MS)
        nextAttemptMs[key] = now + delay
    }

    companion object {
        private const val TAG = "TerrainTiles"
        private const val TILE_DIR_NAME = "terrain"

        const val ZOOM = 12
        private const val TILE_PX = 256
        private const val MEMORY_CACHE_TILES = 8
        private const val DISK_CACHE_TILES = 256
        private const val RETRY_BACKOFF_MS = 30_000L
        private const val MAX_RETRY_BACKOFF_MS = 10 * 60_000L
        private const val MAX_BACKOFF_SHIFT = 16

        private const val ZOOM_SIZE = 1 shl ZOOM

        /** Web-Mercator latitude limit. */
        private const val MAX_MERCATOR_LAT = 85.0511

        /** Terrarium decodes to metres by r*256 + g + b/256 − 32768. */
        private const val TERRARIUM_OFFSET_M = 32768f
        private const val HALF = 0.5
        private const val DEGREES_HALF_TURN = 180.0
        private const val DEGREES_FULL_TURN = 360.0
        private const val EQUATOR_M = 40_075_016.686
        private const val BYTE_MASK = 0xFF
        private const val BYTE_RANGE = 256
    }
}
