/*
 * Runs the animateToPage call with the captured pager state and index as a two-state coroutine.
 * The first resume starts the call and returns the suspend marker if the call suspends. The next
 * resume rethrows any failure and otherwise finishes with Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.map

import androidx.compose.foundation.pager.PagerState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Suspend block that makes one suspending call with [target] and [index].
 */
@Suppress("UNCHECKED_CAST")
class SuspendActionLambda(
    val target: PagerState,
    val index: Int,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var label = 0

    /**
     * Each invoke builds a fresh instance through create, so label starts at 0 on every run.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SuspendActionLambda(target, index, completion as Continuation<Any?>)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope, p2 as Continuation<*>) as SuspendActionLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.getOrThrow()
        } else {
            result.getOrThrow()
            // Label is set before the call, so a resume after suspension takes the state-1 path.
            // Any other label throws.
            label = 1
            if ((animateToPage as (PagerState, Int, Continuation<Unit>) -> Any?)(target, index, this as Continuation<Unit>) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
