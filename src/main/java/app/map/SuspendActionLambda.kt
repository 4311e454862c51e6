package app.map

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Suspend block that makes one suspending call with [target] and [index].
 */
@Suppress("UNCHECKED_CAST")
class SuspendActionLambda(
    val target: u.E_2,
    val index: Int,
    completion: Continuation<Any?>?
) : M1.j_2(2, completion), Function2<Any?, Any?, Any?> {
    var label = 0

    /**
     * Each invocation builds a new instance, so label begins at 0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SuspendActionLambda(target, index, completion as Continuation<Any?>)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as c2.A_2, p2 as Continuation<*>) as SuspendActionLambda).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        // Label 0 is the first call, 1 is a resume after suspending, and any other value is
        // invalid.
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // Checks the resumed result, which throws a carried failure, before completing with
            // Unit.
            Q0.e_2.L(result)
        } else {
            Q0.e_2.L(result)
            // The label is set before the call so that a resume after suspending enters the label
            // 1 path.
            label = 1
            if (u.C.g(target, index, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
