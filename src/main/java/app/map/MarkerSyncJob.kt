/*
 * Each sync replaces the overlay's marker list and highlight set wholesale rather than merging
 * them, reading the state snapshots at call time. The redraw is posted to the map view's queue
 * instead of being run inline.
 */
package app.map

import androidx.compose.runtime.State
import app.location.tasks.LocationUiState
import app.location.tasks.SignalUiState
import app.overlay2.NavFixKind
import app.overlay2.NavPoint
import app.overlay2.NavaidOverlay
import org.osmdroid.views.MapView
import java.util.Locale

/**
 * Pushes APRS stations, mesh nodes and FM towers with usable positions into
 * [markers] and refreshes the highlighted matched-network keys, then redraws
 * [mapView]. Both are cleared while the APRS/FM/mesh layer is off.
 */
class MarkerSyncJob(
    private val markers: NavaidOverlay,
    private val mapView: MapView,
    private val aprsState: State<LocationUiState>,
    private val meshState: State<SignalUiState>,
) {
    fun sync() {
        val appOn = aprsState.value.isAprsFmMeshLayer
        if (!appOn) {
            markers.navPoints = emptyList()
            markers.highlightedKeys = emptySet()
        } else {
            val signals = meshState.value
            // Order is APRS, then mesh, then FM, each in source order, and entries without a
            // position are dropped. The keys are the callsign, the node id, or an "fm:" string
            // built from the PI code and the frequency.
            markers.navPoints = signals.aprsStations.filter { it.hasPosition }
                .map { NavPoint(it.lat, it.lon, it.displayName, NavFixKind.APRS, it.callsign) } +
                signals.meshItems.filter { it.hasPosition }
                    .map { NavPoint(it.lat, it.lon, it.displayName, NavFixKind.MESH, it.nodeId) } +
                signals.fmRdsItems.filter { it.hasPosition }
                    .map {
                        // Hz to MHz with one decimal in the US locale, so the separator is always
                        // a dot; for example, 98,700,000 Hz gives "98.7", and that is the whole
                        // label when the callsign is blank.
                        val freq = "%.1f".format(Locale.US, it.freqHz / 1_000_000.0)
                        NavPoint(
                            it.towerLat, it.towerLon,
                            if (it.callsign.isNotBlank()) "${it.callsign} $freq" else freq,
                            NavFixKind.FM, "fm:${it.pi}:${it.freqHz}",
                        )
                    }
            // A null estimated location or a null network list gives an empty set.
            markers.highlightedKeys =
                aprsState.value.estimatedLocation?.matchedNetworks
                    ?.filter { ScanLambdas.networkFilter(it) as Boolean }?.map { ScanLambdas.bssidMapper(it) as String }?.toSet() ?: emptySet()
        }
        // Posted in both branches, so cleared markers also disappear from the map.
        mapView.post { mapView.invalidate() }
    }
}
