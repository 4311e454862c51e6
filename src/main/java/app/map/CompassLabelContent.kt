/*
 * Draws a square compass dial inside a BoxWithConstraints, with the heading written underneath as
 * a compass point name. invoke reads the box constraints to pick one side length and derives three
 * font sizes from it. It builds the dial's draw callback through the composer's remembered slot,
 * so the callback is rebuilt only when a color, style, measurer or heading changes. It then emits
 * a Canvas followed by a single-line Text whose label comes from one of 16 sectors in
 * CompassPoints.labels, or a dash when there is none.
 */
package app.map

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compass.CompassPoints
import app.compose.compose
import app.compose.end
import app.heading.HeadingNormalizer
import kotlin.jvm.internal.Lambda

/**
 * Compass dial sized to the smaller bounded side of its box, with the heading
 * shown below it as one of 16 compass point names.
 */
@Suppress("UNCHECKED_CAST")
class CompassLabelContent(
    @JvmField val textColor: Long,
    @JvmField val accentColor: Long,
    @JvmField val textMeasurer: TextMeasurer,
    @JvmField val heading: Float?,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as BoxWithConstraintsScope
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // Skips the whole body when the changed bits show the scope as unchanged and the composer
        // allows skipping; if the scope's bits are not yet known, the composer is asked whether
        // the scope changed first.
        if (((if ((changed and 0xe) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed) and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val constraints = scope.constraints
            val hasBoundedWidth = constraints.hasBoundedWidth
            // An unbounded side counts as infinity so the bounded one wins: a 300 by 200 dp box
            // gives side 200. If neither side is bounded, side stays infinite and so does every
            // size derived from it below.
            val side = Math.min(
                if (hasBoundedWidth) scope.maxWidth.value else Float.POSITIVE_INFINITY,
                if (constraints.hasBoundedHeight) scope.maxHeight.value else Float.POSITIVE_INFINITY
            )
            val fontFamily = FontFamily.Monospace
            val fontWeight = FontWeight.Bold
            // Sizes scale with side, reusing its dp number as sp: side 200 gives 17 sp titles, 9
            // sp degree text and a 26 sp label.
            val titleSize = (0.085f * side).sp
            val titleStyle = TextStyle(color = Color(textColor.toULong()), fontSize = titleSize, fontWeight = fontWeight, fontFamily = fontFamily)
            val degreeSize = (0.045f * side).sp
            val degreeStyle = TextStyle(color = Color(accentColor.toULong()), fontSize = degreeSize, fontFamily = fontFamily)
            val modifier = Modifier.size(side.dp)
            // Opens the group around the remembered dial; composer.end(false) below closes it
            // before the Canvas is emitted, and the two must stay paired.
            composer.startReplaceableGroup(-2044021591)
            val changedInputs = composer.changed(accentColor) or composer.changed(textColor) or composer.changed(titleStyle) or
                composer.changed(degreeStyle) or composer.changed(textMeasurer)
            val heading = this.heading
            // A change in any input, including a heading going to or from null, invalidates the
            // remembered dial.
            val invalid = changedInputs or composer.changed(heading)
            var remembered = composer.rememberedValue()
            // The dial is built when an input changed or the slot is still empty on first
            // composition, and stored so later recompositions reuse the same draw callback.
            if (invalid || remembered === Composer.Empty) {
                val dial = CompassRingCanvas(accentColor, this.heading, textColor, titleStyle, degreeStyle, textMeasurer)
                composer.updateRememberedValue(dial)
                remembered = dial
            }
            // The remembered CompassRingCanvas itself is the Canvas draw lambda.
            val onDraw = remembered as (DrawScope) -> Unit
            composer.end(false)
            composer.compose { Canvas(modifier, onDraw) }
            val label: String
            // With no heading the dial is still drawn and only the label falls back to a dash.
            if (heading != null) {
                // 16 sectors of 22.5 degrees, each centred on its compass point
                val index = ((HeadingNormalizer.normalize(heading) + 11.25f) / 22.5f).toInt() % 16
                // Adding half a sector before dividing centres each sector on its point. A
                // normalized 350 gives 361.25 / 22.5 = 16.06, which truncates to 16 and is folded
                // by % 16 to 0, the same index as 10 degrees. A heading of 12 gives 23.25 / 22.5,
                // which truncates to 1. A null entry falls back to the dash.
                label = CompassPoints.labels.get(index) as String? ?: "\u2014"
            } else {
                label = "\u2014"
            }
            val labelSize = (side * 0.13f).sp
            // The label is kept to one line and uses the title's color, weight and font family.
            composer.compose { Text(label, color = Color(textColor.toULong()), fontSize = labelSize, fontWeight = fontWeight, fontFamily = fontFamily, maxLines = 1) }
        }
        return Unit
    }
}
