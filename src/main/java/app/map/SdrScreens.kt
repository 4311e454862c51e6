package app.map

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Flight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.composableLambdaOf
import app.location.tasks.ConnectionState
import app.location.tasks.ScannerViewModel
import app.location.tasks.SignalUiState
import app.radio.SignalComparator
import app.ui.components.EmptyState
import app.ui.components.SectionTitle
import app.signal.ui.AprsSignalCard
import app.signal.ui.SignalCard
import app.theme.AppColors
import com.talsato.model.AprsSignal
import com.talsato.model.RemoteIdSignal
import java.util.Locale

/** APRS packets as heard, newest last, in one card. */
@Composable
fun DeviceListCard(packets: List<AprsSignal>) {
    Column(Modifier.fillMaxWidth()) { packets.takeLast(20).forEach { AprsSignalCard(it) } }
}

/** The APRS SDR decoder's counts: bursts, frames failing the CRC, and the best SNR. */
@Composable
fun PacketStats(state: SignalUiState) {
    Text(
        String.format(Locale.US, "%d bursts, %d bad CRC, peak SNR %.1f dB", state.aprsSdrBursts, state.aprsSdrFramesBadCrc, state.aprsSdrPeakSnrDb),
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
        color = AppColors.muted,
        style = MaterialTheme.typography.labelMedium,
    )
}

/** The FM sweep's progress and the frequency it is on. */
@Composable
fun SweepProgress(state: SignalUiState) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)) {
        Text(String.format(Locale.US, "Sweeping %.1f MHz", state.fmRdsSweepCurrentHz / 1e6), color = AppColors.muted, style = MaterialTheme.typography.labelMedium)
        LinearProgressIndicator(progress = { state.fmRdsSweepProgress.toFloat().coerceIn(0f, 1f) }, modifier = Modifier.fillMaxWidth(), color = AppColors.accent)
    }
}

/** How many towers were placed from how many stations. */
@Composable
fun FoundCounter(callsigns: Int, stations: Int) {
    Text(
        "$callsigns towers located from $stations stations",
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
        color = AppColors.muted,
        style = MaterialTheme.typography.labelMedium,
    )
}

/** A Remote ID drone: its name, transport, height and how long ago it was heard. */
@Composable
fun DroneRow(drone: RemoteIdSignal) {
    SignalCard(AppColors.signalColorD) {
        Text(drone.displayName, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleMedium)
        Text(drone.transport.name, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
        drone.heightM?.let { Text(String.format(Locale.US, "%.0f m above takeoff", it), color = AppColors.InfoAccent, style = MaterialTheme.typography.labelMedium) }
        Text(ageText(drone.timestamp), color = AppColors.muted, style = MaterialTheme.typography.labelSmall)
    }
}

/** "12 s ago", "3 min ago" or "2 h ago" since [timestamp]. */
fun ageText(timestamp: Long, now: Long = System.currentTimeMillis()): String {
    val seconds = ((now - timestamp) / 1000L).coerceAtLeast(0L)
    return when {
        seconds < 60 -> "$seconds s ago"
        seconds < 3600 -> "${seconds / 60} min ago"
        else -> "${seconds / 3600} h ago"
    }
}

/** Page 1: what the SDR's current mode hears. */
@Composable
fun SdrStatusCard(state: SignalUiState, viewModel: ScannerViewModel, showBadge: Boolean) {
    LazyColumn(Modifier.fillMaxSize()) {
        item { SectionTitle("SDR · " + state.sdrMode.name.replace('_', ' '), AppColors.Sdr) }
        when (state.sdrMode) {
            ConnectionState.WIFI_ADSB -> {
                @Suppress("UNCHECKED_CAST")
                val aircraft = state.adsbItems.sortedWith(SignalComparator(0) as Comparator<Any?>)
                item { ScanListItems(state, 7)(this) }
                if (aircraft.isEmpty()) item { EmptyState("No aircraft heard yet", Icons.Filled.Flight) }
                @Suppress("UNCHECKED_CAST")
                items(aircraft.size, SignalListBuilder(18, aircraft) as (Int) -> Any, { null }, composableLambdaOf(-632812321, SignalListContent(9, aircraft)))
            }
            ConnectionState.CUBE_ORBITER -> {
                item { ScanListItems(state, 12)(this) }
                if (state.cubesatItems.isEmpty()) item { ScanListItems(state, 11)(this) }
                item { ScanListItems(state, 13)(this) }
            }
            ConnectionState.ORBCOMM -> {
                item { ScanListItems(state, 19)(this) }
                if (state.orbcommItems.isEmpty()) item { ScanListItems(state, 18)(this) }
                item { ScanListItems(state, 20)(this) }
            }
            ConnectionState.FM_RDS -> {
                item { ScanListItems(state, 15)(this) }
                item { ScanListItems(state, 16)(this) }
                if (state.fmRdsSweepActive) item { ScanListItems(state, 14)(this) }
                if (state.fmRdsStations.isEmpty()) item { ScanListItems(state, 17)(this) }
            }
            ConnectionState.APRS -> {
                item { ScanListItems(state, 8)(this) }
                item { ScanListItems(state, 9)(this) }
                item { ScanListItems(state, 10)(this) }
            }
            ConnectionState.WATERFALL -> Unit
        }
    }
}
