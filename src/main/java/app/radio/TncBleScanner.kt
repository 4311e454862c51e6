/*
 * Keeps the results of a BLE scan for TNCs. The scan callback records each advertiser by address,
 * stamps the time of the last result and passes a sorted snapshot to the listener. A failed scan
 * leaves its reason in lastError.
 */
package app.radio

import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.ParcelUuid
import android.util.Log
import com.talsato.model.BluetoothSignal
import com.talsato.model.BtType
import java.util.concurrent.ConcurrentHashMap

/**
 * Finds BLE TNCs advertising the serial service [BleTncSession] talks to. VoidCallback kind 9
 * starts the scan with [SCAN_FILTERS] and [scanCallback]; each result updates [foundDevices] and
 * hands the list, strongest first, to [onDeviceFound].
 */
@SuppressLint("MissingPermission")
class TncBleScanner(val context: Context) {
    val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
    @Volatile var isScanning = false
    @Volatile var lastError: String? = null
    @Volatile var lastSeenMs = 0L
    @Volatile var onDeviceFound: ((List<BluetoothSignal>) -> Unit)? = null
    /**
     * Keyed by device address, so a repeated advert replaces the earlier entry with a fresh RSSI
     * and name instead of adding a duplicate.
     */
    val foundDevices = ConcurrentHashMap<String, BluetoothSignal>()

    val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            val address = result.device.address
            // The advertised name is preferred; the device's cached name is the fallback and may
            // be null.
            foundDevices[address] = BluetoothSignal(address, result.scanRecord?.deviceName ?: result.device.name, result.rssi, BtType.BLE)
            lastSeenMs = System.currentTimeMillis()
            // A fresh sorted copy goes out on every result; for RSSIs of -48 and -71 the -48
            // device comes first.
            onDeviceFound?.invoke(foundDevices.values.sortedByDescending { it.rssi })
        }

        override fun onScanFailed(errorCode: Int) {
            lastError = "TNC: BLE scan failed (code $errorCode)"
            Log.w("SNtnc", lastError!!)
            // Clearing the flag here means a later stop() skips the stopScan call for a scan that
            // never ran.
            isScanning = false
        }
    }

    fun stop() {
        if (!isScanning) return
        // The flag drops before the call, so it is false even when stopScan throws.
        isScanning = false
        try {
            bluetoothManager?.adapter?.bluetoothLeScanner?.stopScan(scanCallback)
        } catch (e: Exception) {
            Log.w("SNtnc", "stopScan failed: ${e.message}")
        }
    }

    companion object {
        /** Only TNCs advertising the BLE serial service. */
        val SCAN_FILTERS: List<ScanFilter> = listOf(ScanFilter.Builder().setServiceUuid(ParcelUuid(BleTncSession.SERVICE_UUID)).build())
    }
}
