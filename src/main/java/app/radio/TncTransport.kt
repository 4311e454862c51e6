/*
 * Maps each TNC link type to the string stored in the settings.
 */
package app.radio

/** How the APRS TNC is reached: Bluetooth classic serial (SPP) or BLE; [key] is the stored setting. */
enum class TncTransport(val key: String) {
    SPP("spp"),
    BLE("ble"),
}
