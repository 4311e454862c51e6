/*
 * Lists the recorded drives and offers actions on each one. The screen collects the map view
 * model's state flow, sorts the drives by start time, newest first, and draws one card per drive.
 * Opening a card asks the view model to open that drive and then calls the caller's onOpen. Each
 * card keeps its own status texts and delete-confirm flag, registers two document-create launchers
 * for the GPX and CSV exports, and routes export, share and delete through the view model.
 */
package app.map

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.location.tasks.MapViewModel
import app.theme.AppColors
import app.theme.LocalUnitSystem
import com.talsato.location.DriveSummary
import com.talsato.location.dateText
import com.talsato.location.durationText
import com.talsato.location.networkCountText
import com.talsato.location.timeText

/** What the drive history cards share: the view model that holds the drives. */
class DriveHistoryState(val viewModel: MapViewModel)

/** The recorded drives, newest first, each with its actions; [onOpen] follows a drive opened on the map. */
@Composable
fun DriveHistoryScreen(viewModel: MapViewModel, onOpen: () -> Unit, onClose: () -> Unit) {
    val state by viewModel.uiState.collectAsState()
    /**
     * The holder is remembered with the view model as its key, so a different view model gets a
     * new holder; all cards share it.
     */
    val history = remember(viewModel) { DriveHistoryState(viewModel) }
    /**
     * The back gesture runs onClose rather than the default back action.
     */
    BackHandler(onBack = onClose)
    Column(Modifier.fillMaxSize().background(AppColors.Background).padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onClose, content = ComposableLambdas.BackIconLambda)
            Text("Drives", color = AppColors.text, style = MaterialTheme.typography.titleLarge)
        }
        Column(Modifier.verticalScroll(rememberScrollState())) {
            // With no drives, ContentRenderer kind 3 draws the empty-state content, and the loop
            // below draws nothing.
            if (state.drives.isEmpty()) ContentRenderer(state, 3)(Unit, currentComposer, 0)
            // The sort makes a new list on every recomposition, and a card opens its drive by id,
            // not by its position in the list.
            state.drives.sortedByDescending { it.startMs }.forEach { DriveSummaryCard(it, history) { viewModel.openDrive(it.id); onOpen() } }
        }
    }
}

/**
 * One drive: when, how far and how long, and its actions: open it on the map, export it as GPX or
 * as a WiGLE CSV of its networks through the system file picker, share its card, delete it.
 */
@Composable
fun DriveSummaryCard(summary: DriveSummary, history: DriveHistoryState, onOpen: () -> Unit) {
    val viewModel = history.viewModel
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // status holds the export messages in the secondary colour; shareStatus holds a share message
    // in the error colour, and null hides it.
    val status = remember { mutableStateOf("") }
    val shareStatus = remember { mutableStateOf<String?>(null) }
    // Both launchers are registered on every composition, before any tap, because result launchers
    // must be registered up front. The picked Uri goes to UriPickerLambda with kind 1 for GPX and
    // kind 0 for CSV, which reports back through status.
    val gpx = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/gpx+xml"), UriPickerLambda(scope, viewModel, summary, status, 1))
    val csv = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("text/csv"), UriPickerLambda(scope, viewModel, summary, status, 0))
    var confirmDelete by remember { mutableStateOf(false) }
    Card(
        modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
    ) {
        Column(Modifier.padding(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("${summary.dateText()} ${summary.timeText()}", color = AppColors.text, modifier = Modifier.weight(1f))
                IconButton(onClick = { confirmDelete = true }, content = ComposableLambdas.DeleteDriveLambda)
            }
            Text(
                "${LocalUnitSystem.current.formatDistance(summary.distanceM)} · ${summary.durationText()} · ${summary.networkCountText()}",
                color = AppColors.secondaryText,
            )
            // The drive's outline, each stretch coloured by its fix quality.
            @Suppress("UNCHECKED_CAST")
            Canvas(Modifier.fillMaxWidth().height(56.dp).padding(vertical = 4.dp), SatelliteListLambda(18, summary.outline) as DrawScope.() -> Unit)
            Row {
                TextButton(onClick = onOpen) { ActionLabelContent(3)(this) }
                // GPX uses ExportFileAction kind 0 with the GPX launcher, and CSV uses kind 1 with
                // the CSV launcher.
                TextButton(onClick = { ExportFileAction(gpx, summary, 0)() }) { ActionLabelContent(4)(this) }
                TextButton(onClick = { ExportFileAction(csv, summary, 1)() }) { ActionLabelContent(5)(this) }
                // Sharing runs ExportAction kind 0 in the card's coroutine scope with the current
                // context; any message lands in shareStatus.
                TextButton(onClick = { ExportAction(scope, viewModel, summary, context, shareStatus, 0)() }) { ActionLabelContent(2)(this) }
            }
            if (status.value.isNotEmpty()) NoteText(status.value, AppColors.secondaryText)
            shareStatus.value?.let { NoteText(it, AppColors.error) }
        }
    }
    // The confirm dialog sits outside the card and shows while confirmDelete is set. Every way out
    // clears the flag, and Delete clears it before it calls deleteDrive.
    if (confirmDelete) {
        AlertDialog(
            onDismissRequest = { confirmDelete = false },
            title = { Text("Delete this drive?") },
            confirmButton = { TextButton(onClick = { confirmDelete = false; viewModel.deleteDrive(summary.id) }) { Text("Delete") } },
            dismissButton = { TextButton(onClick = { confirmDelete = false }) { ActionLabelContent(16)(this) } },
        )
    }
}
