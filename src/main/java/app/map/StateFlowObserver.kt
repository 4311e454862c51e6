package app.map

import app.location.tasks.MapViewModel
import app.location.tasks.ScannerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

/** Collects the map view model's ui state and passes it on to [targetState]. */
class StateFlowObserver(
    private val source: MapViewModel,
    private val targetState: ScannerViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends for as long as the upstream flow stays active, so this call normally
        // returns only on cancellation.
        val flow = PerSourceCollector(source.uiState, 0).distinctUntilChanged()
        val sink = StateCollector2(targetState, 0)
        flow.collect(sink)
    }
}
