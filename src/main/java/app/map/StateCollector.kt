package app.map

import app.location.tasks.LocationUiState as MapUiState
import app.location.tasks.LocationUiState as ScannerUiState
import kotlinx.coroutines.flow.FlowCollector

// Forwards a value taken from each upstream item to [consumer];
// kind selects which value is extracted, kind 3 drops nulls.
class StateCollector(
    private val consumer: FlowCollector<Any?>,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Kinds 0 to 2 cast to MapUiState, so any other upstream type throws
            // ClassCastException.
            0 -> consumer.emit((value as MapUiState).continuationFlag.value)
            1 -> {
                val state = value as MapUiState
                // The three counts travel as one Triple, so downstream sees a change when any one
                // of them changes.
                consumer.emit(Triple(state.sessionCount, state.signalCount, state.sourceCount))
            }
            2 -> consumer.emit((value as MapUiState).newSpecies)
            // Kind 3 passes values through untouched and emits nothing for null.
            3 -> if (value != null) consumer.emit(value)
            else -> consumer.emit((value as ScannerUiState).measuring)
        }
    }
}
