package app.map

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that animates the pager to page index 1.
 */
internal class SweepStartCoroutine(private val sweeper: PagerState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        sweeper.animateScrollToPage(1)
    }
}
