/*
 * Satellite cards for the SDR's Orbcomm and amateur CubeSat modes: passes in progress or coming,
 * Doppler position fixes, and each catalogue's TLE status with a refresh button. Times are
 * relative to a now passed in by the caller through passTimeText and ageText, so the text changes
 * only when the caller recomposes with a new now. Pass and fix cards share PassCard's coloured
 * stripe. orbcommStatus and cubesatStatus build a SatelliteState whose refresh callback sets the
 * view model's refreshing flag, then launches the TLE refresh in the view model's scope.
 */
package app.map

import androidx.compose.runtime.internal.ComposableLambda

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.compose.composableLambdaOf
import app.location.tasks.SatelliteState
import app.location.tasks.ScannerViewModel
import app.location.tasks.SignalUiState
import app.location.tasks.runCubeSatRefresh
import app.location.tasks.runTleRefresh
import app.signal.ui.SignalCard
import app.theme.AppColors
import com.talsato.model.CubeSatFix
import com.talsato.model.CubeSatPass
import com.talsato.model.OrbcommFix
import com.talsato.model.OrbcommPass
import java.util.Locale
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** "in 4 min", "now" or "2 min ago" for [time] against [now]. */
fun passTimeText(time: Long, now: Long): String {
    // Integer division truncates toward zero, so anything under a minute either way reads as
    // "now". For example, 90 000 ms ahead gives 1 min, while 59 999 ms ahead or 30 000 ms behind
    // gives 0, shown as "now".
    val minutes = (time - now) / 60_000L
    return when {
        minutes > 0 -> "in $minutes min"
        // The sign is dropped for past times: -3 becomes "3 min ago".
        minutes < 0 -> "${-minutes} min ago"
        else -> "now"
    }
}

/** A pass card: a stripe of [color] beside the pass's lines. */
@Composable
private fun PassCard(color: Color, lines: @Composable () -> Unit) {
    SignalCard(color) {
        // The stripe colour is handed on as the Color's packed value, and lines is wrapped as a
        // composable lambda for PassCardRenderer.
        PassCardRenderer(color.value.toLong(), composableLambdaOf<ComposableLambda>(-1049580711, lines))(null, currentComposer, 0)
    }
}

/** An Orbcomm pass: satellite, rise, peak elevation and length; in progress it says so. */
@Composable
fun OrbcommPassItem(pass: OrbcommPass, now: Long) {
    // The range is inclusive, so at exactly the rise or set time the pass counts as in progress.
    val active = now in pass.riseTime..pass.setTime
    PassCard(if (active) AppColors.ok else AppColors.signalColorD) {
        SatelliteEntry(pass.satelliteName)
        // In progress, the countdown is to set time; otherwise it is to rise time. Locale.US keeps
        // a dot as the decimal separator, and elevation is rounded to whole degrees.
        Text(
            (if (active) "In progress, sets " + passTimeText(pass.setTime, now) else "Rises " + passTimeText(pass.riseTime, now)) +
                String.format(Locale.US, " · max %.0f° · %d s", pass.maxElevationDeg, pass.durationSec),
            color = AppColors.secondaryText,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

/** One line of the upcoming Orbcomm passes. */
@Composable
fun OrbcommUpcomingPass(pass: OrbcommPass, now: Long) {
    Text(
        pass.satelliteName + " · " + passTimeText(pass.riseTime, now) + String.format(Locale.US, " · max %.0f°", pass.maxElevationDeg),
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
        color = AppColors.secondaryText,
        style = MaterialTheme.typography.labelMedium,
    )
}

/** A CubeSat pass being received: satellite, mode, downlink and set time. */
@Composable
fun CubeSatPassCard(pass: CubeSatPass, now: Long) {
    PassCard(AppColors.ok) {
        SatelliteEntry(pass.satelliteName)
        // downlinkHz is scaled to MHz with three decimals: 435 000 000 Hz prints as 435.000 MHz.
        Text(
            String.format(Locale.US, "%s %.3f MHz · sets %s · max %.0f°", pass.mode, pass.downlinkHz / 1e6, passTimeText(pass.setTime, now), pass.maxElevationDeg),
            color = AppColors.secondaryText,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

/** One line of the upcoming CubeSat passes. */
@Composable
fun CubeSatUpcomingPass(pass: CubeSatPass, now: Long) {
    Text(
        pass.satelliteName + " (" + pass.mode + ") · " + passTimeText(pass.riseTime, now) + String.format(Locale.US, " · max %.0f°", pass.maxElevationDeg),
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
        color = AppColors.secondaryText,
        style = MaterialTheme.typography.labelMedium,
    )
}

/** A position fixed from a CubeSat pass's Doppler curve. */
@Composable
fun CubeSatFixCard(fix: CubeSatFix, now: Long) =
    SatelliteFixCard(fix.satelliteName, fix.accuracyMeters, fix.numSamples, fix.timestamp, now)

/** A position fixed from an Orbcomm pass's Doppler curve. */
@Composable
fun OrbcommFixCard(fix: OrbcommFix, now: Long) =
    SatelliteFixCard(fix.satelliteName, fix.accuracyMeters, fix.numSamples, fix.timestamp, now)

/** A Doppler fix's card: the satellite, the fix's accuracy, its sample count and age. */
@Composable
private fun SatelliteFixCard(satelliteName: String, accuracyMeters: Double, numSamples: Int, timestamp: Long, now: Long) {
    // Both fix cards go through here, so Orbcomm and CubeSat fixes share one layout and differ
    // only in their values.
    PassCard(AppColors.accent) {
        SatelliteEntry(satelliteName)
        Text(
            String.format(Locale.US, "±%.0f m from %d samples · %s", accuracyMeters, numSamples, ageText(timestamp, now)),
            color = AppColors.secondaryText,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

/** The pass in progress of the SDR's satellite mode, if any. */
@Composable
fun renderOverlayPass(state: SignalUiState, now: Long) {
    // Orbcomm has at most one pass in progress, while CubeSat may have several, each with its own
    // card.
    state.orbcommActivePass?.let { OrbcommPassItem(it, now) }
    state.cubesatActivePasses.forEach { CubeSatPassCard(it, now) }
}

/** The newest satellite fix of the SDR's satellite mode, if any. */
@Composable
fun renderOverlayFix(state: SignalUiState, now: Long) {
    // Only the newest fix for each system is shown; an empty list shows nothing.
    state.orbcommItems.maxByOrNull { it.timestamp }?.let { OrbcommFixCard(it, now) }
    state.cubesatItems.maxByOrNull { it.timestamp }?.let { CubeSatFixCard(it, now) }
}

/** A satellite catalogue's status: its satellites, the age of its TLEs, and a refresh. */
@Composable
fun SatelliteStatusCard(status: SatelliteState, now: Long) {
    SignalCard(AppColors.signalColorD) {
        SatelliteEntry(status.name)
        // A last-update time of zero or less means the TLEs were never loaded, so "not loaded"
        // replaces the age.
        Text(
            "${status.satelliteCount} satellites · TLEs " + if (status.tleLastUpdateMs > 0) ageText(status.tleLastUpdateMs, now) else "not loaded",
            color = AppColors.secondaryText,
            style = MaterialTheme.typography.labelMedium,
        )
        // The button is disabled while a refresh runs, so a second tap cannot start another.
        TextButton(onClick = status.onRefresh, enabled = !status.refreshing) {
            ButtonContent(1, status.refreshing)()
        }
    }
}

/** A satellite catalogue's passes: in progress and coming. */
@Composable
fun SatelliteSummaryCard(status: SatelliteState, now: Long) {
    SatelliteBanner("${status.activePasses} in progress · next ${status.upcomingPasses} passes")
}

/** A satellite's name, heading its card (TextContent kind 1). */
@Composable
fun SatelliteEntry(text: String) {
    Text(text, color = AppColors.primaryText, fontWeight = FontWeight.SemiBold)
}

/** A quiet line under the satellite cards (TextContent's last kind). */
@Composable
fun SatelliteBanner(text: String) {
    Column(Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) {
        Text(text, color = AppColors.muted, style = MaterialTheme.typography.labelMedium)
    }
}

/** The Orbcomm catalogue's status, refreshed through the view model. */
fun orbcommStatus(state: SignalUiState, viewModel: ScannerViewModel) = SatelliteState(
    "Orbcomm", state.orbcommSatelliteCount, state.orbcommTleLastUpdateMs, state.isOrbcommTleRefreshing,
    if (state.orbcommActivePass != null) 1 else 0, state.orbcommPasses.size,
) {
    // The refreshing flag is set before the launch, so the refresh button disables on the next
    // recomposition even before the refresh itself starts. Orbcomm reports its single active pass
    // as an active count of 1 or 0.
    viewModel.state.update { it.copy(isOrbcommTleRefreshing = true) }
    // Launched in viewModelScope, so the refresh keeps running if the card leaves composition.
    viewModel.viewModelScope.launch { viewModel.runTleRefresh() }
}

/** The amateur CubeSat catalogue's status, refreshed through the view model. */
fun cubesatStatus(state: SignalUiState, viewModel: ScannerViewModel) = SatelliteState(
    "Amateur CubeSats", state.cubesatSatelliteCount, state.cubesatTleLastUpdateMs, state.isCubesatTleRefreshing,
    state.cubesatActivePasses.size, state.cubesatPasses.size,
) {
    // Follows the same order as the Orbcomm refresh, using the CubeSat flag and refresh. Here the
    // active count is the full size of the active-pass list.
    viewModel.state.update { it.copy(isCubesatTleRefreshing = true) }
    viewModel.viewModelScope.launch { viewModel.runCubeSatRefresh() }
}
