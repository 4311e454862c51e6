package app.map

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.location.tasks.MapViewModel
import app.location.tasks.SensorViewModel
import app.theme.AppColors
import app.theme.LocalAngleUnit
import app.theme.LocalCoordFormat

/** The scan screen: where the phone is and what it hears. */
@Composable
fun scanScreen(sensorViewModel: SensorViewModel, mapViewModel: MapViewModel) {
    val location by mapViewModel.uiState.collectAsState()
    val imu by sensorViewModel.stateFlow.collectAsState()
    Column(Modifier.fillMaxSize().background(AppColors.Background).padding(16.dp)) {
        Text("TalsaTo", color = AppColors.accent, style = MaterialTheme.typography.titleLarge)
        val estimate = location.estimatedLocation
        Text(
            if (estimate == null) "Locating…" else LocalCoordFormat.current.format(estimate.lat, estimate.lon, estimate.accuracy),
            color = AppColors.textPrimary,
        )
        imu.reading?.let {
            Text("Heading " + LocalAngleUnit.current.format(it.trueHeadingDeg ?: it.magneticHeadingDeg), color = AppColors.secondaryText)
        }
    }
}
