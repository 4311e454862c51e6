/*
 * Animates an OffsetAnimator toward a packed target offset using the shared spring spec, as a
 * resumable routine with two states. invoke builds a fresh copy through create and starts it.
 * invokeSuspend runs from label 0 and returns the suspend marker if animateTo suspends. The next
 * resume enters label 1, which only rethrows a failure and finishes.
 */
package app.compose

import animation.OffsetAnimator
import coroutines.ContinuationRef
import functions.Action2
import geometry.PackedOffset
import intrinsics.SuspendMarker
import lang.NoValue
import results.ResultChecks
import scopes.RunScope
import suspending.SuspendBlock

class ColorAnimationRoutine(
    @JvmField val store: OffsetAnimator,
    @JvmField val target: Long,
    completion: ContinuationRef?,
) : SuspendBlock(2, completion), Action2 {
    /**
     * Resume point: 0 before animateTo is called, 1 after it; any other value reaches the
     * IllegalStateException branch.
     */
    @JvmField var label: Int = 0

    override fun create(
        obj: Any?,
        completion: ContinuationRef?,
    ): ContinuationRef = ColorAnimationRoutine(store, target, completion)

    override fun invoke(
        obj: Any?,
        obj2: Any?,
    ): Any? =
        (
            create(
                obj as RunScope,
                obj2 as ContinuationRef,
            ) as ColorAnimationRoutine
        ).invokeSuspend(NoValue.instance)

    override fun invokeSuspend(obj: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val state = this.label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException(
                    "call to 'resume' before 'invoke' with coroutine",
                )
            }
            ResultChecks.throwOnFailure(obj)
        } else {
            ResultChecks.throwOnFailure(obj)
            val offset = PackedOffset(target)
            val spring = OffsetAnimationSpecs.spring
            // The label is advanced before the call, so a resume after suspension takes the
            // finishing branch instead of starting the animation again.
            this.label = 1
            if (OffsetAnimator.animateTo(store, offset, spring, null, this, 12) === suspended) {
                return suspended
            }
        }
        return NoValue.instance
    }
}
