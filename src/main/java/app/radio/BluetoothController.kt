/*
 * Holds the pinned device's address and UUID for the whole process.
 */
package app.radio

/** The Bluetooth device the user pinned; it is kept out of the scanned device list. */
object BluetoothController {
    @Volatile var pinnedAddress: String? = null
    @Volatile var pinnedUuid: String? = null
}
