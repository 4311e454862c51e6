package app.map

import kotlinx.coroutines.CoroutineScope

/** Animates the lazy state to the last item of [items] when the list is not empty. */
class ScrollToItemAction(
    private val items: List<*>,
    private val scrollState: s.w_2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (items.isNotEmpty()) {
            // Given the isNotEmpty check, lastIndex is always size - 1; coerceAtLeast never
            // changes it.
            val lastIndex = (items.size - 1).coerceAtLeast(0)
            val animateScope = scrollState.d
            val block = t.i_2(lastIndex, scrollState.h, animateScope, null)
            (animateScope.c as s.w_2).e(n.e0_2.Default, block)
        }
    }
}
