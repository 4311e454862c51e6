package com.talsato.location

import android.net.Uri
import android.util.Log
import com.talsato.model.AprsSignal
import com.talsato.model.BluetoothSignal
import com.talsato.model.CellTowerSignal
import com.talsato.model.CellType
import com.talsato.model.GaldevelSignal
import com.talsato.model.WiFiSignal
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import java.util.zip.GZIPOutputStream

/**
 * Client for the crowd-sourced positioning backend.
 *
 * Endpoints:
 *   POST/GET /nodes               - query positions of a batch of BSSIDs
 *   POST/GET /nodes/bbox          - query nodes within a bounding box
 *   POST /observations            - submit an observation batch
 *   GET  /terrain/{z}/{x}/{y}.png - fetch a terrain tile
 */
class BackendClient(
    baseHttpClient: OkHttpClient,
    private val baseUrl: String
) {
    // Separate clients for query vs submit, with short timeouts for queries.
    private val queryClient = baseHttpClient.newBuilder()
        .connectTimeout(2, TimeUnit.SECONDS)
        .readTimeout(3, TimeUnit.SECONDS)
        .build()

    private val submitClient = baseHttpClient.newBuilder()
        .connectTimeout(5, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .build()

    // Tile client uses the longest timeouts.
    private val tileClient = baseHttpClient.newBuilder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    private val jsonType = "application/json".toMediaType()

    // Held by reference so a newer bbox query can cancel an in-flight older one.
    private val bboxCallRef = AtomicReference<Call?>(null)

    // Set once the server has accepted a POST on the endpoint.
    @Volatile private var bboxPostConfirmed = false

    @Volatile private var nodesPostConfirmed = false

    /** When set, no position queries or observation submissions are sent. */
    @Volatile var positionTrafficBlocked = false

    // Cleared for the rest of the session once the server rejects POST on the endpoint.
    @Volatile private var nodesPostSupported = true
    @Volatile private var bboxPostSupported = true

    private fun gzipJson(json: String): RequestBody {
        val raw = json.toByteArray()
        // The initial buffer size is only a guess at the compressed size; the stream grows as
        // needed.
        val buf = ByteArrayOutputStream(raw.size / 3)
        // Closing the gzip stream through use writes the trailer; reading buf before the close
        // would give a truncated body.
        GZIPOutputStream(buf).use { it.write(raw) }
        val gz = buf.toByteArray()
        return gz.toRequestBody(jsonType, 0, gz.size)
    }

    fun fetchTerrainTile(zoom: Int, x: Int, y: Int): TileResult {
        val url = "${baseUrl.trimEnd('/')}/terrain/$zoom/$x/$y.png"
        val request = Request.Builder().url(url).get().build()
        return try {
            tileClient.newCall(request).execute().use { response ->
                when {
                    // 404 is reported as Missing, apart from other failures, so callers can tell
                    // an absent tile from a failed fetch.
                    response.code == HTTP_NOT_FOUND -> TileResult.Missing
                    !response.isSuccessful -> TileResult.Unavailable
                    else -> response.body?.bytes()?.let { TileResult.Ok(it) }
                        ?: TileResult.Unavailable
                }
            }
        } catch (_: Exception) {
            TileResult.Unavailable
        }
    }

    /**
     * Result of a bbox fetch: the records plus the backend's `capped` flag.
     */
    data class BboxResult(val records: List<NetworkRecord>, val capped: Boolean) {
        companion object {
            val EMPTY = BboxResult(emptyList(), capped = false)
        }
    }

    /* Look up positions for a batch of BSSIDs. Returns an empty list when the
       response is unsuccessful. Uses POST while the server supports it; falls
       back to GET with query params once the server rejects POST. */
    fun findNodesByBssids(bssids: List<String>): List<NetworkRecord> {
        if (positionTrafficBlocked || bssids.isEmpty()) return emptyList()

        if (nodesPostSupported) {
            val nodesUrl = "${baseUrl.trimEnd('/')}/nodes"
            val reqBuilder = Request.Builder()
                .url(nodesUrl)
                .header("Content-Encoding", "gzip")
            val body = JSONObject().put("bssids", JSONArray(bssids)).toString()
            reqBuilder.post(gzipJson(body))
            val postRequest = reqBuilder.build()
            // Unlike the bbox and tile paths, network and parse exceptions are not caught here and
            // reach the caller.
            val result = queryClient.newCall(postRequest).execute().use { response ->
                if (response.code in POST_UNSUPPORTED_CODES) {
                    nodesPostSupported = false
                    Log.w(TAG, "POST /nodes unsupported (status=${response.code}); using GET for this session")
                    null
                } else {
                    if (!nodesPostConfirmed) nodesPostConfirmed = true
                    parseNodes(response)
                }
            }
            // A null result means POST was rejected, so the same batch is retried by GET.
            if (result != null) return result
        }

        val getUrl = Uri.parse("${baseUrl.trimEnd('/')}/nodes").buildUpon()
            .appendQueryParameter("bssids", bssids.joinToString(","))
            .build().toString()
        // Every BSSID goes into the query string, so a large batch can exceed what proxies accept.
        // For example, 200 addresses of 17 characters plus commas give about 3600 characters
        // before encoding.
        if (getUrl.length > LONG_REQUEST_LINE_WARN_BYTES) {
            Log.w(TAG, "GET /nodes request line ${getUrl.length} B for ${bssids.size} bssids — at proxy limits; POST path unavailable")
        }

        val getRequest = Request.Builder().url(getUrl).get().build()
        return queryClient.newCall(getRequest).execute().use { response ->
            parseNodes(response)
        }
    }

    /* Look up crowd-sourced node positions within a lat/lng bounding box.
       Returns an empty result for an empty box, on failure, or when a newer
       query has taken over. [types] is sent as `types` when not empty and
       [limit] as `limit` when given. */
    fun findNodesInBbox(
        minLat: Double,
        minLng: Double,
        maxLat: Double,
        maxLng: Double,
        types: List<String> = DEFAULT_BBOX_TYPES,
        limit: Int? = null
    ): BboxResult {
        if (positionTrafficBlocked) return BboxResult.EMPTY
        // A zero-area or inverted box is rejected without a request; a box crossing the
        // antimeridian also fails this check.
        if (minLat >= maxLat || minLng >= maxLng) return BboxResult.EMPTY
        val baseUrl = "${this.baseUrl.trimEnd('/')}/nodes/bbox"

        // The call this query has registered in bboxCallRef; cleared again on exit.
        var activeCall: Call? = null
        // Any failure, including cancellation by a newer query or a JSON parse error, ends in
        // EMPTY rather than an exception.
        return try {
            // Prefer POST; fall back to GET once the server rejects it.
            if (bboxPostSupported) {
                // BigDecimal keeps the six-decimal string exact in the JSON. For example, 52.1 is
                // sent as 52.100000 rather than as a double's full expansion.
                val body = JSONObject()
                    .put("minLat", BigDecimal(bboxCoord(minLat)))
                    .put("minLon", BigDecimal(bboxCoord(minLng)))
                    .put("maxLat", BigDecimal(bboxCoord(maxLat)))
                    .put("maxLon", BigDecimal(bboxCoord(maxLng)))
                if (types.isNotEmpty()) body.put("types", JSONArray(types))
                if (limit != null) body.put("limit", limit)

                val postRequest = Request.Builder()
                    .url(baseUrl)
                    .post(body.toString().toRequestBody(jsonType))
                    .build()
                val call = queryClient.newCall(postRequest)
                // Registering the call before execute lets a later query cancel it mid-flight; the
                // cancelled call throws and this query returns EMPTY from the catch.
                bboxCallRef.getAndSet(call)?.cancel()
                activeCall = call
                call.execute().use { r ->
                    if (r.code !in POST_UNSUPPORTED_CODES) {
                        if (!bboxPostConfirmed) bboxPostConfirmed = true
                        // Returning from inside use still closes the response before leaving the
                        // method.
                        return parseBbox(r)
                    }
                    bboxPostSupported = false
                    Log.w(TAG, "POST /nodes/bbox unsupported (status=${r.code}); using GET for this session")
                }
            }
            val httpUrlBuilder = Uri.parse(baseUrl).buildUpon()
                .appendQueryParameter("minLat", bboxCoord(minLat))
                .appendQueryParameter("minLon", bboxCoord(minLng))
                .appendQueryParameter("maxLat", bboxCoord(maxLat))
                .appendQueryParameter("maxLon", bboxCoord(maxLng))
            if (types.isNotEmpty()) {
                httpUrlBuilder.appendQueryParameter("types", types.joinToString(","))
            }
            if (limit != null) httpUrlBuilder.appendQueryParameter("limit", limit.toString())
            val httpUrl = httpUrlBuilder.build().toString()

            val getRequest = Request.Builder().url(httpUrl).get().build()
            val call = queryClient.newCall(getRequest)
            // Holds the POST call when a POST was sent and the server rejected it; null when POST
            // was skipped for this session.
            val postCall = activeCall
            if (postCall != null) {
                // A newer query already replaced the POST call: give up.
                if (!bboxCallRef.compareAndSet(postCall, call)) return BboxResult.EMPTY
            } else {
                bboxCallRef.getAndSet(call)?.cancel()
            }
            activeCall = call
            call.execute().use { response -> parseBbox(response) }
        } catch (_: Exception) {
            BboxResult.EMPTY
        } finally {
            // Releases the slot only if it still holds this query's call, so a newer query's
            // registration is never wiped.
            activeCall?.let { clearBboxCall(it) }
        }
    }

    /* Submit a batch of directly-observed signals. When the backend accepts the
       batch, returns the keys of the Wi-Fi, BLE and cell observations sent
       (Wi-Fi and BLE addresses lowercased); otherwise an empty set.
       Skips submission when position traffic is blocked or the observer
       position is 0,0. */
    fun submitObservations(
        wifiNetworks: List<WiFiSignal>,
        bleDevices: List<BluetoothSignal>,
        cellTowers: List<CellTowerSignal>,
        meshNodes: List<GaldevelSignal>,
        aprsStations: List<AprsSignal> = emptyList(),
        observerLat: Double,
        observerLng: Double
    ): Set<String> {
        // A 0,0 observer position is treated as "no fix" and nothing is sent.
        if (positionTrafficBlocked || (observerLat == 0.0 && observerLng == 0.0)) return emptySet()

        val accepted = HashSet<String>()
        val arr = JSONArray()
        var droppedRssiCount = 0
        var sampleDroppedRssi = 0

        // Counts readings whose RSSI can't be sent and keeps one as a sample for the log.
        fun wireOrDrop(rssi: Int): Int? {
            val r = wireRssi(rssi)
            if (r == null) {
                droppedRssiCount++
                sampleDroppedRssi = rssi
            }
            return r
        }

        // A reading whose RSSI cannot be sent is skipped entirely, and its key is not added to
        // accepted.
        for (w in wifiNetworks) {
            val rssi = wireOrDrop(w.rssi) ?: continue
            // Keys are added as they are queued but only returned if the whole batch is accepted.
            accepted.add(w.bssid.lowercase())
            arr.put(JSONObject().apply {
                put("bssid", w.bssid.lowercase())
                put("sig_type", "W")
                put("rssi", rssi)
                put("obs_lat", observerLat)
                put("obs_lon", observerLng)
                put("ts", w.timestamp)
                put("ssid", w.ssid)
                put("frequency", w.frequency)
            })
        }
        for (b in bleDevices) {
            val rssi = wireOrDrop(b.rssi) ?: continue
            accepted.add(b.address.lowercase())
            arr.put(JSONObject().apply {
                put("bssid", b.address.lowercase())
                put("sig_type", "B")
                put("rssi", rssi)
                put("obs_lat", observerLat)
                put("obs_lon", observerLng)
                put("ts", b.timestamp)
                // Omitted when the device has no name.
                b.name?.let { put("ble_name", it) }
                // Omitted when the TX power level is the Int.MIN_VALUE sentinel.
                if (b.txPowerLevel != Int.MIN_VALUE) put("tx_power", b.txPowerLevel)
            })
        }
        // Cells are keyed as mcc+mnc_tac_cellid.
        for (tower in cellTowers) {
            // A cell is skipped when it cannot form a complete key or has no sendable RSSI.
            val rssi = submittableCellRssi(tower) ?: continue
            val bssidKey = "${tower.mobileCountryCode}+${tower.mobileNetworkCode}_" +
                "${tower.trackingAreaCode}_${tower.cellId}"
            accepted.add(bssidKey)
            arr.put(JSONObject().apply {
                put("bssid", bssidKey)
                // LTE and NR share "L", GSM and WCDMA "G", and CDMA "C", as for local anchors.
                put("sig_type", when (tower.type) {
                    CellType.GSM, CellType.WCDMA -> "G"
                    CellType.CDMA -> "C"
                    else -> "L"
                })
                put("rssi", rssi)
                put("obs_lat", observerLat)
                put("obs_lon", observerLng)
                put("ts", tower.timestamp)
                put("mcc", tower.mobileCountryCode)
                put("mnc", tower.mobileNetworkCode)
                put("tac", tower.trackingAreaCode)
                put("cell_id", tower.cellId)
                if (tower.rsrp != Int.MIN_VALUE) put("rsrp", tower.rsrp)
                if (tower.rsrq != Int.MIN_VALUE) put("rsrq", tower.rsrq)
                if (tower.hasValidTimingAdvance) put("timing_adv", tower.timingAdvance)
            })
        }
        // Galdevel nodes are sent only when they carry a position; the node id
        // goes in the `bssid` field.
        for (m in meshNodes) {
            if (!m.hasPosition) continue
            val rssiVal = wireOrDrop(m.syntheticRssi) ?: continue
            // Mesh and APRS entries are sent but never added to accepted, so callers only get
            // Wi-Fi, BLE and cell keys back.
            arr.put(JSONObject().apply {
                put("bssid", m.nodeId)
                put("sig_type", "M")
                put("rssi", rssiVal)
                put("obs_lat", observerLat)
                put("obs_lon", observerLng)
                put("ts", m.timestamp)
                // The node's own position; obs_lat/obs_lon above are the observer's.
                put("mesh_lat", m.lat)
                put("mesh_lon", m.lon)
                put("snr", m.snr)
                put("hops_away", m.hopsAway)
            })
        }
        // APRS stations are sent only when they carry a position; the callsign
        // goes in both `bssid` and `ssid`.
        for (s in aprsStations) {
            if (!s.hasPosition) continue
            val rssiVal = wireOrDrop(s.syntheticRssi) ?: continue
            arr.put(JSONObject().apply {
                put("bssid", s.callsign)
                put("sig_type", "A")
                put("rssi", rssiVal)
                put("obs_lat", observerLat)
                put("obs_lon", observerLng)
                put("ts", s.timestamp)
                put("ssid", s.callsign)
            })
        }

        if (droppedRssiCount > 0) {
            Log.w(TAG, "submit: dropped $droppedRssiCount observation(s) with out-of-range RSSI (e.g. $sampleDroppedRssi dBm), sent ${arr.length()}")
        }

        // No request is made when every observation was filtered out.
        if (arr.length() == 0) return emptySet()

        val body = JSONObject().put("observations", arr).toString()
        val request = Request.Builder()
            .url("${baseUrl.trimEnd('/')}/observations")
            .post(body.toRequestBody(jsonType))
            .build()

        var ok = false
        try {
            submitClient.newCall(request).execute().use { resp ->
                ok = resp.isSuccessful
                if (!resp.isSuccessful) {
                    Log.w(TAG, "submit rejected: status=${resp.code} observations=${arr.length()}")
                }
            }
        } catch (_: Exception) {
            // A failed request or close keeps the outcome decided so far.
        }
        // Any exception before ok is set, or a non-2xx status, yields an empty set so callers
        // treat the batch as unsent.
        return if (ok) accepted else emptySet()
    }

    // -- helpers --

    private fun parseBbox(response: Response): BboxResult {
        if (!response.isSuccessful) return BboxResult.EMPTY
        val body = response.body?.string() ?: return BboxResult.EMPTY
        val root = JSONObject(body)
        // capped defaults to false when the server omits it.
        val capped = root.optBoolean("capped", false)
        val arr = root.optJSONArray("nodes") ?: return BboxResult.EMPTY
        val out = ArrayList<NetworkRecord>(arr.length())
        for (i in 0 until arr.length()) {
            val o = arr.getJSONObject(i)
            // Rows may omit bssid, ssid, bestlevel, lastlat, lastlon and frequency;
            // fall back to defaults.
            out.add(
                NetworkRecord(
                    bssid = o.optString("bssid", ""),
                    ssid = o.optString("ssid", ""),
                    type = o.getString("type"),
                    bestLevel = o.optInt("bestlevel", -90),
                    bestLat = o.getDouble("bestlat"),
                    bestLon = o.getDouble("bestlon"),
                    lastLat = o.optDouble("lastlat", o.getDouble("bestlat")),
                    lastLon = o.optDouble("lastlon", o.getDouble("bestlon")),
                    frequency = o.optInt("frequency", 0)
                )
            )
        }
        return BboxResult(out, capped)
    }

    private fun parseNodes(response: Response): List<NetworkRecord> {
        if (!response.isSuccessful) return emptyList()
        val body = response.body?.string() ?: return emptyList()
        // The /nodes response is a bare JSON array, unlike the bbox object with a nodes field.
        val arr = JSONArray(body)
        val out = mutableListOf<NetworkRecord>()
        for (i in 0 until arr.length()) {
            val o = arr.getJSONObject(i)
            out.add(
                NetworkRecord(
                    bssid = o.getString("bssid"),
                    ssid = o.optString("ssid", ""),
                    type = o.getString("type"),
                    bestLevel = o.getInt("bestlevel"),
                    bestLat = o.getDouble("bestlat"),
                    bestLon = o.getDouble("bestlon"),
                    lastLat = o.getDouble("lastlat"),
                    lastLon = o.getDouble("lastlon"),
                    frequency = o.optInt("frequency", 0),
                    obsCount = o.optInt("obs", -1),
                    spreadM = o.optDouble("spread", -1.0),
                    updatedAt = o.optLong("updated", 0L)
                )
            )
        }
        return out
    }

    /**
     * Locale.US forces a dot decimal separator. For example, 12.3456789 becomes "12.345679", where
     * some locales would write "12,345679".
     */
    private fun bboxCoord(v: Double): String = "%.6f".format(Locale.US, v)

    /**
     * Clears the slot only while it still holds this call. The loop stops once the swap succeeds
     * or another query's call has taken the slot.
     */
    private fun clearBboxCall(call: Call) {
        while (true) {
            if (bboxCallRef.compareAndSet(call, null)) break
            if (bboxCallRef.get() !== call) break
        }
    }

    sealed interface TileResult {
        data class Ok(val png: ByteArray) : TileResult {
            /**
             * Overridden because data-class equality on an array compares references; this
             * compares the tile bytes.
             */
            override fun equals(other: Any?): Boolean =
                this === other || other is Ok && png.contentEquals(other.png)

            override fun hashCode(): Int = png.contentHashCode()
        }
        data object Missing : TileResult
        data object Unavailable : TileResult
    }

    companion object {
        private const val TAG = "SNbc"
        private const val HTTP_NOT_FOUND = 404

        /* Signal types requested by findNodesInBbox when the caller passes none. */
        val DEFAULT_BBOX_TYPES = listOf("W", "B", "E", "G", "L", "C", "M", "A")

        /* Maps an RSSI to the value sent on the wire: null for the Int.MIN_VALUE
           sentinel and for positive readings; readings below MIN_WIRE_RSSI_DBM are
           clamped to it. */
        fun wireRssi(rssi: Int): Int? = when {
            // Int.MIN_VALUE is the "no reading" sentinel used by the signal models.
            rssi == Int.MIN_VALUE -> null
            rssi > 0 -> null
            // Example: -140 is sent as -130; 5 is dropped as impossible for dBm.
            rssi < MIN_WIRE_RSSI_DBM -> MIN_WIRE_RSSI_DBM
            else -> rssi
        }

        /* Returns the RSSI to submit for a cell (RSRP when present, else the
           cell's rssi), or null when the cell is NTN, lacks MCC or MNC, or has an
           unavailable or non-positive TAC or cell id. */
        fun submittableCellRssi(cell: CellTowerSignal): Int? {
            if (cell.isNtn) return null
            if (cell.mobileCountryCode.isEmpty() || cell.mobileNetworkCode.isEmpty()) return null
            // The MAX_VALUE checks reject the platform "unavailable" markers, for both 32-bit and
            // 64-bit cell ids.
            if (cell.trackingAreaCode == Int.MAX_VALUE || cell.cellId == 2147483647L || cell.cellId == Long.MAX_VALUE) return null
            // A non-positive TAC or cell id can't form a usable cell key.
            if (cell.trackingAreaCode <= 0 || cell.cellId <= 0) return null

            // RSRP is preferred when present; the result still goes through wireRssi range
            // handling.
            return wireRssi(if (cell.rsrp != Int.MIN_VALUE) cell.rsrp else cell.rssi)
        }

        private const val LONG_REQUEST_LINE_WARN_BYTES = 4000
        private val POST_UNSUPPORTED_CODES = setOf(404, 405, 501)

        // Wire RSSI bounds in dBm.
        private const val MIN_WIRE_RSSI_DBM = -130
        private const val MAX_WIRE_RSSI_DBM = 0
    }
}
