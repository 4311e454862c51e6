/*
 * Gives GPS fixes on the main looper at a 1 s interval and hides them during a backoff window.
 * startUpdates registers a LocationForwarder built with this instance only when four checks all
 * pass, in order: no backoff, permission granted, no listener already held, and GPS provider
 * enabled. stopUpdates unregisters and clears the listener, which is what lets startUpdates
 * register again.
 */
package app.radio

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.core.content.ContextCompat

/**
 * GPS location source.
 *
 * Uses the GPS provider only and is gated on the fine-location runtime
 * permission, which it never requests.
 */
class BlackoutTimer(private val application: Application) {
    private val locationManager =
        application.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * Evaluated once at construction; true if the system declares the GPS feature or the provider
     * list contains "gps", even when that provider is disabled.
     */
    val gpsAvailable: Boolean =
        application.packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS) ||
            "gps" in locationManager.allProviders

    /**
     * The stored value is not cleared during backoff, so the same fix reads again once the window
     * ends.
     */
    @Volatile
    var lastLocation: Location? = null
        get() = if (isBackingOff) null else field

    var locationListener: LocationForwarder? = null

    /**
     * While [SystemClock.elapsedRealtime] is below this value, [startUpdates]
     * does nothing and [lastLocation] reads null.
     */
    @Volatile
    var backoffUntilMs: Long = 0L

    /**
     * Uses the boot-relative clock, so wall-clock changes do not shorten or extend backoff; with
     * the default 0 this is false.
     */
    val isBackingOff: Boolean get() =
        SystemClock.elapsedRealtime() < backoffUntilMs

    @SuppressLint("MissingPermission")
    fun startUpdates() {
        if (isBackingOff) {
            return
        }
        val permOk = ContextCompat.checkSelfPermission(application, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        if (!permOk) {
            return
        }
        // Stops a second registration from stacking another listener on the manager.
        if (locationListener != null) {
            return
        }
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return
        }
        val listener = LocationForwarder(this)
        try {
            locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER, 1000L, 0f, listener, Looper.getMainLooper(),
            )
            // Stored only after the request returns without throwing, so a failed request leaves
            // startUpdates free to retry.
            locationListener = listener
        } catch (e: Exception) {
            // No listener is kept, so a later call tries again.
        }
    }

    fun stopUpdates() {
        locationListener?.let { listener ->
            try {
                locationManager.removeUpdates(listener)
            } catch (_: Exception) {}
        }
        // Cleared even if removeUpdates threw, so the next startUpdates registers a fresh
        // listener.
        locationListener = null
    }
}
