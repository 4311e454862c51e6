/*
 * A zero-argument callable that runs one map action on a MapViewModel, picked by the caseId fixed
 * at construction. The actions launch update or refresh jobs in viewModelScope, set the map theme,
 * connection mode or auto trace, start or stop a manual drive, center the map, clear the active
 * waypoint, or edit the list of measurement vertices in state. Each invoke runs only the branch
 * for caseId and always returns Unit. Any caseId other than 0 to 16, including negatives, falls to
 * the else branch, which empties the vertex list.
 */
package app.map

import androidx.lifecycle.viewModelScope
import app.audio.MeasureVertex
import app.location.tasks.MapTheme
import app.location.tasks.MapViewModel
import app.location.tasks.RefreshStateJob
import app.location.tasks.UpdateRunner
import app.peer.discovery.ConnectionMode
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

class ContentStyle(
    val viewModel: MapViewModel,
    val caseId: Int,
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        when (caseId) {
            0 -> {
                // The pending update info is read once from the current state, and when it is null
                // no job is launched.
                val info = viewModel.state.value.updateAvailable
                if (info != null) {
                    // The job is tied to viewModelScope, so it is cancelled when the view model is
                    // cleared rather than outliving the screen.
                    viewModel.viewModelScope.launch(
                        block = UpdateRunner(viewModel, info, null),
                    )
                }
                return Unit
            }
            1 -> {
                viewModel.viewModelScope.launch(
                    block = RefreshStateJob(viewModel, null),
                )
                return Unit
            }
            2 -> {
                viewModel.setMapTheme(MapTheme.Auto)
                return Unit
            }
            3 -> {
                viewModel.setMapTheme(MapTheme.Light)
                return Unit
            }
            4 -> {
                viewModel.setMapTheme(MapTheme.Dark)
                return Unit
            }
            5 -> {
                viewModel.setConnectionMode(ConnectionMode.Off)
                return Unit
            }
            6 -> {
                viewModel.setConnectionMode(ConnectionMode.Server)
                return Unit
            }
            7 -> {
                viewModel.setConnectionMode(ConnectionMode.Client)
                return Unit
            }
            8 -> {
                // onManualDriveStopped is called only when stopManual returns a non-null result; a
                // null result leaves the view model untouched.
                if (viewModel.driveSession.stopManual() != null) {
                    viewModel.onManualDriveStopped()
                }
                return Unit
            }
            9 -> {
                // This mirrors case 8: the start callback runs only for a non-null result from
                // startManual.
                if (viewModel.driveSession.startManual() != null) {
                    viewModel.onManualDriveStarted()
                }
                return Unit
            }
            10 -> {
                // Cases 10 and 11 both switch auto trace off, and only case 12 switches it on.
                viewModel.setAutoTraceEnabled(false)
                return Unit
            }
            11 -> {
                viewModel.setAutoTraceEnabled(false)
                return Unit
            }
            12 -> {
                viewModel.setAutoTraceEnabled(true)
                return Unit
            }
            13 -> {
                viewModel.centerOnSelf()
                return Unit
            }
            14 -> {
                viewModel.setActiveWaypoint(null)
                return Unit
            }
            15 -> {
                // The location is taken from a single snapshot before update runs, so the new
                // vertex uses that estimate even if the state changes during the update.
                val state = viewModel.state
                val location = state.value.estimatedLocation
                if (location != null) {
                    // Add the current estimate as a new measurement vertex
                    state.update {
                        // New vertices go on the end of the list, so case 16 removes the most
                        // recently added one first.
                        it.copy(
                            measureVertices = it.measureVertices +
                                MeasureVertex(location.lat, location.lon, location.accuracy),
                        )
                    }
                }
                return Unit
            }
            16 -> {
                viewModel.state.update {
                    // dropLast(1) on an empty list returns an empty list, so undoing with no
                    // vertices is a no-op rather than an error.
                    it.copy(measureVertices = it.measureVertices.dropLast(1))
                }
                return Unit
            }
            else -> {
                viewModel.state.update {
                    it.copy(measureVertices = emptyList())
                }
                return Unit
            }
        }
    }
}
