package app.location.tasks

import app.bands.Frame
import app.radio.RtlState
import app.radio.WaterfallStatus
import kotlinx.coroutines.flow.update

/**
 * Callbacks for the SDR spectrum: case 0 hands each frame to the spectrum screen's flow,
 * any other case merges the waterfall status into the UI state.
 */
internal class FrameAndStatusHandler(val owner: ScannerViewModel, val caseIndex: Int) : Function1<Any?, Unit> {

    /**
     * Case 0 needs a Frame and any other case a WaterfallStatus; a wrong argument type throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> { owner.sdrFrames.tryEmit(p1 as Frame) }
            else -> {
                p1 as WaterfallStatus
                owner.state.update { s ->
                    val dead = p1.link == RtlState.NO_DATA || p1.link == RtlState.FAILED
                    s.copy(
                        isWaterfallScanning = !dead,
                        waterfall = p1,
                    )
                }
            }
        }
    }
}
