package app.radio

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.os.Build
import android.util.Log

/** GATT callback shared by the Bluetooth links; [kind] selects which owner type handles the events. */
@Suppress("MissingPermission")
internal class GattCallbackAdapter(
    private val owner: Any,
    private val kind: Int,
) : BluetoothGattCallback() {

    /**
     * The kind value picks the owner's type. 0 is BleTncLink, 1 is BluetoothStatus and 2 is
     * BleTncSession; the WT901 sensor has its own Wt901GattCallback.
     */
    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
        when (kind) {
            0 -> {
                val link = owner as BleTncLink
                // Events from a BluetoothGatt that is no longer the link's current one are
                // dropped, so a superseded connection cannot fail or advance the new one.
                if (!link.isCurrentGatt(gatt)) return
                when (newState) {
                    BluetoothProfile.STATE_CONNECTED -> {
                        // Negotiate a larger MTU; services are discovered once it settles.
                        gatt.requestMtu(512)
                    }
                    BluetoothProfile.STATE_DISCONNECTED -> {
                        // An error recorded earlier takes precedence over the generic status text,
                        // so the first cause is the one reported.
                        link.failConnection(
                            link.lastError
                                ?: "MeshCore: BLE disconnected (status $status)",
                        )
                    }
                }
            }
            1 -> {
                val callback = owner as BluetoothStatus
                // On a disconnect from a handle that is no longer current, that handle is closed
                // here, because nothing else still references it and its client slot would
                // otherwise stay open.
                if (gatt != callback.gatt) {
                    if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        runCatching { gatt.close() }
                    }
                    return
                }
                when (newState) {
                    BluetoothProfile.STATE_CONNECTED -> {
                        gatt.requestMtu(512)
                    }
                    BluetoothProfile.STATE_DISCONNECTED -> {
                        Log.w("SNmb", "GATT disconnected (status=$status)")
                        // The connected flag makes this run once per connection. A second
                        // disconnect, or a disconnect before the connection finished, does not
                        // fire onDisconnected again.
                        if (callback.connected) {
                            callback.disconnectReason = "Bluetooth disconnected"
                            callback.connected = false
                            callback.onDisconnected?.invoke()
                        }
                    }
                }
            }
            2 -> {
                val session = owner as BleTncSession
                // This is an identity comparison: only the exact handle the session holds counts
                // as current.
                if (gatt !== session.gatt) {
                    if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        runCatching { gatt.close() }
                    }
                    return
                }
                // Once the session has been deactivated, late callbacks from its own handle are
                // ignored.
                if (!session.active) return
                when (newState) {
                    BluetoothProfile.STATE_CONNECTED -> {
                        // With an MTU of 247 the payload is 244 bytes. A false return means the
                        // request was never queued, so no onMtuChanged will arrive and the connect
                        // would otherwise hang until timeout.
                        if (!gatt.requestMtu(247)) {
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
                        session.gatt = null
                        // A GATT_SUCCESS status counts as a normal disconnect, and the message
                        // carries no status code.
                        session.statusMessage = if (status != BluetoothGatt.GATT_SUCCESS)
                            "BLE TNC disconnected (status=$status)" else "BLE TNC disconnected"
                        cb?.invoke(session.statusMessage)
                    }
                }
            }
        }
    }

    override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
        when (kind) {
            0 -> {
                val link = owner as BleTncLink
                if (!link.isCurrentGatt(gatt)) return
                // Proceed regardless of whether the MTU was granted exactly.
                gatt.discoverServices()
            }
            1 -> {
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    Log.w("SNmb", "MTU negotiation failed (status=$status), discovering services anyway")
                }
                gatt.discoverServices()
            }
            2 -> {
                val session = owner as BleTncSession
                if (!session.isCurrentGatt(gatt)) return
                // A false return means discovery was never started, so onServicesDiscovered will
                // not follow.
                if (!gatt.discoverServices()) {
                    session.fail("discoverServices rejected")
                }
            }
        }
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        when (kind) {
            0 -> {
                val link = owner as BleTncLink
                if (!link.isCurrentGatt(gatt)) return
                // The status is not checked here. A failed discovery shows up as a missing
                // service.
                val service = gatt.getService(BleTncLink.SERVICE_UUID)
                if (service == null) {
                    link.failConnection(
                        "MeshCore: companion service not found — is this a MeshCore radio?",
                    )
                    return
                }
                val notify = service.getCharacteristic(BleTncLink.NOTIFY_CHAR_UUID)
                val write = service.getCharacteristic(BleTncLink.WRITE_CHAR_UUID)
                if (notify == null || write == null) {
                    link.failConnection("MeshCore: companion characteristics missing")
                    return
                }
                link.writeCharacteristic = write
                // Notifications must be enabled locally as well as through the CCCD write below,
                // or incoming values are not delivered to this callback.
                gatt.setCharacteristicNotification(notify, true)
                val cccd = notify.getDescriptor(BleTncLink.CCC_UUID)
                if (cccd == null) {
                    // No CCCD on the data characteristic is unusual but not fatal:
                    // proceed straight to initialize.
                    Log.w("SNmcb", "no CCCD on TX characteristic; proceeding")
                    // Without a CCCD no onDescriptorWrite will arrive, so the session is started
                    // directly.
                    link.initialize()
                } else if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    // From API 33 the value is passed to writeDescriptor. Older releases take it
                    // from the descriptor's stored value, which is why it is set first.
                    gatt.writeDescriptor(cccd, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
                } else {
                    cccd.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    gatt.writeDescriptor(cccd)
                }
            }
            1 -> {
                val callback = owner as BluetoothStatus
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    callback.fail(gatt, "Service discovery failed (status=$status)")
                    return
                }
                val service = gatt.getService(BluetoothStatus.SERVICE_UUID)
                if (service == null) {
                    callback.fail(gatt, "Galdevel BLE service not found")
                    return
                }
                callback.writeCharacteristic = service.getCharacteristic(BluetoothStatus.WRITE_UUID)
                callback.readCharacteristic = service.getCharacteristic(BluetoothStatus.READ_UUID)
                val fromNum = service.getCharacteristic(BluetoothStatus.FROM_NUM_UUID)
                if (callback.writeCharacteristic == null || callback.readCharacteristic == null || fromNum == null) {
                    callback.fail(gatt, "Missing Galdevel characteristics")
                    return
                }
                gatt.setCharacteristicNotification(fromNum, true)
                val descriptor = fromNum.getDescriptor(BluetoothStatus.CCCD_UUID)
                if (descriptor != null) {
                    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                        gatt.writeDescriptor(descriptor, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
                    } else {
                        descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        gatt.writeDescriptor(descriptor)
                    }
                } else {
                    Log.w("SNmb", "No CCCD descriptor on FromNum, sending config request")
                    // This mirrors the success path in onDescriptorWrite, because that callback
                    // will not come when there is no descriptor to write.
                    callback.handler?.removeCallbacks(callback.connectTimeout)
                    callback.onConnected?.invoke()
                    callback.sendConfigRequest()
                }
            }
            2 -> {
                val session = owner as BleTncSession
                if (!session.isCurrentGatt(gatt)) return
                if (status != BluetoothGatt.GATT_SUCCESS) {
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
        }
    }

    override fun onDescriptorWrite(
        gatt: BluetoothGatt,
        descriptor: BluetoothGattDescriptor,
        status: Int,
    ) {
        when (kind) {
            0 -> {
                val link = owner as BleTncLink
                if (!link.isCurrentGatt(gatt)) return
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    link.failConnection(
                        "MeshCore: could not subscribe to notifications (status $status)",
                    )
                    return
                }
                // Notifications enabled; start the session.
                link.initialize()
            }
            1 -> {
                val callback = owner as BluetoothStatus
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    callback.handler?.removeCallbacks(callback.connectTimeout)
                    callback.onConnected?.invoke()
                    callback.sendConfigRequest()
                } else {
                    callback.fail(gatt, "Failed to enable notifications (status=$status)")
                }
            }
            2 -> {
                val session = owner as BleTncSession
                if (!session.isCurrentGatt(gatt)) return
                // Only the CCCD write completes the handshake. Writes to other descriptors are
                // ignored.
                if (descriptor.uuid != BleTncSession.CCCD_UUID) return
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    session.fail("failed to enable FFE1 notifications (status=$status)")
                    return
                }
                session.handler?.removeCallbacks(session.connectTimeout)
                session.onReady?.invoke()
            }
        }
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
        when (kind) {
            0 -> {
                val link = owner as BleTncLink
                // Frames are accepted only from the notify characteristic on the current handle.
                if (link.isCurrentGatt(gatt) && characteristic.uuid == BleTncLink.NOTIFY_CHAR_UUID) {
                    link.handleFrame(value)
                }
            }
            1 -> {
                // A FromNum notification only signals that data is waiting. The data itself is
                // fetched by reading READ_UUID.
                if (characteristic.uuid == BluetoothStatus.FROM_NUM_UUID) {
                    (owner as BluetoothStatus).readNext()
                }
            }
            2 -> {
                val session = owner as BleTncSession
                if (session.isCurrentGatt(gatt) && characteristic.uuid == BleTncSession.DATA_UUID) {
                    session.onData?.invoke(value)
                }
            }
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
        when (kind) {
            0 -> {
                val link = owner as BleTncLink
                if (!link.isCurrentGatt(gatt)) return
                if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU &&
                    characteristic.uuid == BleTncLink.NOTIFY_CHAR_UUID
                ) {
                    characteristic.value?.let(link::handleFrame)
                }
            }
            1 -> {
                val callback = owner as BluetoothStatus
                if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU &&
                    characteristic.uuid == BluetoothStatus.FROM_NUM_UUID
                ) {
                    callback.readNext()
                }
            }
            2 -> {
                val session = owner as BleTncSession
                if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU &&
                    session.isCurrentGatt(gatt) &&
                    characteristic.uuid == BleTncSession.DATA_UUID
                ) {
                    val cb = session.onData ?: return
                    @Suppress("DEPRECATION")
                    characteristic.value?.let { cb.invoke(it) }
                }
            }
        }
    }

    override fun onCharacteristicWrite(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int,
    ) {
        when (kind) {
            1 -> {
                val callback = owner as BluetoothStatus
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    // A successful write to WRITE_UUID starts a read of the queued responses.
                    if (characteristic.uuid == BluetoothStatus.WRITE_UUID) {
                        callback.readNext()
                    }
                } else {
                    Log.w("SNmb", "Characteristic write failed (status=$status)")
                }
            }
            else -> super.onCharacteristicWrite(gatt, characteristic, status)
        }
    }

    override fun onCharacteristicRead(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray,
        status: Int,
    ) {
        when (kind) {
            1 -> {
                // Failed reads are dropped without a retry.
                if (status == BluetoothGatt.GATT_SUCCESS && characteristic.uuid == BluetoothStatus.READ_UUID) {
                    val callback = owner as BluetoothStatus
                    callback.handleReadValue(value)
                }
            }
            else -> super.onCharacteristicRead(gatt, characteristic, value, status)
        }
    }

    @Deprecated("Deprecated in API 33")
    override fun onCharacteristicRead(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int,
    ) {
        when (kind) {
            1 -> {
                if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU &&
                    status == BluetoothGatt.GATT_SUCCESS &&
                    characteristic.uuid == BluetoothStatus.READ_UUID
                ) {
                    @Suppress("DEPRECATION")
                    val callback = owner as BluetoothStatus
                    // A null stored value is passed on as an empty array.
                    callback.handleReadValue(characteristic.value ?: ByteArray(0))
                }
            }
            else -> super.onCharacteristicRead(gatt, characteristic, status)
        }
    }

    override fun onReadRemoteRssi(gatt: BluetoothGatt, rssi: Int, status: Int) {
        when (kind) {
            else -> super.onReadRemoteRssi(gatt, rssi, status)
        }
    }
}
