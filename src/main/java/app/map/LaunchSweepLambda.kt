package app.map

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Launches a coroutine that scrolls the pager; the kind picks the target page. */
internal class LaunchSweepLambda(
    private val scope: CoroutineScope,
    private val sweeper: PagerState,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Kinds 0 through 4 map to fixed scroll targets; any other value falls through to the last
        // target.
        when (kind) {
            // Each call launches a new coroutine; repeated taps are not cancelled or coalesced.
            0 -> scope.launch { SweepStartCoroutine(sweeper)(this) }
            1 -> scope.launch { SeekStartCoroutine(sweeper)(this) }
            2 -> scope.launch(block = DelayedRetry(sweeper))
            3 -> scope.launch { SessionPoller(sweeper)(this) }
            4 -> scope.launch { PollJob(sweeper).run() }
            else -> scope.launch { RefreshJob(sweeper).run() }
        }
    }
}
