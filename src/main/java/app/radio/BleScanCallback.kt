/*
 * Handles BLE scan callbacks by logging each result, converting it to a signal through the owner,
 * recording it, and then passing the owner's device snapshot to the callback. A failed scan only
 * clears the owner's scanning flag, so the device cache survives for a later retry.
 */
package app.radio

import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.util.Log
import com.talsato.model.BluetoothSignal
import app.ui.util.HashCombiner

class BleScanCallback(
    private val owner: BleScanner2,
    private val callback: (List<BluetoothSignal>) -> Any?
) : ScanCallback() {

    override fun onScanResult(callbackType: Int, result: ScanResult) {
        owner.logScanResult(result)
        // When toSignal gives null, the elvis returns early, so no snapshot is sent for that
        // result.
        owner.toSignal(result)?.let { owner.recordSignal(it) } ?: return
        owner.snapshotDevices(callback)
    }

    override fun onBatchScanResults(results: MutableList<ScanResult>) {
        for (r in results) {
            owner.logScanResult(r)
            owner.toSignal(r)?.let { owner.recordSignal(it) } ?: continue
        }
        // The snapshot is sent once per batch, after the loop, even if every result in it was
        // skipped.
        owner.snapshotDevices(callback)
    }

    override fun onScanFailed(errorCode: Int) {
        Log.w("SNble", HashCombiner.concat(
            "BLE scan failed: errorCode=",
            errorCode,
            " (cache kept: ",
            owner.devicesByAddress.size,
            " devices, retry in 60s)"
        ))
        owner.scanning = false // allow retry; cache is NOT cleared
    }
}
