/*
 * Entry point for the scan screen, which holds no state of its own and passes all three view
 * models straight to SignalScreen.
 */
package app.map

import androidx.compose.runtime.Composable
import app.location.tasks.MapViewModel
import app.location.tasks.ScannerViewModel
import app.location.tasks.SensorViewModel

/** The scan screen: the signal sources' tabs and lists, the life list and the map (SignalScreen's bottom bar). */
@Composable
fun scanScreen(sensorViewModel: SensorViewModel, mapViewModel: MapViewModel, scannerViewModel: ScannerViewModel) {
    SignalScreen(sensorViewModel, mapViewModel, scannerViewModel)
}
