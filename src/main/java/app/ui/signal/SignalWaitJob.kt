package app.ui.signal

import app.bands.Frame
import app.map.FrameScopeBlock
import j0.D
import o.e1_2

internal class SignalWaitJob(
    private val frame: Frame,
    private val callback: (Any?) -> Unit,
) {
    /**
     * Suspends while the frame block runs in the given scope; 25 is passed through as given.
     */
    suspend fun run(scope: D) {
        e1_2.d(scope, FrameScopeBlock(frame, scope, callback, 25))
    }
}
