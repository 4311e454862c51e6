/*
 * Returns the sheet's column content as a ColumnScope lambda, so the caller decides where the
 * sheet hosts it. Every enabled flag and message is read from the state passed in, so the sheet
 * changes only when the caller recomposes with new values or one of the MutableState arguments
 * changes. Two button clicks go to SheetAction handlers, and the third flips saveState directly.
 * onSave and editState are not used by the buttons. They are only passed to the list content.
 */
package app.map

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.location.tasks.LocationUiState
import app.location.tasks.MapViewModel
import app.theme.MeshAccentColor
import app.theme.MeshErrorColor
import app.theme.MeshMutedColor
import app.theme.MeshOnAccentColor
import app.theme.MeshSuccessColor
import com.talsato.location.Waypoint
import org.osmdroid.util.GeoPoint

/**
 * Content for the Waypoint Manager bottom sheet.
 *
 * Shows:
 * - Section header and a full-width button for [point]
 * - Two action buttons (disabled once the waypoint cap is reached)
 * - Cap warning and status message (saved / error)
 * - Divider
 * - Waypoint list, or a hint when no waypoints are saved
 *
 * @param point        Point used by the first button; null disables it
 * @param state        Current LocationUiState (reactive waypoint list)
 * @param deleteState  Status message shown under the buttons, paired with its error flag
 */
fun WaypointSheetContent(
    point: GeoPoint?,
    state: LocationUiState,
    mapState: MapViewModel,
    deleteState: MutableState<Pair<String, Boolean>?>,
    saveState: MutableState<Boolean>,
    onSave: () -> Unit,
    editState: MutableState<Waypoint?>
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        SectionLabel("WAYPOINTS")
        // Enabled only with a non-null point and the cap not reached. The handler receives the
        // point, the map view model and deleteState with kind 12.
        Button(
            onClick = SheetAction(point, mapState, deleteState, 12),
            modifier = Modifier.fillMaxWidth(),
            enabled = point != null && !state.isWaypointCapReached(),
            colors = ButtonDefaults.buttonColors(
                containerColor = MeshAccentColor,
                contentColor = MeshOnAccentColor,
            ),
        ) {
            MarkCentreButtonLabel(point)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // This button needs state.markedPoint rather than the point parameter, and its handler
            // receives the whole state with kind 13. So the two buttons can be enabled
            // independently.
            OutlinedButton(
                onClick = SheetAction(state, mapState, deleteState, 13),
                modifier = Modifier.weight(1f),
                enabled = state.markedPoint != null && !state.isWaypointCapReached(),
                colors = ButtonDefaults.outlinedButtonColors(contentColor = MeshAccentColor),
                border = BorderStroke(1.dp, MeshAccentColor),
                contentPadding = CompactButtonPadding,
                content = WaypointSheetLabels.saveMarkedPoint,
            )
            // The toggle is remembered so that the same click handler instance survives
            // recomposition and keeps acting on saveState.
            OutlinedButton(
                onClick = remember { { saveState.value = !saveState.value } },
                modifier = Modifier.weight(1f),
                enabled = !state.isWaypointCapReached(),
                colors = ButtonDefaults.outlinedButtonColors(contentColor = MeshAccentColor),
                border = BorderStroke(1.dp, MeshAccentColor),
                contentPadding = CompactButtonPadding,
                content = WaypointSheetLabels.openSaveDialog,
            )
        }
        // Shown under the same condition that disables all three buttons above. The number in the
        // message is fixed text and is not read from state.
        if (state.isWaypointCapReached()) {
            Text(
                text = "Waypoint list is full (500). Delete one first.",
                color = MeshErrorColor,
                style = MaterialTheme.typography.labelMedium,
            )
        }
        // Reading deleteState.value here makes this composition track the message. null hides the
        // line, and the error flag picks the error or success color.
        val status = deleteState.value
        status?.let { (text, isError) ->
            Text(
                text = text,
                color = if (isError) MeshErrorColor else MeshSuccessColor,
                style = MaterialTheme.typography.labelMedium,
            )
        }
        HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
        // An empty list shows only the hint. A non-empty list is capped at 360 dp, so long lists
        // scroll inside the sheet.
        if (state.waypoints.isEmpty()) {
            Text(
                text = "No waypoints saved. Long-press the map to mark a point, then save it here.",
                color = MeshMutedColor,
                style = MaterialTheme.typography.bodyMedium,
            )
        } else {
            LazyColumn(
                modifier = Modifier.heightIn(max = 360.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                content = WaypointListContent(state, mapState, onSave, editState, 0),
            )
        }
    }
}
