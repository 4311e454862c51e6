/*
 * Passes I.q_2.a a value derived from localValue plus a variant-0 ContentComposable built from the
 * other fields, with active as its reverse flag.
 */
package app.compose

import kotlin.jvm.internal.Lambda

class ComposableContentLambda(
    @JvmField val localValue: view.I0_2,
    @JvmField val modifier: U.o_2,
    @JvmField val enabled: Boolean,
    @JvmField val data: ClickableModifier,
    @JvmField val active: Boolean
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    override fun invoke(composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as I.o_2
        // Calls composer.Q() instead only when changedArg and 11 equals 2 and D() is true.
        if (((changedArg as Number).toInt() and 11) != 2 || !composer.D()) {
            val providedValue: I.o0_2 = p0.g0_2.p.a(localValue)
            I.q_2.a(providedValue, Q.f_2.b(composer, -1338858912, ContentComposable(modifier, enabled, data, active)), composer, 56)
        } else {
            composer.Q()
        }
    }
}
