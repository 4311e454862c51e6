package com.talsato.model

/**
 * Classifies WiFi networks as router vs hotspot based on SSID patterns.
 */
object WiFiDeviceClassifier {
    // Phone hotspots, tethered devices, personal APs
    private val HOTSPOT_CONTAINS = listOf("iphone", "ipad", "'s phone", "hotspot", "mifi")
    private val HOTSPOT_PREFIXES = listOf(
        "androidap",     // Android phone hotspot
        "galaxy ",       // Samsung
        "pixel ",        // Google Pixel
        "oneplus",       // OnePlus
        "desktop-",      // Windows Mobile Hotspot
        "laptop-",       // Windows Mobile Hotspot variant
        "direct-",       // WiFi Direct
    )

    /**
     * Case-insensitive; substring matches are checked before prefixes, and any SSID that matches
     * neither, including an empty one, counts as a router.
     */
    fun classify(ssid: String): WiFiDeviceType {
        val lower = ssid.lowercase()
        if (HOTSPOT_CONTAINS.any { lower.contains(it) }) return WiFiDeviceType.HOTSPOT
        if (HOTSPOT_PREFIXES.any { lower.startsWith(it) }) return WiFiDeviceType.HOTSPOT
        return WiFiDeviceType.ROUTER
    }
}
