@file:JvmName("DecisionLogLines")

package com.talsato.location

import android.content.Context
import android.location.Location
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import com.talsato.model.CellTowerSignal
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Buffers one NDJSON line per location cycle (plus ad-hoc events) for
 * upload to the backend's `/device-logs` endpoint, and keeps a second
 * copy of every line for the local file written by [writeSnapshot].
 *
 * Uploads are gated on `ConnectivityManager`: without a validated
 * internet network the upload is skipped.
 */
class DecisionLogger(
    private val context: Context,
    httpClient: OkHttpClient,
    private val baseUrl: String,
    private val deviceId: String,
) {
    /**
     * newBuilder shares the caller's connection pool and dispatcher while applying these timeouts
     * only here; callTimeout caps the whole call at 15 s.
     */
    private val client = httpClient.newBuilder().apply {
        connectTimeout(5, TimeUnit.SECONDS)
        readTimeout(15, TimeUnit.SECONDS)
        callTimeout(15, TimeUnit.SECONDS)
    }.build()

    private val buffer = ArrayDeque<String>()

    /** File copy of `buffer` for on-field download. Capped at the same
     *  size (FIFO): older lines roll off the front. */
    private val fileBuffer = ArrayDeque<String>()

    /** File under `getExternalFilesDir(null)` that receives [writeSnapshot] output. */
    private val file = File(context.getExternalFilesDir(null), FILE_NAME)

    /** One-shot guard so [rotatePreviousSessions] runs at most once per
     *  logger, before its first file write. */
    private var rotated: Boolean = false

    /** When set, [postSnapshot] skips the `/device-logs` POST (local mode). */
    @Volatile var uploadBlocked: Boolean = false

    /** Lines appended since the last [drainSnapshot]. */
    private var cyclesSinceFlush = 0

    /**
     * Append one cycle's data.  Returns `true` when a flush is due: after
     * [FLUSH_EVERY_CYCLES] appends, or when the buffer reaches
     * [FLUSH_AT_FILL_PCT] of [CAPACITY].
     */
    fun append(
        result: EstimatedLocation,
        gps: Location?,
        damperAction: String,
        rawDistM: Double,
        tagAlongBssids: Collection<String>,
        snlsStats: SnlsStats? = null,
        tagAlongBypass: String? = null,
        bearingSrc: String? = null,
        imuOffset: Float? = null,
        imuOffsetR: Double? = null,
        magAcc: String? = null,
        witHdg: Float? = null,
        witPitch: Float? = null,
        witRoll: Float? = null,
        witHdgCorr: Float? = null,
        witOffset: Float? = null,
        witOffsetR: Double? = null,
        wifiScanAgeMs: Long? = null,
        wifiThrottlePolicy: Boolean? = null,
        rfLatRaw: Double? = null,
        rfLonRaw: Double? = null,
        propDistM: Double? = null,
        propTargetM: Double? = null,
        residM: Double? = null,
        phoneHdg: Float? = null,
        gyroYawCum: Float? = null,
        compassYawCum: Float? = null,
        screenHdg: Float? = null,
        screenYawCum: Float? = null,
        pitchDeg: Float? = null,
        rollDeg: Float? = null,
        cdcEpsM: Double? = null,
        networkDetails: Map<String, NetworkRecord>? = null,
        shadowFix: ShadowFix? = null,
        shadowOffset: FilterOffsetResult? = null,
        signalCounts: SignalCounts? = null,
        gnssCellIso: String? = null,
        gnssRejectM: Double? = null,
        anchorsImpl: Int? = null,
        anchorImplMaxM: Double? = null,
        // NTN diagnostics: an empty list omits the "ntn" node.
        ntnCells: List<CellTowerSignal> = emptyList(),
        imuAgree: Double? = null,
        imuAgreeN: Int = 0,
        witAgree: Double? = null,
        witAgreeN: Int = 0,
        witDemoted: Boolean = false,
        imuReseed: String? = null,
    ): Boolean {
        enqueue(buildLine(
            result, gps, damperAction, rawDistM, tagAlongBssids, snlsStats,
            tagAlongBypass, bearingSrc,
            imuOffset, imuOffsetR, magAcc,
            witHdg, witPitch, witRoll, witHdgCorr, witOffset, witOffsetR,
            wifiScanAgeMs,
            wifiThrottlePolicy,
            rfLatRaw, rfLonRaw,
            propDistM, propTargetM, residM,
            phoneHdg, gyroYawCum, compassYawCum,
            screenHdg = screenHdg, screenYawCum = screenYawCum,
            pitchDeg = pitchDeg, rollDeg = rollDeg,
            cdcEpsM = cdcEpsM,
            networkDetails = networkDetails,
            shadowFix = shadowFix,
            shadowOffset = shadowOffset,
            signalCounts = signalCounts,
            gnssCellIso = gnssCellIso, gnssRejectM = gnssRejectM,
            anchorsImpl = anchorsImpl,
            anchorImplMaxM = anchorImplMaxM,
            ntnCells = ntnCells,
            imuAgree = imuAgree, imuAgreeN = imuAgreeN,
            witAgree = witAgree, witAgreeN = witAgreeN,
            witDemoted = witDemoted, imuReseed = imuReseed,
        ))
        cyclesSinceFlush++
        return cyclesSinceFlush >= FLUSH_EVERY_CYCLES || buffer.size >= CAPACITY * FLUSH_AT_FILL_PCT
    }

    private fun buildLine(
        location: EstimatedLocation,
        gps: Location?,
        damperAction: String,
        rawDistM: Double,
        tagAlongBssids: Collection<String>,
        snlsStats: SnlsStats?,
        tagAlongBypass: String?,
        bearingSrc: String?,
        imuOffset: Float?,
        imuOffsetR: Double?,
        magAcc: String?,
        witHdg: Float?,
        witPitch: Float?,
        witRoll: Float?,
        witHdgCorr: Float?,
        witOffset: Float?,
        witOffsetR: Double?,
        wifiScanAgeMs: Long?,
        wifiThrottlePolicy: Boolean?,
        rfLatRaw: Double?,
        rfLonRaw: Double?,
        propDistM: Double?,
        propTargetM: Double?,
        residM: Double?,
        phoneHdg: Float?,
        gyroYawCum: Float?,
        compassYawCum: Float?,
        screenHdg: Float?,
        screenYawCum: Float?,
        pitchDeg: Float?,
        rollDeg: Float?,
        @Suppress("UNUSED_PARAMETER") cdcEpsM: Double?,
        @Suppress("UNUSED_PARAMETER") networkDetails: Map<String, NetworkRecord>?,
        shadowFix: ShadowFix?,
        shadowOffset: FilterOffsetResult?,
        signalCounts: SignalCounts?,
        gnssCellIso: String?,
        gnssRejectM: Double?,
        anchorsImpl: Int?,
        anchorImplMaxM: Double?,
        ntnCells: List<CellTowerSignal>,
        imuAgree: Double?,
        imuAgreeN: Int,
        witAgree: Double?,
        witAgreeN: Int,
        witDemoted: Boolean,
        imuReseed: String?,
    ): String {
        val obj = JSONObject()
        obj.put("ts", location.timestamp)
        obj.put("device_id", deviceId)
        obj.put("rf_lat", location.lat)
        obj.put("rf_lon", location.lon)
        obj.put("rf_acc_m", location.accuracy)
        obj.put("method", location.method)
        obj.put("sr_count", location.shortRangeCount)
        // Estimate epoch and its age relative to "ts"; omitted when unknown.
        if (location.estimateEpochMs > 0) {
            obj.put("est_epoch_ms", location.estimateEpochMs)
            // Age is ts minus the estimate epoch, e.g. ts 10,500 and epoch 10,000 give est_age_ms
            // 500.
            obj.put("est_age_ms", location.timestamp - location.estimateEpochMs)
        }
        // Raw position and propagation diagnostics; null or non-finite
        // values are omitted.
        obj.putFinite("rf_lat_raw", rfLatRaw)
        obj.putFinite("rf_lon_raw", rfLonRaw)
        obj.putFinite("prop_dist_m", propDistM)
        obj.putFinite("prop_target_m", propTargetM)
        obj.putFinite("resid_m", residM)
        // Shadow filter fix: logged only when all of its values are finite.
        if (shadowFix != null) {
            val safeLat = shadowFix.lat
            val safeLon = shadowFix.lon
            val safeSpd = shadowFix.speedMps
            val safeNis = shadowFix.nis
            // One non-finite field drops the whole kf_* group, so readers never see a partial fix;
            // ageMs is not part of the check.
            val safeShadow = if (
                safeLat.isFinite() && safeLon.isFinite() &&
                safeSpd.isFinite() && safeNis.isFinite()
            ) shadowFix else null
            if (safeShadow != null) {
                obj.put("kf_lat",    safeShadow.lat)
                obj.put("kf_lon",    safeShadow.lon)
                obj.put("kf_v_mps",  safeShadow.speedMps)
                obj.put("kf_age_ms", safeShadow.ageMs)
                obj.put("kf_nis",    safeShadow.nis)
                // Only include the gated flag when TRUE.
                if (safeShadow.gated) obj.put("kf_gated", true)
            }
        }
        // Filter offset in metres for this cycle; omitted unless positive.
        if (shadowOffset != null) {
            // A zero or negative offset leaves out ho_m; putFinite also drops NaN.
            val safeShadowOffset = if (shadowOffset.offsetM > 0.0) shadowOffset else null
            if (safeShadowOffset != null) {
                obj.putFinite("ho_m", safeShadowOffset.offsetM)
            }
        }
        // Raw sensor fusion fields
        obj.putFinite("phone_hdg", phoneHdg)
        obj.putFinite("gyro_yaw_cum", gyroYawCum)
        obj.putFinite("compass_yaw_cum", compassYawCum)
        // Screen-orientation heading and pitch/roll; non-finite values
        // are omitted.
        if (screenHdg != null && !screenHdg.isInfinite() && !screenHdg.isNaN()) {
            obj.put("screen_hdg", screenHdg.toDouble())
        }
        if (screenYawCum != null && !screenYawCum.isInfinite() && !screenYawCum.isNaN()) {
            obj.put("screen_yaw_cum", screenYawCum.toDouble())
        }
        if (pitchDeg != null && !pitchDeg.isInfinite() && !pitchDeg.isNaN()) {
            obj.put("pitch_deg", pitchDeg.toDouble())
        }
        if (rollDeg != null && !rollDeg.isInfinite() && !rollDeg.isNaN()) {
            obj.put("roll_deg", rollDeg.toDouble())
        }
        // Present only on cycles where rows were dropped.
        if (location.dbDropped > 0) obj.put("db_dropped", location.dbDropped)
        // Implausible anchor count and maximum distance (m, truncated);
        // present only when positive.
        if (anchorsImpl != null && anchorsImpl > 0) obj.put("anchors_impl", anchorsImpl)
        if (anchorImplMaxM != null && anchorImplMaxM > 0) {
            // toInt truncates toward zero, e.g. 152.9 → 152.
            obj.put("anchor_impl_max_m", anchorImplMaxM.toInt())
        }
        // Estimated facing direction. Omitted when absent.
        obj.putFinite("bearing_deg", location.bearing)
        if (bearingSrc != null) obj.put("bearing_src", bearingSrc)
        // IMU alignment offset, its concentration and the magnetometer
        // accuracy; each omitted when null.
        obj.putFinite("imu_offset_deg", imuOffset)
        obj.putFinite("imu_offset_r", imuOffsetR)
        if (magAcc != null) obj.put("mag_acc", magAcc)
        // Tracker agreement, rounded to 0.1°, plus the sample count;
        // emitted only when samples exist.
        if (imuAgreeN > 0) {
            val safeImuAgree = if (imuAgree != null && !imuAgree.isInfinite() && !imuAgree.isNaN()) imuAgree else null
            // Rounds to one decimal, e.g. 12.34 → round(123.4) = 123 → 12.3; a null or non-finite
            // value leaves out imu_agree_deg while imu_agree_n is still written.
            obj.putFinite("imu_agree_deg", if (safeImuAgree != null) Math.round(safeImuAgree * 10) / 10.0 else null)
            obj.put("imu_agree_n", imuAgreeN)
        }
        if (witAgreeN > 0) {
            val safeWitAgree = if (witAgree != null && !witAgree.isInfinite() && !witAgree.isNaN()) witAgree else null
            // Same rounding as imu_agree_deg, e.g. 7.25 → round(72.5) = 73 → 7.3.
            obj.putFinite("wit_agree_deg", if (safeWitAgree != null) Math.round(safeWitAgree * 10) / 10.0 else null)
            obj.put("wit_agree_n", witAgreeN)
        }
        // Present only in cycles where they fired.
        if (witDemoted) obj.put("wit_demoted", true)
        if (imuReseed != null) obj.put("imu_reseed", imuReseed)
        // Wi-Fi data age — negative values (no scan yet) are omitted.
        if (wifiScanAgeMs != null && wifiScanAgeMs >= 0) {
            obj.put("wifi_scan_age_ms", wifiScanAgeMs)
        }
        // Always emitted when provided.
        if (wifiThrottlePolicy != null) {
            obj.put("wifi_throttle_policy", wifiThrottlePolicy)
        }
        // Per-band input/fit/tx breakdown. Fit counts are emitted only
        // when they differ from the input counts.
        if (signalCounts != null) {
            val sig = JSONObject().apply {
                put("wifi_in", signalCounts.wifiIn)
                put("ble_in",  signalCounts.bleIn)
                put("cell_in", signalCounts.cellIn)
                // Fit counts equal to input counts are left out, so a missing *_fit means nothing
                // was excluded for that band.
                if (signalCounts.wifiFit != signalCounts.wifiIn) put("wifi_fit", signalCounts.wifiFit)
                if (signalCounts.bleFit  != signalCounts.bleIn)  put("ble_fit",  signalCounts.bleFit)
                if (signalCounts.cellFit != signalCounts.cellIn) put("cell_fit", signalCounts.cellFit)
                put("wifi_tx", signalCounts.wifiTx)
                put("ble_tx",  signalCounts.bleTx)
                put("cell_tx", signalCounts.cellTx)
                // Emitted only when a skip reason is present.
                signalCounts.txSkip?.let { put("tx_skip", it) }
            }
            obj.put("sig", sig)
        }
        // Headtracker orientation fields.
        obj.putFinite("wit_hdg", witHdg)
        obj.putFinite("wit_pitch", witPitch)
        obj.putFinite("wit_roll", witRoll)
        obj.putFinite("wit_hdg_corr", witHdgCorr)
        // Headtracker calibration offset and its concentration.
        obj.putFinite("wit_offset_deg", witOffset)
        obj.putFinite("wit_offset_r", witOffsetR)
        val damper = JSONObject().apply {
            put("action", damperAction)
            put("raw_dist_m", rawDistM)
        }
        obj.put("damper", damper)

        val tagAlong = JSONArray().apply {
            // Always written, as an empty array when there are no BSSIDs.
            for (b in tagAlongBssids) put(b)
        }
        obj.put("tag_along", tagAlong)

        if (tagAlongBypass != null) obj.put("tag_along_bypass", tagAlongBypass)

        // Per-tower NTN details for this cycle. Omitted entirely when empty.
        if (ntnCells.isNotEmpty()) {
            val ntnArr = JSONArray()
            for (c in ntnCells) {
                ntnArr.put(JSONObject().apply {
                    // put with a null value removes the key in org.json, so tier and evidence are
                    // left out when unknown.
                    put("tier", c.ntnTier?.name?.lowercase())
                    put("evidence", c.ntnEvidence?.name?.lowercase())
                    put("fit_excluded", c.ntnExcludedFromFit)
                    put("type", c.type.name)
                    // plmn is the plain string concatenation of the country and network codes.
                    put("plmn", c.mobileCountryCode + c.mobileNetworkCode)
                    put(
                        "cell_key",
                        engineCellKey(
                            c.mobileCountryCode, c.mobileNetworkCode,
                            c.trackingAreaCode, c.cellId,
                        ),
                    )
                })
            }
            obj.put("ntn", ntnArr)
        }

        // SNls offload stats: mode, counters, last poll age, server URL.
        if (snlsStats != null) {
            val snls = JSONObject().apply {
                put("mode", snlsStats.mode)
                if (snlsStats.peerCount > 0) put("peer_count", snlsStats.peerCount)
                if (snlsStats.signalsFromPeers > 0) put("signals_from_peers", snlsStats.signalsFromPeers)
                // A negative age means no poll yet and is left out; zero is kept.
                if (snlsStats.lastPollAgoMs >= 0) put("last_poll_ago_ms", snlsStats.lastPollAgoMs)
                snlsStats.serverUrl?.let { put("server_url", it) }
                if (snlsStats.peersAccepted > 0) put("peers_accepted", snlsStats.peersAccepted)
                if (snlsStats.peersRejected > 0) put("peers_rejected", snlsStats.peersRejected)
                if (snlsStats.rejectionsByReason.isNotEmpty()) {
                    val rk = JSONObject()
                    for ((reason, count) in snlsStats.rejectionsByReason) {
                        rk.put(reason, count)
                    }
                    put("rejections_by_reason", rk)
                }
            }
            obj.put("snls", snls)
        }

        // A zero fix time counts as no GPS and writes an explicit null rather than omitting the
        // key.
        if (gps != null && gps.time > 0) {
            val gpsObj = JSONObject().apply {
                put("lat", gps.latitude)
                put("lon", gps.longitude)
                put("acc_m", gps.accuracy.toDouble())
                // Age uses wall-clock now, not the line's ts, so it is measured at logging time.
                put("age_ms", System.currentTimeMillis() - gps.time)
            }
            obj.put("gps", gpsObj)
            // err_m is the distance between the GPS fix and the estimated position, in the units
            // haversineApprox returns.
            obj.put("err_m", LocationEngine.haversineApprox(
                gps.latitude, gps.longitude, location.lat, location.lon,
            ))
        } else {
            obj.put("gps", JSONObject.NULL)
        }

        // GNSS fields; omitted when unknown.
        if (gnssCellIso != null) obj.put("gnss_cell_iso", gnssCellIso)
        if (gnssRejectM != null) obj.put("gnss_reject_m", gnssRejectM)

        val devices = JSONArray().apply {
            for (n in location.matchedNetworks) {
                put(JSONObject().apply {
                    put("bssid", n.bssid)
                    put("type", n.type)
                    put("lat", n.lat)
                    put("lon", n.lon)
                    put("ref_rssi", n.referenceLevel)
                    put("cur_rssi", n.currentLevel)
                    // Distance during THIS location calculation
                    n.estimatedDistanceM?.let { put("est_dist_m", it.toDouble()) }
                    // Weight during THIS location calculation
                    n.weight?.let { put("weight", it.toDouble()) }
                    // An empty SSID is left out rather than written as "".
                    if (n.ssid.isNotEmpty()) put("ssid", n.ssid)
                })
            }
        }
        obj.put("devices", devices)
        return obj.toString()
    }

    /** Append one raw NDJSON line, applying ring eviction to both the
     *  upload buffer and the on-field file buffer. */
    private fun enqueue(line: String) {
        // Both buffers evict independently, so a drain of one never shortens the other; at
        // CAPACITY the oldest line is dropped before the new one is added, keeping size at most
        // 10,000.
        if (buffer.size >= CAPACITY) buffer.removeFirst()
        buffer.addLast(line)
        if (fileBuffer.size >= CAPACITY) fileBuffer.removeFirst()
        fileBuffer.addLast(line)
    }

    /**
     * Takes the current upload buffer contents and clears it, resetting
     * the flush counter. Returns an empty list when there is nothing to send.
     */
    fun drainSnapshot(): List<String> {
        if (buffer.isEmpty()) return emptyList()
        val snapshot = ArrayList<String>(buffer.size).apply { addAll(buffer) }
        // Only the upload buffer is cleared; fileBuffer keeps its lines for the local file,
        // so a failed or blocked upload never loses the local copy.
        buffer.clear()
        // Resetting here, not in postSnapshot, restarts the cadence even when the upload later
        // fails; a restored snapshot then counts toward the fill threshold but not toward
        // FLUSH_EVERY_CYCLES.
        cyclesSinceFlush = 0
        return snapshot
    }

    /** POSTs the snapshot as NDJSON to `/device-logs`. Returns `true` on
     *  success or for an empty snapshot; `false` when uploads are blocked,
     *  the device is offline, or the request is rejected or fails. */
    fun postSnapshot(snapshot: List<String>): Boolean {
        if (snapshot.isEmpty()) return true
        if (uploadBlocked) {
            Log.w(TAG, "flush skipped: local mode (lines=${snapshot.size})")
            return false
        }
        if (!isOnline()) {
            Log.w(TAG, "flush skipped: no network (lines=${snapshot.size})")
            return false
        }
        val body = snapshot.joinToString("\n").toRequestBody(NDJSON)
        // trimEnd avoids a double slash when baseUrl ends with '/'; toHttpUrl throws on a
        // malformed base URL, outside the try below.
        val url = "${baseUrl.trimEnd('/')}/device-logs".toHttpUrl().newBuilder()
            .addQueryParameter("device_id", deviceId)
            .build()
        val request = Request.Builder()
            .url(url)
            .post(body)
            .build()
        // Exceptions from the call, including timeouts, become false so the caller can restore the
        // snapshot.
        return try {
            // use closes the response on both paths so the connection is released.
            client.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    true
                } else {
                    Log.w(TAG, "flush rejected: status=${response.code} lines=${snapshot.size}")
                    false
                }
            }
        } catch (t: Exception) {
            Log.w(TAG, "flush failed: ${t::class.java.simpleName}: ${t.message} lines=${snapshot.size}")
            false
        }
    }

    /** Re-queue a snapshot at the head of the buffer, stopping once the
     *  buffer is full. */
    fun restoreSnapshot(snapshot: List<String>) {
        // Walking backwards with addFirst puts the snapshot back ahead of newer lines in its own
        // order. When the buffer fills first, the oldest lines of the snapshot are the ones left
        // out, and the lines already buffered are never evicted.
        for (i in snapshot.indices.reversed()) {
            if (buffer.size >= CAPACITY) break
            buffer.addFirst(snapshot[i])
        }
    }

    /** Returns true if the device currently has an internet-validated network. */
    private fun isOnline(): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val network = cm.activeNetwork ?: return false
        val caps = cm.getNetworkCapabilities(network) ?: return false
        // VALIDATED requires that the system confirmed internet access, not merely that a network
        // is connected.
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

    /** Current upload buffer size. */
    fun bufferSize(): Int = buffer.size

    /**
     * Every line the file buffer holds. The buffer is kept, since [writeSnapshot] replaces the
     * whole file; its oldest lines roll off at [CAPACITY].
     */
    fun drainFileSnapshot(): List<String> {
        if (fileBuffer.isEmpty()) return emptyList()
        // Copied so the returned list is not affected by later appends.
        return ArrayList<String>(fileBuffer.size).apply { addAll(fileBuffer) }
    }

    /**
     * Write a drained snapshot to [file], replacing its contents.
     *
     * @param snapshot The NDJSON lines to write (already drained from buffer).
     */
    fun writeSnapshot(snapshot: List<String>) {
        if (snapshot.isEmpty()) return
        try {
            // On the first write, shift the previous sessions' files one
            // slot older before the primary file is replaced.
            if (!rotated) {
                rotatePreviousSessions()
                rotated = true
            }
            // writeText replaces the whole file, so each call must pass every line meant to be
            // kept, not just new ones.
            file.writeText(snapshot.joinToString("\n", postfix = "\n"))
        } catch (t: Exception) {
            Log.w(TAG, "file write failed: ${t::class.java.simpleName}: ${t.message} lines=${snapshot.size}")
        }
    }

    /**
     * Shift prior-session files one slot older and move the current
     * primary into slot 1. Any failure is logged and tolerated.
     *
     * Slot layout:
     *  - [KEEP_SESSIONS] oldest:    deleted
     *  - ...
     *  - 1:                          previous-most session
     *  - primary (`decision_log.ndjson`)  current session
     */
    private fun rotatePreviousSessions() {
        val dir = file.parentFile ?: return
        val rotatedFile = { n: Int -> File(dir, "$ROTATED_PREFIX$n$ROTATED_SUFFIX") }
        // runCatching keeps a rotation failure from blocking the write, and rotated is still set
        // afterwards, so rotation is attempted only once per logger.
        runCatching {
            // Evicting the oldest first means each rename finds a free
            // slot: delete slot 3, rename 2→3, 1→2.
            rotatedFile(KEEP_SESSIONS).delete()
            // Renames run oldest slot first so no rename overwrites a slot still holding a newer
            // session; a rename that returns false is not retried or logged.
            for (i in (KEEP_SESSIONS - 1) downTo 1) {
                val src = rotatedFile(i)
                if (src.exists()) src.renameTo(rotatedFile(i + 1))
            }
            // The primary moves to slot 1 before writeSnapshot replaces it, so the previous
            // session's file survives as decision_log.1.ndjson.
            if (file.exists()) file.renameTo(rotatedFile(1))
        }.onFailure { t: Throwable ->
            Log.w(TAG, "log rotation failed: ${t.message}")
        }
    }

    /** Appends a diagnostic event line that doesn't ride a location
     *  cycle. Shares both buffers and the flush cadence with [append]. */
    fun appendEvent(event: String, detail: String? = null): Boolean {
        val obj = JSONObject().apply {
            put("ts", System.currentTimeMillis())
            put("device_id", deviceId)
            put("event", event)
            if (detail != null) put("detail", detail)
        }
        enqueue(obj.toString())
        cyclesSinceFlush++
        return cyclesSinceFlush >= FLUSH_EVERY_CYCLES || buffer.size >= CAPACITY * FLUSH_AT_FILL_PCT
    }

    companion object {
        private const val TAG = "SNlog"
        /** Flush after this many appended lines. */
        const val FLUSH_EVERY_CYCLES = 50
        /** Maximum number of lines kept in each buffer. */
        const val CAPACITY: Int = 10_000
        /** Also flush when the buffer is 80% full. */
        const val FLUSH_AT_FILL_PCT: Double = 0.80
        /** Filename stored under `getExternalFilesDir(null)`. */
        const val FILE_NAME: String = "decision_log.ndjson"
        /** Number of prior sessions to retain beyond the active one
         *  (produces `decision_log.ndjson`, `decision_log.1.ndjson`,
         *  `decision_log.2.ndjson`, `decision_log.3.ndjson` with the default). */
        private const val KEEP_SESSIONS = 3
        /** Slot prefix/suffix for [rotatePreviousSessions]. */
        private const val ROTATED_PREFIX = "decision_log."
        private const val ROTATED_SUFFIX = ".ndjson"
        private val NDJSON = "application/x-ndjson".toMediaType()
    }
}

/** Puts [value] under [key] only when it is non-null and finite. */
private fun JSONObject.putFinite(key: String, value: Number?) {
    // Float and Long inputs become Double, so NaN and infinities are caught whatever the input
    // type.
    val d = value?.toDouble() ?: return
    if (d.isFinite()) put(key, d)
}
