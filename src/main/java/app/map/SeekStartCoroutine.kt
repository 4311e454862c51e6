package app.map

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

internal class SeekStartCoroutine(private val sweeper: PagerState) : suspend (CoroutineScope) -> Unit {
    /**
     * Coroutine body that animates the pager to page index 2.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        sweeper.animateScrollToPage(2)
    }
}
