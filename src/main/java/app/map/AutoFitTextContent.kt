package app.map

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density

/**
 * Text that picks its font size from a list of candidates so that it fits the box.
 * Kind 0 fits one line (ellipsized), any other kind fits two lines with a 1.15 line height.
 */
fun AutoFitTextContent(
    text: String,
    density: Density,
    color: Color,
    textMeasurer: TextMeasurer,
    kind: Int
): @Composable BoxWithConstraintsScope.() -> Unit = {
    when (kind) {
        0 -> {
            // A monospace font makes the measured width depend only on character count and size,
            // so the same text always picks the same size.
            val style = TextStyle(fontFamily = FontFamily.Monospace)
            val boxConstraints = constraints
            val maxWidth = boxConstraints.maxWidth
            // First candidate size that fits on one line, else the last candidate.
            val fontSize = remember(text, maxWidth, density) {
                // The candidates are tried in list order, so the list should run from largest to
                // smallest for the biggest fitting size to win.
                singleLineTextSizes.firstOrNull { size ->
                    !textMeasurer.measure(
                        text = AnnotatedString(text),
                        style = style.copy(fontSize = size),
                        maxLines = 1,
                        constraints = boxConstraints.copy(minWidth = 0, minHeight = 0),
                    ).multiParagraph.didExceedMaxLines
                } ?: singleLineTextSizes.last()
            }
            // If even the last candidate overflows, the ellipsis truncates the single line.
            Text(
                text = text,
                color = color,
                fontSize = fontSize,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = style,
            )
        }
        else -> {
            val style = TextStyle(fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace)
            val boxConstraints = constraints
            val maxWidth = boxConstraints.maxWidth
            val maxHeight = boxConstraints.maxHeight
            // First candidate size whose two-line layout does not overflow, else the last candidate.
            val fontSize = remember(text, maxWidth, maxHeight, density) {
                // lineHeight scales with size; for example a 20sp candidate is measured with a
                // 23sp line height, matching the Text below.
                twoLineTextSizes.firstOrNull { size ->
                    !textMeasurer.measure(
                        text = AnnotatedString(text),
                        style = style.copy(fontSize = size, lineHeight = size * 1.15f),
                        maxLines = 2,
                        constraints = boxConstraints,
                    ).hasVisualOverflow
                } ?: twoLineTextSizes.last()
            }
            // The 1.15 multiplier must stay equal to the one used in measurement, or the chosen
            // size may overflow.
            Text(
                text = text,
                color = color,
                fontSize = fontSize,
                lineHeight = fontSize * 1.15f,
                maxLines = 2,
                style = style,
            )
        }
    }
}

/** The large value: bold, up to two lines, as large as fits [modifier]'s box (ValueTextLambda kind 0). */
@Composable
fun AutoFitText(text: String, color: Color, modifier: Modifier) =
    BoxWithConstraints(modifier, content = AutoFitTextContent(text, LocalDensity.current, color, rememberTextMeasurer(), 1))

/** The small value: one line, as large as fits [modifier]'s box (ValueTextLambda kind 1). */
@Composable
fun CompactValueText(text: String, color: Color, modifier: Modifier) =
    BoxWithConstraints(modifier, content = AutoFitTextContent(text, LocalDensity.current, color, rememberTextMeasurer(), 0))
