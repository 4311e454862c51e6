package app.map

import kotlinx.coroutines.CoroutineScope

// Coroutine block that runs u.C.g on the captured state with index 3.
fun DelayedRetry(pagerState: u.E_2): suspend CoroutineScope.() -> Unit = {
    u.C.g(pagerState, 3)
}
