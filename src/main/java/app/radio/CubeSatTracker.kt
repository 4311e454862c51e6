/*
 * Tracks amateur satellites during their passes and estimates a position fix from the Doppler
 * shift of their downlinks, using IQ samples read from an rtl_tcp server. The satellite catalog
 * comes from an asset file, and pass prediction uses one TLE store per catalog source;
 * refreshPredictions publishes the next ten passes. The reader thread runs readLoop and then
 * readSamples, which handles each socket buffer in a fixed order: solve long MEO passes mid-pass,
 * solve and drop passes that have ended, activate or preempt pass groups and retune, feed the peak
 * detector, then push state. Reader and prediction threads share the active passes, predicted
 * passes, fixes, tuneHz and a session counter. stop() advances that counter so that loops and
 * error reports from an ended session go quiet.
 */
package app.radio

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log

import com.github.amsacode.predict4java.GroundStationPosition
import com.github.amsacode.predict4java.SatPos
import com.github.amsacode.predict4java.Satellite
import com.github.amsacode.predict4java.SatelliteFactory
import com.talsato.model.CubeSatFix
import com.talsato.model.CubeSatPass

import app.coroutine.DopplerLambda
import app.spectrum.DopplerSample
import app.spectrum.DopplerSolver
import app.spectrum.PeakDetector
import app.spectrum.PeakMode
import app.spectrum.PredictedPass
import app.spectrum.RtlTcpProtocol
import app.spectrum.TleStore

import java.io.IOException
import java.net.Socket
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import kotlin.math.abs

import org.json.JSONObject

class CubeSatTracker(private val appContext: Application) {

    val lock = Any()
    @Volatile var listener: ((Any?) -> Any?)? = null
    /**
     * Receives the fixes sorted newest first, the predicted passes and the passes being tracked
     * from pushState; stop() clears it so that an ended session pushes nothing further.
     */
    @Volatile var stateHolder: ((List<CubeSatFix>, List<CubeSatPass>, List<CubeSatPass>) -> Unit)? = null

    /**
     * Read once at construction; name, noradId and downlinkHz are required, mode and notes default
     * to empty and tleSource to "amateur". A malformed entry is skipped on its own, while an
     * unreadable file or a missing "satellites" array leaves the catalog empty.
     */
    val catalog: List<CubeSatInfo> = run {
        val list = mutableListOf<CubeSatInfo>()
        try {
            val json = appContext.assets.open("cubesats.json")
                .bufferedReader().use { it.readText() }
            val root = JSONObject(json)
            root.optJSONArray("satellites")?.let { array ->
                for (i in 0 until array.length()) {
                    try {
                        val o = array.getJSONObject(i)
                        list.add(CubeSatInfo(
                            name = o.getString("name"),
                            noradId = o.getInt("noradId"),
                            downlinkHz = o.getLong("downlinkHz"),
                            mode = o.optString("mode", ""),
                            tleSource = o.optString("tleSource", "amateur"),
                            notes = o.optString("notes", "")
                        ))
                    } catch (e: Exception) {
                        Log.w(TAG, "Skipping malformed catalog entry at index $i: ${e.message}")
                    }
                }
            }
        } catch (e: Exception) {
            Log.w(TAG, "Failed to load cubesats.json: ${e.message}")
        }
        list
    }

    /**
     * With duplicate NORAD ids, the last catalog entry wins.
     */
    private val catalogByNorad: Map<Int, CubeSatInfo> = catalog.associateBy { it.noradId }

    /**
     * One store per distinct tleSource, so every catalog entry's source has a store; source
     * "amateur" gives file "amateur_tles.tle" and store name "cubesat-amateur".
     */
    val tleGroups: Map<String, TleStore> = catalog.groupBy { it.tleSource }
        .mapValues { (source, _) ->
            TleStore(appContext, source, "${source}_tles.tle", "cubesat-$source")
        }

    @Volatile var running = false
    @Volatile var rtlSocket: Socket? = null
    @Volatile var readerThread: Thread? = null
    @Volatile var workerThread: Thread? = null
    @Volatile var timerThread: Thread? = null
    /**
     * Set when predictAll completes; refreshPredictions skips any call within 60 s of it, and
     * refreshTle zeroes it to force a new run.
     */
    @Volatile private var lastSolveMs: Long = 0

    /**
     * The 2e6 sample rate matches SAMPLE_RATE_HZ, the rate asked of rtl_tcp; its excludedRanges
     * are kept equal to passWindows() relative to the current tuneHz.
     */
    private val radio = PeakDetector(2e6, PeakMode.CENTROID, 2878)
    /**
     * Keyed by "satellite@riseTime", so solving the same pass again overwrites its fix; pushState
     * evicts entries older than ten minutes.
     */
    private val fixes = ConcurrentHashMap<String, CubeSatFix>()

    /**
     * Replaced as a whole by publishPasses on a prediction thread and read by the reader thread,
     * holding at most ten passes sorted by rise time.
     */
    @Volatile private var predictedPasses: List<CubeSatPass> = emptyList()
    /**
     * The same list instance is handed to every per-chunk callback and read by pushState, so it is
     * changed in place and never reassigned.
     */
    private val activePasses: MutableList<SatelliteTrack> = CopyOnWriteArrayList()
    /**
     * Keeps runs from the catalog, prediction and TLE-refresh paths from computing passes at the
     * same time.
     */
    private val solving = AtomicBoolean(false)

    /**
     * stop() increments it; a reader loop that captured an older value stops at its next check,
     * and its errors are ignored.
     */
    val sessionId = AtomicInteger(0)

    /**
     * Latitude and longitude; when null, prediction, slope fitting and solving all return early.
     */
    @Volatile var groundStation: Pair<Double, Double>? = null
    @Volatile var errorMessage: String? = null
    @Volatile var hasError: Boolean = false

    /** Starts the local rtl_tcp driver app with an iqsrc:// intent; set by the activity that can launch it. */
    @Volatile var driverLauncher: ((Intent) -> Unit)? = null

    /**
     * refreshPredictions skips entirely while this is zero.
     */
    fun countTles(): Int {
        var total = 0
        for (group in tleGroups.values) total += group.tles.size
        return total
    }

    /**
     * Newest update time across all groups, or 0 when there are no groups.
     */
    fun latestTleTimestamp(): Long {
        return tleGroups.values.maxOfOrNull { it.lastUpdateMs } ?: 0
    }

    /**
     * A remote rtl_tcp host needs no local driver, so the result is null; for a local host,
     * getPackageInfo throws NameNotFoundException when the package is absent, which turns into the
     * user message.
     */
    fun driverMissingMessage(): String? {
        val host = getRtlHost()
        if (!isLocalHost(host)) return null
        return try {
            appContext.packageManager.getPackageInfo("marto.rtl_tcp_andro", 0)
            null
        } catch (_: PackageManager.NameNotFoundException) {
            "RTL-SDR driver not installed. Install 'RTL2832U driver' by Signalware Ltd from Play Store."
        }
    }

    /**
     * Both must hold, so after stop() every session, old or current, reads as ended.
     */
    fun isCurrentSession(session: Int): Boolean =
        running && session == sessionId.get()

    @Volatile var notified = false

    /**
     * running and the session id change before the socket closes, so the IOException that unblocks
     * the reader's read is seen as a stale session and raises no connection error.
     */
    fun stop() {
        running = false
        sessionId.incrementAndGet()
        try {
            rtlSocket?.close()
        } catch (_: IOException) {}
        readerThread?.interrupt()
        readerThread = null
        workerThread?.interrupt()
        workerThread = null
        timerThread?.interrupt()
        timerThread = null
        rtlSocket = null
        stateHolder = null
    }

    @Throws(IOException::class)
    fun readSamples(socket: Socket, session: Int) {
        val input = socket.getInputStream()
        val buffer = ByteArray(SOCKET_BUFFER)

        while (isCurrentSession(session) && !Thread.currentThread().isInterrupted) {
            val read = try {
                input.read(buffer)
            } catch (e: IOException) {
                if (isCurrentSession(session)) {
                    Log.w(TAG, "Read interrupted")
                    setConnectionError(session, "rtl_tcp connection lost")
                }
                return
            }
            // A return of -1 means rtl_tcp reached end of stream.
            if (read <= 0) {
                Log.w(TAG, "rtl_tcp closed connection")
                setConnectionError(session, "rtl_tcp closed the connection")
                break
            }

            val bufferStartMs = System.currentTimeMillis() - (read / 2) * 1000L / SAMPLE_RATE_HZ

            // MEO passes are long, so they are solved while still in view instead of at their set
            // time.
            val activeMeoPasses = activePasses.filter { it.pass.noradId in MEO_NORAD_IDS }
            if (activeMeoPasses.isNotEmpty()) {
                val midPassGround = groundStation
                if (midPassGround != null) {
                    val expiredMidPass = mutableListOf<SatelliteTrack>()
                    for (track in activeMeoPasses) {
                        // A track is tried only after 15 minutes, and then at most once every 10
                        // minutes; lastSeenMs is stamped before the sample-count check so that
                        // skipped attempts are spaced too.
                        val ageMs = bufferStartMs - track.createdMs
                        if (ageMs < 900_000L) continue
                        if (track.lastSeenMs > 0 && bufferStartMs - track.lastSeenMs < 600_000L) continue
                        track.lastSeenMs = bufferStartMs
                        if (track.points.size < 15) continue

                        // A null slope (too few usable samples) counts as 0 and passes; above 0.2
                        // the peaks are not following the predicted Doppler.
                        val midAbsSlope = fitDopplerSlope(track.points)?.let { Math.abs(it) } ?: 0.0
                        if (midAbsSlope > 0.2) continue

                        val midSolveResult = DopplerSolver.solveSamples(track.points, midPassGround.first, midPassGround.second)
                        // Without a solution the track stays active and is tried again ten minutes
                        // later.
                        if (midSolveResult == null) continue
                        // Release the radio only once both the residual and the accuracy gates pass.
                        if (midSolveResult.residualRmsHz > 1000.0 || midSolveResult.accuracyMeters > 50_000.0) continue

                        // Uses the same key format as solveFinishedPass.
                        val midFix = CubeSatFix(
                            name = "${track.pass.satelliteName}@${track.pass.riseTime}",
                            satelliteName = track.pass.satelliteName,
                            noradId = track.pass.noradId,
                            downlinkHz = track.pass.downlinkHz,
                            mode = track.pass.mode,
                            lat = midSolveResult.lat,
                            lon = midSolveResult.lon,
                            accuracyMeters = midSolveResult.accuracyMeters,
                            timeStart = track.pass.riseTime,
                            timeEnd = track.pass.setTime,
                            numSamples = track.points.size,
                            residualRmsHz = midSolveResult.residualRmsHz
                        )
                        fixes[midFix.name] = midFix
                        expiredMidPass.add(track)
                    }
                    // Removing solved tracks frees their windows; with nothing left active, the
                    // detector is reset and predictions are asked for, and the forced push shows
                    // the new fix at once.
                    if (expiredMidPass.isNotEmpty()) {
                        activePasses.removeAll(expiredMidPass)
                        radio.excludedRanges = passWindows()
                        if (activePasses.isEmpty()) {
                            radio.reset()
                            refreshPredictions()
                        }
                        pushState(force = true)
                    }
                }
            }

            // A pass counts as over 30 s after its predicted set time; it is solved if the gates
            // pass and dropped either way.
            val expired = activePasses.filter { bufferStartMs > it.pass.setTime + 30_000L }
            if (expired.isNotEmpty()) {
                for (track in expired) {
                    solveFinishedPass(track)
                }

                activePasses.removeAll(expired)
                radio.excludedRanges = passWindows()
                if (activePasses.isEmpty()) {
                    radio.reset()
                    refreshPredictions()
                }
            }

            // Passes whose window, opened 30 s before rise, contains the buffer start; these can
            // include passes already being tracked.
            var candidates = predictedPasses.filter { pass ->
                bufferStartMs >= pass.riseTime - 30_000L && bufferStartMs <= pass.setTime
            }

            // The label lets the early returns skip only activation, so detection and the state
            // push below still run.
            if (candidates.isNotEmpty()) run activation@{
                if (activePasses.isNotEmpty()) {
                    // With a group active, the best new pass by max elevation, LEO first, preempts
                    // it only if it has a higher tier or is 10° higher: an active LEO pass peaking
                    // at 30° yields to a 45° LEO pass but not a 38° one, a MEO pass never
                    // displaces LEO, and LEO always displaces an all-MEO group.
                    val currentMaxEl = activePasses.maxOf { it.pass.maxElevationDeg }
                    val currentNorads = activePasses.map { it.pass.noradId }.toSet()
                    val newCandidates = candidates.filter { it.noradId !in currentNorads }
                    val leoCandidates = newCandidates.filter { it.noradId !in MEO_NORAD_IDS }
                    val relevantCandidates = if (leoCandidates.isNotEmpty()) leoCandidates else newCandidates
                    // While a group is active, a new one is only activated by preempting it.
                    val bestCandidate = relevantCandidates.maxByOrNull { it.maxElevationDeg } ?: return@activation
                    val currentIsMeo = activePasses.all { it.pass.noradId in MEO_NORAD_IDS }
                    val newIsMeo = bestCandidate.noradId in MEO_NORAD_IDS

                    val shouldPreempt = when {
                        newIsMeo && !currentIsMeo -> false
                        !newIsMeo && currentIsMeo -> true
                        else -> bestCandidate.maxElevationDeg >= currentMaxEl + 10.0
                    }
                    if (!shouldPreempt) return@activation
                    // Preempted tracks are solved on the samples they have, under the usual gates,
                    // before the group is dropped.
                    for (track in activePasses.toList()) {
                        solveFinishedPass(track)
                    }
                    activePasses.clear()
                    radio.excludedRanges = emptyList()
                    radio.reset()
                }

                // The highest LEO pass (or MEO if there is no LEO) leads the group, and passes
                // within 800 kHz of its downlink join; centring between the extremes, 437.100 and
                // 437.800 MHz tune to 437.450 MHz, each 350 kHz off centre.
                val leoCandidates = candidates.filter { it.noradId !in MEO_NORAD_IDS }
                val tierFiltered = if (leoCandidates.isNotEmpty()) leoCandidates else candidates
                val best = tierFiltered.maxByOrNull { it.maxElevationDeg }
                val bestGroup = best?.let { top ->
                    tierFiltered.filter { abs(it.downlinkHz - top.downlinkHz) <= 800_000 }
                }

                if (bestGroup != null) {
                    val groupMin = bestGroup.minOf { it.downlinkHz }
                    val groupMax = bestGroup.maxOf { it.downlinkHz }
                    val tuneFreq = (groupMin + groupMax) / 2

                    for (pass in bestGroup) {
                        val noradId = pass.noradId
                        var satellite: Satellite? = null
                        // Groups are searched in map order, and the first TLE that predict4java
                        // turns into a Satellite is used; a pass lacking a TLE or a catalog entry
                        // is left out.
                        for (group in tleGroups.values) {
                            val tle = group.tles.find { it.catnum == noradId }
                            if (tle != null) {
                                try { satellite = SatelliteFactory.createSatellite(tle) } catch (e: Exception) { Log.w("SNtc", "[${group.name}] createSatellite failed for NORAD $noradId: ${e.message}") }
                                if (satellite != null) break
                            }
                        }
                        if (satellite == null) {
                            Log.w(TAG, "No TLE for NORAD ${pass.noradId} (${pass.satelliteName})")
                            continue
                        }

                        val info = catalogByNorad[pass.noradId] ?: continue
                        activePasses.add(SatelliteTrack(
                            pass,
                            satellite,
                            info
                        ))
                    }

                    // Only reached with no tracks active beforehand, so this list is exactly the
                    // new group.
                    if (activePasses.isNotEmpty()) {
                        radio.reset()
                        lastTuneTime = 0

                        // A retune is sent only when the centre changes and a socket exists; with
                        // no socket, tuneHz keeps its old value.
                        if (tuneFreq != tuneHz) {
                            val sck = rtlSocket
                            if (sck != null) {
                                tuneHz = tuneFreq
                                try {
                                    val out = sck.getOutputStream()

                                    // rtl_tcp set-frequency command: byte 0x01, then the frequency
                                    // as a 32-bit big-endian integer.
                                    val tunePacket = byteArrayOf(
                                        0x01,
                                        (tuneFreq ushr 24).toByte(),
                                        (tuneFreq ushr 16).toByte(),
                                        (tuneFreq ushr 8).toByte(),
                                        (tuneFreq ushr 0).toByte(),
                                    )
                                    out.write(tunePacket)
                                    out.flush()
                                } catch (e: IOException) {
                                    Log.w(TAG, "Retune failed: ${e.message}")
                                }
                            }
                        }

                        // Computed after tuneHz is updated, so the offsets are relative to the new
                        // centre.
                        radio.excludedRanges = passWindows()
                    }
                }
            }

            // Per-chunk peak callback bound to the active passes.
            radio.processPcm(buffer, bufferStartMs, read, DopplerLambda(9, activePasses, this))

            // Not forced, so the UI updates at most once per REFRESH_MS from this loop.
            pushState(force = false)
        }
    }

    @Volatile private var lastTuneTime: Long = 0
    /**
     * Starts at TUNE_FREQ_HZ and is never reset by stop(), so a reconnect in readLoop tunes to the
     * last centre used.
     */
    @Volatile var tuneHz: Long = TUNE_FREQ_HZ
    private var lastRefreshMs: Long = 0

    /**
     * Non-forced calls within two seconds of the previous push return at once; otherwise fixes
     * whose timestamp is over ten minutes old are evicted, even when no holder is set.
     */
    fun pushState(force: Boolean) {
        val now = System.currentTimeMillis()
        if (!force && now - lastRefreshMs < REFRESH_MS) return
        lastRefreshMs = now

        val cutoffMs = System.currentTimeMillis() - 10 * 60_000L
        val stale = fixes.filter { it.value.timestamp < cutoffMs }.keys
        stale.forEach { fixes.remove(it) }

        val sortedFixes = fixes.values.sortedByDescending { it.timestamp }
        val passList = predictedPasses
        val activeList = activePasses.map { it.pass }

        val holder = stateHolder ?: return

        holder(sortedFixes, passList, activeList)
    }

    /**
     * Runs only when the ground station is known, TLEs exist, 60 s have passed since the last
     * completed prediction and no other prediction is running; a call 30 s after a run returns
     * without doing anything.
     */
    fun refreshPredictions() {
        val ground = groundStation ?: return
        if (countTles() == 0) return

        val now = System.currentTimeMillis()
        if (now - lastSolveMs < 60_000) return
        if (!solving.compareAndSet(false, true)) return

        try {
            predictAll(ground)
        } finally {
            solving.set(false)
        }
    }

    /** Catalog thread: each group's cached TLEs (fetched when missing or a day old), then passes. */
    fun refreshCatalog() {
        for (group in tleGroups.values) group.loadOrFetch()
        // The 60 s throttle still applies here, so passes predicted within the last minute are
        // kept as they are.
        refreshPredictions()
    }

    /** Prediction thread: predicts the passes again once a minute while running. */
    fun predictLoop() {
        // Exits when stop() clears running, or when an interrupt arrives during the sleep.
        while (running && !Thread.currentThread().isInterrupted) {
            refreshPredictions()
            try {
                Thread.sleep(60_000L)
            } catch (_: InterruptedException) {
                return
            }
        }
    }

    /** Fetches every TLE group now (a failure throws) and predicts the passes from them. */
    fun refreshTle() {
        for (group in tleGroups.values) group.fetchTles()
        // Zeroing the timestamp lets the new TLEs be used at once; a prediction already running
        // still makes this call return without predicting.
        lastSolveMs = 0
        refreshPredictions()
    }

    /** Reader thread: connects to rtl_tcp, tunes to the current centre at 2 MS/s and reads until stopped. */
    fun readLoop(session: Int) {
        // The predicate turns true once this session has ended.
        val socket = RtlTcpProtocol.connectWithRetry(getRtlHost(), getRtlPort(), "cubesat") { !isCurrentSession(session) }
        if (socket == null) {
            setConnectionError(session, "Could not connect to rtl_tcp")
            return
        }
        // Published so that stop() can close it and activation can send retune packets through it.
        rtlSocket = socket
        try {
            RtlTcpProtocol.sendTuneCommands(socket.getOutputStream(), tuneHz, SAMPLE_RATE_HZ.toLong())
            readSamples(socket, session)
        } catch (_: IOException) {
            setConnectionError(session, "rtl_tcp connection lost")
        } finally {
            // The socket is closed on every exit path, including the end of a session.
            try { socket.close() } catch (_: IOException) {}
        }
    }

    /**
     * LEO passes are predicted and published first, so they appear before any MEO prediction runs;
     * req1 stays empty until the MEO stage appends to it, and the second publish merges both
     * lists.
     */
    private fun predictAll(ground: Pair<Double, Double>) {
        val bySource = catalog.groupBy { it.tleSource }
        val leoPasses = mutableListOf<Pair<CubeSatInfo, PredictedPass>>()

        val req1 = mutableListOf<Pair<CubeSatInfo, PredictedPass>>()
        collectPasses(bySource, ground, req1, leoPasses, includeMeo = false)

        publishPasses(req1, leoPasses)

        if (catalog.none { it.noradId in MEO_NORAD_IDS }) {
            lastSolveMs = System.currentTimeMillis()
            return
        }
        collectPasses(bySource, ground, req1, leoPasses, includeMeo = true)

        publishPasses(req1, leoPasses)

        lastSolveMs = System.currentTimeMillis()
    }

    /**
     * includeMeo picks which satellites are predicted and where results go: MEO results to out,
     * the others to filteredOut. Each source predicts twelve hours ahead, using only its matching
     * TLEs.
     */
    private fun collectPasses(
        bySource: Map<String, List<CubeSatInfo>>,
        ground: Pair<Double, Double>,
        out: MutableList<Pair<CubeSatInfo, PredictedPass>>,
        filteredOut: MutableList<Pair<CubeSatInfo, PredictedPass>>,
        includeMeo: Boolean,
    ) {
        for ((source, sats) in bySource) {
            // Sources with no store or no loaded TLEs contribute nothing.
            val tleGroup = tleGroups[source] ?: continue
            if (tleGroup.tles.isEmpty()) continue

            val filteredNorads = sats.filter { (it.noradId in MEO_NORAD_IDS) == includeMeo }
            if (filteredNorads.isEmpty()) continue

            val noradIds = filteredNorads.map { it.noradId }

            val passes = if (tleGroup.tles.isNotEmpty() && noradIds.isNotEmpty()) {
                val noradSet = noradIds.toSet()
                val filteredTles = tleGroup.tles.filter { it.catnum in noradSet }
                tleGroup.predictPasses(filteredTles, ground.first, ground.second, hoursAhead = 12)
            } else emptyList()

            for (pass in passes) {
                // Passes for satellites missing from the catalog are dropped.
                val info = catalogByNorad[pass.satelliteNumber] ?: continue
                if (includeMeo) out.add(Pair(info, pass)) else filteredOut.add(Pair(info, pass))
            }
        }
    }

    private fun publishPasses(
        primary: MutableList<Pair<CubeSatInfo, PredictedPass>>,
        secondary: MutableList<Pair<CubeSatInfo, PredictedPass>>,
    ) {
        // Passes are ordered by rise time and cut to ten, so a MEO pass rising after ten LEO
        // passes is not listed; the forced push shows the new list at once.
        val combined = (primary + secondary).sortedBy { it.second.riseTime }.take(10)
        predictedPasses = combined.map { (info, pass) ->
            CubeSatPass(
                satelliteName = info.name,
                noradId = info.noradId,
                downlinkHz = info.downlinkHz,
                mode = info.mode,
                riseTime = pass.riseTime,
                setTime = pass.setTime,
                closestApproachTime = pass.closestApproachTime,
                maxElevationDeg = pass.maxElevationDeg,
                riseAzimuthDeg = pass.riseAzimuthDeg,
                setAzimuthDeg = pass.setAzimuthDeg
            )
        }
        pushState(force = true)
    }

    // Least-squares slope of the residual Doppler against the predicted Doppler; null with too few usable samples.
    private fun fitDopplerSlope(samples: List<DopplerSample>): Double? {
        // At least 10 samples are needed, both before and after dropping those whose position
        // cannot be computed.
        if (samples.size < 10) return null
        val groundPos = groundStation ?: return null
        // Altitude is taken as 0 m.
        val gsPos = GroundStationPosition(groundPos.first, groundPos.second, 0.0)

        var n = 0
        var sumX = 0.0; var sumX2 = 0.0; var sumY = 0.0; var sumXY = 0.0
        for (sample in samples) {
            val satPos: SatPos = try {
                sample.satellite.getPosition(gsPos, Date(sample.timeMs))
            } catch (_: Exception) {
                continue
            }
            // Predicted Doppler is −f·v/c, with predict4java's rangeRate taken in km/s; at 437
            // MHz, an approach at −5 km/s gives about +7.29 kHz.
            val predictedDopplerHz =
                -sample.carrierFreqHz * (satPos.rangeRate * 1000.0) / 2.99792458e8
            // The residual is regressed on the prediction: a carrier that follows the prediction
            // with a fixed offset gives slope 0, while a fixed-frequency signal has residual c −
            // predicted and slope −1.
            val deltaHz = sample.observedDopplerHz - predictedDopplerHz
            sumX += predictedDopplerHz
            sumX2 += predictedDopplerHz * predictedDopplerHz
            sumY += deltaHz
            sumXY += predictedDopplerHz * deltaHz
            n++
        }
        if (n < 10) return null
        // Zero when all predicted values are equal, since n·Σx² − (Σx)² is n² times their
        // variance.
        val denom = n * sumX2 - sumX * sumX
        if (abs(denom) < 1e-9) return null
        return (n * sumXY - sumX * sumY) / denom
    }

    /**
     * Gates: a known ground station, at least 15 samples, |slope| ≤ 0.2 (a null slope passes), a
     * solver result and a residual of at most 5000 Hz. This is looser than the mid-pass 1000 Hz,
     * and there is no accuracy limit.
     */
    private fun solveFinishedPass(track: SatelliteTrack) {
        val gs = groundStation
        if (gs == null) {
            Log.w(TAG, "Pass ${track.pass.satelliteName} ended with no prior — skipping solve")
            return
        }
        if (track.points.size < 15) {
            Log.w(TAG, "Pass ${track.pass.satelliteName}: ${track.points.size} < 15 samples, skipping solve")
            return
        }

        // Check Doppler slope before solving to catch interferers that don't track predicted Doppler.
        val slope = fitDopplerSlope(track.points)
        if (slope != null && Math.abs(slope) > 0.2) {
            Log.w(TAG, String.format(
                "Pass %s: coherence slope=%.2f (|slope| > %.2f) — peaks do not track predicted Doppler; likely interferer, skipping solve",
                track.pass.satelliteName, slope, 0.2
            ))
            return
        }

        val result = DopplerSolver.solveSamples(track.points, gs.first, gs.second)
        if (result == null) {
            Log.w(TAG, "Pass ${track.pass.satelliteName}: solver did not converge")
            return
        }
        if (result.residualRmsHz > 5000.0) {
            Log.w(TAG, String.format("Pass %s: residual %.1f Hz > %.1f Hz, rejecting", track.pass.satelliteName, result.residualRmsHz, 5000.0))
            return
        }

        val fix = CubeSatFix(
            name = "${track.pass.satelliteName}@${track.pass.riseTime}",
            satelliteName = track.pass.satelliteName,
            noradId = track.pass.noradId,
            downlinkHz = track.pass.downlinkHz,
            mode = track.pass.mode,
            lat = result.lat,
            lon = result.lon,
            accuracyMeters = result.accuracyMeters,
            timeStart = track.pass.riseTime,
            timeEnd = track.pass.setTime,
            numSamples = track.points.size,
            residualRmsHz = result.residualRmsHz
        )
        fixes[fix.name] = fix
    }

    /**
     * Each active downlink gets ±60 kHz as an offset from the centre: 437.100 MHz tuned at 437.450
     * MHz gives (−410 kHz, −290 kHz).
     */
    private fun passWindows(): List<Pair<Double, Double>> =
        activePasses.map { track ->
            Pair((track.cubeSat.downlinkHz - tuneHz) - 60_000.0, (track.cubeSat.downlinkHz - tuneHz) + 60_000.0)
        }

    @JvmName("getRtlHost")
    fun getRtlHost(): String =
        appContext.getSharedPreferences("talsato_config", 0)
            .getString("rtl_host", "127.0.0.1")
            ?: "127.0.0.1"

    /**
     * Defaults to 14423 when no port is stored.
     */
    private fun getRtlPort(): Int =
        appContext.getSharedPreferences("talsato_config", 0)
            .getInt("rtl_port", 14423)

    /**
     * Errors from an ended session are dropped; the message carries the host and port currently
     * configured.
     */
    private fun setConnectionError(session: Int, message: String) {
        if (!isCurrentSession(session)) return
        errorMessage = "$message (${getRtlHost()}:${getRtlPort()}). Is rtl_tcp_andro still running?"
        hasError = true
    }

    companion object {
        private const val TAG = "SNc"

        // Known RTL-SDR driver error names.
        @JvmField
        val DRIVER_ERROR_NAMES = arrayOf(
            "unknown_error", "permission_denied", "root_required", "no_devices_found",
            "unsupported_platform", "connection_error", "already_running", "libusb_error", "no_permissions"
        )

        /**
         * Satellites listed here are solved mid-pass, rank below LEO during activation and are
         * predicted in a separate second stage.
         */
        internal val MEO_NORAD_IDS = setOf(53109)

        /**
         * Centre used before any pass has caused a retune.
         */
        private const val TUNE_FREQ_HZ: Long = 437_000_000L

        private const val SAMPLE_RATE_HZ = 2_000_000

        private const val REFRESH_MS = 2000L

        /**
         * A full buffer is 131072 I/Q samples, about 65 ms at 2 MS/s.
         */
        private const val SOCKET_BUFFER = 256 * 1024

        @JvmStatic
        fun isLocalHost(host: String): Boolean =
            host == "127.0.0.1" || host.equals("localhost", ignoreCase = true) || host == "::1"
    }
}
