package app.radio

/** A Bluetooth device offered for selection, ranked for the picker. */
data class DeviceEntry(val name: String?, val address: String, val rssi: Int, val isRadio: Boolean, val rank: Int)
