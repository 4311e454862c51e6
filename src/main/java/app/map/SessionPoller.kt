package app.map

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Coroutine body that runs the source state's suspending step with index 4.
class SessionPoller(private val source: u.E_2) : suspend (CoroutineScope) -> Unit {
    /**
     * Completes without suspending when the step returns a value; otherwise the step resumes this
     * continuation itself.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
            val result = u.C.g(source, 4, continuation)
            // Passes the suspended marker through so the caller waits for the step to resume it.
            if (result === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
        }
    }
}
