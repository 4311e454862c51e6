/*
 * Serves TLE text over local HTTP by starting a Java stub as a child process. The constructor
 * writes each group to "<group>.tle" in a temp directory and starts the server on a free port. It
 * takes the port from the first output line and builds a URL template with %s for the group. serve
 * overwrites a group's file, and close stops the process and removes the directory.
 */
package app.spectrum

import java.io.Closeable
import java.io.File
import java.nio.file.Files
import kotlin.concurrent.thread

/**
 * Runs the README's TLE server stand-in (stubs/tle-server) on a free local port, serving each group
 * of [groups] (name to TLE text) at [template], the TLE source to give the app.
 */
class TleStandIn(groups: Map<String, String>) : Closeable {
    private val dir = Files.createTempDirectory("tles").toFile()
    private val process: Process
    val template: String

    init {
        // One file per map entry, named after its key.
        val files = groups.map { (group, text) -> File(dir, "$group.tle").apply { writeText(text) }.path }
        process = ProcessBuilder(
            listOf(File(System.getProperty("java.home"), "bin/java").path, "stubs/tle-server/TleServer.java") +
                files + listOf("--port", "0"),
        ).redirectErrorStream(true).start()
        val lines = process.inputStream.bufferedReader()
        val port = lines.readLine().substringAfter("127.0.0.1:").substringBefore('/').toInt()
        // Draining the output keeps the child from blocking on a full pipe.
        thread(isDaemon = true) { runCatching { lines.forEachLine { } } }
        // Callers fill %s with a group name, for example "orbcomm" in place of %s.
        template = "http://127.0.0.1:$port/%s"
    }

    /** Replaces what the server sends for [group] from the next request on. */
    fun serve(group: String, text: String) = File(dir, "$group.tle").writeText(text)

    override fun close() {
        process.destroy()
        // deleteRecursively also removes every group file written by the constructor or by serve.
        dir.deleteRecursively()
    }

    /**
     * Both texts keep the three-line TLE form with a trailing newline; DopplerSolverTest turns the
     * epoch field 26001.00000000 into milliseconds.
     */
    companion object {
        /** A drag-free low earth orbit (51.6°, 14.5 rev/day), epoch 2026-01-01. */
        val ORBCOMM = """
            ORBCOMM TEST 1
            1 90001U 26001A   26001.00000000  .00000000  00000-0  00000-0 0  9998
            2 90001  51.6000 100.0000 0005000   0.0000   0.0000 14.50000000    11
        """.trimIndent() + "\n"

        /** The catalog's first CubeSat (NORAD 25544) on a drag-free orbit, epoch 2026-01-01. */
        val AMATEUR = """
            ISS (ZARYA)
            1 25544U 26001A   26001.00000000  .00000000  00000-0  00000-0 0  9998
            2 25544  51.6400 200.0000 0006000  90.0000  10.0000 15.50000000    18
        """.trimIndent() + "\n"
    }
}
