/*
 * Renders one row of a subsystem section in a LazyColumn, with kind choosing what to show from the
 * shared SignalUiState. The rows include packet list cards, CountRow summaries with a scanning
 * flag, mesh and packet statistics, sweep progress and an FM RDS counter. Other rows are
 * EmptyState placeholders that explain why nothing is listed yet, and upcoming-pass headings for
 * the amateur and Orbcomm satellite sections. Any kind above 19 falls to the Orbcomm pass heading.
 */
package app.map

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Radio
import androidx.compose.material.icons.filled.SatelliteAlt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.location.tasks.SignalUiState
import app.ui.components.CountRow
import app.ui.components.EmptyState

/**
 * Subsystem-section LazyColumn items, chosen by [kind].
 */
internal class ScanListItems(
    private val state: SignalUiState,
    private val kind: Int,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        when (kind) {
            // Kinds 1 and 10 show the same aprsSdrPackets list, and kind 0 shows aprsPackets.
            0 -> DeviceListCard(
                packets = state.aprsPackets,
            )

            1 -> DeviceListCard(
                packets = state.aprsSdrPackets,
            )

            // The row is marked active while either the APRS scan or the APRS SDR scan runs.
            2 -> CountRow(
                count = state.aprsStations.size,
                singular = "APRS stations",
                active = state.isAprsScanning || state.isAprsSdrScanning,
            )

            3 -> CountRow(
                count = state.cellTowerItems.size,
                singular = "cell towers",
                active = state.isCellScanning,
            )

            4 -> GaldevelStats(
                census = state.meshCensus,
            )

            5 -> MeshCoreStats(
                census = state.meshCoreCensus,
            )

            6 -> CountRow(
                count = state.wifiItems.size,
                singular = "WiFi networks",
                active = state.isWifiScanning,
            )

            7 -> CountRow(
                count = state.adsbItems.size,
                singular = "aircraft",
                active = state.isAdsbScanning,
            )

            // The label follows the count: exactly 1 gives "station", while 0, 2 or more give
            // "stations".
            8 -> CountRow(
                count = state.aprsSdrStations.size,
                singular =
                if (state.aprsSdrStations.size == 1) {
                    "station"
                } else {
                    "stations"
                },
                active = state.isAprsSdrScanning,
            )

            9 -> PacketStats(
                state = state,
            )

            10 -> DeviceListCard(
                packets = state.aprsSdrPackets,
            )

            // Shows the loading text while cubesatSatelliteCount is 0. Any nonzero count switches
            // to the waiting-for-a-pass text.
            11 -> EmptyState(
                text =
                if (state.cubesatSatelliteCount == 0) {
                    "Loading amateur TLEs…"
                } else {
                    "Waiting for a pass — a cell or WiFi fix is needed first to predict passes."
                },
                Icons.Filled.SatelliteAlt,
            )

            12 -> CountRow(
                count = state.cubesatItems.size,
                singular = "fixes",
                active = state.isCubesatScanning,
            )

            // The heading shows the pass list's size, so three passes read "Next 3 passes" and an
            // empty list reads "Next 0 passes".
            13 -> Text(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                text =
                "Next ${state.cubesatPasses.size} passes",
                style = MaterialTheme.typography.labelLarge,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )

            14 -> SweepProgress(
                state = state,
            )

            15 -> CountRow(
                count = state.fmRdsStations.size,
                singular =
                if (state.fmRdsStations.size == 1) {
                    "station"
                } else {
                    "stations"
                },
                active = state.isFmRdsScanning,
            )

            // Passes both sizes so the counter can show callsigns against stations. fmRdsItems
            // supplies the callsign count.
            16 -> FoundCounter(
                callsigns = state.fmRdsItems.size,
                stations = state.fmRdsStations.size,
            )

            // The message follows the tuning stage: until fmRdsPilotLocked is true it reports the
            // pilot search, and after that it reports waiting for RDS groups.
            17 -> EmptyState(
                text =
                if (state.fmRdsPilotLocked) {
                    "Pilot locked — waiting for RDS groups…"
                } else {
                    "Tuning — looking for the 19 kHz pilot…"
                },
                Icons.Filled.Radio,
            )

            // Same choice as kind 11, keyed on orbcommSatelliteCount.
            18 -> EmptyState(
                text =
                if (
                    state.orbcommSatelliteCount == 0
                ) {
                    "Loading Orbcomm TLEs…"
                } else {
                    "Waiting for a pass — a cell or WiFi fix is needed first to predict passes."
                },
                Icons.Filled.SatelliteAlt,
            )

            // Kinds 12 and 19 label their counts "fixes", a fixed text with no singular form.
            19 -> CountRow(
                count = state.orbcommItems.size,
                singular = "fixes",
                active = state.isOrbcommScanning,
            )

            else -> Text(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                text =
                "Next ${state.orbcommPasses.size} passes",
                style = MaterialTheme.typography.labelLarge,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}
