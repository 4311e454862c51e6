/*
 * Builds a shutdown confirmation as a Compose lambda over a confirm flag, the hosting activity and
 * a visibility flag. The content kind lays out, by hand through the composer, an outer column.
 * That column holds a padded inner column with a centred title and body, then a divider and a row
 * of two equal-width buttons. The wrapping kind reads the theme surface color and hands a fresh
 * kind-0 instance, wrapped as a composable lambda, to a rounded Surface. Each group or node
 * started here is closed in reverse order, and a missing or extra end would leave the composer's
 * group structure unbalanced.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.map

import android.app.Activity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.LocalTypography
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.compose
import app.compose.end
import app.compose.read
import app.compose.uncheckedCast
import androidx.compose.runtime.Composable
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
    /**
     * Both kinds skip their body when the caller's changed bits say nothing changed and the
     * composer is allowed to skip.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        when (kind) {
            0 -> {
                // The body runs unless the masked changed bits equal 2 while the composer is
                // skipping; for example, changed 2 during a skipping recomposition goes straight
                // to skipToGroupEnd.
                val simpleIcon = (changed and 11) != 2 || !composer.skipping
                if (simpleIcon) {
                    // Opens the outer column with a replaceable group and a measure policy built
                    // from top arrangement and start alignment, then a second group holding the
                    // layout node.
                    composer.startReplaceableGroup(-483455358)
                    val modifier = Modifier
                    val verticalArrangement = Arrangement.Top
                    val horizontalAlignment = Alignment.Start
                    val outerPolicy = composer.read { columnMeasurePolicy(verticalArrangement, horizontalAlignment) }
                    composer.startReplaceableGroup(-1323940314)
                    val outerKeyHash = composer.compoundKeyHash
                    val outerLocals = composer.currentCompositionLocalMap
                    val nodeFactory = ComposeUiNode.Constructor
                    val outerContent = materializerOf(modifier)
                    // On first composition a new layout node is created from the factory, and on
                    // recomposition the node already at this position is reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    // Measure policy and resolved composition locals are pushed into the node
                    // through the updater on each pass.
                    Updater<ComposeUiNode>(composer).set(outerPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(outerLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The compound key hash is written to the node only when inserting or when it
                    // differs from the value remembered last time, so an unchanged hash costs one
                    // comparison.
                    if (composer.inserting || composer.rememberedValue() != outerKeyHash) {
                        composer.updateRememberedValue(outerKeyHash)
                        composer.apply(outerKeyHash, setKeyHash)
                    }
                    // The materializer applies the modifier chain to the node before its children
                    // are composed.
                    outerContent.uncheckedCast<(SkippableUpdater<ComposeUiNode>, Composer, Int) -> Unit>()(SkippableUpdater(composer), composer, 0)
                    // Group for the column's children; it stays open until the matching end calls
                    // further down.
                    composer.startReplaceableGroup(2058660585)

                    // The inner column repeats the same node sequence with 24 dp padding, so the
                    // title and body get their own inset while the divider and buttons do not.
                    val paddedModifier = modifier.padding(24.dp)
                    composer.startReplaceableGroup(-483455358)
                    val innerPolicy = composer.read { columnMeasurePolicy(verticalArrangement, horizontalAlignment) }
                    composer.startReplaceableGroup(-1323940314)
                    val innerKeyHash = composer.compoundKeyHash
                    val innerLocals = composer.currentCompositionLocalMap
                    val innerContent = materializerOf(paddedModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(innerPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(innerLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                        composer.updateRememberedValue(innerKeyHash)
                        composer.apply(innerKeyHash, setKeyHash)
                    }
                    innerContent.uncheckedCast<(SkippableUpdater<ComposeUiNode>, Composer, Int) -> Unit>()(SkippableUpdater(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)

                    val localTypography = LocalTypography
                    // Typography is read from the composition local, so the title and body follow
                    // whatever theme encloses this dialog.
                    val titleStyle = composer.consume(localTypography).headlineSmall
                    val fillWidth = Modifier.fillMaxWidth()
                    composer.compose {
                        Text(
                            "Shut down TalsaTo?",
                            fillWidth,
                            textAlign = TextAlign.Center,
                            style = titleStyle,
                        )
                    }
                    // The value 16 sets both the gap between title and body and the padding around
                    // the button row.
                    val spacing = 16f
                    composer.compose { Spacer(modifier.height(spacing.dp)) }
                    val bodyStyle = composer.consume(localTypography).bodyMedium
                    composer.compose {
                        Text(
                            "Scanning stops and the position fix is saved.",
                            fillWidth,
                            textAlign = TextAlign.Center,
                            style = bodyStyle,
                        )
                    }
                    // These four ends pair, in reverse, with the inner column's four starts, the
                    // true one with its node; after them the divider and row are children of the
                    // outer column.
                    composer.end(false); composer.end(true); composer.end(false); composer.end(false)
                    // The divider takes the theme's outline variant color, read during
                    // composition.
                    val dividerColor = composer.read { MaterialTheme.colorScheme.outlineVariant }
                    composer.compose { HorizontalDivider(color = dividerColor) }

                    val rowModifier = fillWidth.padding(spacing.dp)
                    // Buttons in the row sit 12 dp apart and are centred vertically.
                    val rowArrangement = Arrangement.spacedBy(12.dp)
                    // The row goes through the same node sequence as the columns, with a row
                    // measure policy and its own group key.
                    composer.startReplaceableGroup(693286680)
                    val rowPolicy = composer.read { rowMeasurePolicy(rowArrangement, Alignment.CenterVertically) }
                    composer.startReplaceableGroup(-1323940314)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowContent = materializerOf(rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        composer.updateRememberedValue(rowKeyHash)
                        composer.apply(rowKeyHash, setKeyHash)
                    }
                    rowContent.uncheckedCast<(SkippableUpdater<ComposeUiNode>, Composer, Int) -> Unit>()(SkippableUpdater(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)

                    val rowScope = RowScopeInstance
                    composer.startReplaceableGroup(-2007732994)
                    // The dismiss action is built once, when the slot still holds Composer.Empty
                    // on first composition, and read back afterwards, so the button sees the same
                    // instance across recompositions.
                    var rememberedDismiss = composer.rememberedValue()
                    if (rememberedDismiss == Composer.Empty) {
                        rememberedDismiss = StateAction(confirmState, 18)
                        composer.updateRememberedValue(rememberedDismiss)
                    }
                    val dismissClick = rememberedDismiss as () -> Unit
                    // Closes the group wrapped around the remembered dismiss action.
                    composer.end(false)
                    // Both buttons get weight 1 with fill, so they split the row width equally
                    // after spacing.
                    val dismissModifier = with(rowScope) { modifier.weight(1f, true) }
                    val contentPadding = ButtonDefaults.ContentPadding
                    val accent = AppColors.accent
                    // The outlined dismiss button uses the accent color for its text and for its 1
                    // dp border.
                    val dismissColors = composer.read { ButtonDefaults.outlinedButtonColors(contentColor = accent) }
                    val dismissBorder = BorderStroke(1.dp, accent)
                    val buttonPadding = DialogDefaults.buttonPadding
                    composer.compose {
                        OutlinedButton(
                            dismissClick,
                            dismissModifier,
                            colors = dismissColors,
                            border = dismissBorder,
                            contentPadding = buttonPadding,
                            content = { ActionLabelContent(10)(this) },
                        )
                    }
                    // Unlike the dismiss action, the confirm action is constructed anew on every
                    // composition of this body.
                    val confirmClick = ActivityAction(8, activity, confirmState)
                    val confirmModifier = with(rowScope) { modifier.weight(1f, true) }
                    val buttonSpacing = DialogDimens.spacing
                    val confirmColors = composer.read { ButtonDefaults.buttonColors(containerColor = accent, contentColor = AppColors.onAccent) }
                    composer.compose {
                        // The confirm button is enabled only while dialogVisible holds true, and
                        // reading the state here makes the composition observe it.
                        Button(
                            confirmClick,
                            confirmModifier,
                            enabled = dialogVisible.value,
                            colors = confirmColors,
                            contentPadding = buttonPadding,
                            content = { ActionLabelContent(11)(this) },
                        )
                    }
                    // The first four ends close the row and the next four close the outer column,
                    // again innermost first.
                    composer.end(false); composer.end(true); composer.end(false); composer.end(false)
                    composer.end(false); composer.end(true); composer.end(false); composer.end(false)
                } else {
                    // Skipping keeps the previously emitted dialog content unchanged.
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val surface = (changed and 11) != 2 || !composer.skipping
                if (surface) {
                    val surfaceColor = composer.read { MaterialTheme.colorScheme.surface }
                    // The surface content is a new kind-0 instance sharing the same states and
                    // activity, wrapped as a tracked composable lambda under a fixed key.
                    val content = composableLambda(composer, -1793246103, true, ShutdownDialog(confirmState, activity, dialogVisible, 0)) as @Composable () -> Unit
                    composer.compose {
                        // The content is shown on a surface with 16 dp rounded corners and 6 dp
                        // tonal elevation in the theme surface color.
                        Surface(
                            shape = RoundedCornerShape(16.dp),
                            color = surfaceColor,
                            tonalElevation = 6.dp,
                            content = content,
                        )
                    }
                } else {
                    // Skipping reuses the surface emitted last time.
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
