package app.radio

/**
 * Snapshot of Wi-Fi scan health diagnostics.
 */
data class WifiScanHealth(
    val freshScanAgeMs: Long,
    val startScanRefusals: Int,
    val throttlePolicyEnabled: Boolean?,
)
