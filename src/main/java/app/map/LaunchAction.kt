/*
 * Packs a pager jump into a no-argument callback. Each invocation launches a new coroutine in the
 * stored scope and returns at once, without waiting for the scroll to finish. kind selects how the
 * pager moves: AnimatePageTask animates to the page, while ScrollPageTask jumps there without
 * animation.
 */
package app.map

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import kotlin.jvm.internal.Lambda

/** Launches a pager scroll to [page] in [scope]. */
class LaunchAction(
    scope: CoroutineScope,
    pagerState: PagerState,
    page: Int,
    kind: Int,
) : Lambda<Any?>(0), () -> Any? {
    @JvmField val kind: Int = kind
    @JvmField val scope: CoroutineScope = scope
    @JvmField val pagerState: PagerState = pagerState
    @JvmField val page: Int = page

    override fun invoke(): Any? {
        // Only 0 animates; every other value, negative ones included, takes the instant path.
        when (kind) {
            0 -> {
                val task = AnimatePageTask(pagerState, page, null)
                scope.launch(block = task)
                return Unit
            }
            else -> {
                val task = ScrollPageTask(pagerState, page, null)
                scope.launch(block = task)
                return Unit
            }
        }
    }
}

/** Animates the pager to [page]. */
fun AnimatePageTask(pagerState: PagerState, page: Int, completion: Any?): suspend CoroutineScope.() -> Unit = {
    pagerState.animateScrollToPage(page)
}

/** Moves the pager to [page] at once. */
fun ScrollPageTask(pagerState: PagerState, page: Int, completion: Any?): suspend CoroutineScope.() -> Unit = {
    pagerState.scrollToPage(page)
}
