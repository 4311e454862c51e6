/*
 * Immutable row pairing a Bluetooth signal with an address count and a key.
 */
package app.map

import com.talsato.model.BluetoothSignal

data class BleListRow(
    val signal: BluetoothSignal,
    val addresses: Int,
    val key: String,
)
