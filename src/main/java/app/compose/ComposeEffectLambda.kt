/*
 * Puts five behaviours behind one Function2 chosen by kind. Kinds 0 to 2 replay a composable call
 * (Q0.e_2.e, H1.B.c or SettingRow) with fixed changed flags. Kinds 3 and 4 instead read two
 * numbers from the parameters, launch a block through c2.B.p on the stored scope and return true.
 * The changed values given to constructors are not stored, and invoke uses constants in their
 * place.
 */
package app.compose

import kotlin.jvm.internal.Lambda
import app.coroutine.p0_2
import app.coroutine.t0_2
import screens.SettingRows

class ComposeEffectLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    val kind: Int
    val subject: Any?
    val enabled: Boolean
    /**
     * The second object for each kind: a c_2, c0_2, action, t0_2 or t.K_2, depending on the
     * constructor.
     */
    val extra: Any?

    constructor(modifier: U.o_2?, extra: c_2, enabled: Boolean, changed: Int) : super(2) {
        this.kind = 0
        this.subject = modifier
        this.extra = extra
        this.enabled = enabled
    }

    /**
     * Kind 3: the two numbers given to invoke later go into a p0_2 together with enabled and
     * extra.
     */
    constructor(scope: h2.e_2, enabled: Boolean, extra: t0_2) : super(2) {
        this.kind = 3
        this.subject = scope
        this.enabled = enabled
        this.extra = extra
    }

    constructor(text: String, enabled: Boolean, action: Function0<*>, changed: Int) : super(2) {
        this.kind = 2
        this.subject = text
        this.enabled = enabled
        this.extra = action
    }

    constructor(enabled: Boolean, subject: H0.h_2, extra: c0_2, changed: Int) : super(2) {
        this.kind = 1
        this.enabled = enabled
        this.subject = subject
        this.extra = extra
    }

    /**
     * Kind 4: enabled later picks which of the two invoke numbers is passed to t.N_2.
     */
    constructor(enabled: Boolean, scope: h2.e_2, extra: t.K_2) : super(2) {
        this.kind = 4
        this.enabled = enabled
        this.subject = scope
        this.extra = extra
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as I.o_2
                val changed = I.q_2.U(1)
                Q0.e_2.e(
                    subject as U.o_2?,
                    extra as c_2,
                    enabled,
                    composer,
                    changed,
                )
                return Unit
            }
            1 -> {
                val composer = p1 as I.o_2
                // Kinds 0 and 2 pass 1 here, but this call passes the fixed value 519.
                val changed = I.q_2.U(519)
                H1.B.c(enabled, subject as H0.h_2, extra as c0_2, composer, changed)
                return Unit
            }
            2 -> {
                val composer = p1 as I.o_2
                val changed = I.q_2.U(1)
                SettingRows.SettingRow(subject as String, enabled, extra as () -> Unit, composer, changed)
                return Unit
            }
            3 -> {
                // Both parameters must be Numbers and are converted to Float; p0_2 receives second
                // before first.
                val first = (p1 as Number).toFloat()
                val second = (p2 as Number).toFloat()
                val block: p0_2 = p0_2(
                    enabled,
                    extra as t0_2,
                    second,
                    first,
                    null,
                )
                c2.B.p(
                    subject as h2.e_2,
                    null,
                    block,
                    3,
                )
                // true is returned whatever c2.B.p does with the block.
                return true
            }
            else -> {
                val first = (p1 as Number).toFloat()
                val second = (p2 as Number).toFloat()
                // For example, (0.2, 0.8) gives 0.8 when enabled and 0.2 otherwise.
                val value = (if (enabled) second else first)
                val block = t.N_2(
                    extra as t.K_2,
                    value,
                    null,
                )
                c2.B.p(subject as h2.e_2, null, block, 3)
                return true
            }
        }
    }

}
