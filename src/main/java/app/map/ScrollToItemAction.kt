package app.map

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

/** Animates the lazy state to the last item of [items] when the list is not empty. */
class ScrollToItemAction(
    private val items: List<*>,
    private val scrollState: LazyListState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (items.isNotEmpty()) {
            // Given the isNotEmpty check, lastIndex is always size - 1; coerceAtLeast never
            // changes it.
            val lastIndex = (items.size - 1).coerceAtLeast(0)
            scrollState.animateScrollToItem(lastIndex)
        }
    }
}
