/*
 * Supplies lazy-list item content for one signal id, choosing the pass or fix overlay renderer by
 * kind; the LazyItemScope receiver goes unused.
 */
package app.map

import app.compose.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.location.tasks.SignalUiState

/**
 * Lazy list item content for a signal: kind 0 renders through renderOverlayPass,
 * every other kind through renderOverlayFix.
 */
class LazyItemContent2(
    private val state: SignalUiState,
    private val itemId: Long,
    private val kind: Int,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, flags: Int) {
        when (kind) {
            // When the masked flags equal 0x10 and the composer can skip, the group is skipped
            // rather than recomposed.
            0 -> { if ((flags and 0x51) == 0x10 && composer.skipping) composer.skipToGroupEnd() else composer.compose { renderOverlayPass(state, itemId) } }
            else -> { if ((flags and 0x51) == 0x10 && composer.skipping) composer.skipToGroupEnd() else composer.compose { renderOverlayFix(state, itemId) } }
        }
    }
}
