/*
 * Reads the device's cell list through TelephonyManager, turns each CellInfo into a
 * CellTowerSignal, and fills missing MCC/MNC codes from a learned channel-to-PLMN map.
 * requestCellSignals asks the platform for a fresh update, with one request per subscription when
 * two or more SIMs are active, and settles exactly once: from a callback, from a 2 s timeout, or
 * from the cached list. currentCellSignals reads the cached list synchronously. Both paths run
 * through attributeSignals, which drops stale cells, learns channel pairings, attributes codes,
 * dedupes with dedupeCellTowers and flags cells whose key is in SharedRegistry. The learned map is
 * loaded in init from a JSON file in filesDir, rewritten on saveExecutor after any change, and
 * every access to it synchronizes on the store object.
 */
package app.radio

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.SystemClock
import android.telephony.CellIdentity
import android.telephony.CellIdentityGsm
import android.telephony.CellIdentityLte
import android.telephony.CellIdentityNr
import android.telephony.CellIdentityTdscdma
import android.telephony.CellIdentityWcdma
import android.telephony.CellInfo
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoNr
import android.telephony.CellInfoWcdma
import android.telephony.CellSignalStrengthNr
import android.telephony.SubscriptionManager
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.annotation.RequiresPermission
import androidx.core.content.ContextCompat
import app.thread.NamedThreadFactory
import app.plmn.ChannelPlmnStore
import app.plmn.model.ChannelKey
import app.plmn.model.ChannelPlmnEntry
import app.plmn.model.Plmn
import com.talsato.model.CellIdentityKey
import com.talsato.model.CellTowerSignal
import com.talsato.model.CellType
import java.io.File
import java.util.ArrayList
import java.util.SortedMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads cellular tower information from both the serving (registered) cell and
 * visible neighbor cells. Produces [CellTowerSignal] data objects enriched with
 * EARFCN, PCI, RSSI, RSRP, RSRQ, SINR, and Timing Advance where available.
 */
class CellScanner(val context: Application) {

    /**
     * This is a non-null cast, and every telephony read in this class goes through this default
     * manager or through managers derived from it with createForSubscriptionId.
     */
    val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    /**
     * This is a nullable cast. When it is null, activeSubscriptions returns an empty list and
     * probeSubscriptions returns at once, so requestCellSignals always takes its
     * single-subscription path.
     */
    private val subscriptionManager = context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as? SubscriptionManager

    /**
     * Per-subscription TelephonyCallback registrations (API 31+), keyed by
     * subscription id; cleared by [release] under [stateLock].
     */
    val telephonyCallbacks: MutableMap<Int, TelephonyCallback> = ConcurrentHashMap()
    /**
     * release holds this lock so that unregistering callbacks, shutting the executor and emptying
     * the caches happen as one step.
     */
    val stateLock = Any()

    /**
     * release sets this to false; it is volatile so that threads other than the one calling
     * release see the change.
     */
    @Volatile
    var listening = false

    /** Executor shut down by [release]. */
    var scanExecutor: ExecutorService? = null
    /**
     * release empties this map, together with probeResults, while holding stateLock.
     */
    val signalCache = ConcurrentHashMap<Int, Pair<String, NrMode>>()
    val probeResults = ConcurrentHashMap<Int, Candidate>()

    // Schedules the fallback timeout for one-shot cell requests.
    private val timeoutScheduler = Executors.newSingleThreadScheduledExecutor(NamedThreadFactory("cell-timeout", true))
    // Single-thread executor for cell info callbacks and channel-PLMN saves.
    private val saveExecutor = Executors.newSingleThreadExecutor(NamedThreadFactory("cell-info", true))
    /**
     * Holds the learned map and the ambiguous set. Every read and write of either one synchronizes
     * on this object, including the background save and the size reads used for logging.
     */
    private val channelPlmnStore = ChannelPlmnStore(21)

    /**
     * Runs once during construction, on the constructing thread, and reads the file synchronously.
     * Any parse or I/O failure is logged, and the store is left as it was before load was called.
     */
    init {
        // Restore the learned channel -> PLMN map saved by an earlier run.
        val file = File(context.filesDir, "cell_channel_plmn.json")
        if (file.isFile) {
            try {
                val array = JSONArray(file.readText())
                val entries = ArrayList<ChannelPlmnEntry>(array.length())
                for (i in 0 until array.length()) {
                    val json = array.getJSONObject(i)
                    // A row whose type string matches no CellType entry is skipped, so one bad row
                    // does not abort the whole load.
                    val type = CellType.entries.firstOrNull { it.name == json.optString("type") } ?: continue
                    // Missing fields default to channel -1 and empty codes. Such rows are still
                    // passed to load, because learnChannelPlmns applies its validity checks only
                    // when learning.
                    val channel = json.optInt("ch", -1)
                    val mcc = json.optString("mcc", "")
                    val mnc = json.optString("mnc", "")
                    entries.add(ChannelPlmnEntry(type, mcc, mnc, channel))
                }
                channelPlmnStore.load(entries)
                // Both sizes are read under the store lock, the same lock that learnChannelPlmns
                // and the saver hold while they change or copy the store.
                val learned = synchronized(channelPlmnStore) { channelPlmnStore.learned.size }
                val ambiguous = synchronized(channelPlmnStore) { channelPlmnStore.ambiguous.size }
                Log.w("SNcell", "Channel-PLMN map loaded: learned=$learned ambiguous=$ambiguous")
            } catch (e: Exception) {
                Log.w("SNcell", "Failed to load channel-PLMN map: ${e.message}")
            }
        }
    }

    @Volatile
    private var lastSubProbeMillis: Long = 0

    @Volatile
    private var lastAttributionSummary: String = ""

    /** Currently active SIM subscriptions (empty without READ_PHONE_STATE). */
    fun activeSubscriptions(): List<ActiveSub> {
        // The subscription list needs READ_PHONE_STATE. A SecurityException gives an empty list,
        // which sends requestCellSignals down its single-subscription path with slot -1.
        return try {
            subscriptionManager?.activeSubscriptionInfoList?.map {
                // Negative slot indexes become -1, the same value used for "slot unknown" when
                // cells are stamped in attributeSignals.
                ActiveSub(
                    it.subscriptionId,
                    if (it.simSlotIndex >= 0) it.simSlotIndex else -1
                )
            } ?: emptyList()
        } catch (_: SecurityException) {
            emptyList()
        }
    }

    companion object {
        /**
         * Each supported CellInfo subtype maps to one CellTowerSignal. Int.MAX_VALUE, the
         * platform's unavailable marker, becomes -1 for codes and Int.MIN_VALUE for signal values
         * through the helpers below. NR is recognised only on API 29+. Any other subtype, such as
         * TD-SCDMA, yields null, and every caller drops it through mapNotNull.
         */
        private fun CellInfo.toTowerSignal(): CellTowerSignal? {
            return when (this) {
                is CellInfoLte -> {
                    val id = cellIdentity
                    val ss = cellSignalStrength
                    // RSSI is read only on API 29+; older releases record Int.MIN_VALUE for it.
                    // All other LTE fields go through the same unavailable-marker helpers.
                    CellTowerSignal(
                        type = CellType.LTE,
                        cellId = id.ci.toValidCode().toLong(),
                        trackingAreaCode = id.tac.toValidCode(),
                        mobileCountryCode = id.mccOf(),
                        mobileNetworkCode = id.mncOf(),
                        physicalCellId = id.pci.toValidCode(),
                        channelNumber = id.earfcn.toValidCode(),
                        rssi = if (Build.VERSION.SDK_INT >= 29) ss.rssi.toSignalValue() else Int.MIN_VALUE,
                        rsrp = ss.rsrp.toSignalValue(),
                        rsrq = ss.rsrq.toSignalValue(),
                        snr = ss.rssnr.toSignalValue(),
                        timingAdvance = ss.timingAdvance,
                        bandwidth = id.bandwidth.toValidCode(),
                        operatorName = id.operatorNameOf(),
                        isRegistered = isRegistered
                    )
                }
                is CellInfoWcdma -> {
                    val id = cellIdentity
                    val ss = cellSignalStrength
                    // For WCDMA, the scrambling code fills physicalCellId and the overall dBm
                    // fills rssi. RSRP, RSRQ and SNR are left at the model's defaults.
                    CellTowerSignal(
                        type = CellType.WCDMA,
                        cellId = id.cid.toValidCode().toLong(),
                        trackingAreaCode = id.lac.toValidCode(),
                        mobileCountryCode = id.mccOf(),
                        mobileNetworkCode = id.mncOf(),
                        physicalCellId = id.psc.toValidCode(),
                        channelNumber = id.uarfcn.toValidCode(),
                        rssi = ss.dbm.toSignalValue(),
                        operatorName = id.operatorNameOf(),
                        isRegistered = isRegistered
                    )
                }
                is CellInfoGsm -> {
                    val id = cellIdentity
                    val ss = cellSignalStrength
                    // GSM sets no physicalCellId. Its ARFCN becomes the channel number used as the
                    // learning key.
                    CellTowerSignal(
                        type = CellType.GSM,
                        cellId = id.cid.toValidCode().toLong(),
                        trackingAreaCode = id.lac.toValidCode(),
                        mobileCountryCode = id.mccOf(),
                        mobileNetworkCode = id.mncOf(),
                        channelNumber = id.arfcn.toValidCode(),
                        rssi = ss.dbm.toSignalValue(),
                        timingAdvance = ss.timingAdvance,
                        operatorName = id.operatorNameOf(),
                        isRegistered = isRegistered
                    )
                }
                is CellInfoCdma -> {
                    val id = cellIdentity
                    val ss = cellSignalStrength
                    // CDMA carries no MCC/MNC, so systemId and networkId fill those two fields as
                    // strings, and networkId also fills trackingAreaCode. attributeSignals leaves
                    // CDMA out when it counts visible operators.
                    CellTowerSignal(
                        type = CellType.CDMA,
                        cellId = id.basestationId.toValidCode().toLong(),
                        trackingAreaCode = id.networkId.toValidCode(),
                        mobileCountryCode = if (id.systemId == Int.MAX_VALUE) "" else id.systemId.toString(),
                        mobileNetworkCode = if (id.networkId == Int.MAX_VALUE) "" else id.networkId.toString(),
                        rssi = ss.cdmaDbm.toSignalValue(),
                        snr = ss.cdmaEcio.toSignalValue(),
                        operatorName = id.operatorNameOf(),
                        isRegistered = isRegistered
                    )
                }
                else -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && this is CellInfoNr) {
                        // The casts are needed because on API 29 the CellInfoNr getters are typed
                        // as the base CellIdentity and CellSignalStrength classes.
                        val id = cellIdentity as CellIdentityNr
                        val ss = cellSignalStrength as CellSignalStrengthNr
                        CellTowerSignal(
                            type = CellType.NR,
                            cellId = id.nci.takeIf { it != Long.MAX_VALUE } ?: -1L,
                            trackingAreaCode = id.tac.toValidCode(),
                            mobileCountryCode = id.mccString ?: "",
                            mobileNetworkCode = id.mncString ?: "",
                            physicalCellId = id.pci.toValidCode(),
                            channelNumber = id.nrarfcn.toValidCode(),
                            rssi = ss.dbm.toSignalValue(),
                            rsrp = ss.ssRsrp.toSignalValue(),
                            rsrq = ss.ssRsrq.toSignalValue(),
                            snr = ss.ssSinr.toSignalValue(),
                            operatorName = id.operatorNameOf(),
                            nrBands = id.bandsOf(),
                            isRegistered = isRegistered
                        )
                    } else null
                }
            }
        }

        // MCC of the identity, or "" when the type carries none.
        private fun CellIdentity.mccOf(): String {
            // Only LTE, WCDMA and GSM carry an MCC string, plus NR and TD-SCDMA on API 29+. Any
            // other type, or a null string from the platform, gives "", which the PLMN checks
            // throughout treat as a missing code.
            return when (this) {
                is CellIdentityLte -> mccString
                is CellIdentityWcdma -> mccString
                is CellIdentityGsm -> mccString
                else -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (this is CellIdentityNr) mccString
                        else if (this is CellIdentityTdscdma) mccString
                        else null
                    } else null
                }
            } ?: ""
        }

        /**
         * Mirrors mccOf for the MNC, with the same types, the same API gate and the same "" result
         * for a missing code.
         */
        private fun CellIdentity.mncOf(): String {
            return when (this) {
                is CellIdentityLte -> mncString
                is CellIdentityWcdma -> mncString
                is CellIdentityGsm -> mncString
                else -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (this is CellIdentityNr) mncString
                        else if (this is CellIdentityTdscdma) mncString
                        else null
                    } else null
                }
            } ?: ""
        }

        private fun CellIdentity.operatorNameOf(): String {
            // A null operator name becomes "". A non-null name is trimmed of surrounding
            // whitespace.
            return operatorAlphaLong?.toString()?.trim() ?: ""
        }

        private fun Int.toValidCode(): Int {
            // Example: an EARFCN of Int.MAX_VALUE becomes -1, so the channelNumber >= 0 checks in
            // learnChannelPlmns and attributeSignals treat the cell as having no channel.
            return if (this == Int.MAX_VALUE) -1 else this
        }

        private fun Int.toSignalValue(): Int {
            // Signal values map to Int.MIN_VALUE instead of -1, because -1 could be read as a real
            // dBm value.
            return if (this == Int.MAX_VALUE) Int.MIN_VALUE else this
        }

        @RequiresApi(Build.VERSION_CODES.Q)
        private fun CellIdentityNr.bandsOf(): List<Int> {
            // The bands getter exists only from API 30, so on API 29 NR cells report no bands.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return emptyList()
            val bandArray = bands
            // The size-0 case returns the shared empty list; otherwise the array is copied into a
            // list.
            return when (bandArray.size) {
                0 -> emptyList()
                1 -> listOf(bandArray[0])
                else -> bandArray.toList()
            }
        }

        /**
         * CellInfo timestamp in boot-clock nanoseconds: API 30+ scales
         * timestampMillis, API 29 uses timeStamp directly.
         */
        private fun CellInfo.timestampNanosOf(): Long =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) timestampMillis * 1_000_000L else timeStamp

        /**
         * Per-sub finalization for the multi-SIM path: append the sub's cells
         * and record its registered cells under [regKeys]. The last sub to
         * answer logs the combined result and emits it once.
         *
         * [regKeys] rows are `"s<slot>/sub<subId>"`; each row value is that
         * sub's `mcc-mnc@chN` list of its registered cells.
         */
        private fun finishSubUpdate(
            lock: Any,
            activeSubs: List<ActiveSub>,
            t0: Long,
            emit: (List<CellTowerSignal>) -> Unit,
            self: CellScanner,
            allSignals: MutableList<CellTowerSignal>,
            emitted: Ref.BooleanRef,
            regKeys: SortedMap<String, List<String>>,
            remaining: Ref.IntRef,
            emittedLog: Ref.BooleanRef,
            active: ActiveSub,
            incoming: List<CellTowerSignal>,
            onError: Boolean,
        ) {
            // pending is set only for the call that finalises. Logging and emitting then happen
            // outside the lock, so the callback never runs while the lock is held.
            var pending: List<CellTowerSignal>? = null
            var regBySlot = ""
            var fallback = false
            // The shared accumulators are touched only under the caller's lock, because callbacks
            // on saveExecutor and the synchronous failure paths in requestCellSignals can both
            // reach this method.
            synchronized(lock) {
                allSignals.addAll(incoming)
                // emitted becomes true once any subscription answers without error, even when it
                // answers with zero cells.
                if (!onError) emitted.element = true
                val slot = active.slot
                val subId = active.subId
                // Example: slot 0, sub 3, registered on 310-260 at channel 5110, stores the row
                // "s0/sub3" = [310-260@ch5110]. The sorted map keeps the rows in key order for the
                // log.
                regKeys["s$slot/sub$subId"] = incoming
                    .filter { it.isRegistered }
                    .map { "${it.mobileCountryCode}-${it.mobileNetworkCode}@ch${it.channelNumber}" }
                // Each subscription must arrive here exactly once, whether it succeeds, fails or
                // throws. Only then does the count reach zero and the combined result go out.
                remaining.element--
                val last = remaining.element == 0 && !emittedLog.element
                // emittedLog ensures that only one call finalises, even if several calls see
                // remaining at zero.
                if (last) {
                    emittedLog.element = true
                    regBySlot = regKeys.toString()
                    // fallback is true only when every subscription failed.
                    fallback = !emitted.element
                    // A copy of allSignals is deduped, so the emitted list does not share storage
                    // with the accumulator.
                    pending = dedupeCellTowers(ArrayList(allSignals))
                }
            }
            // Every call except the final one returns here, having only added its cells.
            val logged = pending ?: return
            val regCount = logged.count { it.isRegistered }
            val plmns = logged.map { "${it.mobileCountryCode}-${it.mobileNetworkCode}" }.distinct().sorted()
            val latency = System.currentTimeMillis() - t0
            Log.w(
                "SNcell",
                "CellInfoUpdate(${activeSubs.size} subs): count=${logged.size} registered=$regCount " +
                    "regBySlot=$regBySlot plmns=$plmns latencyMs=$latency"
            )
            // Cached cells are used only when all subscriptions failed and nothing was collected.
            // An error-free answer with zero cells is emitted as an empty list.
            if (logged.isEmpty() && fallback) {
                // No sub delivered cells: fall back to the cached cell list.
                val cached = self.currentCellSignals()
                emit(cached)
                return
            }
            // emit is the caller's settle, which drops this result if the timeout has already
            // delivered one.
            emit(logged)
        }
    }

    /**
     * Issue an async [TelephonyManager.requestCellInfoUpdate] (one per active
     * subscription when more than one SIM is active).
     *
     * Results are delivered through [onResult] exactly once; a scheduled
     * fallback resolves the request when no callback arrives within 2 s.
     */
    fun requestCellSignals(onResult: (List<CellTowerSignal>) -> Unit) {
        // Without fine location, an empty result is delivered synchronously before any timer is
        // scheduled.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) {
            onResult(emptyList())
            return
        }
        // requestCellInfoUpdate needs API 29, so older releases answer synchronously from the
        // cached list.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            onResult(currentCellSignals())
            return
        }
        val activeSubs = activeSubscriptions()
        // Per-subscription diagnostics from the cached cell list.
        val probe = runCatching { telephonyManager.allCellInfo }.getOrNull()
        probeSubscriptions(probe ?: emptyList())
        // The timer and settle share this flag, and compareAndSet lets exactly one of them call
        // onResult.
        val done = AtomicBoolean(false)
        // If the scheduler rejects the task, fallback is null. In that case only the callbacks or
        // the catch blocks can settle the request.
        val fallback = runCatching {
            timeoutScheduler.schedule(Runnable {
                // Timeout: with no answer the cached cells are taken instead.
                if (done.compareAndSet(false, true)) {
                    Log.w("SNcell", "CellInfoUpdate: no answer within 2000ms — falling back to cached")
                    onResult(currentCellSignals())
                }
            }, 2000L, TimeUnit.MILLISECONDS)
        }.getOrNull()
        // Single finisher shared by the delivery callbacks and the fallback.
        val settle: (List<CellTowerSignal>) -> Unit = { s ->
            fallback?.cancel(false)
            if (done.compareAndSet(false, true)) onResult(s)
        }
        // With two or more SIMs, each subscription is asked separately so that its cells can be
        // stamped with its own slot.
        if (activeSubs.size >= 2) {
            val t0 = System.currentTimeMillis()
            val allSignals = mutableListOf<CellTowerSignal>()
            val regKeys = sortedMapOf<String, List<String>>()
            // The count starts at the number of subscriptions. Once the 2 s timer fires first,
            // later answers still reach zero but are ignored by settle.
            val remaining = Ref.IntRef().apply { element = activeSubs.size }
            val emitted = Ref.BooleanRef()
            val emittedLog = Ref.BooleanRef()
            // Collect every subscription's cells under one lock and emit once
            // when all of them have answered.
            val lock = Any()
            // Every branch of this loop body ends in exactly one finishSubUpdate call for the
            // subscription.
            for (active in activeSubs) {
                val manager = try {
                    telephonyManager.createForSubscriptionId(active.subId)
                } catch (e: Exception) {
                    Log.w("SNcell", "createForSubscriptionId(${active.subId}) failed: ${e.javaClass.simpleName}")
                    // A manager that cannot be created counts as an error answer, so the remaining
                    // count still decreases.
                    finishSubUpdate(lock, activeSubs, t0, settle, this,
                        allSignals, emitted, regKeys, remaining, emittedLog,
                        active, emptyList(), true)
                    continue
                }
                try {
                    // Callbacks run on saveExecutor, the single thread that also performs
                    // channel-PLMN saves, so the callbacks never overlap with each other.
                    manager.requestCellInfoUpdate(saveExecutor, object : TelephonyManager.CellInfoCallback() {
                        override fun onCellInfo(cellInfo: MutableList<CellInfo>) {
                            // Cells are attributed with this subscription's slot before they are
                            // merged, so each CellTowerSignal keeps the slot it came from.
                            finishSubUpdate(lock, activeSubs, t0, settle, this@CellScanner,
                                allSignals, emitted, regKeys, remaining, emittedLog,
                                active, attributeSignals(active.slot, cellInfo), false)
                        }

                        override fun onError(errorCode: Int, detail: Throwable?) {
                            finishSubUpdate(lock, activeSubs, t0, settle, this@CellScanner,
                                allSignals, emitted, regKeys, remaining, emittedLog,
                                active, emptyList(), true)
                        }
                    })
                } catch (e: Exception) {
                    // A synchronous throw from requestCellInfoUpdate is logged and treated like an
                    // error callback.
                    Log.w("SNcell", "CellInfoUpdate sub=${active.subId} threw " +
                            "${e.javaClass.simpleName}: ${e.message}")
                    finishSubUpdate(lock, activeSubs, t0, settle, this,
                        allSignals, emitted, regKeys, remaining, emittedLog,
                        active, emptyList(), true)
                }
            }
            // All results arrive asynchronously through finishSubUpdate and settle.
            return
        }
        // With exactly one active subscription its slot is used; with none, which includes a
        // missing READ_PHONE_STATE, the slot is -1.
        val targetSlot = activeSubs.singleOrNull()?.slot ?: -1
        val t02 = System.currentTimeMillis()
        // One-shot refresh on the default subscription.
        try {
            // This goes to the default subscription's manager, and its callback settles directly
            // without any merge state.
            telephonyManager.requestCellInfoUpdate(saveExecutor, object : TelephonyManager.CellInfoCallback() {
                override fun onCellInfo(cellInfo: MutableList<CellInfo>) {
                    val signals = attributeSignals(targetSlot, cellInfo)
                    Log.w(
                        "SNcell",
                        "CellInfoUpdate(1 sub): count=${signals.size} latencyMs=${System.currentTimeMillis() - t02}"
                    )
                    settle(signals)
                }

                override fun onError(errorCode: Int, detail: Throwable?) {
                    // An error answer falls back to the cached list, read on the callback thread.
                    settle(currentCellSignals())
                }
            })
        } catch (e: Exception) {
            Log.w("SNcell", "CellInfoUpdate threw ${e.javaClass.simpleName}: ${e.message}; falling back to cached")
            // A synchronous failure of the request settles at once from the cached list, which
            // also cancels the timer.
            settle(currentCellSignals())
        }
    }

    /** Distinct `mcc-mnc` PLMNs of the cells that carry both codes. */
    private fun plmnsOf(cells: List<CellInfo>): TreeSet<String> = TreeSet<String>().apply {
        // Cells that lack either code are skipped. Example: cells with 310-260, 310-260 and
        // 311-480 give the set [310-260, 311-480], sorted so the logs stay stable.
        cells.asSequence()
            .mapNotNull { it.toTowerSignal() }
            .filter { it.mobileCountryCode.isNotEmpty() && it.mobileNetworkCode.isNotEmpty() }
            .map { "${it.mobileCountryCode}-${it.mobileNetworkCode}" }
            .forEach { add(it) }
    }

    /**
     * Diagnostics, at most once a minute: with two or more active
     * subscriptions, reads each subscription's own cell list
     * (createForSubscriptionId) and logs its cell count and PLMNs, the
     * union, and the headroom versus [defaultSignals]. Per-sub read failures
     * are logged and skipped.
     */
    private fun probeSubscriptions(defaultSignals: List<CellInfo>) {
        // Without a SubscriptionManager no probe runs.
        val subs = subscriptionManager ?: return
        val nowMs = SystemClock.elapsedRealtime()
        // The call is rate-limited to once per 60 s of elapsed realtime. The timestamp is stored
        // before any work, so a probe that fails part-way still counts.
        if (nowMs - lastSubProbeMillis < 60_000L) return
        lastSubProbeMillis = nowMs
        val activeSubs = try {
            subs.activeSubscriptionInfoList
        } catch (e: SecurityException) {
            Log.w("SNcell", "SubProbe: READ_PHONE_STATE not granted (${e.message})")
            return
        } ?: emptyList()
        // The per-subscription comparison only makes sense with two or more SIMs, so fewer
        // subscriptions just log the count.
        if (activeSubs.size < 2) {
            Log.w("SNcell", "SubProbe: ${activeSubs.size} active subscription(s) — no multi-SIM headroom here")
            return
        }
        val defaultPlmns = plmnsOf(defaultSignals)
        val perSub = StringBuilder("SubProbe: default=${defaultSignals.size} plmns=$defaultPlmns")
        var unionCount = 0
        val unionPlmns = TreeSet<String>() // lexicographically ordered for stable logging
        var probeCells: List<CellInfo>? = null
        var probeSubId: Int? = null
        for (sub in activeSubs) {
            val cells = try {
                telephonyManager.createForSubscriptionId(sub.subscriptionId).allCellInfo ?: emptyList()
            } catch (e: Exception) {
                Log.w("SNcell", "SubProbe: subId=${sub.subscriptionId} read failed ${e.javaClass.simpleName}")
                continue
            }
            // The first subscription that can be read, not necessarily the default one, supplies
            // the cells for the freshness and learning steps below.
            if (probeCells == null) {
                probeCells = cells
                probeSubId = sub.subscriptionId
            }
            // Counts are summed per subscription without deduping, so a cell seen by two
            // subscriptions counts twice.
            unionCount += cells.size
            unionPlmns += plmnsOf(cells)
            perSub.append(" | sub${sub.subscriptionId}(${sub.carrierName})=${cells.size} plmns=${plmnsOf(cells)}")
        }
        // Example: the default list has 7 cells and the subscriptions return 7 and 5, so union =
        // 12 and the log shows headroom=+5. A union of 7 or less logs "none".
        val headroom = unionCount - defaultSignals.size
        perSub.append(" || union=$unionCount plmns=$unionPlmns headroom=")
        perSub.append(if (headroom > 0) "+$headroom" else "none")
        Log.w("SNcell", perSub.toString())

        // Freshness of the first readable subscription's cells against the 30 s gate.
        val freshCells = probeCells ?: return
        // The cutoff is 30 s before now on the boot clock, the same gate that attributeSignals
        // applies.
        val freshSince = SystemClock.elapsedRealtimeNanos() - 30_000_000_000L
        val freshCount = freshCells.count { it.timestampNanosOf() >= freshSince }
        Log.w(
            "SNcell",
            "SubFresh: " + freshCells.filter { it.timestampNanosOf() >= freshSince }
                .mapNotNull { it.toTowerSignal() }
                .joinToString(",") { "${it.mobileCountryCode}-${it.mobileNetworkCode}" }
        )

        // How many of those cells carry their own PLMN.
        val signals = freshCells.mapNotNull { it.toTowerSignal() }
        // Learning here uses all of the chosen subscription's cells, not only those that pass the
        // freshness gate.
        learnChannelPlmns(signals)
        val nativePlmns = signals.count { it.mobileCountryCode.isNotEmpty() && it.mobileNetworkCode.isNotEmpty() }
        // Falls back to the first active subscription when none could be read; the function has
        // already returned in that case, so this only guards the null type.
        val subId = probeSubId ?: activeSubs.first().subscriptionId
        Log.w(
            "SNcell",
            "SubDetail: sub$subId total=${signals.size} freshWithinGate=$freshCount " +
                "native=$nativePlmns orphan=${signals.size - nativePlmns}"
        )
    }

    /**
     * Records the channel -> PLMN pairing of every cell that carries both
     * codes; a channel seen with two different PLMNs becomes ambiguous.
     * Saves the map in the background when anything changed.
     */
    private fun learnChannelPlmns(signals: List<CellTowerSignal>) {
        var changed = false
        for (signal in signals) {
            val store = channelPlmnStore
            val type = signal.type
            val channelNumber = signal.channelNumber
            val mcc = signal.mobileCountryCode
            val mnc = signal.mobileNetworkCode
            val updated = synchronized(store) {
                // Only cells with a valid channel and both codes are learned from.
                if (channelNumber < 0 || mcc.isEmpty() || mnc.isEmpty()) {
                    return@synchronized false
                }
                val key = ChannelKey(type, channelNumber)
                // An ambiguous key is final: it is never learned again and never moves back to
                // learned.
                if (key in store.ambiguous) {
                    return@synchronized false
                }
                val known = store.learned[key]
                if (known == null) {
                    // New keys stop once 512 are learned, but existing keys are still checked and
                    // can still become ambiguous.
                    if (store.learned.size >= 512) {
                        return@synchronized false
                    }
                    store.learned[key] = Plmn(mcc, mnc)
                } else {
                    // Seeing the same PLMN again changes nothing and triggers no save.
                    if (known.mcc == mcc && known.mnc == mnc) {
                        return@synchronized false
                    }
                    // Example: LTE channel 1300 learned as 262-01, then seen as 262-02, is removed
                    // from learned and added to ambiguous, and changed becomes true.
                    store.learned.remove(key)
                    store.ambiguous.add(key)
                }
                true
            }
            if (updated) changed = true
        }
        if (changed) {
            try {
                // The save runs on saveExecutor, the same single thread that delivers cell
                // callbacks.
                saveExecutor.execute {
                    // Persist the learned pairs in the format read at startup.
                    try {
                        // The learned pairs are copied into JSON under the store lock, so the
                        // write sees one consistent state. Ambiguous keys are not written.
                        val array = synchronized(channelPlmnStore) {
                            JSONArray().apply {
                                for ((key, plmn) in channelPlmnStore.learned) {
                                    put(
                                        JSONObject()
                                            .put("type", key.type.name)
                                            .put("ch", key.channelNumber)
                                            .put("mcc", plmn.mcc)
                                            .put("mnc", plmn.mnc)
                                    )
                                }
                            }
                        }
                        // writeText replaces the whole file each time, using the same field names
                        // that init reads back.
                        File(context.filesDir, "cell_channel_plmn.json").writeText(array.toString())
                    } catch (e: Exception) {
                        Log.w("SNcell", "Channel-PLMN save failed: ${e.message}")
                    }
                }
            } catch (e: RejectedExecutionException) {
                // execute throws RejectedExecutionException once saveExecutor no longer accepts
                // tasks. The save is then logged and dropped.
                Log.w("SNcell", "Channel-PLMN save skipped: scanner shutting down")
            }
        }
    }

    /**
     * Turns raw cells into stamped, attributed, deduped signals. The steps run in this order: drop
     * stale cells, learn pairings, fill missing codes, dedupe, then flag cells registered in
     * SharedRegistry.
     */
    private fun attributeSignals(targetSlot: Int, cells: List<CellInfo>): List<CellTowerSignal> {
        if (cells.isEmpty()) return emptyList()
        val nowBoot = SystemClock.elapsedRealtimeNanos()
        // This is the wall-clock time at boot, used to convert boot-clock stamps. Example: boot
        // clock 5,000,000 ms and wall clock 1,700,000,000,000 give an offset of 1,699,995,000,000.
        // A cell stamped at 4,990,000 ms then maps to 1,699,999,990,000, which is 10 s ago.
        val nowWallMs = System.currentTimeMillis() - nowBoot / 1_000_000L
        // Drop cells older than 30 s; stamp the rest with wall-clock time and the source slot.
        var staleSkipped = 0
        val fresh = cells.mapNotNull { ci ->
            val ageNanos = ci.timestampNanosOf()
            // Despite its name, ageNanos holds the cell's boot-clock timestamp. A cell is stale
            // when that timestamp is more than 30 s before now.
            if (ageNanos < nowBoot - 30_000_000_000L) {
                staleSkipped++
                return@mapNotNull null
            }
            // Subtypes that toTowerSignal does not map are dropped here without being counted as
            // stale.
            ci.toTowerSignal()?.copy(
                timestamp = ageNanos / 1_000_000L + nowWallMs,
                simSlot = targetSlot
            )
        }
        if (staleSkipped > 0) {
            Log.w("SNcell", "Dropped $staleSkipped/${cells.size} stale cells (age > 30s)")
        }
        // Learning runs before attribution, so a cell's own codes in this batch can already fill
        // other cells on the same channel.
        learnChannelPlmns(fresh)
        // CDMA carries no GSM PLMN, so it never counts as a visible operator.
        val usable = fresh.filter { it.type != CellType.CDMA }
        // Only non-CDMA cells carrying both codes define which operators are in view.
        val native = usable.filter { it.mobileCountryCode.isNotEmpty() && it.mobileNetworkCode.isNotEmpty() }
        val plmns = native.map { it.mobileCountryCode to it.mobileNetworkCode }.distinct()
        // With no operator in view, nothing can be attributed and the fresh cells pass through
        // unchanged.
        val cellsOut = if (plmns.isEmpty()) {
            fresh
        } else {
            // Inheritance is possible only when exactly one operator is in view.
            val fallback = plmns.singleOrNull()
            var fromMap = 0
            var inherited = 0
            var unattributed = 0
            val out = fresh.map { ci ->
                val candidate = if (ci.mobileCountryCode.isNotEmpty() && ci.mobileNetworkCode.isNotEmpty()) {
                    ci
                } else {
                    val store = channelPlmnStore
                    // A lookup happens only for a valid channel that is not ambiguous.
                    val hit = synchronized(store) {
                        if (ci.channelNumber >= 0) {
                            val key = ChannelKey(ci.type, ci.channelNumber)
                            if (key !in store.ambiguous) store.learned[key] else null
                        } else null
                    }
                    when {
                        // A map hit is applied only when the cell has no MCC or its MCC agrees
                        // with the hit. A conflicting MCC falls through to the next rule.
                        hit != null && (ci.mobileCountryCode.isEmpty() || ci.mobileCountryCode == hit.mcc) -> {
                            fromMap++
                            ci.copy(mobileCountryCode = hit.mcc, mobileNetworkCode = hit.mnc)
                        }
                        // A single operator in view: inherit its PLMN unless the channel is ambiguous.
                        fallback != null &&
                            !synchronized(store) {
                                ci.channelNumber >= 0 && ChannelKey(ci.type, ci.channelNumber) in store.ambiguous
                            } &&
                            (ci.mobileCountryCode.isEmpty() || ci.mobileCountryCode == fallback.first) -> {
                            // Example: cells on 310-260 are the only operator in view, and an LTE
                            // cell with no codes sits on an unlearned, unambiguous channel. It
                            // becomes 310-260 and counts as inherited.
                            inherited++
                            ci.copy(mobileCountryCode = fallback.first, mobileNetworkCode = fallback.second)
                        }
                        else -> {
                            // The cell keeps whatever partial codes it had.
                            unattributed++
                            ci
                        }
                    }
                }
                candidate
            }
            // Example: "1/2/3/0" means one operator, two from the map, three inherited and none
            // unattributed. The line is logged only when this summary changes.
            val summary = "${plmns.size}/${fromMap}/${inherited}/${unattributed}"
            if (summary != lastAttributionSummary) {
                lastAttributionSummary = summary
                val learnedSize = synchronized(channelPlmnStore) { channelPlmnStore.learned.size }
                val ambiguousSize = synchronized(channelPlmnStore) { channelPlmnStore.ambiguous.size }
                Log.w(
                    "SNcell",
                    "Cell PLMN attribution: operators=${plmns.size} map=$fromMap " +
                        "inherited=$inherited unattributed=$unattributed " +
                        "(learned=$learnedSize ambiguous=$ambiguousSize)"
                )
            }
            out
        }
        // Duplicates are removed by tower id before matching, so each tower is flagged at most
        // once.
        val deduped = dedupeCellTowers(ArrayList(cellsOut))
        // Drop NTN registrations not reported for a while, then flag the cells that match one.
        val now = System.currentTimeMillis()
        // Old registrations are purged before matching. keys is trimmed to the surviving entries,
        // so the two stay consistent.
        SharedRegistry.entries.entries.removeAll { it.value + SharedRegistry.TTL_MS <= now }
        SharedRegistry.keys.retainAll(SharedRegistry.entries.keys)
        // A snapshot of the keys left after the purge, so the matching below uses one fixed set.
        val keys = SharedRegistry.entries.keys.toSet()
        if (keys.isEmpty()) return deduped
        // Matching uses MCC, MNC, tracking area code and cell id. A cell whose key is incomplete
        // is never flagged.
        return deduped.map { c ->
            val k = CellIdentityKey(c.mobileCountryCode, c.mobileNetworkCode, c.trackingAreaCode, c.cellId)
            if (k.isComplete && k in keys) c.copy(ntnConfirmed = true) else c
        }
    }

    @RequiresPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    fun currentCellSignals(): List<CellTowerSignal> {
        // @RequiresPermission only affects lint, so the runtime check is still needed. Without
        // fine location the result is empty.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return emptyList()
        }
        // Synchronous read of the cached cell list.
        return telephonyManager.allCellInfo?.let { probeSubscriptions(it); attributeSignals(-1, it) } ?: emptyList()
    }

    /**
     * These public wrappers expose the private companion extensions with the same
     * unavailable-marker handling.
     */
    fun mccOf(ci: CellIdentity): String = ci.mccOf()
    fun mncOf(ci: CellIdentity): String = ci.mncOf()
    fun toValidCode(i: Int): Int = i.toValidCode()

    /** Unregisters per-subscription callbacks, shuts down the scan executor and clears the caches. */
    fun release() {
        // Everything below runs under stateLock, so a concurrent release cannot interleave with
        // it.
        synchronized(stateLock) {
            listening = false
            if (Build.VERSION.SDK_INT >= 31) {
                for ((subId, callback) in telephonyCallbacks) {
                    // Unregistration failures are ignored, so one bad subscription does not stop
                    // the rest from being cleared.
                    runCatching {
                        telephonyManager.createForSubscriptionId(subId).unregisterTelephonyCallback(callback)
                    }
                }
            }
            telephonyCallbacks.clear()
            // shutdown lets queued tasks finish but accepts no new ones. The field is then
            // cleared.
            scanExecutor?.shutdown()
            scanExecutor = null
            signalCache.clear()
            probeResults.clear()
        }
    }

}

/**
 * Keeps one tower per id. A registered tower beats an unregistered one; between towers with the
 * same registration, the lower slotOrder wins, and on a tie the first one stays. Example:
 * A(unregistered, slotOrder 1) followed by A(registered, slotOrder 2) keeps the registered one.
 * Replacing a value in the LinkedHashMap keeps the id's first-seen position, so the output order
 * follows the first appearance of each id.
 */
internal fun dedupeCellTowers(towers: ArrayList<CellTowerSignal>): ArrayList<CellTowerSignal> {
    val seen = LinkedHashMap<String, CellTowerSignal>(towers.size)
    for (tower in towers) {
        val kept = seen[tower.id]
        if (kept != null) {
            if (!tower.isRegistered && kept.isRegistered) continue   // keep the one we're camped on
            if (tower.isRegistered == kept.isRegistered && tower.slotOrder >= kept.slotOrder) continue
        }
        seen[tower.id] = tower
    }
    return ArrayList(seen.values)
}
