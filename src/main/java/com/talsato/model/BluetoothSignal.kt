/*
 * One Bluetooth sighting, with its display fields derived on every read. Each computed property is
 * a getter that recomputes from the stored fields. signalQuality and estimatedDistanceMeters both
 * start from hasValidRssi.
 */
package com.talsato.model

import kotlin.math.pow

data class BluetoothSignal(
    val address: String,
    val name: String?,
    val rssi: Int,                   // dBm, Int.MIN_VALUE when not reported
    val type: BtType,
    val txPowerLevel: Int = Int.MIN_VALUE,
    val serviceUuids: List<String> = emptyList(),
    val manufacturerData: Map<Int, ByteArray> = emptyMap(),
    val deviceClassCode: Int = 0,    // BluetoothClass.getDeviceClass()
    val timestamp: Long = System.currentTimeMillis(),
    val fromPeer: Boolean = false    // true if received from a peer
) {
    /**
     * Zero and positive readings count as invalid, along with the Int.MIN_VALUE sentinel.
     */
    val hasValidRssi: Boolean get() = rssi != Int.MIN_VALUE && rssi < 0

    val hasDistinctName: Boolean get() = !name.isNullOrBlank()

    val displayName: String get() = if (hasDistinctName) name!! else address

    /** Manufacturer label resolved from the address OUI prefix. */
    val manufacturer: String? get() = OuiLookup.displayName(address)

    /** Device type from the Bluetooth class, else tracker service/maker data, else GENERIC. */
    val deviceType: BtDeviceType
        get() = when (deviceClassCode and 0x1F00) {
            // Masking with 0x1F00 keeps the major class. For example, 0x0418 masks to 0x0400 and
            // becomes HEADPHONES, while 0x0420 in that class falls to SPEAKER.
            0x0100 -> BtDeviceType.LAPTOP
            0x0200 -> BtDeviceType.PHONE
            0x0500 -> BtDeviceType.KEYBOARD_MOUSE
            // Only the exact code 0x0704 is a watch. Other codes in this class are GENERIC and
            // skip the tracker check.
            0x0700 -> if (deviceClassCode == 0x0704) BtDeviceType.WATCH else BtDeviceType.GENERIC
            0x0400 -> when (deviceClassCode) {
                0x0404, 0x0408, 0x0418 -> BtDeviceType.HEADPHONES
                0x0438, 0x043C -> BtDeviceType.TV
                else -> BtDeviceType.SPEAKER
            }
            else -> if (serviceUuids.any { it.startsWith("0000feed-") || it.startsWith("0000fd5a-") } ||
                manufacturerData[0x004C]?.firstOrNull() == 0x12.toByte()) BtDeviceType.TRACKER
            else BtDeviceType.GENERIC
        }

    /**
     * Free-space estimate: path loss is the TX power (0 dBm when not advertised) less the RSSI,
     * less the loss at 1 m; capped at 1 km.
     */
    val estimatedDistanceMeters: Double?
        get() {
            // When tx − rssi equals BLE_FSPL_1M_DB the exponent is 0 and the estimate is 1 m. Each
            // further 20 dB of loss multiplies the estimate by ten.
            if (!hasValidRssi) return null
            val tx = if (txPowerLevel != Int.MIN_VALUE) txPowerLevel else 0
            return 10.0.pow((tx - rssi - SignalDataKt.BLE_FSPL_1M_DB) / 20.0).coerceAtMost(1000.0)
        }

    val signalQuality: SignalQuality
        get() = when {
            // The thresholds are lower bounds checked top-down, so -50 is EXCELLENT, -72 is FAIR
            // and -81 is VERY_POOR.
            !hasValidRssi -> SignalQuality.UNKNOWN
            rssi >= -50 -> SignalQuality.EXCELLENT
            rssi >= -60 -> SignalQuality.GOOD
            rssi >= -70 -> SignalQuality.FAIR
            rssi >= -80 -> SignalQuality.POOR
            else -> SignalQuality.VERY_POOR
        }
}
