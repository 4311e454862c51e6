/*
 * Collects MeshCore radios from BLE scan results filtered to BleTncLink's service UUID. Each
 * result replaces the entry for its address and republishes the whole list sorted by
 * SignalComparator(6). lastResultAt marks that a result has arrived, and awaitFirstResult polls
 * it. A scan failure records an error and clears scanning, so stop then returns without calling
 * stopScan.
 */
package app.radio

import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.ParcelUuid
import android.util.Log
import kotlinx.coroutines.delay
import java.util.concurrent.ConcurrentHashMap

/**
 * Finds MeshCore companion radios advertising their BLE service. The view model starts the scan
 * with [scanFilters] and [scanCallback]; each result updates [devices] and hands the list,
 * strongest first, to [onDevices].
 */
@SuppressLint("MissingPermission")
class MeshCoreBleScanner(application: Application) {
    val context: Context = application
    val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
    @Volatile var scanning = false
    @Volatile var error: String? = null
    /**
     * 0 means no result yet; every result sets it to the current wall-clock time.
     */
    @Volatile var lastResultAt = 0L
    var onDevices: ((List<MeshCoreRadio>) -> Unit)? = null
    val devices = ConcurrentHashMap<String, MeshCoreRadio>()

    val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            val address = result.device.address
            // A repeated address overwrites the earlier entry, so the list keeps the latest RSSI;
            // the advertised name falls back to the device's own name.
            devices[address] = MeshCoreRadio(address, result.rssi, result.scanRecord?.deviceName ?: result.device.name)
            lastResultAt = System.currentTimeMillis()
            onDevices?.invoke(devices.values.sortedWith(SignalComparator(6)))
        }

        override fun onScanFailed(errorCode: Int) {
            error = "MeshCore: BLE scan failed (code $errorCode)"
            Log.w("SNmcd", error!!)
            scanning = false
        }
    }

    /** Suspends until the scan has produced its first result. */
    suspend fun awaitFirstResult() {
        // Polls every 100 ms and has no time limit of its own.
        while (lastResultAt == 0L) delay(100)
    }

    fun stop() {
        if (!scanning) return
        scanning = false
        try {
            // The null-safe chain makes this a no-op when the manager, adapter or scanner is
            // absent.
            bluetoothManager?.adapter?.bluetoothLeScanner?.stopScan(scanCallback)
        } catch (e: Exception) {
            Log.w("SNmcd", "stopScan failed: ${e.message}")
        }
    }

    companion object {
        /** Only radios advertising the MeshCore companion service. */
        val scanFilters: List<ScanFilter> = listOf(ScanFilter.Builder().setServiceUuid(ParcelUuid(BleTncLink.SERVICE_UUID)).build())
    }
}

/** The name the view model gives a found radio. */
typealias MeshCoreBleDevice = MeshCoreRadio
