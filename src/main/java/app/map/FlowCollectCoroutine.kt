package app.map

import app.location.tasks.ScannerViewModel
import app.ui.signal.SignalGraphBitmap
import kotlinx.coroutines.CoroutineScope

/** Collects the view model's state flow into [bitmap]; never returns on its own. */
class FlowCollectCoroutine(
    private val viewModel: ScannerViewModel,
    private val bitmap: SignalGraphBitmap,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collect on the frame flow suspends until the scope is cancelled, so this call never
        // returns normally.
        viewModel.sdrFrames.collect(StateCollector2(bitmap, 1))
    }
}
