/*
 * Drives the BLE TNC handshake as a chain of GATT callbacks. The connected state requests an MTU
 * of 247, and the MTU result starts service discovery. Discovery finds the FFE0 service and its
 * FFE1 characteristic and enables notifications on it, and the descriptor write completes the
 * handshake by cancelling the connect timeout and calling onReady. Any step that the stack
 * refuses, or whose result is a failure, calls session.fail, because the next callback would
 * otherwise never arrive. Each callback first checks that the handle is the session's current one
 * and that the session is active, so callbacks from an abandoned connection do nothing. FFE1
 * notifications then go to onData.
 */
package app.radio

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.os.Build
import android.util.Log

/** GATT callback of the BLE KISS TNC (the branches GattCallbackAdapter had for kind 2). */
@Suppress("MissingPermission")
internal class BleTncGattCallback(private val session: BleTncSession) : BluetoothGattCallback() {

    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
        // This is an identity comparison: only the exact handle the session holds counts
        // as current.
        if (gatt !== session.gatt) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // A foreign handle is closed when it disconnects and is otherwise ignored.
                runCatching { gatt.close() }
            }
            return
        }
        // Once the session has been deactivated, late callbacks from its own handle are
        // ignored.
        if (!session.active) return
        // STATE_CONNECTING and STATE_DISCONNECTING match no branch and are ignored.
        when (newState) {
            BluetoothProfile.STATE_CONNECTED -> {
                // With an MTU of 247 the payload is 244 bytes. A false return means the
                // request was never queued, so no onMtuChanged will arrive and the connect
                // would otherwise hang until timeout.
                if (!gatt.requestMtu(247)) {
                    // fail closes the handle and reports through onDisconnected, so the connect
                    // ends at once.
                    session.fail("requestMtu rejected")
                }
            }
            BluetoothProfile.STATE_DISCONNECTED -> {
                Log.w("SNtnc", "GATT disconnected (status=$status)")
                // The callback is read before any state is cleared. Setting active to
                // false first makes any callback that arrives during teardown return early
                // at the active check.
                val cb = session.onDisconnected
                session.active = false
                // Pending handler work, such as the connect timeout, is cancelled so it
                // cannot fire against a closed handle.
                session.handler?.removeCallbacksAndMessages(null)
                runCatching { gatt.close() }
                // With gatt cleared, isCurrentGatt is false for any later callback from this
                // handle.
                session.gatt = null
                // A GATT_SUCCESS status counts as a normal disconnect, and the message
                // carries no status code.
                session.statusMessage = if (status != BluetoothGatt.GATT_SUCCESS)
                    "BLE TNC disconnected (status=$status)" else "BLE TNC disconnected"
                cb?.invoke(session.statusMessage)
            }
        }
    }

    override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
        // The negotiated mtu and status are not checked, so any result moves on to discovery.
        if (!session.isCurrentGatt(gatt)) return
        // A false return means discovery was never started, so onServicesDiscovered will
        // not follow.
        if (!gatt.discoverServices()) {
            session.fail("discoverServices rejected")
        }
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        if (!session.isCurrentGatt(gatt)) return
        if (status != BluetoothGatt.GATT_SUCCESS) {
            // The session ends here and discovery is not retried.
            session.fail("service discovery failed (status=$status)")
            return
        }
        val service = gatt.getService(BleTncSession.SERVICE_UUID)
        if (service == null) {
            session.fail("no FFE0 serial service — not a BLE KISS TNC")
            return
        }
        val rx = service.getCharacteristic(BleTncSession.DATA_UUID)
        if (rx == null) {
            session.fail("FFE0 present but no FFE1 data characteristic")
            return
        }
        // Optional characteristics; their absence does not block connect.
        service.getCharacteristic(BleTncSession.AUX_UUID)
        service.getCharacteristic(BleTncSession.AUX2_UUID)
        // Enable notifications locally, then write CCCD to FFE1.
        if (!gatt.setCharacteristicNotification(rx, true)) {
            session.fail("setCharacteristicNotification(FFE1) rejected")
            return
        }
        val cccd = rx.getDescriptor(BleTncSession.CCCD_UUID)
        if (cccd == null) {
            Log.w("SNtnc", "no CCCD on FFE1 — proceeding without explicit notify enable")
            // Readiness is signalled directly, because no onDescriptorWrite will arrive to
            // do it.
            session.handler?.removeCallbacks(session.connectTimeout)
            session.onReady?.invoke()
            return
        }
        // The API 33 overload returns a status code, while the older one returns a
        // boolean. Both are reduced to "was the write dispatched".
        val ok = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            gatt.writeDescriptor(cccd, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE) ==
                BluetoothGatt.GATT_SUCCESS
        } else {
            @Suppress("DEPRECATION")
            cccd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
            @Suppress("DEPRECATION")
            gatt.writeDescriptor(cccd)
        }
        // If the write is dispatched, readiness is signalled later from onDescriptorWrite.
        if (!ok) session.fail("CCCD write not dispatched")
    }

    override fun onDescriptorWrite(
        gatt: BluetoothGatt,
        descriptor: BluetoothGattDescriptor,
        status: Int,
    ) {
        if (!session.isCurrentGatt(gatt)) return
        // Only the CCCD write completes the handshake. Writes to other descriptors are
        // ignored.
        if (descriptor.uuid != BleTncSession.CCCD_UUID) return
        if (status != BluetoothGatt.GATT_SUCCESS) {
            session.fail("failed to enable FFE1 notifications (status=$status)")
            return
        }
        // The timeout is cancelled before onReady, so the 15 s stall check cannot fail a session
        // that has just become ready.
        session.handler?.removeCallbacks(session.connectTimeout)
        session.onReady?.invoke()
    }

    /**
     * On API 33 and later the value arrives as a parameter, and the characteristic's stored value
     * should not be read.
     */
    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray,
    ) {
        // Notifications from characteristics other than FFE1, or from a stale handle, are dropped.
        if (session.isCurrentGatt(gatt) && characteristic.uuid == BleTncSession.DATA_UUID) {
            session.onData?.invoke(value)
        }
    }

    /**
     * This legacy overload reads characteristic.value. The SDK guards restrict it to releases
     * before API 33, so each notification is handled once.
     */
    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
    ) {
        if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU &&
            session.isCurrentGatt(gatt) &&
            characteristic.uuid == BleTncSession.DATA_UUID
        ) {
            // onData is read once into cb, so a concurrent clear cannot leave the call on null.
            val cb = session.onData ?: return
            @Suppress("DEPRECATION")
            characteristic.value?.let { cb.invoke(it) }
        }
    }
}
