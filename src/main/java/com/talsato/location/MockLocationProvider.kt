/*
 * Feeds estimated positions into Android's location system by registering a test provider named
 * "gps" and then setting locations on it. canMock checks permission by adding and immediately
 * removing a throwaway probe provider. start registers and enables the provider and records its
 * name in activeProviders. pushLocation reads that set and stop empties it, so start must succeed
 * before any push takes effect. Provider properties come from MockProviderHelpers on API 31 and
 * above, and from the deprecated addTestProvider overload below that.
 */
package com.talsato.location

import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.SystemClock
import android.util.Log
import app.location.tasks.MockProviderHelpers

/**
 * Provides mock location via Android's test provider API.
 *
 * - Checks if the app is allowed to mock by probing a test provider
 * - Creates a mock provider for GPS
 * - Pushes estimated locations as Android Location objects
 */
class MockLocationProvider(context: Context) {

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * Holds the names of providers this instance registered. A non-empty set means active, and
     * stop clears it so a later start registers again.
     */
    private var activeProviders = mutableSetOf<String>()

    fun canMock(): Boolean {
        // Returns true only when both the add and the remove succeed; any exception from either
        // step yields false.
        return try {
            // Probe by adding and removing a test provider
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                MockProviderHelpers.prepareProbe()
                // The probe advertises neither bearing nor speed, unlike the provider built in
                // addProvider, because only whether the add succeeds matters here.
                MockProviderHelpers.addProbeTestProvider(locationManager, MockProviderHelpers.withAccuracy(MockProviderHelpers.withLowPowerUsage(
                    MockProviderHelpers.withoutBearing(MockProviderHelpers.withoutSpeed(
                        MockProviderHelpers.withoutAltitude(MockProviderHelpers.withoutMonetaryCost(
                            MockProviderHelpers.withoutCellRequirement(MockProviderHelpers.withoutSatelliteRequirement(
                                MockProviderHelpers.withoutNetworkRequirement(MockProviderHelpers.newProviderPropertiesBuilder())
                            ))
                        ))
                    ))
                )).build())
            } else {
                @Suppress("DEPRECATION")
                locationManager.addTestProvider(
                    "talsato_probe", false, false, false, false, false, false, false,
                    1, 1
                )
            }
            // Removing the probe right away means a successful check leaves no extra provider
            // registered.
            locationManager.removeTestProvider("talsato_probe")
            true
        } catch (_: Exception) {
            false
        }
    }

    val isActive: Boolean get() = activeProviders.isNotEmpty()

    fun start(): Boolean {
        // When a provider is already active, this returns true without adding again, so repeated
        // calls are harmless.
        if (activeProviders.isNotEmpty()) return true

        val providers = listOf("gps")
        var anyAdded = false

        for (provider in providers) {
            try {
                addProvider(provider)
                activeProviders.add(provider)
                anyAdded = true
            } catch (e: SecurityException) {
                Log.w(TAG, "Mock location not allowed: ${e.message}")
                // stop removes any provider added earlier in this loop before the method reports
                // failure.
                stop()
                return false
            } catch (e: IllegalArgumentException) {
                // Provider may already exist — remove it first
                try {
                    // addTestProvider throws IllegalArgumentException for a name already in use,
                    // so the old entry is removed and the add retried.
                    locationManager.removeTestProvider(provider)
                    addProvider(provider)
                    activeProviders.add(provider)
                    anyAdded = true
                } catch (e2: Exception) {
                    // A failed retry is only logged; with "gps" as the sole provider, anyAdded
                    // then stays false and start returns false.
                    Log.w(TAG, "Failed to re-add $provider: ${e2.message}")
                }
            }
        }

        if (!anyAdded) return false

        activeProviders.joinToString()
        return true
    }

    fun stop() {
        // Each provider is disabled before it is removed, and a failure on one is logged without
        // stopping the others.
        for (provider in activeProviders.toSet()) {
            try {
                locationManager.setTestProviderEnabled(provider, false)
                locationManager.removeTestProvider(provider)
            } catch (e: Exception) {
                Log.w(TAG, "Failed to remove $provider: ${e.message}")
            }
        }
        // The set is cleared even when a removal failed, so isActive becomes false either way.
        activeProviders.clear()
    }

    fun pushLocation(estimate: EstimatedLocation) {
        if (!isActive) return

        // Each provider gets its own Location carrying its name, and a failed push to one does not
        // stop the rest.
        for (provider in activeProviders) {
            try {
                val location = buildLocation(provider, estimate)
                locationManager.setTestProviderLocation(provider, location)
            } catch (e: Exception) {
                Log.w(TAG, "Failed to push to $provider: ${e.message}")
            }
        }

        "Pushed %.6f,%.6f acc=%.0fm via ${activeProviders.size} providers".format(
            estimate.lat, estimate.lon, estimate.accuracy
        )
    }

    private fun addProvider(providerName: String) {
        // From API 31 on, this provider advertises bearing and speed, matching the true flags in
        // the older overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val properties = MockProviderHelpers.withAccuracy(MockProviderHelpers.withLowPowerUsage(
                MockProviderHelpers.withBearing(MockProviderHelpers.withSpeed(
                    MockProviderHelpers.withoutAltitude(MockProviderHelpers.withoutMonetaryCost(
                        MockProviderHelpers.withoutCellRequirement(MockProviderHelpers.withoutSatelliteRequirement(
                            MockProviderHelpers.withoutNetworkRequirement(MockProviderHelpers.newProviderPropertiesBuilder())
                        ))
                    ))
                ))
            )).build()

            MockProviderHelpers.addNamedTestProvider(locationManager, providerName, properties)
        } else {
            // The arguments follow this order: network, satellite, cell, monetary cost, altitude,
            // speed, bearing, power, accuracy. Only speed and bearing are true.
            @Suppress("DEPRECATION")
            locationManager.addTestProvider(
                providerName,
                false, false, false, false,
                false, true, true,
                Criteria.POWER_LOW,
                Criteria.ACCURACY_FINE
            )
        }
        // Enabling is required before the provider reports locations, and stop reverses it before
        // removal.
        locationManager.setTestProviderEnabled(providerName, true)
    }

    private fun buildLocation(provider: String, estimated: EstimatedLocation): Location {
        val location = Location(provider).apply {
            latitude = estimated.lat
            longitude = estimated.lon
            accuracy = estimated.accuracy.toFloat()
            time = estimated.timestamp
            // This is the estimate's age in ms. A timestamp in the future gives a negative age,
            // which is treated as zero below.
            val timeMs = System.currentTimeMillis() - estimated.timestamp
            // The elapsed-realtime clock is back-dated by that age. For example, an estimate 2000
            // ms old gives now minus 2,000,000,000 ns, clamped at 0.
            elapsedRealtimeNanos = (SystemClock.elapsedRealtimeNanos() -
                (if (timeMs >= 0) timeMs * 1_000_000 else 0)).coerceAtLeast(0)
        }
        // Bearing is set only when the estimate has one, while speed is always copied.
        estimated.bearing?.let { location.bearing = it.toFloat() }
        location.speed = estimated.speedMps.toFloat()
        return location
    }

    companion object {
        private const val TAG = "SNmlp"
    }
}
