/*
 * Reads IQ samples from an rtl_tcp server tuned to 137.5 MHz at 2.048 MS/s and passes each buffer
 * to a peak detector. When a predicted Orbcomm pass ends, it tries to solve a ground position from
 * the collected Doppler samples of up to five passes. readLoop connects, sends the tuning commands
 * and hands the socket to readSamples. For each buffer, readSamples opens or closes the active
 * pass, runs the detector and pushes fixes to the state holder. predictLoop, refreshCatalog and
 * refreshTle keep the pass list current from TLEs. The running flag and the generation counter let
 * stopStreaming invalidate a reader that is still blocked or retrying.
 */
package app.radio

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log

import com.github.amsacode.predict4java.GroundStationPosition
import com.github.amsacode.predict4java.Satellite
import com.talsato.model.OrbcommFix
import com.talsato.model.OrbcommPass

import app.clustering.PeakClusterer
import app.coroutine.DopplerLambda
import app.location.tasks.ServiceHolder
import app.spectrum.DopplerSample
import app.spectrum.PeakDetector
import app.spectrum.PeakMode
import app.spectrum.RtlTcpProtocol
import app.spectrum.TleStore

import java.io.IOException
import java.net.Socket
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

import kotlin.math.abs
import kotlin.math.sqrt

class OrbcommTracker(val context: Application) {
    companion object {
        val ERROR_CODES = arrayOf(
            "unknown_error", "permission_denied", "root_required", "no_devices_found",
            "unsupported_platform", "connection_error", "already_running", "libusb_error",
            "no_permissions"
        )

        fun isLoopbackHost(host: String): Boolean = host == "127.0.0.1" || 
            host.equals("localhost", ignoreCase = true) || host == "::1"

        /**
         * Pairs are compared by index, so a reordered list counts as changed. Lists of equal size
         * are unchanged when every pair has the same name and rise times within 1000 ms; a pair
         * 800 ms apart is still treated as the same pass.
         */
        fun passListChanged(previous: List<OrbcommPass>, updated: List<OrbcommPass>): Boolean {
            if (previous.size != updated.size) return true
            return previous.indices.any { previous[it].satelliteName != updated[it].satelliteName || abs(previous[it].riseTime - updated[it].riseTime) > 1000L }
        }
    }

    @Volatile var running = false
    @Volatile var errorMessage: String? = null
    @Volatile var paused = false
    @Volatile var errorShown = false

    /**
     * stopStreaming increments this. Each readLoop captures the current value, and
     * isCurrentGeneration stops that loop once the value moves on.
     */
    val generation = AtomicInteger(0)

    var socket: Socket? = null
    @Volatile var callback: ((Any?) -> Any?)? = null

    var readerThread: Thread? = null
    var controlThread: Thread? = null
    var monitorThread: Thread? = null
    var workerThread: Thread? = null

    val tleStore = TleStore(context, "orbcomm", "orbcomm_tles.tle", "orbcomm")

    /**
     * Ground position prior as (lat, lon). While it is null, no passes are predicted, no Doppler
     * window is set, and ended passes are not solved.
     */
    @Volatile var groundStation: Pair<Double, Double>? = null

    /**
     * The sample rate matches the 2.048 MS/s that readLoop tunes the receiver to, and the buffer
     * timestamps in readSamples assume the same rate.
     */
    val dopplerTracker = PeakDetector(2_048_000.0, PeakMode.MATCHED, 3234)
    /**
     * Reset when a pass becomes active; its top five clusters are examined when that pass ends.
     */
    val trajectoryStore = PeakClusterer(6)

    /**
     * Keyed by "name@riseTime". Entries expire six hours after their timestamp, and the map is
     * cleared before each accepted fix is stored.
     */
    val fixes = ConcurrentHashMap<String, OrbcommFix>()
    /**
     * Accepted solve windows, oldest first, capped at five; each new joint solve combines them
     * with the pass that just ended.
     */
    val recentSolves = ArrayDeque<SolveWindow>()
    @Volatile var passes: List<OrbcommPass> = emptyList()

    /**
     * Set when a pass window opens in readSamples and cleared 30 s after that pass's set time,
     * together with activeSatellite and samples.
     */
    var activePass: OrbcommPass? = null
    var activeSatellite: Satellite? = null
    val samples = mutableListOf<DopplerSample>()
    var sampleCount = 0
    var bufferCount = 0
    var sampleTime = 0L
    var lastLogTime = 0L
    var sampleBufferSize = 0

    val lock = Any()

    val passHistory = ArrayDeque<OrbcommPass>()

    /**
     * Reset to NaN at pass start and only read for the pass-end log line.
     */
    var lastDopplerHz = Double.NaN

    @Volatile var stateStore: ServiceHolder? = null

    /** Starts the local rtl_tcp driver app with an iqsrc:// intent; set by the activity that can launch it. */
    @Volatile var driverLauncher: ((Intent) -> Unit)? = null
    /**
     * Lets refreshFixes run at most once every 2 s unless it is forced.
     */
    @Volatile var lastCleanupTime = 0L

    /**
     * Returns null for remote hosts without checking anything. For a loopback host, it returns a
     * message only when the driver package lookup throws NameNotFoundException.
     */
    fun rtlDriverError(): String? {
        val host = getRtlHost()
        if (!isLoopbackHost(host)) return null
        return try {
            context.packageManager.getPackageInfo("marto.rtl_tcp_andro", 0)
            null
        } catch (_: PackageManager.NameNotFoundException) {
            "RTL-SDR driver not installed. Install 'RTL2832U driver' by Signalware Ltd from Play Store."
        }
    }

    fun getRtlHost(): String = context.getSharedPreferences("talsato_config", Context.MODE_PRIVATE)
        .getString("rtl_host", "127.0.0.1") ?: "127.0.0.1"

    /**
     * Removes fixes older than six hours and pushes the rest, newest first, to the state holder
     * with the current passes and active pass. For example, a fix stamped seven hours ago is
     * dropped. Nothing is pushed while stateStore is null.
     */
    fun refreshFixes(force: Boolean = false) {
        val now = System.currentTimeMillis()
        if (!force && now - lastCleanupTime < 2000) return
        lastCleanupTime = now
        val expiry = System.currentTimeMillis() - 6 * 60 * 60 * 1000L
        val expiredKeys = fixes.entries.filter { it.value.timestamp < expiry }.map { it.key }
        for (key in expiredKeys) fixes.remove(key)
        stateStore?.holder?.updateOrbcommFromTracker(fixes.values.sortedByDescending { it.timestamp }, passes, activePass)
    }

    /**
     * Both conditions are required, so a loop from an earlier session stays stopped even after a
     * later session sets running back to true.
     */
    fun isCurrentGeneration(myGen: Int) = running && myGen == generation.get()

    /**
     * Calls from a stale generation are ignored. The message includes the host and port read from
     * preferences, with port 14423 as the default.
     */
    fun reportConnectionError(generation: Int, details: String) {
        if (!isCurrentGeneration(generation)) return
        errorMessage = "$details (${getRtlHost()}:${context.getSharedPreferences("talsato_config", Context.MODE_PRIVATE).getInt("rtl_port", 14423)}). Is rtl_tcp_andro still running?"
        errorShown = true
    }

    @Throws(IOException::class)
    fun readSamples(sock: Socket, generation: Int) {
        val input = sock.getInputStream()
        // 262144 bytes holds at most 131072 IQ samples, which is 64 ms at 2.048 MS/s.
        val buf = ByteArray(262144)
        while (isCurrentGeneration(generation) && !Thread.currentThread().isInterrupted) {
            val n = try {
                input.read(buf)
            } catch (_: IOException) {
                // stopStreaming clears running before closing the socket, so the IOException
                // caused by that close is not reported as an error.
                if (running) {
                    Log.w("SNo", "Read interrupted")
                    reportConnectionError(generation, "rtl_tcp connection lost")
                }
                return
            }
            // A non-positive count means the stream has ended; breaking out lets readLoop close
            // the socket.
            if (n <= 0) {
                Log.w("SNo", "rtl_tcp closed connection")
                reportConnectionError(generation, "rtl_tcp closed the connection")
                break
            }

            // Time of the first sample in the buffer (two bytes per IQ sample)
            val numSamples = n / 2
            // Integer arithmetic truncates the result. A full buffer gives 131072 × 1000 / 2048000
            // = 64 ms, so now is stamped 64 ms before the read returned.
            val bufferDurationMs = numSamples * 1000L / 2_048_000L
            val now = System.currentTimeMillis() - bufferDurationMs

            val finishedPass = activePass
            // The solve runs once, 30 s after the set time. The state is then reset whatever the
            // outcome, so the next buffer can pick a new pass.
            if (finishedPass != null && now > finishedPass.setTime + 30_000L) {
                val groundStation = groundStation

                if (groundStation == null) {
                    Log.w("SNo", "Pass ${finishedPass.satelliteName} ended with no prior — skipping solve")
                } else {
                    val satellite = activeSatellite
                    if (satellite != null) {
                        // Copies the samples so the solve works on a fixed list.
                        val snapshot = samples.toList()
                        val passName = finishedPass.satelliteName
                        val lastDoppler = lastDopplerHz.takeIf { !it.isNaN() }?.let { "%.0fHz".format(it) } ?: "none"
                        Log.d("SNo", "Pass ended: $passName | ${snapshot.size} samples | last=$lastDoppler")

                        for ((idx, cluster) in trajectoryStore.getClustersTopN(5).withIndex()) {
                            val avgR = cluster.members.map { it.freqHz - it.predictedHz }.average()
                            // Population standard deviation of the residuals; a single-member
                            // cluster gets infinity.
                            val stddev = if (cluster.members.size < 2) Double.POSITIVE_INFINITY else {
                                val vals = cluster.members.map { it.freqHz - it.predictedHz }; val avg = vals.average()
                                sqrt(vals.sumOf { (it - avg) * (it - avg) } / vals.size)
                            }
                            // Least-squares slope of residual against predicted Doppler
                            val slope = cluster.members.takeIf { it.size >= 3 }?.let { pts ->
                                val predictedRange = pts.maxOf { it.predictedHz } - pts.minOf { it.predictedHz }
                                // Requires at least three points and at least 300 Hz of spread in
                                // predicted Doppler. The expression works out to cov(residual,
                                // predicted) / var(predicted); residuals equal to half the
                                // predicted value give a slope of 0.5.
                                if (predictedRange < 300.0) null else {
                                    val n = pts.size.toDouble(); val sumX = pts.sumOf { it.freqHz - it.predictedHz }; val sumY = pts.sumOf { it.predictedHz }
                                    val sumXY = pts.sumOf { (it.freqHz - it.predictedHz) * it.predictedHz }; val sumX2 = pts.sumOf { it.predictedHz * it.predictedHz }
                                    val denom = n * sumX2 - sumY * sumY; if (abs(denom) < 1e-6) null else (n * sumXY - sumY * sumX) / denom
                                }
                            }
                            val slopeStr = slope?.let { "%.2f".format(it) } ?: "n/a"
                            Log.d("SNo", "trajectory[$idx]: ${cluster.members.size} pts, residual mean=%.0fHz stddev=%.0fHz slope=$slopeStr".format(avgR, stddev))

                            // The mean offset is converted to a detector bin, and negative offsets
                            // wrap to the top of the range. With 2048 bins at 2.048 MS/s, a mean
                            // of −10 kHz rounds to −10, which becomes bin 2038. The log adds 137.5
                            // MHz to show the absolute frequency.
                            if (cluster.members.size >= 3 && slope != null && abs(slope) >= 0.5) {
                                val meanBinHz = cluster.members.map { it.freqHz }.average()
                                val peakTable = dopplerTracker.recentPeaks
                                val numBins = peakTable.size
                                val promotedBin = Math.round(numBins * meanBinHz / peakTable.sampleRateHz).toInt().let { b -> if (b < 0) b + numBins else b }.coerceIn(0, numBins - 1)
                                // The add runs under the table's monitor, and the log line is
                                // written only when the bin was not already active.
                                if (synchronized(peakTable) { peakTable.activeBins.add(promotedBin) })
                                    Log.d("SNo", "skip list: promoting trajectory[$idx] → %.4fMHz (pts=%d slope=%.2f)".format(meanBinHz / 1e6 + 137.5, cluster.members.size, slope))
                            }
                        }

                        if (snapshot.size < 20) {
                            Log.w("SNo", "Pass $passName: ${snapshot.size} < 20 samples, skipping solve")
                        } else {
                            // Peaks that do not follow the predicted Doppler curve come from an interferer
                            val slopeRejected = if (snapshot.size >= 10) this.groundStation?.let { gs ->
                                val observer = GroundStationPosition(gs.first, gs.second, 0.0)
                                var n = 0; var sumX = 0.0; var sumY = 0.0; var sumXY = 0.0; var sumX2 = 0.0
                                for (s in snapshot) {
                                    val sat = try { s.satellite } catch (_: Exception) { continue }
                                    val pos = try { sat.getPosition(observer, Date(s.timeMs)) } catch (_: Exception) { continue }
                                    val predicted = pos.rangeRate * -1.375e8 * 1000.0 / 2.99792458e8; val residual = s.observedDopplerHz - predicted
                                    sumX += predicted; sumY += residual; sumXY += predicted * residual; sumX2 += predicted * predicted; n++
                                }
                                if (n < 10) null else (n.toDouble() * sumX2 - sumX * sumX).takeIf { !(abs(it) < 1e-9) }
                                    ?.let { (n.toDouble() * sumXY - sumX * sumY) / it }
                            } else null
                            // Here the slope is residual regressed on predicted Doppler; a
                            // magnitude above 0.2 skips the solve and leaves fixes and
                            // recentSolves as they were.
                            if (slopeRejected != null && abs(slopeRejected) > 0.2) {
                                Log.w("SNo", "Pass $passName: coherence slope=%.2f (|slope| > %.2f) — peaks do not track predicted Doppler; likely interferer, skipping solve (previous fix retained if any)".format(slopeRejected, 0.2))
                            } else {
                            // The joint history holds the stored windows plus this one, trimmed to
                            // the last five with the current pass last.
                            val windowKey = "$passName@${finishedPass.riseTime}"
                            val newWindow = SolveWindow(windowKey, passName, snapshot)
                            val history = (recentSolves + newWindow).takeLast(5)
                            val jointResult = app.spectrum.DopplerSolver.solveJoint(
                                history.map { app.spectrum.Pass(it.samples) }, groundStation.first, groundStation.second, true, 120
                            )
                            // A solve that does not converge, or one whose RMS residual is above
                            // 300 Hz, leaves both fixes and recentSolves unchanged.
                            if (jointResult == null) {
                                Log.w("SNo", "Pass $passName: joint solver did not converge (previous fix retained if any)")
                            } else if (jointResult.residualRmsHz > 300.0) {
                                Log.w("SNo", "Pass $passName: joint residual %.1f Hz > %.1f Hz across %d passes, rejecting (previous fix retained if any)".format(jointResult.residualRmsHz, 300.0, history.size))
                            } else {
                                Log.d("SNo", "Pass $passName: joint solve over ${history.size} passes: ${String.format("lat=%.5f lon=%.5f ±%.0fm rms=%.1fHz", jointResult.lat, jointResult.lon, jointResult.accuracyMeters, jointResult.residualRmsHz)}")
                                // Only accepted windows join recentSolves, so a rejected pass
                                // never feeds later joint solves.
                                recentSolves.addLast(newWindow)
                                while (recentSolves.size > 5) recentSolves.removeFirst()
                                // After clearing, the map holds just this fix; its sample count
                                // totals every pass in the history.
                                fixes.clear()
                                val fix = OrbcommFix(windowKey, passName, jointResult.lat, jointResult.lon, jointResult.accuracyMeters, finishedPass.riseTime, finishedPass.setTime, history.sumOf { it.samples.size }, jointResult.residualRmsHz)
                                fixes[windowKey] = fix
                                Log.d("SNo", "Orbcomm fix: %.6f, %.6f ±%.0fm (res=%.1fHz, n=%d, iter=%d)".format(fix.lat, fix.lon, fix.accuracyMeters, fix.residualRmsHz, fix.numSamples, jointResult.iterations))
                            }
                            }
                        }
                    } else {
                        Log.w("SNo", "Pass ${finishedPass.satelliteName} ended with no satellite handle — skipping solve")
                    }
                }
                // trajectoryStore is not reset here; it is reset when the next pass becomes
                // active. updateDopplerWindow clears the exclusions now that activePass is null.
                activePass = null; activeSatellite = null; samples.clear(); dopplerTracker.reset(); updateDopplerWindow()
                refreshPasses()
            } else if (finishedPass == null) {
                val satelliteHandles = passes
                // A pass is eligible from 30 s before its rise until its set time. Among
                // overlapping passes, the one with the highest maximum elevation wins, so 45°
                // beats 20°.
                val pass = satelliteHandles.filter { now >= it.riseTime - 30_000L && now <= it.setTime }.maxByOrNull { it.maxElevationDeg }
                if (pass != null) {
                    val satellite = tleStore.createSatellite(pass.satelliteName)
                    // The pass stays inactive, so the lookup is tried again on the next buffer.
                    if (satellite == null) {
                        Log.w("SNo", "No TLE-backed Satellite for ${pass.satelliteName}")
                    } else {
                        activePass = pass; activeSatellite = satellite; samples.clear(); dopplerTracker.reset(); trajectoryStore.reset(); passHistory.clear(); lastDopplerHz = Double.NaN
                        sampleCount = 0; bufferCount = 0; sampleTime = 0L; sampleBufferSize = dopplerTracker.recentPeaks.snapshot().map { it.freqHz }.size
                        updateDopplerWindow()
                        Log.d("SNo", "Pass active: ${pass.satelliteName} max_el=%.1f dur=${pass.durationSec}s".format(pass.maxElevationDeg))
                    }
                }
            }

            // The buffer's start time and its byte count n go to the detector; activeSatellite may
            // be null between passes.
            dopplerTracker.processPcm(buf, now, n, DopplerLambda(10, activeSatellite, this))

            // Measured in buffer time, this logs the detector's recent peaks in MHz at most once a
            // minute.
            if (lastLogTime == 0L) lastLogTime = now
            if (now - lastLogTime >= 60_000L) {
                lastLogTime = now
                val peaks = dopplerTracker.recentPeaks.snapshot().map { it.freqHz }
                if (peaks.isNotEmpty()) {
                    val peakList = peaks.joinToString(", ") { "%.3f".format(it / 1e6) }
                    Log.d("SNo", "Periodic peaks: $peakList (count=${peaks.size})")
                }
            }

            // Throttled to once every 2 s by lastCleanupTime.
            refreshFixes()
        }
    }

    /**
     * Excludes ±10 kHz around the Doppler expected at the current wall-clock time. An approach at
     * 5 km/s (range rate −5) gives about +2293 Hz, so the excluded range is roughly −7707 to
     * +12293 Hz. A missing pass, satellite or prior, or an exception, clears the exclusions.
     */
    fun updateDopplerWindow() {
        val pass = activePass
        val satellite = activeSatellite
        val groundStation = groundStation
        if (pass == null || satellite == null || groundStation == null) {
            dopplerTracker.excludedRanges = emptyList()
            return
        }

        try {
            val pos = satellite.getPosition(GroundStationPosition(groundStation.first, groundStation.second, 0.0), Date())
            val freq = 137_500_000.0
            val expectedDoppler = pos.rangeRate * 1000.0 * -freq / 299_792_458.0
            val rangeHz = 10_000.0
            dopplerTracker.excludedRanges = listOf(Pair(expectedDoppler - rangeHz, expectedDoppler + rangeHz))
        } catch (_: Exception) {
            dopplerTracker.excludedRanges = emptyList()
        }
    }

    /**
     * Without a prior or loaded TLEs, the previous pass list is kept. Otherwise the whole list is
     * replaced through the volatile field, so readers see either the old list or the new one.
     */
    fun refreshPasses() {
        val groundStation = groundStation ?: return
        if (tleStore.tles.isEmpty()) return
        val refreshedPasses = tleStore.predictPasses(tleStore.tles, groundStation.first, groundStation.second, 24).map { OrbcommPass(it.satelliteName, it.satelliteNumber, it.riseTime, it.setTime, it.closestApproachTime, it.maxElevationDeg, it.riseAzimuthDeg, it.setAzimuthDeg) }
        passes = refreshedPasses
        Log.d("SNo", "Refreshed predicted passes: ${passes.size} for ${"(%.4f, %.4f)".format(groundStation.first, groundStation.second)}")
    }

    /** Catalog thread: cached TLEs (fetched when missing or a day old), then passes for the prior. */
    fun refreshCatalog() {
        // TLEs must be loaded before passes can be predicted; the forced refresh then pushes the
        // new passes right away.
        tleStore.loadOrFetch()
        refreshPasses()
        refreshFixes(force = true)
    }

    /** Prediction thread: predicts the passes again once a minute while running. */
    fun predictLoop() {
        // An interrupt from stopStreaming during the sleep ends the loop immediately.
        while (running && !Thread.currentThread().isInterrupted) {
            refreshPasses()
            refreshFixes(force = true)
            try {
                Thread.sleep(60_000L)
            } catch (_: InterruptedException) {
                return
            }
        }
    }

    /** Fetches the Orbcomm TLEs now (a failure throws) and predicts the passes from them. */
    fun refreshTle() {
        // If the fetch throws, passes and fixes are left as they were.
        tleStore.fetchTles()
        refreshPasses()
        refreshFixes(force = true)
    }

    /** Reader thread: connects to rtl_tcp, tunes to 137.5 MHz at 2.048 MS/s and reads until stopped. */
    fun readLoop(generation: Int) {
        val port = context.getSharedPreferences("talsato_config", Context.MODE_PRIVATE).getInt("rtl_port", 14423)
        // Retrying stops as soon as this generation is no longer current.
        val sock = RtlTcpProtocol.connectWithRetry(getRtlHost(), port, "orbcomm") { !isCurrentGeneration(generation) }
        if (sock == null) {
            reportConnectionError(generation, "Could not connect to rtl_tcp")
            return
        }
        // Stored so that stopStreaming can close it and unblock a pending read.
        socket = sock
        try {
            // Tuning commands must be sent before reading so the samples are at 137.5 MHz and
            // 2.048 MS/s.
            RtlTcpProtocol.sendTuneCommands(sock.getOutputStream(), 137_500_000L, 2_048_000L)
            readSamples(sock, generation)
        } catch (_: IOException) {
            reportConnectionError(generation, "rtl_tcp connection lost")
        } finally {
            try { sock.close() } catch (_: IOException) { }
        }
    }

    /**
     * running and generation change first, so errors from the socket close that follows are not
     * reported. The threads are then interrupted, and stateStore is dropped so refreshFixes pushes
     * nothing afterwards.
     */
    fun stopStreaming() {
        running = false
        generation.incrementAndGet()
        try {
            socket?.close()
        } catch (_: IOException) { }
        socket = null
        listOf(readerThread, controlThread, monitorThread, workerThread).forEach { it?.interrupt() }
        readerThread = null
        controlThread = null
        monitorThread = null
        workerThread = null
        dopplerTracker.excludedRanges = emptyList()
        stateStore = null
    }
}
