/*
 * Copies the current drone and aircraft contact lists from the UI state into the overlay, then
 * posts a MapInvalidator so the map view redraws.
 */
package app.map

import androidx.compose.runtime.MutableState
import app.location.tasks.LocationUiState
import app.overlay2.AircraftOverlay
import org.osmdroid.views.MapView

class ContactsSyncJob(
    val mapState: AircraftOverlay,
    val mapView: MapView,
    val uiState: MutableState<LocationUiState>,
) {
    fun run() {
        mapState.remoteIdSignals = uiState.value.droneContacts
        mapState.adsbSignals = uiState.value.aircraftContacts
        mapView.post(MapInvalidator(8, mapView))
    }
}
