/*
 * Suspends in detectTapGestures on the given scope, and each tap goes to a FrameScopeBlock built
 * from the frame, scope, callback and 25.
 */
package app.ui.signal

import app.bands.Frame
import app.map.FrameScopeBlock
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal class SignalWaitJob(
    private val frame: Frame,
    private val callback: (Any?) -> Unit,
) {
    suspend fun run(scope: PointerInputScope) {
        scope.detectTapGestures(onTap = FrameScopeBlock(frame, scope, callback, 25))
    }
}
