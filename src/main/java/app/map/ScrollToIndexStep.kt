/*
 * Wraps a list scroll as a suspending step: run jumps the given LazyListState to item interval
 * without animating, and returns once the jump is done.
 */
package app.map

import androidx.compose.foundation.lazy.LazyListState

// Suspending step that scrolls `source` to position `interval`. (It scrolls a list and refreshes
// no TLEs; the TLE refresh is app.location.tasks.runTleRefresh.)
class ScrollToIndexStep(val source: LazyListState, val interval: Int) {
    /**
     * Suspends until the scroll to `interval` finishes.
     */
    suspend fun run() {
        source.scrollToItem(interval)
    }
}
