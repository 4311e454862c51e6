/*
 * Pairs a scanned Bluetooth device with the name and RSSI recorded for it.
 */
package app.radio

import android.bluetooth.BluetoothDevice

data class SeenDevice(val device: BluetoothDevice, val name: String, val rssi: Int)
