/*
 * Keeps only the latest fix: each new location replaces the previous one on the owner.
 */
package app.radio

import android.location.Location
import android.location.LocationListener

/** Stores each GPS fix in its [owner]'s lastLocation. */
class LocationForwarder(private val owner: BlackoutTimer) : LocationListener {
    override fun onLocationChanged(location: Location) {
        owner.lastLocation = location
    }
}
