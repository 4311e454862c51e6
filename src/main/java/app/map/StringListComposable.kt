/*
 * Builds a labelled group of radio rows, one per entry of DriveScreens.TAB_LABELS, where a tap
 * reports the row's position through callback. The outer kind draws the section title and passes a
 * new kind-0 instance as its content, so both kinds share index and callback. index both marks the
 * selected row and is handed to SectionTitle and CompactTitle.
 */
package app.map

import androidx.compose.foundation.layout.height
import app.compose.ActionLambda
import app.compose.Composer
import app.compose.ComposerEmptyHolder
import app.functions.OneArgFunction
import app.functions.TwoArgFunction
import app.functions.ZeroArgFunction
import app.lambdas.composableLambda
import app.theme.AppColors
import app.ui.ComposeModifier
import app.ui.components.ColorSchemeValues
import app.ui.components.ColorTokens
import app.ui.components.ComponentsKt
import app.ui.components.SectionTitle
import kotlin.jvm.internal.Lambda

/**
 * Kind 0 emits one [ComponentsKt.RadioRow] per tab label, marking the one at [index] as selected;
 * any other kind wraps those rows in a [SectionTitle].
 */
class StringListComposable(
    val index: Int,
    val kind: Int,
    val callback: OneArgFunction<Int>,
) : Lambda<Unit>(2), TwoArgFunction<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // When the masked change bits equal 2 and the composer reports it may skip,
                // nothing is emitted and the group is skipped.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    DriveScreens.TAB_LABELS.forEachIndexed { i, s ->
                        val selected = index == i
                        val onClick = run {
                            // Wraps the remember step in its own replaceable group, so each row's
                            // click action is rebuilt only when callback or i changes or nothing
                            // is stored yet; otherwise the same ActionLambda instance is reused
                            // across recompositions.
                            composer.startReplaceableGroup(607094788)
                            val target = callback
                            val invalid = composer.changed(target) or composer.changed(i)
                            val remembered = composer.rememberedValue()
                            val action = if (invalid || remembered === ComposerEmptyHolder.Empty) {
                                val value = ActionLambda(i, 2, target)
                                composer.updateRememberedValue(value)
                                value
                            } else {
                                remembered
                            }
                            composer.endReplaceableGroup(false)
                            action as ZeroArgFunction<Unit>
                        }
                        // With three labels and index 1, only the second row is marked selected;
                        // each row is 44 high and takes its label from SettingsLabel.
                        ComponentsKt.RadioRow(selected, onClick, ComposeModifier.height(44), false, AppColors.Unspecified, (composer.consume(ColorTokens) as ColorSchemeValues).onSurface, null, composableLambda(composer, -1339513232, SettingsLabel(s, index, i, 0)), composer, 12583296, 72)
                    }
                }
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 0 never reaches this branch, so the rows always end up nested inside
                    // the title's content lambda.
                    SectionTitle(index, null, AppColors.Gray, AppColors.Unspecified, composableLambda(composer, 716459945, CompactTitle(index)), null, composableLambda(composer, -939074135, StringListComposable(index, 0, callback)), composer, 1597440)
                }
            }
        }
    }
}
