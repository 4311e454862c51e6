/*
 * Runs one of two suspend bodies: for kind 0 it passes the packet and position to
 * SuspendRunCoroutine through a CollectingProcessor owner, and for any other kind it calls owner
 * as a scope function with the converted value.
 */
package app.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** Общее тело двух suspend-лямбд; ветка выбирается по [kind]. */
class CollectingLambda(private val kind: Int, private val owner: Any) {
    suspend operator fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> (first as o.g0_2).let { packet ->
                val position = (second as Z.c_2).a_3
                val own = owner as CollectingProcessor
                // Nothing runs when the processor is disabled or its source is null.
                if (own.enabled) {
                    own.source?.let { body -> coroutineScope(SuspendRunCoroutine(packet, position, body, own.pressState, own.pressOptions, null)) }
                }
            }
            else -> (first as CoroutineScope).let { receiver ->
                val value = I0.p_2.c((second as I0.p_2).a)
                (owner as suspend CoroutineScope.(Float) -> Any?).invoke(receiver, value)
            }
        }
    }
}
