/*
 * Adapts an action into a one-argument callback: kind 0 always runs it, while any other kind runs
 * it only if the SwipeState argument is not dismissed.
 */
package app.map

import app.map2.SwipeState

internal class ConditionalInvoker(
    private val action: ViewActionFunction,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(argument: Any?) {
        when (kind) {
            0 -> {
                action()
            }
            else -> {
                // A null argument or one that is not a SwipeState makes this cast throw.
                val state = argument as SwipeState
                if (!state.isDismissed) {
                    action()
                }
            }
        }
    }
}
