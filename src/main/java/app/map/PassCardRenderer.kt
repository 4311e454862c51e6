package app.map

import androidx.compose.runtime.Composer
import com.talsato.model.OrbcommPass

/**
 * kind = 0 renders an Orbcomm pass item with its timestamp; kind = 1 renders the
 * card body: an accent stripe in the given color beside a padded column that
 * holds [content].
 */
class PassCardRenderer private constructor(
    private val kind: Int,
    private val content: Any,
    /** Pass timestamp for kind = 0, stripe color for kind = 1. */
    private val value: Long,
) : (Any?, Composer, Int) -> Unit {
    /**
     * For kind 1, value holds the stripe color, passed through as a raw Long.
     */
    constructor(color: Long, content: Q.a_2) : this(kind = 1, content = content, value = color)

    constructor(pass: OrbcommPass, timestamp: Long) : this(kind = 0, content = pass, value = timestamp)

    override fun invoke(scope: Any?, composer: Composer, flags: Int) {
        when (kind) {
            0 -> if ((flags and 0x51) == 0x10 && composer.skipping) composer.skipToGroupEnd()
                 else SignalScreensKt.OrbcommPassItem(content as OrbcommPass, value, composer, 0)
            else -> if ((flags and 0x51) == 0x10 && composer.skipping) composer.skipToGroupEnd()
                 else {
                    val impl = composer as I.o_2
                    val modifier = U.l_2.a
                    val fillWidth = androidx.compose.foundation.layout.c_2.a
                    // Outer box
                    impl.V(733328855)
                    val boxPolicy = r.p_2.c(U.b_2.a, false, impl)
                    impl.V(-1323940314)
                    val boxKeyHash = impl.P
                    val boxLocals = impl.n()
                    val nodeFactory = o0.i_2.b
                    val boxContent = m0.U_2.h(fillWidth)
                    impl.Y()
                    // While inserting, a new layout node is created; otherwise the existing node
                    // is reused.
                    if (impl.O) {
                        impl.m(nodeFactory)
                    } else {
                        impl.k0()
                    }
                    val setPolicy = o0.i_2.e
                    I.q_2.S(impl, setPolicy, boxPolicy)
                    val setLocals = o0.i_2.d
                    I.q_2.S(impl, setLocals, boxLocals)
                    val setKeyHash = o0.i_2.f
                    // The key hash is written only on insert or when it differs, to avoid needless
                    // updates on recomposition.
                    if (impl.O || impl.L() != boxKeyHash) {
                        h0.a_2.r(boxKeyHash, impl, boxKeyHash, setKeyHash)
                    }
                    h0.a_2.s(0, boxContent, I.C0_2(impl), impl, 2058660585)
                    val boxScope = androidx.compose.foundation.layout.a_2.a
                    // Accent stripe
                    val stripe = androidx.compose.foundation.layout.c_2.d(
                        androidx.compose.foundation.layout.c_2.l(modifier, 3f),
                        80f,
                    )
                    // The stripe is 3 wide and 80 tall, filled with the color in value and aligned
                    // inside the box.
                    r.p_2.a(boxScope.a(androidx.compose.foundation.a_2.a(stripe, value, a0.C.a), U.b_2.d), impl, 0)
                    val horizontal = 12f
                    val vertical = 10f
                    // The column gets 12 of horizontal and 10 of vertical padding on each side.
                    val padded = androidx.compose.foundation.layout.b_2.j(fillWidth, horizontal, vertical, horizontal, vertical)
                    // Content column
                    impl.V(-483455358)
                    val columnPolicy = r.t_2.a(r.j_2.c, U.b_2.p, impl)
                    impl.V(-1323940314)
                    val columnKeyHash = impl.P
                    val columnLocals = impl.n()
                    val columnContent = m0.U_2.h(padded)
                    impl.Y()
                    if (impl.O) {
                        impl.m(nodeFactory)
                    } else {
                        impl.k0()
                    }
                    I.q_2.S(impl, setPolicy, columnPolicy)
                    I.q_2.S(impl, setLocals, columnLocals)
                    if (impl.O || impl.L() != columnKeyHash) {
                        h0.a_2.r(columnKeyHash, impl, columnKeyHash, setKeyHash)
                    }
                    h0.a_2.s(0, columnContent, I.C0_2(impl), impl, 2058660585)
                    (content as Q.a_2).invoke(impl, 0)
                    // These closing calls mirror the column groups and then the box groups;
                    // reordering or dropping one corrupts the composition.
                    impl.r(false)
                    impl.r(true)
                    h0.a_2.v(impl, false, false, false, true)
                    impl.r(false)
                    impl.r(false)
                }
        }
    }
}
