package app.map

import android.app.Activity
import androidx.compose.foundation.layout.FillElement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import app.actions.ActivityAction
import app.theme.AppColors
import kotlin.jvm.internal.Lambda

/**
 * Shutdown confirmation dialog; kind 0 draws the texts and buttons, any other kind wraps
 * that content in a surface.
 */
class ShutdownDialog(
    @JvmField val confirmState: MutableState<Boolean>,
    @JvmField val activity: Activity,
    @JvmField val dialogVisible: MutableState<Boolean>,
    @JvmField val kind: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        when (kind) {
            0 -> {
                // The dialog content is skipped only when the change bits report nothing changed
                // (11 masked equals 2) and the composer allows skipping.
                val simpleIcon = (changed and 11) != 2 || !composer.skipping
                if (simpleIcon) {
                    // The outer column is built by hand. Every group and node started here must be
                    // closed in the same order by the end calls further down.
                    composer.startReplaceableGroup(-483455358)
                    val modifier = Modifier
                    val verticalArrangement = r.j_2.c
                    val horizontalAlignment = U.b_2.p
                    val outerPolicy = r.t_2.a(verticalArrangement, horizontalAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val outerKeyHash = composer.compoundKeyHash
                    val outerLocals = composer.currentCompositionLocalMap
                    val nodeFactory = ComposeUiNode.Constructor
                    val outerContent = m0.U_2.h(modifier)
                    composer.startReusableNode()
                    // A new layout node is created on first composition, and the existing one is
                    // reused on recomposition.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    I.q_2.S(composer, setMeasurePolicy, outerPolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    I.q_2.S(composer, setLocals, outerLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only when the node is new or the remembered hash
                    // differs, which avoids redundant updates.
                    if (composer.inserting || composer.rememberedValue() != outerKeyHash) {
                        h0.a_2.r(outerKeyHash, composer, outerKeyHash, setKeyHash)
                    }
                    h0.a_2.s(0, outerContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)

                    // The inner column repeats the outer one with 24 of padding, so the texts and
                    // buttons sit inset from the surface edge.
                    val paddedModifier = androidx.compose.foundation.layout.b_2.g(modifier, 24f)
                    composer.startReplaceableGroup(-483455358)
                    val innerPolicy = r.t_2.a(verticalArrangement, horizontalAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val innerKeyHash = composer.compoundKeyHash
                    val innerLocals = composer.currentCompositionLocalMap
                    val innerContent = m0.U_2.h(paddedModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    I.q_2.S(composer, setMeasurePolicy, innerPolicy)
                    I.q_2.S(composer, setLocals, innerLocals)
                    if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                        h0.a_2.r(innerKeyHash, composer, innerKeyHash, setKeyHash)
                    }
                    h0.a_2.s(0, innerContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)

                    val localTypography = F.w3.a
                    val titleStyle = (composer.consume(localTypography) as F.v3).f
                    val fillWidth: FillElement = androidx.compose.foundation.layout.c_2.a
                    F.t3.b(
                        "Shut down TalsaTo?",
                        fillWidth,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        H0.i_2(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        titleStyle,
                        composer,
                        54,
                        0,
                        65020,
                    )
                    // This spacing serves both as the gap between title and body and as the
                    // padding around the button row.
                    val spacing = 16f
                    h.c_2.e(composer, androidx.compose.foundation.layout.c_2.d(modifier, spacing))
                    val bodyStyle = (composer.consume(localTypography) as F.v3).k
                    F.t3.b(
                        "Scanning stops and the position fix is saved.",
                        fillWidth,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        H0.i_2(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        bodyStyle,
                        composer,
                        54,
                        0,
                        65020,
                    )
                    // This closes the inner column's groups and node before the divider, so the
                    // divider belongs to the outer column.
                    h0.a_2.v(composer, false, true, false, false)
                    F.q0.f(null, 0f, (composer.consume(F.i0_2.a) as F.g0_2).B, composer, 0, 3)

                    val rowModifier = androidx.compose.foundation.layout.b_2.g(fillWidth, spacing)
                    val rowArrangement = r.j_2.h(12f)
                    composer.startReplaceableGroup(693286680)
                    val rowPolicy = r.Y_2.a(rowArrangement, U.b_2.k, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowContent = m0.U_2.h(rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    I.q_2.S(composer, setMeasurePolicy, rowPolicy)
                    I.q_2.S(composer, setLocals, rowLocals)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        h0.a_2.r(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    h0.a_2.s(0, rowContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)

                    val rowScope = r.Z_2.a
                    composer.startReplaceableGroup(-2007732994)
                    // The dismiss handler is remembered, so the same instance survives
                    // recompositions and the button does not see a new lambda each time.
                    var rememberedDismiss = composer.rememberedValue()
                    if (rememberedDismiss == Composer.Empty) {
                        rememberedDismiss = StateAction(confirmState, 18)
                        composer.updateRememberedValue(rememberedDismiss)
                    }
                    val dismissClick = rememberedDismiss as () -> Unit
                    composer.r(false)
                    // Both buttons take weight 1 with fill, so they split the row width equally.
                    val dismissModifier = rowScope.a(modifier, 1f, true)
                    val contentPadding = F.J_2.a
                    val accent = AppColors.accent
                    val dismissColors = F.J_2.b(accent, composer)
                    val dismissBorder = h.c_2.a(1f, accent)
                    val buttonPadding = DialogDefaults.buttonPadding
                    F.q0.k(
                        dismissClick,
                        dismissModifier,
                        false,
                        null,
                        dismissColors,
                        dismissBorder,
                        buttonPadding,
                        null,
                        ShutdownButtonContent.dismiss,
                        composer,
                        805306374,
                        300,
                    )
                    // The confirm action is created anew on every composition, unlike the
                    // remembered dismiss action.
                    val confirmClick = ActivityAction(8, activity, confirmState)
                    val confirmModifier = rowScope.a(modifier, 1f, true)
                    val buttonSpacing = DialogDimens.spacing
                    F.q0.a(
                        confirmClick,
                        confirmModifier,
                        dialogVisible.value,
                        null,
                        F.J_2.a(accent, AppColors.onAccent, composer, 12),
                        null,
                        null,
                        buttonPadding,
                        null,
                        ShutdownButtonContent.confirm,
                        composer,
                        805306368,
                        360,
                    )
                    // These two calls close the row first and then the outer column, matching the
                    // start calls above in reverse order.
                    h0.a_2.v(composer, false, true, false, false)
                    h0.a_2.v(composer, false, true, false, false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // The surface applies the same skip rule as the content branch.
                val surface = (changed and 11) != 2 || !composer.skipping
                if (surface) {
                    F.L2.a(
                        null,
                        x.e_2.a(16f),
                        (composer.consume(F.i0_2.a) as F.g0_2).p,
                        0L,
                        6f,
                        0f,
                        null,
                        Q.f_2.b(composer, -1793246103, ShutdownDialog(confirmState, activity, dialogVisible, 0)),
                        composer,
                        12607488,
                        105,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
