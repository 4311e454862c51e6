/*
 * Suspend lambda that receives a scope as its first argument and, on its first run, hands an
 * app.map2.P_2 built from that scope and conditionFlow to c2.B.d, suspending while that call does.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

class StateCollectionCoroutine(
    @JvmField val conditionFlow: app.map2.U_2,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    // State-machine label of the coroutine.
    @JvmField var result: Int = 0
    @JvmField var value: Any? = null

    /**
     * Every invocation gets a fresh instance that shares conditionFlow, with the scope kept in
     * value for the first run.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val coroutine = StateCollectionCoroutine(conditionFlow, completion as Continuation<Any?>)
        coroutine.value = value
        return coroutine
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as j0.D, completion as Continuation<*>) as StateCollectionCoroutine)
            .invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(outcome: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val label = result
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            outcome.throwOnFailure()
        } else {
            outcome.throwOnFailure()
            val scope = value as j0.D
            // The label is set to 1 before the call, so a later resume enters the other branch,
            // which only rethrows a failure and returns Unit.
            result = 1
            val returned = c2.B.d(app.map2.P_2(scope, conditionFlow, null), this)
            // Reduces to returned === suspended; any other result finishes at once with Unit.
            if ((if (returned !== suspended) Unit else returned) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
