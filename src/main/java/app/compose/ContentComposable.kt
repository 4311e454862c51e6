/*
 * Composable lambda with two bodies, selected by the variant that each constructor fixes; subject
 * and content are stored as Any? and cast back to the types that constructor took. Variant 0 wraps
 * the ClickableModifier, reverse and enabled in an ExtModifierImpl and passes it to Q0.e_2.e with
 * a MultiActionRunnable for action 0. Variant 1 animates a color picked from the dialog state and
 * composes the content lambda with that color and a text style.
 */
package app.compose

import kotlin.jvm.internal.Lambda

class ContentComposable : Lambda<Unit>, Function2<Any?, Any?, Unit> {
    // Selects which content invoke() composes.
    @JvmField val variant: Int
    /**
     * Holds the modifier for variant 0 or the dialog state for variant 1.
     */
    @JvmField val subject: Any?
    @JvmField val enabled: Boolean
    @JvmField val reverse: Boolean
    @JvmField val content: Any?

    constructor(dialogState: F.N1_2, enabled: Boolean, reverse: Boolean, function2: Function2<I.o_2, Int, Unit>) : super(2) {
        this.variant = 1
        this.subject = dialogState
        this.enabled = enabled
        this.reverse = reverse
        this.content = function2
    }

    constructor(modifier: U.o_2, enabled: Boolean, clickableModifier: ClickableModifier, reverse: Boolean) : super(2) {
        this.variant = 0
        this.subject = modifier
        this.enabled = enabled
        this.content = clickableModifier
        this.reverse = reverse
    }

    override fun invoke(composerArg: Any?, changedArg: Any?) {
        when (variant) {
            0 -> {
                val composer = composerArg as I.o_2
                if (((changedArg as Number).toInt() and 11) != 2 || !composer.D()) {
                    val clickableModifier = this.content as ClickableModifier
                    val enabled = this.enabled
                    val extModifierImpl = ExtModifierImpl(clickableModifier, this.reverse, enabled)
                    Q0.e_2.e(u0.k_2.a(this.subject as U.o_2, false, extModifierImpl), MultiActionRunnable(clickableModifier, 0), enabled, composer, 0)
                    return
                }
                composer.Q()
            }
            else -> {
                val composer = composerArg as I.o_2
                // Masks with 3 rather than 11: changedArg 10 gives 2 here, so the body may be
                // skipped, while variant 0 would get 10 and run it.
                if (((changedArg as Number).toInt() and 3) != 2 || !composer.D()) {
                    val textStyle: w0.y_2 = F.w3.a(composer.k(F.w3.a) as F.v3, H.p_2.f)
                    val dialogState = this.subject as F.N1_2
                    composer.V(-1833866293)
                    // Target color is dialogState.g when reverse is false, otherwise b if enabled,
                    // else e; the call sits between composer.V(-1833866293) and composer.r(false).
                    val animatedColor: I.W0_2 = l.B.a(
                        if (!this.reverse) dialogState.g else if (this.enabled) dialogState.b else dialogState.e,
                        m.e_2.t(100, 6, null),
                        composer
                    )
                    composer.r(false)
                    @Suppress("UNCHECKED_CAST")
                    F.q0.l((animatedColor.value as a0.s_2).a_3, textStyle, this.content as Function2<I.o_2, Int, Unit>, composer, 0)
                    return
                }
                composer.Q()
            }
        }
    }
}
