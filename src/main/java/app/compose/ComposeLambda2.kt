package app.compose

import androidx.compose.foundation.ScrollingLayoutElement
import app.compose.SelectionColors
import app.map.CountRow
import app.map.DelegatingLambda
import app.map.NavItem
import app.map.ReadoutLambda
import app.map.navItems
import app.theme.AppColors
import kotlin.jvm.internal.Lambda

/**
 * Single lambda class with four bodies picked by conversionType; receiver and capturedFlag mean
 * something different in each branch, so the casts below must match the branch.
 */
class ComposeLambda2(
    val receiver: Any,
    val capturedFlag: Boolean,
    val conversionType: Int
) : Lambda<Any>(3), Function3<Any?, Any?, Any?, Any> {
    /**
     * Builds the scroll-modifier variant (branch 3, the else arm), with the scroll state as
     * receiver.
     */
    constructor(scrollState: n.t0_2, capturedFlag: Boolean) :
            this(scrollState, capturedFlag, 3) {
    }

    override fun invoke(
        param1: Any?,
        param2: Any?,
        param3: Any?
    ): Any {
        when (conversionType) {
            0 -> {
                val modifier = param1 as U.o_2
                val composer = param2 as I.o_2
                (param3 as Number).toInt()
                composer.V(-196777734)
                val str =
                    (composer.k(A.m0_2.a) as A.l0_2).a
                composer.V(-433018279)
                // Any changed input (the local string, the receiver, the flag) forces the
                // remembered draw callback to be rebuilt; otherwise the cached one is reused.
                val shouldExecuteAfterLatePrepared =
                    composer.e(str) or composer.h(receiver as A.c_2) or composer
                        .g(
                            capturedFlag
                        )
                var f = composer.L()
                // The sentinel I.k_2.a marks an empty slot on first composition, so the callback
                // is created even when no input changed.
                if (shouldExecuteAfterLatePrepared || f === I.k_2.a) {
                    f =
                        A.i_2(
                            str,
                            receiver,
                            capturedFlag
                        )
                    composer.h0(
                        f
                    )
                }
                val func = f as Function1<*, *>
                // Closes the group opened by V(-433018279); the second r(false) below closes
                // V(-196777734). Keep these pairs balanced.
                composer.r(false)
                val result = androidx.compose.ui.draw.a_2.b(
                    modifier,
                    func
                )
                composer.r(false)
                return result
            }

            1 -> {
                val scope = param1 as androidx.compose.foundation.lazy.a_2
                val composer2 =
                    param2 as I.o_2
                val composer = (param3 as Number).toInt()
                // Bits 81 of the changed mask equal to 16 means nothing relevant changed; if the
                // composer can also skip, the row is skipped via Q().
                if ((composer and 81) != 16 || !composer2.D()) {
                    CountRow(
                        (receiver as SelectionColors).getMeshCount(),
                        "mesh nodes",
                        capturedFlag,
                        null,
                        composer2,
                        48,
                        8
                    )
                } else {
                    composer2.Q()
                }
                return Unit
            }

            2 -> {
                val service = param1 as r.Z_2
                val composer3 = param2 as I.o_2
                val composer = (param3 as Number).toInt()
                var composer4 = composer
                // When the caller left the service's change bits unset (0), they are computed
                // here: 4 if the service changed, 2 if not.
                if ((composer4 and 14) == 0) {
                    composer4 = composer4 or (if (composer3.f(service)) 4 else
                        2)
                }
                // Same skip rule as branch 1, but with mask 91 and expected value 18.
                if ((composer4 and 91) != 18 || !composer3.D()) {
                    navItems.forEachIndexed { index, entry ->
                        val col = entry as NavItem
                        val col2 =
                            receiver as I.e0_2
                        // An item is selected when the holder's current value equals its position
                        // in navItems.
                        val isSelected = col2.f() == index
                        composer3.V(1966732274)
                        val selectedIndex =
                            composer3.f(col2) or composer3.d(
                                index
                            )
                        var onClickHolder =
                            composer3.L()
                        // The click action is re-created only when the holder or the index
                        // changes, or on first composition.
                        if (selectedIndex || onClickHolder === I.k_2.a) {
                            onClickHolder =
                                ActionLambda(
                                    index,
                                    col2
                                )
                            composer3.h0(onClickHolder)
                        }
                        val zeroArgLambda = onClickHolder as Function0<*>
                        composer3.r(false)
                        val selectedColors = Q.f_2.b(
                            composer3,
                            -1902863540,
                            ReadoutLambda(col, capturedFlag, 1)
                        )
                        // With capturedFlag set, unselected items get no extra content (null).
                        val unselectedColors = if (capturedFlag) null else Q.f_2.b(
                            composer3,
                            -1183692109,
                            DelegatingLambda(col, index, col2, 4)
                        )
                        val accentColor = AppColors.accent
                        val colorScheme = F.i0_2.a
                        val unselectedIconColor =
                            (composer3.k(colorScheme) as F.g0_2).s
                        val unselectedTextColor =
                            (composer3.k(colorScheme) as F.g0_2).s
                        val selectedColor1 = a0.s_2.h
                        composer3.V(-1618564327)
                        val selectedColor2 = a0.s_2.i
                        // The selected and unselected color slots reuse accentColor and
                        // selectedColor2 twice each; the unselected icon and text colors come from
                        // the theme.
                        val colors = F.N1_2(
                            accentColor,
                            accentColor,
                            selectedColor1,
                            unselectedIconColor,
                            unselectedTextColor,
                            selectedColor2,
                            selectedColor2
                        )
                        composer3.r(false)
                        F.U1_2.b(
                            service,
                            isSelected,
                            zeroArgLambda,
                            selectedColors,
                            null,
                            false,
                            unselectedColors,
                            false,
                            colors,
                            null,
                            composer3,
                            composer4 and 14 or 3072
                        )
                    }
                } else {
                    composer3.Q()
                }
                return Unit
            }

            else -> {
                val modifier2 = param1 as U.o_2
                val composer5 = param2 as I.o_2
                (param3 as Number).toInt()
                composer5.V(1478351300)
                val paddingValues =
                    o.O_2.h(composer5)
                composer5.V(773894976)
                composer5.V(-492369756)
                // Remembered once per composition, because the slot is filled only when it still
                // holds the empty sentinel.
                var effectContext = composer5.L()
                if (effectContext === I.k_2.a) {
                    val compositionScope =
                        I.q_2.y(composer5)
                    val result =
                        I.y_2(
                            compositionScope
                        )
                    composer5.h0(result)
                    effectContext = result
                }
                composer5.r(false)
                val context = (effectContext as I.y_2).a
                composer5.r(false)
                val isVertical = capturedFlag
                val dragState = receiver as n.t0_2
                // capturedFlag chooses the orientation for the drag, for the axis passed to the
                // scrollable, and for the layout element.
                val draggableModifier = u0.k_2.a(
                    U.l_2.a,
                    false,
                    F.F2(1, dragState, context, isVertical)
                ).c(
                    if (isVertical) app.coroutine.A_2.c else app.coroutine.A_2.b
                )
                val coerceRange =
                    if (isVertical) o.d0.Vertical else o.d0.Horizontal
                val scrollableModifier = androidx.compose.foundation.gestures.a_2.c(
                    U.l_2.a,
                    dragState,
                    coerceRange,
                    paddingValues,
                    true,
                    (composer5.k(p0.g0_2.k) as I0.l_2) !=
                            I0.l_2.Rtl || coerceRange == o.d0.Vertical, null, dragState.c
                )
                val paddingModifier = paddingValues.c()
                val positionalThresholdValue =
                    ScrollingLayoutElement(
                        dragState,
                        isVertical
                    )
                // Order matters: drag handling comes first, then padding, then scrolling, then
                // layout.
                val result = draggableModifier
                    .c(paddingModifier)
                    .c(scrollableModifier)
                    .c(positionalThresholdValue)
                // Closes the V(1478351300) group.
                composer5.r(false)
                return result
            }
        }
    }
}
