/*
 * Wraps a native location library. Each Kotlin-facing method turns its signal lists into arrays
 * and passes them to a matching external function. Results come back unchanged, except that the
 * unmatched-identifier array becomes a list. The companion initializer loads the library once,
 * when the class is first used. A failed load is only logged, so later native calls fail instead.
 */
package com.talsato.location

import android.util.Log
import com.talsato.model.AdsbSignal
import com.talsato.model.AprsSignal
import com.talsato.model.BluetoothSignal
import com.talsato.model.CellTowerSignal
import com.talsato.model.CubeSatFix
import com.talsato.model.FmTowerFix
import com.talsato.model.GaldevelSignal
import com.talsato.model.OrbcommFix
import com.talsato.model.WiFiSignal

class LocationEngine {

    companion object {
        private const val TAG = "SNle"
        const val SPEED_EMA_ALPHA = 0.2
        const val MIN_BEARING_DISTANCE_M = 5.0

        // Guard the native load: there is no native fallback, so a failed
        // load stays fatal, but logging the cause here gives a diagnostic
        // before the first external call fails.
        init {
            try {
                System.loadLibrary("snle")
            } catch (e: UnsatisfiedLinkError) {
                Log.e(TAG, "Failed to load libsnle.so", e)
            }
        }

        @JvmStatic
        external fun bearingBetween(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Float
        @JvmStatic
        external fun greatCircleInterp(lat1: Double, lon1: Double, lat2: Double, lon2: Double, t: Double): Pair<Double, Double>
        @JvmStatic
        external fun haversineApprox(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double
    }

    /**
     * Only forwards to nativeResetAnchorCache; any cache it clears lives in native code.
     */
    fun resetAnchorCache() = nativeResetAnchorCache()

    // Main estimator — delegates entirely to native code
    fun estimateLocation(
        cellTowers: List<CellTowerSignal>,
        wifiNetworks: List<WiFiSignal>,
        bleDevices: List<BluetoothSignal>,
        meshNodes: List<GaldevelSignal> = emptyList(),
        aprsStations: List<AprsSignal> = emptyList(),
        adsbAircraft: List<AdsbSignal> = emptyList(),
        orbcommFixes: List<OrbcommFix> = emptyList(),
        cubesatFixes: List<CubeSatFix> = emptyList(),
        fmTowerFixes: List<FmTowerFix> = emptyList(),
        extraRecords: List<NetworkRecord> = emptyList()
    ): EstimatedLocation? = nativeEstimateLocation(
        cellTowers.toTypedArray(),
        wifiNetworks.toTypedArray(),
        bleDevices.toTypedArray(),
        meshNodes.toTypedArray(),
        aprsStations.toTypedArray(),
        adsbAircraft.toTypedArray(),
        orbcommFixes.toTypedArray(),
        cubesatFixes.toTypedArray(),
        fmTowerFixes.toTypedArray(),
        extraRecords.toTypedArray()
    )
    
    /**
     * The argument order here puts Wi-Fi first, unlike estimateLocation, which puts cell towers
     * first. Each wrapper must keep its own native function's order. The returned array is
     * converted to a List.
     */
    fun findUnmatchedBssids(
        wifiNetworks: List<WiFiSignal>,
        bleDevices: List<BluetoothSignal>,
        cellTowers: List<CellTowerSignal>
    ): List<String> = nativeFindUnmatchedBssids(
        wifiNetworks.toTypedArray(),
        bleDevices.toTypedArray(),
        cellTowers.toTypedArray()
    ).toList()
    
    /**
     * Public like its wrapper, so callers can pass arrays directly. The parameter order must match
     * the native implementation. A null result passes straight through estimateLocation to the
     * caller.
     */
    external fun nativeEstimateLocation(
        cellTowers: Array<CellTowerSignal>,
        wifiNetworks: Array<WiFiSignal>,
        bleDevices: Array<BluetoothSignal>,
        meshNodes: Array<GaldevelSignal>,
        aprsStations: Array<AprsSignal>,
        adsbAircraft: Array<AdsbSignal>,
        orbcommFixes: Array<OrbcommFix>,
        cubesatFixes: Array<CubeSatFix>,
        fmTowerFixes: Array<FmTowerFix>,
        extraRecords: Array<NetworkRecord>
    ): EstimatedLocation?
    
    external fun nativeFindUnmatchedBssids(
        wifiNetworks: Array<WiFiSignal>,
        bleDevices: Array<BluetoothSignal>,
        cellTowers: Array<CellTowerSignal>
    ): Array<String>
    
    external fun nativeResetAnchorCache()
}
