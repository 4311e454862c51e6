/*
 * Routes Android GATT callbacks to one of two link objects, chosen by an integer kind, and moves
 * each link through the same connect sequence. On connect it requests a 512-byte MTU, and when the
 * MTU changes it discovers services. After discovery it looks up the service and characteristics
 * and subscribes by writing the CCCD, and a successful descriptor write starts the session. From
 * then on kind 0 passes notification payloads to the link as frames, while kind 1 treats a
 * notification, or a completed write, as a cue to call readNext. Handlers cast owner to the type
 * matching kind, so a mismatched pair throws ClassCastException on its first event.
 */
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
     * The kind value picks the owner's type. 0 is BleTncLink and 1 is GaldevelBleLink; the
     * WT901 sensor and the BLE KISS TNC (BleTncSession) have their own callbacks.
     */
    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
        // Any kind other than 0 or 1 falls through silently, so such an adapter never reacts to
        // connection changes.
        when (kind) {
            0 -> {
                val link = owner as BleTncLink
                // Events from a gatt that is not the link's current one are dropped, so a stale
                // connection cannot tear down or advance the current one.
                if (!link.isCurrentGatt(gatt)) return
                when (newState) {
                    BluetoothProfile.STATE_CONNECTED -> {
                        // Negotiate a larger MTU; services are discovered once it settles.
                        gatt.requestMtu(512)
                    }
                    BluetoothProfile.STATE_DISCONNECTED -> {
                        // An error already recorded on the link takes precedence over the generic
                        // status message, so the earlier failure cause is the one reported.
                        link.failConnection(
                            link.error
                                ?: "MeshCore: BLE disconnected (status $status)",
                        )
                    }
                }
            }
            1 -> {
                val callback = owner as GaldevelBleLink
                // A gatt other than the link's own is a leftover connection. When it reports a
                // disconnect it is closed inside runCatching, so a throwing close is absorbed, and
                // no other event from it is acted on.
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
                        // The connected flag makes teardown happen once: a repeated disconnect, or
                        // one arriving before the link was marked connected, sets no reason and
                        // does not invoke onDisconnected.
                        if (callback.connected) {
                            callback.disconnectReason = "Bluetooth disconnected"
                            callback.connected = false
                            callback.onDisconnected?.invoke()
                        }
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
                // A failed MTU negotiation is only logged; discovery starts anyway with whatever
                // MTU is in effect.
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    Log.w("SNmb", "MTU negotiation failed (status=$status), discovering services anyway")
                }
                gatt.discoverServices()
            }
        }
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        when (kind) {
            0 -> {
                val link = owner as BleTncLink
                if (!link.isCurrentGatt(gatt)) return
                // Kind 0 does not look at the discovery status; a failed discovery shows up here
                // as a missing service and fails the connection with this message.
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
                // The write characteristic is stored before subscribing, so it is already set when
                // initialize runs from onDescriptorWrite.
                link.writeCharacteristic = write
                // setCharacteristicNotification only enables delivery on this side; the CCCD write
                // below asks the peripheral to send notifications, and its completion arrives in
                // onDescriptorWrite.
                gatt.setCharacteristicNotification(notify, true)
                val cccd = notify.getDescriptor(BleTncLink.CCC_UUID)
                if (cccd == null) {
                    // No CCCD on the data characteristic is unusual but not fatal:
                    // proceed straight to initialize.
                    Log.w("SNmcb", "no CCCD on TX characteristic; proceeding")
                    link.initialize()
                } else if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    gatt.writeDescriptor(cccd, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
                } else {
                    cccd.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    gatt.writeDescriptor(cccd)
                }
            }
            1 -> {
                val callback = owner as GaldevelBleLink
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    callback.fail(gatt, "Service discovery failed (status=$status)")
                    return
                }
                val service = gatt.getService(GaldevelBleLink.SERVICE_UUID)
                if (service == null) {
                    callback.fail(gatt, "Galdevel BLE service not found")
                    return
                }
                // The write and read characteristics are kept on the link for later requests;
                // FromNum is only needed here, to subscribe to its notifications.
                callback.writeCharacteristic = service.getCharacteristic(GaldevelBleLink.WRITE_UUID)
                callback.readCharacteristic = service.getCharacteristic(GaldevelBleLink.READ_UUID)
                val fromNum = service.getCharacteristic(GaldevelBleLink.FROM_NUM_UUID)
                if (callback.writeCharacteristic == null || callback.readCharacteristic == null || fromNum == null) {
                    callback.fail(gatt, "Missing Galdevel characteristics")
                    return
                }
                gatt.setCharacteristicNotification(fromNum, true)
                val descriptor = fromNum.getDescriptor(GaldevelBleLink.CCCD_UUID)
                if (descriptor != null) {
                    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                        gatt.writeDescriptor(descriptor, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
                    } else {
                        descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        gatt.writeDescriptor(descriptor)
                    }
                } else {
                    Log.w("SNmb", "No CCCD descriptor on FromNum, sending config request")
                    // Without a CCCD the connection counts as ready at once. The connect timeout
                    // is cancelled first so it cannot fire after onConnected, and then the config
                    // request is sent.
                    callback.handler?.removeCallbacks(callback.connectTimeout)
                    callback.onConnected?.invoke()
                    callback.sendConfigRequest()
                }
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
                // A failed subscription fails the connection, since incoming frames reach the link
                // only through notifications.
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
                val callback = owner as GaldevelBleLink
                // This is the same ready sequence as the no-CCCD path in onServicesDiscovered:
                // cancel the timeout, report connected, then send the config request.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    callback.handler?.removeCallbacks(callback.connectTimeout)
                    callback.onConnected?.invoke()
                    callback.sendConfigRequest()
                } else {
                    callback.fail(gatt, "Failed to enable notifications (status=$status)")
                }
            }
        }
    }

    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray,
    ) {
        when (kind) {
            0 -> {
                val link = owner as BleTncLink
                // On API 33 and later the payload arrives as a parameter; only notifications from
                // the notify characteristic of the current gatt become frames.
                if (link.isCurrentGatt(gatt) && characteristic.uuid == BleTncLink.NOTIFY_CHAR_UUID) {
                    link.handleFrame(value)
                }
            }
            1 -> {
                // The FromNum payload itself is not used; a notification only calls readNext, and
                // read results come back through onCharacteristicRead.
                if (characteristic.uuid == GaldevelBleLink.FROM_NUM_UUID) {
                    (owner as GaldevelBleLink).readNext()
                }
            }
        }
    }

    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
    ) {
        when (kind) {
            0 -> {
                val link = owner as BleTncLink
                if (!link.isCurrentGatt(gatt)) return
                // The SDK check keeps this older overload from handling frames on API 33 and
                // later, where the value-bearing overload delivers them. Here the payload is read
                // from the characteristic and skipped when null.
                if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU &&
                    characteristic.uuid == BleTncLink.NOTIFY_CHAR_UUID
                ) {
                    characteristic.value?.let(link::handleFrame)
                }
            }
            1 -> {
                val callback = owner as GaldevelBleLink
                // The same SDK guard applies for kind 1, so on newer platforms FromNum
                // notifications call readNext only from the overload above.
                if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU &&
                    characteristic.uuid == GaldevelBleLink.FROM_NUM_UUID
                ) {
                    callback.readNext()
                }
            }
        }
    }

    override fun onCharacteristicWrite(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int,
    ) {
        // Only kind 1 acts on write completions; other kinds fall back to the base callback.
        when (kind) {
            1 -> {
                val callback = owner as GaldevelBleLink
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    // A successful write to the write characteristic is followed by readNext.
                    // Writes to other characteristics, and failed writes, start no read.
                    if (characteristic.uuid == GaldevelBleLink.WRITE_UUID) {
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
                // Failed reads and reads of other characteristics are dropped without logging.
                if (status == BluetoothGatt.GATT_SUCCESS && characteristic.uuid == GaldevelBleLink.READ_UUID) {
                    val callback = owner as GaldevelBleLink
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
                // This is the same SDK guard as the change handler, since on API 33 and later
                // reads arrive through the overload above. A null value is passed on as an empty
                // array, so handleReadValue always gets a non-null buffer.
                if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU &&
                    status == BluetoothGatt.GATT_SUCCESS &&
                    characteristic.uuid == GaldevelBleLink.READ_UUID
                ) {
                    @Suppress("DEPRECATION")
                    val callback = owner as GaldevelBleLink
                    callback.handleReadValue(characteristic.value ?: ByteArray(0))
                }
            }
            else -> super.onCharacteristicRead(gatt, characteristic, status)
        }
    }

    /**
     * No kind handles RSSI reads; every one goes to the base callback.
     */
    override fun onReadRemoteRssi(gatt: BluetoothGatt, rssi: Int, status: Int) {
        when (kind) {
            else -> super.onReadRemoteRssi(gatt, rssi, status)
        }
    }
}
