package app.map

import androidx.compose.foundation.pager.PagerState

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Coroutine body that animates the pager to page 4.
class SessionPoller(private val source: PagerState) : suspend (CoroutineScope) -> Unit {
    /**
     * Completes without suspending when the step returns a value; otherwise the step resumes this
     * continuation itself.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
            @Suppress("UNCHECKED_CAST")
            val result = (animateToPage as (PagerState, Int, Continuation<Unit>) -> Any?)(source, 4, continuation)
            // Passes the suspended marker through so the caller waits for the step to resume it.
            if (result === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
        }
    }
}

/** The pager's animated page change as a plain suspend function value. */
internal val animateToPage: suspend (PagerState, Int) -> Unit = { state, page -> state.animateScrollToPage(page) }
