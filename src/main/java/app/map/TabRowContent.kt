/*
 * Provides two composable pieces. Kind 0 draws a tab label and returns Unit; other kinds build a
 * height-limiting Modifier from minLines and maxLines and return it. For the modifier, the text
 * style is resolved against the layout direction, its typeface resolved, and one- and two-line
 * sample texts measured. Each result is remembered in its own group keyed on its inputs, so later
 * compositions reuse it until an input changes. The suppression lets the file call internal text
 * helpers of the foundation library.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.map

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.text.EmptyTextReplacement
import androidx.compose.foundation.text.computeSizeForDefaultText
import androidx.compose.foundation.text.validateMinMaxLines
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import app.compose.compose
import app.compose.read

/**
 * content is the label text for kind 0 and the TextStyle for other kinds. Kind 0 uses the line
 * counts only to pick the weight.
 */
@OptIn(InternalComposeApi::class)
class TabRowContent(
    val content: Any?,
    val minLines: Int,
    val maxLines: Int,
    val kind: Int
) : (Any?, Composer, Int) -> Any {
    override operator fun invoke(
        receiver: Any?,
        composer: Composer,
        changed: Int
    ): Any {
        when (kind) {
            0 -> {
                if ((changed and 0x51) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val style = composer.read { MaterialTheme.typography.labelLarge }
                    // Equal counts give a bold label: 1 and 1 is bold, while 1 and 2 is normal.
                    // The label always renders on one clipped, unwrapped line.
                    val weight = if (minLines == maxLines) {
                        FontWeight.Bold
                    } else {
                        FontWeight.Normal
                    }
                    composer.compose { Text(
                        text = content as String,
                        fontWeight = weight,
                        overflow = TextOverflow.Clip,
                        softWrap = false,
                        maxLines = 1,
                        style = style
                    ) }
                }
                return Unit
            }
            else -> {
                composer.startReplaceableGroup(408240218)
                validateMinMaxLines(minLines, maxLines)
                var modifier: Modifier = Modifier
                // With minLines 1 and maxLines Int.MAX_VALUE nothing limits the height, so the
                // group is closed at once and the bare Modifier is returned without measuring. The
                // other path closes the same group at its end.
                if (minLines == 1 && maxLines == Int.MAX_VALUE) {
                    composer.endReplaceableGroup()
                } else {
                    // Density, font resolver and layout direction come from composition locals, so
                    // a change in any of them leads to fresh measurements through the keys below.
                    val density = composer.consume(LocalDensity)
                    val fontFamilyResolver = composer.consume(LocalFontFamilyResolver)
                    val layoutDirection = composer.consume(LocalLayoutDirection)
                    composer.startReplaceableGroup(511388516)
                    val textStyle = content as TextStyle
                    val styleChanged = composer.changed(textStyle) or composer.changed(layoutDirection)
                    var resolvedValue = composer.rememberedValue()
                    if (styleChanged || resolvedValue === Composer.Empty) {
                        // resolveDefaults fills the unset style attributes for the current layout
                        // direction. This is redone only when the style or the direction changes.
                        resolvedValue = resolveDefaults(textStyle, layoutDirection)
                        composer.updateRememberedValue(resolvedValue)
                    }
                    composer.endReplaceableGroup()
                    val resolvedStyle = resolvedValue as TextStyle
                    composer.startReplaceableGroup(511388516)
                    val typefaceChanged = composer.changed(fontFamilyResolver) or composer.changed(resolvedStyle)
                    var typefaceValue = composer.rememberedValue()
                    if (typefaceChanged || typefaceValue === Composer.Empty) {
                        // A null weight, style or synthesis falls back to Normal, Normal and All
                        // before resolving. The result is a State, read below as a key.
                        typefaceValue = fontFamilyResolver.resolve(
                            resolvedStyle.fontFamily,
                            resolvedStyle.fontWeight ?: FontWeight.Normal,
                            resolvedStyle.fontStyle ?: FontStyle.Normal,
                            resolvedStyle.fontSynthesis ?: FontSynthesis.All
                        )
                        composer.updateRememberedValue(typefaceValue)
                    }
                    composer.endReplaceableGroup()
                    val typeface = typefaceValue as State<*>

                    // Height of a single line of text in the resolved style.
                    val firstLineKeys = arrayOf(density, fontFamilyResolver, textStyle, layoutDirection, typeface.value)
                    // Including typeface.value among the keys makes a finished font load, which
                    // changes the State's value, trigger new measurements.
                    composer.startReplaceableGroup(-568225417)
                    var firstLineChanged = false
                    for (key in firstLineKeys) {
                        firstLineChanged = firstLineChanged or composer.changed(key)
                    }
                    var firstLineValue = composer.rememberedValue()
                    if (firstLineChanged || firstLineValue === Composer.Empty) {
                        // The packed size keeps the height in the lower 32 bits, so the mask
                        // yields the pixel height of one line of the replacement text.
                        firstLineValue = (computeSizeForDefaultText(resolvedStyle, density, fontFamilyResolver, EmptyTextReplacement, 1).packedValue and 0xFFFFFFFFL).toInt()
                        composer.updateRememberedValue(firstLineValue)
                    }
                    composer.endReplaceableGroup()
                    val firstLineHeight = (firstLineValue as Number).toInt()

                    // Height of two lines, used to derive the line height.
                    val twoLineKeys = arrayOf(density, fontFamilyResolver, textStyle, layoutDirection, typeface.value)
                    composer.startReplaceableGroup(-568225417)
                    var twoLinesChanged = false
                    for (key in twoLineKeys) {
                        twoLinesChanged = twoLinesChanged or composer.changed(key)
                    }
                    var twoLinesValue = composer.rememberedValue()
                    if (twoLinesChanged || twoLinesValue === Composer.Empty) {
                        val replacement = EmptyTextReplacement
                        twoLinesValue = (computeSizeForDefaultText(resolvedStyle, density, fontFamilyResolver, replacement + "\n" + replacement, 2).packedValue and 0xFFFFFFFFL).toInt()
                        composer.updateRememberedValue(twoLinesValue)
                    }
                    composer.endReplaceableGroup()
                    // Line height is the extra height the second line adds: 44 px for two lines
                    // minus 20 px for one gives 24 px.
                    val lineHeight = (twoLinesValue as Number).toInt() - firstLineHeight
                    // minLines 1 leaves no lower bound. Otherwise, with the numbers above,
                    // minLines 3 gives 2 * 24 + 20 = 68 px.
                    val minHeight: Int? = if (minLines == 1) {
                        null
                    } else {
                        (minLines - 1) * lineHeight + firstLineHeight
                    }
                    // maxLines Int.MAX_VALUE leaves no upper bound; maxLines 5 gives 4 * 24 + 20 =
                    // 116 px.
                    val maxHeight: Int? = if (maxLines != Int.MAX_VALUE) {
                        (maxLines - 1) * lineHeight + firstLineHeight
                    } else {
                        null
                    }
                    // Pixel bounds are converted to Dp with the current density. A missing bound
                    // becomes Dp.Unspecified, so heightIn leaves that side free.
                    modifier = Modifier.heightIn(
                        min = if (minHeight != null) with(density) { minHeight.toDp() } else Dp.Unspecified,
                        max = if (maxHeight != null) with(density) { maxHeight.toDp() } else Dp.Unspecified
                    )
                    composer.endReplaceableGroup()
                }
                return modifier
            }
        }
    }
}
