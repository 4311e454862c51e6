package com.talsato.location

import android.content.Context
import android.util.Log
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter

/**
 * Offline drive history, kept as files in one directory.
 *
 * Per drive:
 * - **`<id>.ndjson`** — the track (a [TrackPoint] per line).
 * - **`<id>-net.ndjson`** — the network observations (an [Observation] per line), read only
 *   when a drive's observations are asked for.
 *
 * `index.json` holds a [DriveSummary] for every finished drive. An in-progress drive is simply an
 * open `.ndjson` in the directory; [recoverInterrupted] finalises it if it never reached
 * [finishDrive].
 */
class DriveStore(private val dir: File) {
    constructor(context: Context) : this(File(context.filesDir, DIR_NAME))

    /** The open track file for the drive being recorded. */
    private var writer: BufferedWriter? = null

    /** The open network-observation sidecar for the drive being recorded. */
    private var netWriter: BufferedWriter? = null

    /** Id of the open drive — "this id is being recorded" guards. */
    private var openId: String? = null

    private fun ensureDir(): File { if (!dir.exists()) dir.mkdirs(); return dir }

    private fun indexFile() = File(ensureDir(), INDEX_NAME)

    private fun trackFile(id: String) = File(ensureDir(), "$id.ndjson")

    private fun networkFile(id: String) = File(ensureDir(), "$id-net.ndjson")

    @Synchronized
    fun beginDrive(id: String) {
        // Any drive still open is closed first, so at most one track and one sidecar writer exist
        // at a time.
        closeWriter()
        writer = runCatching {
            BufferedWriter(OutputStreamWriter(FileOutputStream(trackFile(id)), Charsets.UTF_8), 8192)
        }.onFailure { Log.w(TAG, "track open failed: ${it.javaClass.simpleName}") }.getOrNull()
        netWriter = runCatching {
            BufferedWriter(OutputStreamWriter(FileOutputStream(networkFile(id)), Charsets.UTF_8), 8192)
        }.onFailure { Log.w(TAG, "sidecar open failed: ${it.javaClass.simpleName}") }.getOrNull()
        // The drive counts as open if either file opened; if both failed, finishDrive and delete
        // will not try to close it.
        openId = if (writer != null || netWriter != null) id else null
    }

    fun appendPoint(point: TrackPoint) = synchronized(this) {
        val w = writer ?: return@synchronized
        // Each point is flushed at once, so a killed process loses at most the point being
        // written, and recoverInterrupted can still read the file.
        runCatching { w.write(trackPointToJson(point)); w.newLine(); w.flush() }
            .onFailure { Log.w(TAG, "point append failed: ${it.javaClass.simpleName}") }
        Unit
    }

    fun appendObservations(observations: List<Observation>) = synchronized(this) {
        if (observations.isEmpty()) return@synchronized
        val w = netWriter ?: return@synchronized
        runCatching {
            observations.forEach { w.write(observationToJson(it)); w.newLine() }
            w.flush()
        }.onFailure { Log.w(TAG, "observation append failed: ${it.javaClass.simpleName}") }
        Unit
    }

    fun finishDrive(id: String, observations: List<Observation>, netStats: NetworkTally? = null): DriveSummary? = synchronized(this) {
        // Only the open drive's writers are closed; finishing another id leaves the current
        // recording running.
        if (openId == id) closeWriter()
        val track = trackOf(id)
        // A drive with no points gets no summary; its files and any index entry are removed.
        if (track.isEmpty()) { delete(id); return null }
        // Replace the sidecar with the complete observation list; a failure is only logged.
        runCatching {
            // Opening with FileOutputStream truncates, so streamed observations are replaced by
            // the complete list.
            BufferedWriter(OutputStreamWriter(FileOutputStream(networkFile(id)), Charsets.UTF_8), 8192).use { out ->
                observations.forEach { o -> out.write(observationToJson(o)); out.newLine() }
            }
        }.onFailure { Log.w(TAG, "network write failed: ${it.javaClass.simpleName}") }
        val summary = summarise(id, track, observations.size, netStats)
        // Any earlier entry for this id is dropped, so finishing twice leaves one summary.
        writeIndex(list().filter { it.id != id } + summary)
        return summary
    }

    /** Newest-first. */
    fun list(): List<DriveSummary> = runCatching {
        // A missing index reads as empty; an unreadable one is logged and also reads as empty.
        indexFile().takeIf { it.exists() }?.let { indexFromJson(it.readText()) }
            ?.sortedByDescending { it.startMs } ?: emptyList()
    }.onFailure { Log.w(TAG, "index read failed: ${it.javaClass.simpleName}") }.getOrDefault(emptyList())

    fun trackOf(id: String): List<TrackPoint> = runCatching {
        val f = trackFile(id)
        // A malformed line, such as one cut short when the process was killed, is skipped.
        if (!f.exists()) emptyList() else f.useLines { lines -> lines.mapNotNull(::trackPointFromJson).toList() }
    }.onFailure { Log.w(TAG, "track read failed: ${it.javaClass.simpleName}") }.getOrDefault(emptyList())

    fun observationsOf(id: String): List<Observation> = runCatching {
        val f = networkFile(id)
        if (!f.exists()) emptyList() else f.useLines { lines -> lines.mapNotNull(::observationFromJson).toList() }
    }.onFailure { Log.w(TAG, "network read failed: ${it.javaClass.simpleName}") }.getOrDefault(emptyList())

    fun delete(id: String) = synchronized(this) {
        if (openId == id) closeWriter()
        runCatching { trackFile(id).delete(); networkFile(id).delete() }
        writeIndex(list().filter { it.id != id })
    }

    fun deleteAll() = synchronized(this) {
        closeWriter()
        // This removes index.json as well, so list() is empty afterwards.
        runCatching { dir.listFiles()?.forEach { it.delete() } }
        Unit
    }

    /**
     * Finalise track files with no index entry — a drive that never reached [finishDrive], e.g.
     * because the process was killed mid-drive. Returns how many drives were added to the index.
     */
    fun recoverInterrupted(): Int = synchronized(this) {
        // A drive is an orphan when its track file exists but no index entry has its id, including
        // the drive still being recorded if this runs mid-drive.
        val known = list().mapTo(HashSet(), DriveSummary::id)
        val orphans = runCatching {
            dir.listFiles(DriveFileFilter())
                ?.map { it.name.removeSuffix(".ndjson") }
                ?.filter { it !in known }
        }.getOrNull() ?: emptyList()
        val recovered = orphans.mapNotNull { id ->
            val track = trackOf(id)
            // An empty orphan track is deleted and not indexed; its sidecar is left in place.
            if (track.isEmpty()) { trackFile(id).delete(); null }
            else summarise(id, track, observationsOf(id).size)
        }
        // The index is rewritten only when something was recovered; order does not matter because
        // list() sorts by start time.
        if (recovered.isNotEmpty()) writeIndex(recovered + list())
        recovered.size
    }

    /**
     * Needs a non-empty track, since first() and last() throw on an empty list; both callers check
     * this first.
     */
    private fun summarise(
        id: String,
        track: List<TrackPoint>,
        netCount: Int,
        netStats: NetworkTally? = null,
    ) = DriveSummary(
        id = id,
        startMs = track.first().timestampMs,
        endMs = track.last().timestampMs,
        distanceM = trackDistanceM(track),
        pointCount = track.size,
        signalCount = netCount,
        outline = outlineOf(track),
        networkTally = netStats,
    )

    private fun writeIndex(index: List<DriveSummary>) {
        runCatching { indexFile().writeText(indexToJson(index)) }
            .onFailure { Log.w(TAG, "index write failed: ${it.javaClass.simpleName}") }
    }

    private fun closeWriter() {
        runCatching { writer?.flush(); writer?.close() }
        runCatching { netWriter?.flush(); netWriter?.close() }
        // Clearing openId with the writers keeps later "is this id open" checks false once nothing
        // is open.
        writer = null; netWriter = null; openId = null
    }

    companion object {
        private const val TAG = "SNdrive"
        private const val DIR_NAME = "drives"
        private const val INDEX_NAME = "index.json"

        /** A drive's track file as opposed to its `-net` sidecar. */
        @JvmStatic
        fun isTrackFile(f: File): Boolean = f.name.endsWith(".ndjson") && !f.name.endsWith("-net.ndjson")
    }
}
