package app.map

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.location.tasks.MapViewModel
import app.location.tasks.ScannerViewModel
import app.location.tasks.SensorViewModel
import app.theme.AppColors
import app.theme.LocalAngleUnit
import app.theme.LocalCoordFormat

/** The scan screen: where the phone is and what it hears, strongest first. */
@Composable
fun scanScreen(sensorViewModel: SensorViewModel, mapViewModel: MapViewModel, scannerViewModel: ScannerViewModel) {
    val location by mapViewModel.uiState.collectAsState()
    val imu by sensorViewModel.stateFlow.collectAsState()
    val signals by scannerViewModel.state.collectAsState()
    Column(Modifier.fillMaxSize().background(AppColors.Background).padding(16.dp).verticalScroll(rememberScrollState())) {
        Text("TalsaTo", color = AppColors.accent, style = MaterialTheme.typography.titleLarge)
        val estimate = location.estimatedLocation
        Text(
            if (estimate == null) "Locating…" else LocalCoordFormat.current.format(estimate.lat, estimate.lon, estimate.accuracy),
            color = AppColors.textPrimary,
        )
        imu.reading?.let {
            Text("Heading " + LocalAngleUnit.current.format(it.trueHeadingDeg ?: it.magneticHeadingDeg), color = AppColors.secondaryText)
        }
        Text("${signals.totalItemCount} signals", color = AppColors.secondaryText)
        section("Cell towers", signals.cellTowerItems.sortedByDescending { it.rssi }.map { "${it.type} ${it.cellId}  ${it.rssi} dBm" })
        section("Wi-Fi", signals.wifiItems.sortedByDescending { it.rssi }.map { "${it.ssid.ifEmpty { it.bssid }}  ${it.rssi} dBm" })
        section("Bluetooth", signals.bluetoothItems.sortedByDescending { it.rssi }.map { "${it.name ?: it.address}  ${it.rssi} dBm" })
        section("Mesh nodes", emptyList(), signals.meshCount)
        section("APRS", signals.aprsStations.map { it.callsign })
        section("Aircraft", signals.adsbItems.map { it.icao })
        section("Satellite fixes", emptyList(), signals.orbcommItems.size + signals.cubesatItems.size)
        section("FM stations", signals.fmRdsStations.map { it.programService.ifEmpty { "${it.freqHz / 1e6} MHz" } })
        signals.errors.forEach { Text(it, color = AppColors.error) }
    }
}

/** A heading with the count, then up to five rows. */
@Composable
private fun section(title: String, rows: List<String>, count: Int = rows.size) {
    Text("$title ($count)", color = AppColors.accent, modifier = Modifier.padding(top = 12.dp))
    rows.take(5).forEach { Text(it, color = AppColors.textPrimary) }
}
