package app.compose

import android.bluetooth.BluetoothDevice
import android.os.Build
import app.location.tasks.Detection
import app.location.tasks.DetectionSettings
import app.location.tasks.ScannerUiState
import app.location.tasks.ScannerViewModel
import app.location.tasks.SpeciesEntry
import app.map.EntryCardOptions
import app.map.MapSettingsAction
import app.map.ScannerControls
import app.map.ScannerPanels
import app.map.SelectionIndicator
import app.map.SignalScreensKt
import app.map.StateBlockLambda
import app.map.StateContentLambda
import app.map.ViewModelStateLambda
import app.options.ScanOptions
import app.radio.DeviceEntry
import app.radio.MeshCoreRadio
import app.radio.ServiceEntry
import app.radio.SignalBand
import app.ui.components.ColorTokens

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Shared two-argument lambda body; [callSite] selects which piece of content runs.
 */
class ComposeContentLambda(
    val callSite: Int,
    val capturedFirst: Any?,
    val capturedSecond: Any?,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    /**
     * This form stores the content as the second captured value and the first argument's capture
     * as the first, matching what the case reading them expects.
     */
    constructor(content: Q.a_2, capturedFirst: Any?, callSite: Int) : this(callSite, capturedFirst, content)

    // The trailing int is not used; this form always selects call site 8.
    constructor(value: Float?, modifier: U.o_2, flags: Int) : this(8, modifier, value)

    /**
     * The flags int is ignored; only the call site and the two captured values are kept.
     */
    constructor(capturedFirst: Any?, capturedSecond: Any?, flags: Int, callSite: Int) :
        this(callSite, capturedFirst, capturedSecond)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        val rowScope = r.Z_2.a
        val emptySlot = I.k_2.a
        val modifier = U.l_2.a
        // Any value other than 0 to 28 falls to the else branch, which treats the arguments as a
        // measure scope and constraints, not as a composer and flags.
        when (callSite) {
            0 -> {
                val composer = first as I.o_2
                (second as Number).toInt()
                // The changed flags are forced to a fixed value here rather than taken from the
                // incoming int, which is read only for its cast.
                val changed = I.q_2.U(49)
                val content = capturedSecond as Q.a_2
                Q0.e_2.f(capturedFirst as U.o_2, content, composer, changed)
                return Unit
            }
            1 -> {
                val composer = first as I.o_2
                // Masking with 0xb and comparing to 2 means no argument changed; only then, and
                // only if the composer allows skipping, is the whole body skipped.
                if (((second as Number).toInt() and 0xb) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    // The indicator is marked selected when this device's address equals the
                    // captured selected address; a null selection never matches a real address.
                    SelectionIndicator.Indicator(0, composer, (capturedFirst as BluetoothDevice).address == capturedSecond as String?)
                }
                return Unit
            }
            2 -> {
                val composer = first as I.o_2
                if (((second as Number).toInt() and 0xb) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    SelectionIndicator.Indicator(0, composer, (capturedFirst as DeviceEntry).address == capturedSecond as String?)
                }
                return Unit
            }
            3 -> {
                val composer = first as I.o_2
                if (((second as Number).toInt() and 0xb) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    SelectionIndicator.Indicator(0, composer, (capturedFirst as MeshCoreRadio).address == capturedSecond as String?)
                }
                return Unit
            }
            4 -> {
                val composer = first as I.o_2
                if (((second as Number).toInt() and 0xb) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    SelectionIndicator.Indicator(0, composer, (capturedFirst as ServiceEntry).address == capturedSecond as String?)
                }
                return Unit
            }
            5 -> {
                val composer = first as I.o_2
                if (((second as Number).toInt() and 0xb) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val band = capturedFirst as SignalBand
                    F.t3.b(band.label(), null,
                        if (band === (capturedSecond as ScannerUiState).selectedBand) ColorTokens.highlight else ColorTokens.dimmed,
                        0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066)
                }
                return Unit
            }
            6 -> {
                val composer = first as I.o_2
                if (((second as Number).toInt() and 0xb) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val selection = capturedSecond as I.a0_2
                    F.R0_2.a(ViewModelStateLambda(capturedFirst as ScannerViewModel, selection, 0), null, null,
                        if ((selection.value as ScannerUiState).highlighted) ColorTokens.highlight else ColorTokens.primaryText,
                        ColorTokens.surface, null, null,
                        Q.f_2.b(composer, 1442184381, StateContentLambda(selection, 5)), composer, 12582912, 102)
                }
                return Unit
            }
            7 -> {
                val composer = first as I.o_2
                (second as Number).toInt()
                val changed = I.q_2.U(73)
                SignalScreensKt.SourceList(capturedFirst as ScannerViewModel, capturedSecond as Map<*, *>, composer, changed)
                return Unit
            }
            8 -> {
                val composer = first as I.o_2
                (second as Number).toInt()
                val changed = I.q_2.U(49)
                val valueModifier = capturedFirst as U.o_2
                ScannerPanels.ValueBadge(capturedSecond as Float?, valueModifier, composer, changed)
                return Unit
            }
            9 -> {
                val composer = first as I.o_2
                (second as Number).toInt()
                val changed = I.q_2.U(9)
                val options = capturedSecond as EntryCardOptions
                ScannerPanels.EntryCard(capturedFirst as SpeciesEntry, options, composer, changed)
                return Unit
            }
            10 -> {
                val composer = first as I.o_2
                (second as Number).toInt()
                val changed = I.q_2.U(73)
                ScannerPanels.DetectionRow(capturedFirst as Detection, capturedSecond as DetectionSettings, composer, changed)
                return Unit
            }
            11 -> {
                val composer = first as I.o_2
                if (((second as Number).toInt() and 0xb) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val columnModifier = androidx.compose.foundation.layout.b_2.h(modifier, 16, 12)
                    composer.V(-483455358)
                    val measurePolicy = r.t_2.a(r.j_2.c, U.b_2.p, composer)
                    composer.V(-1323940314)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val constructor = o0.i_2.b
                    val layoutContent = m0.U_2.h(columnModifier)
                    composer.Y()
                    // While inserting, the layout node is created through the constructor;
                    // otherwise the existing node is reused.
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.k0()
                    }
                    I.q_2.S(composer, o0.i_2.e, measurePolicy)
                    I.q_2.S(composer, o0.i_2.d, localMap)
                    val setKeyHash = o0.i_2.f
                    // The key hash is written again only on insert or when it differs from the
                    // stored one, so unchanged nodes avoid a redundant update.
                    if (composer.O || composer.L() != keyHash) {
                        h0.a_2.r(keyHash, composer, keyHash, setKeyHash)
                    }
                    // The content must be emitted between this start and the matching end calls;
                    // the end calls below must match the groups opened above, or the slot table
                    // becomes unbalanced.
                    h0.a_2.s(0, layoutContent, I.C0_2(composer), composer, 2058660585)
                    val speciesState: I.W0_2 = capturedSecond as I.a0_2
                    // A single new species is shown without its count
                    val title = if ((speciesState.value as List<*>).size == 1) "NEW SPECIES"
                    else (speciesState.value as List<*>).size.toString() + " NEW SPECIES"
                    val typographyLocal = F.w3.a
                    val titleStyle = (composer.k(typographyLocal) as F.v3).n
                    F.t3.b(title, null, ColorTokens.primaryText, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        titleStyle, composer, 0, 0, 65530)
                    val bodyStyle = (composer.k(typographyLocal) as F.v3).j
                    val bodyColor = (composer.k(F.i0_2.a) as F.g0_2).q
                    // The description is limited to two lines, with the overflow handled by the
                    // text call's overflow argument.
                    F.t3.b(capturedFirst as String?, null, bodyColor, 0L, null, null, 0L, null, null, 0L, 2, false, 2, 0,
                        bodyStyle, composer, 0, 3120, 55290)
                    h0.a_2.v(composer, false, true, false, false)
                }
                return Unit
            }
            12 -> {
                val composer = first as I.o_2
                (second as Number).toInt()
                val changed = I.q_2.U(73)
                ScannerPanels.SpeciesLists(capturedFirst as List<*>, capturedSecond as List<*>, composer, changed)
                return Unit
            }
            13 -> {
                val composer = first as I.o_2
                (second as Number).toInt()
                val changed = I.q_2.U(73)
                ScannerControls.ControlBar(capturedFirst as ScannerViewModel, capturedSecond as ScanOptions, composer, changed)
                return Unit
            }
            14 -> {
                val composer = first as I.o_2
                (second as Number).toInt()
                val changed = I.q_2.U(49)
                ScannerPanels.ActionItem(capturedFirst as MapSettingsAction, capturedSecond as () -> Unit, composer, changed)
                return Unit
            }
            // This case is not composable content: the two arguments are floats that are written
            // into the captured state, and the first is also kept in the shared float ref.
            15 -> {
                val x = (first as Number).toFloat()
                val y = (second as Number).toFloat()
                val state = (capturedFirst as F.r_2).a
                state.i.h(x)
                state.j.h(y)
                (capturedSecond as Ref.FloatRef).element = x
                return Unit
            }
            16 -> {
                val composer = first as I.o_2
                // This branch masks with 3, not 0xb, so only the lowest change bits decide whether
                // the body can be skipped.
                if (((second as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val rowModifier = androidx.compose.foundation.layout.b_2.f(
                        androidx.compose.foundation.layout.c_2.a(modifier, F.J_2.c, F.J_2.d), capturedFirst as r.S_2)
                    val arrangement = r.j_2.e
                    val alignment = U.b_2.m
                    composer.V(693286680)
                    val measurePolicy = r.Y_2.a(arrangement, alignment, composer)
                    composer.V(-1323940314)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val constructor = o0.i_2.b
                    val layoutContent = m0.U_2.h(rowModifier)
                    composer.Y()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.k0()
                    }
                    I.q_2.S(composer, o0.i_2.e, measurePolicy)
                    I.q_2.S(composer, o0.i_2.d, localMap)
                    val setKeyHash = o0.i_2.f
                    if (composer.O || composer.L() != keyHash) {
                        h0.a_2.r(keyHash, composer, keyHash, setKeyHash)
                    }
                    h0.a_2.s(0, layoutContent, I.C0_2(composer), composer, 2058660585)
                    (capturedSecond as Function3<Any?, Any?, Any?, Any?>).invoke(rowScope, composer, 6)
                    h0.a_2.v(composer, false, true, false, false)
                }
                return Unit
            }
            17 -> {
                val composer = first as I.o_2
                if (((second as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    F.t3.a((capturedFirst as F.v3).j, capturedSecond as Q.a_2, composer, 0)
                }
                return Unit
            }
            18 -> {
                val composer = first as I.o_2
                if (((second as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val boxModifier = r.i0_2.a(u0.k_2.a(modifier, false, F.O_2.e), capturedFirst as r.M_2)
                        .c(if (Build.VERSION.SDK_INT >= 33) U.a_2.b(modifier, r.D(3, 11)) else modifier)
                    composer.V(733328855)
                    val measurePolicy = r.p_2.c(U.b_2.a, false, composer)
                    composer.V(-1323940314)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val constructor = o0.i_2.b
                    val layoutContent = m0.U_2.h(boxModifier)
                    composer.Y()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.k0()
                    }
                    I.q_2.S(composer, o0.i_2.e, measurePolicy)
                    I.q_2.S(composer, o0.i_2.d, localMap)
                    val setKeyHash = o0.i_2.f
                    if (composer.O || composer.L() != keyHash) {
                        h0.a_2.r(keyHash, composer, keyHash, setKeyHash)
                    }
                    h0.a_2.s(0, layoutContent, I.C0_2(composer), composer, 2058660585)
                    ((capturedSecond as I.a0_2).value as (Any?, Any?) -> Any?).invoke(composer, 0)
                    // These four ends close the groups opened above in reverse order; their count
                    // and flags must stay matched with the starts.
                    composer.r(false)
                    composer.r(true)
                    composer.r(false)
                    composer.r(false)
                }
                return Unit
            }
            19 -> {
                val composer = first as I.o_2
                if (((second as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val rowModifier = u0.k_2.a(androidx.compose.foundation.layout.c_2.b(r.i0_2.a(androidx.compose.foundation.layout.c_2.a,
                        capturedFirst as r.M_2), 0.0f, F.U1_2.a_3, 1), false, w.a_2.a)
                    val startArrangement = r.j_2.a
                    val arrangement = r.j_2.h(F.U1_2.b)
                    val alignment = U.b_2.m
                    composer.V(693286680)
                    val measurePolicy = r.Y_2.a(arrangement, alignment, composer)
                    composer.V(-1323940314)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val constructor = o0.i_2.b
                    val layoutContent = m0.U_2.h(rowModifier)
                    composer.Y()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.k0()
                    }
                    I.q_2.S(composer, o0.i_2.e, measurePolicy)
                    I.q_2.S(composer, o0.i_2.d, localMap)
                    val setKeyHash = o0.i_2.f
                    if (composer.O || composer.L() != keyHash) {
                        h0.a_2.r(keyHash, composer, keyHash, setKeyHash)
                    }
                    h0.a_2.s(0, layoutContent, I.C0_2(composer), composer, 2058660585)
                    (capturedSecond as Q.a_2).c(rowScope, composer, 6)
                    h0.a_2.v(composer, false, true, false, false)
                }
                return Unit
            }
            20 -> {
                val composer = first as I.o_2
                if (((second as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val indicatorModifier = androidx.compose.ui.layout.a_2.c(modifier, "indicator")
                    composer.V(1844203561)
                    val offsetState = capturedFirst as I.W0_2
                    val changed = composer.f(offsetState)
                    var block = composer.L()
                    // The layer block is remembered and rebuilt only when the offset state changes
                    // or the slot is empty, so recomposition does not allocate a new lambda each
                    // time.
                    if (changed || block === emptySlot) {
                        block = StateBlockLambda(offsetState, 6)
                        composer.h0(block)
                    }
                    val layerBlock = block as (Any?) -> Unit
                    composer.r(false)
                    val layeredModifier = androidx.compose.ui.graphics.a_2.a(indicatorModifier, layerBlock)
                    val color = (capturedSecond as F.N1_2).c
                    val indicatorHeight = H.p_2.a
                    r.p_2.a(androidx.compose.foundation.a_2.a(layeredModifier, color, F.B2.a(5, composer)), composer, 0)
                }
                return Unit
            }
            21 -> {
                val composer = first as I.o_2
                if (((second as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    (capturedSecond as Q.a_2).c(capturedFirst as ArrayList<*>, composer, 0)
                }
                return Unit
            }
            22 -> {
                val composer = first as I.o_2
                if (((second as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val popupModifier = u0.k_2.a(modifier, false, G.d_2.c)
                    composer.V(-2041182010)
                    val tooltipState = capturedFirst as G.h_2
                    val changed = composer.h(tooltipState)
                    var block = composer.L()
                    // The placement block is cached the same way, keyed on the tooltip state.
                    if (changed || block === emptySlot) {
                        block = G.c_2(tooltipState, 1)
                        composer.h0(block)
                    }
                    val placedBlock = block as (Any?) -> Unit
                    composer.r(false)
                    val alphaModifier = u2.d_2.i(m0.U_2.i(popupModifier, placedBlock),
                        if (tooltipState.t.value as Boolean) 1.0f else 0.0f)
                    val content = Q.f_2.b(composer, 1824588059, StateContentLambda(capturedSecond as I.a0_2, 13))
                    composer.V(437877758)
                    val measurePolicy = G.f_2.a
                    composer.V(-1323940314)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val constructor = o0.i_2.b
                    val layoutContent = m0.U_2.h(alphaModifier)
                    composer.Y()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.k0()
                    }
                    I.q_2.S(composer, o0.i_2.e, measurePolicy)
                    I.q_2.S(composer, o0.i_2.d, localMap)
                    val setKeyHash = o0.i_2.f
                    if (composer.O || composer.L() != keyHash) {
                        h0.a_2.r(keyHash, composer, keyHash, setKeyHash)
                    }
                    h0.a_2.s(0, layoutContent, I.C0_2(composer), composer, 2058660585)
                    GroupContent.invokeAndEnd(6, content, composer, false, true)
                    composer.r(false)
                    composer.r(false)
                }
                return Unit
            }
            23 -> {
                val composer = first as I.o_2
                if (((second as Number).toInt() and 0xb) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val popupLayout = capturedFirst as M0.s_2
                    val popupModifier = u2.d_2.i(m0.U_2.i(u0.k_2.a(modifier, false, M0.c_2.e), M0.i_2(popupLayout, 1)),
                        if (popupLayout.canCalculatePosition) 1.0f else 0.0f)
                    val content = Q.f_2.b(composer, 606497925, StateContentLambda(capturedSecond as I.a0_2, 16))
                    composer.V(1406149896)
                    val measurePolicy = M0.e_2.c
                    composer.V(-1323940314)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val constructor = o0.i_2.b
                    val layoutContent = m0.U_2.h(popupModifier)
                    composer.Y()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.k0()
                    }
                    I.q_2.S(composer, o0.i_2.e, measurePolicy)
                    I.q_2.S(composer, o0.i_2.d, localMap)
                    val setKeyHash = o0.i_2.f
                    if (composer.O || composer.L() != keyHash) {
                        h0.a_2.r(keyHash, composer, keyHash, setKeyHash)
                    }
                    h0.a_2.s(0, layoutContent, I.C0_2(composer), composer, 2058660585)
                    GroupContent.invokeAndEnd(6, content, composer, false, true)
                    composer.r(false)
                    composer.r(false)
                }
                return Unit
            }
            24 -> {
                val composer = first as I.o_2
                (second as Number).toInt()
                val changed = I.q_2.U(1)
                e.c_2.d(capturedFirst as l1.f_2, capturedSecond as androidx.lifecycle.o_2, composer, changed)
                return Unit
            }
            25 -> {
                val composer = first as I.o_2
                if (((second as Number).toInt() and 0xb) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    // The boolean is read once so the same value drives both the group key and the
                    // branch below.
                    val value = (capturedFirst as m0.t_2).f.value as Boolean
                    val shown = value
                    // Keying the group on the value keeps the shown and hidden states in separate
                    // groups, so toggling does not reuse the other state's slots.
                    composer.X(value)
                    val changed = composer.g(shown)
                    if (shown) {
                        (capturedSecond as (Any?, Any?) -> Any?).invoke(composer, 0)
                    } else {
                        // When hidden, the content's earlier slots are skipped or dropped
                        // according to whether the flag changed.
                        composer.o(changed)
                    }
                    composer.w()
                }
                return Unit
            }
            26 -> {
                // This case handles a pointer change and its position rather than composer
                // arguments; the change is consumed after the captured handler sees it.
                val change = first as j0.r_2
                val position = (second as Z.c_2).a_3
                k0.d_2.a(capturedFirst as k0.c_2, change)
                change.a()
                (capturedSecond as Ref.LongRef).element = position
                return Unit
            }
            27 -> {
                val composer = first as I.o_2
                (second as Number).toInt()
                val changed = I.q_2.U(9)
                view.S_2.a(capturedFirst as p0.u_2, capturedSecond as Q.a_2, composer, changed)
                return Unit
            }
            28 -> {
                val composer = first as I.o_2
                if (((second as Number).toInt() and 0xb) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    (capturedSecond as Q.a_2).c(capturedFirst as r.s_2, composer, 0)
                }
                return Unit
            }
            else -> {
                // The else branch works as a measure block: it wraps the content so it runs with a
                // scope built from these constraints, then hands the resulting measurables to the
                // captured measure policy.
                val scope = first as m0.Y_2
                val constraints = (second as I0.a_2).a
                val constraintsScope = r.s_2(scope, constraints)
                // Call site 28 is the case that invokes the content with the constraints scope, so
                // this number must stay in step with that branch.
                val content = ComposeContentLambda(capturedSecond as Q.a_2, constraintsScope, 28)
                // The key passed here identifies the wrapped content group; changing it alters how
                // earlier subcompositions are matched.
                val measurables = scope.q0(Unit, Q.a_2(content, true, -1945019079))
                return (capturedFirst as m0.F_2).d(scope, measurables, constraints)
            }
        }
    }
}
