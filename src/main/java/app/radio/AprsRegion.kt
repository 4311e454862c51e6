/*
 * Lists the receiver regions, each pairing its stored setting code and display label with its APRS
 * channel in hertz.
 */
package app.radio

/**
 * Regions of the APRS SDR receiver with their 2 m APRS channel; [code] is what the
 * `aprs_sdr_region` setting stores.
 */
enum class AprsRegion(val code: String, val label: String, val frequencyHz: Long) {
    NA("na", "North America", 144_390_000L),
    EU("eu", "Europe", 144_800_000L),
    AU("au", "Australia", 145_175_000L),
    NZ("nz", "New Zealand", 144_575_000L),
    JP("jp", "Japan", 144_640_000L),
}
