/*
 * A three-argument composable-style lambda whose job depends on conversionType. Kind 1 emits a
 * mesh-node CountRow for a lazy list item. Kind 2 fills a navigation bar row with one
 * NavigationBarItem per entry in navItems. Any other kind returns the Modifier in param1 with
 * vertical or horizontal scrolling added, and kind 0 throws. Kinds 1 and 2 read param2 as the
 * Composer and param3 as the changed-bits mask, and they skip their content when inputs are
 * unchanged. In kind 2 the selected tab lives in a MutableIntState receiver, and each item's click
 * is an ActionLambda that writes its index into that state.
 */
package app.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.location.tasks.SignalUiState
import app.map.NavItem
import app.map.ReadoutLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import app.map.navItems
import app.map.tabLabel
import app.theme.AppColors
import app.ui.components.CountRow
import kotlin.jvm.internal.Lambda

/**
 * receiver must be a SignalUiState for kind 1, a MutableIntState for kind 2 and a ScrollState for
 * the scroll branch, or the cast throws ClassCastException.
 */
class ComposeLambda2(
    val receiver: Any,
    val capturedFlag: Boolean,
    val conversionType: Int
) : Lambda<Any>(3), Function3<Any?, Any?, Any?, Any> {
    /**
     * Fixes conversionType 3, which falls through to the scroll branch.
     */
    constructor(scrollState: ScrollState, capturedFlag: Boolean) :
            this(scrollState, capturedFlag, 3) {
    }

    override fun invoke(
        param1: Any?,
        param2: Any?,
        param3: Any?
    ): Any {
        when (conversionType) {
            0 -> {
                // A copy of a foundation text modifier's internals (a draw callback remembered on
                // a text local); the library draws it itself.
                throw UnsupportedOperationException("library internal")
            }

            1 -> {
                // The item scope is only cast and never otherwise used.
                val scope = param1 as LazyItemScope
                val composer2 =
                    param2 as Composer
                val composer = (param3 as Number).toInt()
                // Bits 81 of the changed mask equal to 16 means nothing relevant changed; if the
                // composer can also skip, the row is skipped via skipToGroupEnd().
                if ((composer and 81) != 16 || !composer2.skipping) {
                    composer2.compose {
                        CountRow(
                            (receiver as SignalUiState).meshCount,
                            "mesh nodes",
                            capturedFlag,
                        )
                    }
                } else {
                    composer2.skipToGroupEnd()
                }
                return Unit
            }

            2 -> {
                val service = param1 as RowScope
                val composer3 = param2 as Composer
                val composer = (param3 as Number).toInt()
                var composer4 = composer
                // When the caller leaves bits 14 unset, the row scope's state is unknown. It is
                // then filled in as 4 if the composer sees the scope as changed, or 2 if not. For
                // example, mask 0 with an unchanged scope becomes 2.
                if ((composer4 and 14) == 0) {
                    composer4 = composer4 or (if (composer3.changed(service)) 4 else
                        2)
                }
                // Skips only when the masked bits equal 18, meaning the scope is unchanged and no
                // other change bit is set, and the composer is skipping. For example, 18 and 91 is
                // 18, which skips.
                if ((composer4 and 91) != 18 || !composer3.skipping) {
                    navItems.forEachIndexed { index, entry ->
                        val col = entry as NavItem
                        val col2 =
                            receiver as MutableIntState
                        val isSelected = col2.intValue == index
                        composer3.startReplaceableGroup(1966732274)
                        // The non-short-circuit or makes both changed() calls run on every
                        // composition, so each keeps its slot in the composer.
                        val selectedIndex =
                            composer3.changed(col2) or composer3.changed(
                                index
                            )
                        var onClickHolder =
                            composer3.rememberedValue()
                        // The click handler is rebuilt on first composition (Composer.Empty) or
                        // when the state object or the index changes. Otherwise the remembered
                        // instance is reused, so NavigationBarItem receives the same lambda.
                        if (selectedIndex || onClickHolder === Composer.Empty) {
                            onClickHolder =
                                ActionLambda(
                                    index,
                                    col2
                                )
                            composer3.updateRememberedValue(onClickHolder)
                        }
                        val zeroArgLambda = onClickHolder as () -> Unit
                        composer3.endReplaceableGroup()
                        // The item's icon, 20 dp with capturedFlag set.
                        val selectedColors: @Composable () -> Unit = composer3.read {
                            rememberComposableLambda(-1902863540, true, ReadoutLambda(col, capturedFlag, 1))
                        }.uncheckedCast()
                        // With capturedFlag set the label is null, so items show no text.
                        val unselectedColors = if (capturedFlag) null else tabLabel(col, col2, index)
                        val accentColor = AppColors.accent
                        val unselectedIconColor =
                            composer3.read { MaterialTheme.colorScheme.onSurfaceVariant }
                        val unselectedTextColor =
                            composer3.read { MaterialTheme.colorScheme.onSurfaceVariant }
                        val selectedColor1 = Color.Transparent
                        composer3.startReplaceableGroup(-1618564327)
                        val selectedColor2 = Color.Gray
                        // The arguments are, in order: selected icon and text in the accent
                        // colour, a transparent indicator, unselected icon and text in
                        // onSurfaceVariant, and gray for both disabled colours.
                        val colors = NavigationBarItemColors(
                            accentColor,
                            accentColor,
                            selectedColor1,
                            unselectedIconColor,
                            unselectedTextColor,
                            selectedColor2,
                            selectedColor2
                        )
                        composer3.endReplaceableGroup()
                        composer3.compose {
                            service.NavigationBarItem(
                                isSelected,
                                zeroArgLambda,
                                selectedColors,
                                label = unselectedColors,
                                alwaysShowLabel = false,
                                colors = colors,
                            )
                        }
                    }
                } else {
                    composer3.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                // Modifier.scroll: capturedFlag chooses the orientation.
                val dragState = receiver as ScrollState
                val isVertical = capturedFlag
                // true gives vertical scrolling and false gives horizontal scrolling, both driven
                // by the same ScrollState.
                return if (isVertical) (param1 as Modifier).verticalScroll(dragState) else (param1 as Modifier).horizontalScroll(dragState)
            }
        }
    }
}
