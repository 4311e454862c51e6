package app.map

import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.CoroutineScope

// Coroutine block that animates the pager to page 3.
fun DelayedRetry(pagerState: PagerState): suspend CoroutineScope.() -> Unit = {
    pagerState.animateScrollToPage(3)
}
