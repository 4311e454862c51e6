/*
 * Runs the wrapped action and adapts its result by mode: 0 gives Unit, 1 gives true, any other
 * mode clamps a numeric result into 0..1.
 */
package app.map

class ActionLambda(
    private val action: Function0<Any?>,
    private val mode: Int,
) : Function0<Any?> {
    override fun invoke(): Any? =
        when (mode) {
            0 -> {
                action.invoke()
                Unit
            }
            1 -> {
                action.invoke()
                true
            }
            else -> (action.invoke() as Number).toFloat().coerceIn(0f, 1f)
        }
}
