/*
 * Performs one of two resets chosen by index, and each one first sets the shared request flag to
 * false before it touches the location state.
 */
package app.map

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.location.tasks.LocationUiState
import app.location.tasks.MapViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// [index] selects which reset this action performs.
internal class ResetStateAction(
    private val viewModel: MapViewModel,
    private val request: MutableState<Boolean>,
    private val state: MutableState<LocationUiState?>,
    private val index: Int,
) {
    operator fun invoke() {
        when (index) {
            0 -> {
                request.value = false
                state.value = null
                // Index 0 drops the held snapshot and runs clearAndRefreshJob on
                // Dispatchers.Default inside viewModelScope, so the job is cancelled when the view
                // model is cleared.
                viewModel.viewModelScope.launch(Dispatchers.Default) {
                    clearAndRefreshJob(viewModel)
                }
            }
            else -> {
                request.value = false
                // This branch needs a non-null snapshot, and the !! throws a NullPointerException
                // if the state was already cleared.
                val st = state.value!!
                val next = !st.measuring
                // Flips measuring from the snapshot's value. Turning it on keeps the existing
                // vertices, and turning it off empties them, so measuring true becomes false with
                // an empty measureVertices.
                viewModel.state.update { it.copy(measuring = next, measureVertices = if (next) it.measureVertices else emptyList()) }
            }
        }
    }
}
