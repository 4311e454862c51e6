package app.radio

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid
import android.os.SystemClock
import android.util.Log
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import app.map.BleSignalComparator
import com.talsato.model.BluetoothSignal
import com.talsato.model.BtType
import com.talsato.model.RemoteIdSignal
import com.talsato.model.RemoteIdTransport
import java.util.concurrent.ConcurrentHashMap

/**
 * Collects BLE scan results into a per-address device cache. Remote ID adverts, connected devices,
 * WT901 sensors and the pinned device are kept out of it.
 */
class BleScanner2(val app: Application) {

    @Volatile var scanning = false
    var scanCallback: BleScanCallback? = null
    var receiver: SystemEventReceiver? = null

    // Only the manager is kept; adapter and scanner are looked up from it on each use.
    val bluetoothManager: BluetoothManager? =
        app.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager

    /**
     * Keyed by the address as reported. The Remote ID cache keys use the lowercased address.
     */
    val devicesByAddress = ConcurrentHashMap<String, BluetoothSignal>()
    /**
     * Smoothed RSSI per address. It is pruned to the keys of devicesByAddress whenever devices are
     * dropped.
     */
    val rssiByAddress = ConcurrentHashMap<String, Double>()

    val handler = Handler(Looper.getMainLooper())
    val timeoutRunnable = Runnable { stopScanning() }
    @Volatile var connectedAddresses: Set<String> = emptySet()

    // Addresses already seen as connected devices or WT901 sensors.
    val seenAddresses: MutableSet<String> = ConcurrentHashMap.newKeySet()

    // Time of the last publish; snapshots go out at most once per second.
    @Volatile var lastPruneMillis = 0L

    // Time of the last scan re-arm, used to throttle restartScan().
    @Volatile var lastRestartMillis = 0L

    // Connected devices are re-read at most every 2 s.
    @Volatile var lastConnectedCheckMillis = 0L

    // Diagnostics: counts how many adverts arrive as legacy vs extended, and logs
    // the first few results.
    var remainingDiagnostics = 0
    var legacyCount = 0
    var extendedCount = 0

    // ── Scan timing ────────────────────────────────────────────────────────────
    // Time of the last scan (re)start.
    @Volatile var lastScanMillis = 0L


    // ── Pinned device ──────────────────────────────────────────────────────────
    @Volatile var pinnedAddress: String? = null

    /**
     * Counts the advert as legacy/extended and logs the first
     * [remainingDiagnostics] results.
     */
    fun logScanResult(result: ScanResult) {
        val isLegacy = result.isLegacy
        if (isLegacy) legacyCount++ else extendedCount++
        if (remainingDiagnostics > 0) {
            remainingDiagnostics--
            android.util.Log.w(
                "SNble",
                "BleResult: addr=${result.device?.address} rssi=${result.rssi} legacy=$isLegacy " +
                    "primaryPhy=${result.primaryPhy} secondaryPhy=${result.secondaryPhy} " +
                    "connectable=${result.isConnectable}"
            )
            if (remainingDiagnostics == 0) {
                android.util.Log.w(
                    "SNble",
                    "BleResult: per-result diags exhausted; summary so far: " +
                        "legacy=$legacyCount extended=$extendedCount"
                )
            }
        }
    }

    /**
     * Drops devices not heard for 30 s and publishes the sorted device list,
     * at most once per second.
     */
    fun snapshotDevices(listener: (List<BluetoothSignal>) -> Any?) {
        val now = System.currentTimeMillis()
        // The wall clock is used here. If the clock jumps backwards, publishing pauses until it
        // passes lastPruneMillis again.
        if (now - lastPruneMillis < 1_000L) return
        lastPruneMillis = now
        // Entries whose timestamp is older than 30 s are removed. For example, at now = 100
        // 000 the cutoff is 70 000.
        val cutoff = System.currentTimeMillis() - 30_000L
        devicesByAddress.entries.removeAll { it.value.timestamp < cutoff }
        rssiByAddress.keys.retainAll(devicesByAddress.keys)
        val sorted = devicesByAddress.values.sortedWith(BleSignalComparator(this, 6))
        listener.invoke(sorted)
    }

    /**
     * Returns null for adverts that must not be listed, and removes any cached entry for that
     * address so it also drops out of the list.
     */
    fun toSignal(result: ScanResult): BluetoothSignal? {
        val device = result.device ?: return null
        val record = result.scanRecord
        val rid = record?.getServiceData(serviceUuid)
        if (rid != null) {
            val enabled = RemoteIdCache.enabled
            val address = device.address
            val rssi = result.rssi
            val now = System.currentTimeMillis()
            // Remote ID BLE adverts carry service data on 0xFFFA starting with 0x0D;
            // anything else on that UUID is not Remote ID.
            if (rid.isNotEmpty() && (rid[0].toInt() and 0xFF) == 0x0D) {
                // Lowercased so the same device matches however the stack cases its address.
                val key = address.lowercase()
                RemoteIdCache.lastSeenByAddress[key] = now
                RemoteIdCache.recentAddresses.add(key)
                if (!enabled) {
                    // OFF: only the address is recorded; keep it out of the device lists.
                    devicesByAddress.remove(device.address)
                    rssiByAddress.remove(device.address)
                    return null
                }
                // ON: decode and merge into the Remote ID cache.
                val id = "B:$address"
                val transport = RemoteIdTransport.BLE
                // The 0x0D check repeats the outer test. The extra size check makes sure there are
                // bytes past offset 2 to decode.
                val messages = if (rid.size >= 3 && (rid[0].toInt() and 0xFF) == 0x0D) {
                    decodeRecords(rid, 2)
                } else emptyList()
                if (messages.isNotEmpty()) {
                    val existing = RemoteIdCache.signals[id]
                    val base = existing ?: RemoteIdSignal(
                        sourceKey = id, timestamp = now, transport = transport
                    )
                    // Int.MIN_VALUE means no RSSI, so the previous value is kept in that case.
                    var merged = base.copy(
                        rssi = if (rssi != Int.MIN_VALUE) rssi else base.rssi,
                        timestamp = now,
                        transport = transport
                    )
                    // Messages are folded in order, and each one sees the result of the merge
                    // before it.
                    for (msg in messages) merged = RemoteIdCache.mergeMessage(merged, msg, now)
                    RemoteIdCache.signals[id] = merged
                }
                devicesByAddress.remove(device.address)
                rssiByAddress.remove(device.address)
                return null
            }
        }
        // Known Remote ID addresses never show up as generic devices.
        if (RemoteIdCache.isKnown(device.address)) {
            devicesByAddress.remove(device.address)
            rssiByAddress.remove(device.address)
            return null
        }
        val elapsedRt = SystemClock.elapsedRealtime()
        // The cached connected set is reused for 2 s on elapsed realtime, so wall-clock changes do
        // not affect it.
        val connectedSet = if (elapsedRt - lastConnectedCheckMillis < 2_000L) {
            connectedAddresses // reuse cached value
        } else {
            lastConnectedCheckMillis = elapsedRt
            (bluetoothManager?.let { manager ->
                if (hasConnectPermission()) {
                    // A failure in either profile query yields an empty set, so nothing is pruned
                    // on that pass.
                    try {
                        (manager.getConnectedDevices(BluetoothProfile.GATT) +
                                manager.getConnectedDevices(BluetoothProfile.GATT_SERVER))
                            .mapNotNull { it.address }.toSet()
                    } catch (_: Exception) { emptySet() }
                } else emptySet()
            } ?: emptySet()).also {
                if (it != connectedAddresses) {
                    connectedAddresses = it
                }
                // Only prune when connected devices were actually found.
                if (it.isNotEmpty()) {
                    // Devices that became connected are removed from the cache. The RSSI map is
                    // then trimmed to the remaining keys.
                    devicesByAddress.keys.removeAll(it)
                    rssiByAddress.keys.retainAll(devicesByAddress.keys)
                }
                // Runs even on an empty set, so seen addresses are cleared when nothing is
                // connected. This includes WT901 addresses added below.
                seenAddresses.retainAll(it)
            }
        }

        if (device.address in connectedSet) {
            seenAddresses.add(device.address)
            return null
        }

        // Names from the advertisement and from the device; WT901 sensors are excluded.
        val adName = record?.deviceName
        val name = try {
            // Reading the name needs the connect permission. Without it the name is null and only
            // the advert name can match WT901.
            if (hasConnectPermission()) device.name else null
        } catch (_: SecurityException) { null }
        val isBlob = adName?.startsWith("WT901", ignoreCase = true) == true ||
            name?.startsWith("WT901", ignoreCase = true) == true
        if (isBlob) {
            seenAddresses.add(device.address)
            // Keep the sensor out of the device lists.
            devicesByAddress.remove(device.address)
            rssiByAddress.remove(device.address)
            return null
        }

        // The pinned device is never listed.
        val pinnedUuid = BluetoothController.pinnedUuid
        val pinned = BluetoothController.pinnedAddress
        if (pinned == device.address) {
            if (pinnedAddress != pinned) {
                pinnedAddress = pinned
            }
            devicesByAddress.remove(pinned)
            rssiByAddress.remove(pinned)
            return null
        }
        // Convert the scan timestamp (elapsed-realtime nanos) to wall-clock millis.
        val ageMillis = (SystemClock.elapsedRealtimeNanos() - result.timestampNanos) / 1_000_000
        val timestampMillis = System.currentTimeMillis() - ageMillis

        return BluetoothSignal(
            address = device.address,
            name = name,
            rssi = result.rssi,
            type = when (try {
                if (hasConnectPermission()) device.type else BluetoothDevice.DEVICE_TYPE_UNKNOWN
            } catch (_: SecurityException) { BluetoothDevice.DEVICE_TYPE_UNKNOWN }) {
                BluetoothDevice.DEVICE_TYPE_CLASSIC -> BtType.CLASSIC
                BluetoothDevice.DEVICE_TYPE_LE -> BtType.BLE
                BluetoothDevice.DEVICE_TYPE_DUAL -> BtType.DUAL
                else -> BtType.UNKNOWN
            },
            txPowerLevel = record?.txPowerLevel ?: Int.MIN_VALUE,
            serviceUuids = record?.serviceUuids?.map { it.toString() } ?: emptyList(),
            manufacturerData = record?.manufacturerSpecificData?.let { sparse ->
                buildMap {
                    // SparseArray is indexed by position, so every company ID and its bytes are
                    // copied.
                    for (i in 0 until sparse.size()) {
                        put(sparse.keyAt(i), sparse.valueAt(i))
                    }
                }
            } ?: emptyMap(),
            deviceClassCode = try {
                // A missing bluetoothClass or a missing permission both give a class code of 0.
                if (hasConnectPermission()) device.bluetoothClass?.deviceClass ?: 0 else 0
            } catch (_: SecurityException) { 0 },
            timestamp = timestampMillis
        )
    }

    /**
     * Always replaces the cached signal. An invalid RSSI drops the smoothed value instead of
     * averaging it in.
     */
    fun recordSignal(signal: BluetoothSignal) {
        devicesByAddress[signal.address] = signal
        if (signal.hasValidRssi) {
            rssiByAddress.merge(signal.address, signal.rssi.toDouble()) { old, new -> WeightedAverage(0).apply(old, new) as Double }
        } else {
            rssiByAddress.remove(signal.address)
        }
    }

    // Re-arms the live scan, at most once every 10 s; the device cache is kept.
    @SuppressLint("MissingPermission")
    fun restartScan(reason: String) {
        if (!scanning) return
        val manager = bluetoothManager ?: return
        val adapter = manager.adapter ?: return
        val scanner = adapter.bluetoothLeScanner ?: return
        val cb = scanCallback ?: return
        val now = SystemClock.elapsedRealtime()
        // The check sits after the null checks, so a call that returns early does not consume the
        // 10 s window.
        if (now - lastRestartMillis < 10_000L) return
        lastRestartMillis = now
        lastScanMillis = now
        // The scan is stopped before it is started again, so the callback is not registered twice.
        scanner.stopScan(cb)
        scanner.startScan(scanFilters, buildScanSettings(), cb)
        // Re-arming gives 8 more result logs. The legacy and extended counters keep their totals.
        remainingDiagnostics = 8
        Log.w("SNble", "BLE scan re-armed ($reason); cache kept (${devicesByAddress.size} devices)")
    }

    fun hasConnectPermission(): Boolean =
        if (Build.VERSION.SDK_INT >= 31) ContextCompat.checkSelfPermission(
            app,
            Manifest.permission.BLUETOOTH_CONNECT
        ) == PackageManager.PERMISSION_GRANTED
        else ContextCompat.checkSelfPermission(app, Manifest.permission.BLUETOOTH) ==
            PackageManager.PERMISSION_GRANTED

    /**
     * Scanning needs fine location on both branches, together with BLUETOOTH_SCAN from API 31 or
     * BLUETOOTH before it.
     */
    fun hasScanPermission(): Boolean =
        if (Build.VERSION.SDK_INT >= 31)
            ContextCompat.checkSelfPermission(app, Manifest.permission.BLUETOOTH_SCAN) ==
                PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(app, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
        else
            ContextCompat.checkSelfPermission(app, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(app, Manifest.permission.BLUETOOTH) ==
                PackageManager.PERMISSION_GRANTED

    /**
     * Starts the live scan, publishing the device list to [listener], and re-arms it when the
     * screen comes on. Returns false without permission or with Bluetooth off.
     */
    @SuppressLint("MissingPermission")
    fun startScanning(listener: (List<BluetoothSignal>) -> Any?): Boolean {
        if (scanning) return true
        if (!hasScanPermission()) return false
        val scanner = bluetoothManager?.adapter?.bluetoothLeScanner ?: return false
        val cb = BleScanCallback(this, listener)
        scanCallback = cb
        if (receiver == null) {
            val r = SystemEventReceiver(this, 0)
            receiver = r
            ContextCompat.registerReceiver(app, r, IntentFilter(Intent.ACTION_SCREEN_ON), ContextCompat.RECEIVER_NOT_EXPORTED)
        }
        lastScanMillis = SystemClock.elapsedRealtime()
        remainingDiagnostics = 8
        scanner.startScan(scanFilters, buildScanSettings(), cb)
        scanning = true
        return true
    }

    @SuppressLint("MissingPermission")
    /** Stops the scan and unregisters the system-event receiver. */
    fun stopScanning() {
        // The pending timeout is cancelled so it cannot call stopScanning again.
        handler.removeCallbacks(timeoutRunnable)
        // Always unregister the receiver first, even if `scanning` already raced false.
        receiver?.let {
            // IllegalArgumentException means the receiver was not registered, so it is ignored.
            try { app.unregisterReceiver(it) } catch (_: IllegalArgumentException) { }
        }
        receiver = null

        // Scanner and adapter are fetched fresh from the manager at stop.
        if (!scanning) return
        val scanner = bluetoothManager?.adapter?.bluetoothLeScanner
        scanCallback?.let { cb ->
            scanner?.stopScan(cb)
        }
        // scanning is cleared last, after the callback has been stopped.
        scanCallback = null
        scanning = false
    }

    companion object {
        // A single empty filter: matches every advertisement.
        val scanFilters = listOf(
            ScanFilter.Builder().build()
        )

        // Low latency, aggressive matching, max matches, extended adverts on all PHYs.
        fun buildScanSettings(): ScanSettings = ScanSettings.Builder().apply {
            setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            setReportDelay(0L)
            setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
            setNumOfMatches(ScanSettings.MATCH_NUM_MAX_ADVERTISEMENT)
            // Setting legacy to false also reports extended adverts; legacy ones still arrive and
            // are counted by logScanResult.
            setLegacy(false)
            setPhy(ScanSettings.PHY_LE_ALL_SUPPORTED)
        }.build()
        val serviceUuid: ParcelUuid = ParcelUuid.fromString("0000fffa-0000-1000-8000-00805f9b34fb")
    }
}
