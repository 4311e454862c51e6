/*
 * Draws a compass dial into a draw scope, with every size scaled from half the scope's shorter
 * side so the dial fits any canvas. It draws a ring, then a tick and a text label for each entry
 * of CompassPoints.labels, placed clockwise from the top in 22.5° steps. When angleDegrees is not
 * null, it adds a filled triangle pointing that way. Colors arrive as Long values and are read as
 * the Color's unsigned bits.
 */
package app.map

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import app.compass.CompassPoints
import kotlin.math.cos
import kotlin.math.sin

class CompassRingCanvas(
    private val ringColor: Long,
    private val angleDegrees: Float?,
    private val highlightColor: Long,
    private val highlightTextStyle: TextStyle,
    private val normalTextStyle: TextStyle,
    private val textMeasurer: TextMeasurer,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val ox = drawScope.size.width / 2f
        val oy = drawScope.size.height / 2f
        val center = Offset(ox, oy)
        val radius = drawScope.size.minDimension / 2f
        // The ring sits at 88% of radius, leaving room outside it for the stroke; with radius 100
        // the ring is at 88.
        val ringRadius = radius * 0.88f
        drawScope.drawCircle(
            Color(ringColor.toULong()),
            ringRadius,
            center,
            style = Stroke(radius * 0.018f),
        )
        CompassPoints.labels.forEachIndexed { i, text ->
            val isMajor = i % 2 == 0
            val angleRad = Math.toRadians(i * 22.5).toFloat().toDouble()
            val dx = sin(angleRad).toFloat()
            // Screen y grows downward, so cos is negated: index 0 gives (dx, dy) = (0, -1),
            // straight up, and index 4 gives (1, 0), to the right.
            val dy = -cos(angleRad).toFloat()
            val tickLen = when {
                i % 4 == 0 -> radius * 0.1f
                isMajor -> radius * 0.07f
                else -> radius * 0.04f
            }
            val tickColor = if (isMajor) highlightColor else ringColor
            val sw = if (i % 4 == 0) radius * 0.022f else radius * 0.012f
            // Ticks run inward from the ring by tickLen; with radius 100 a tick at index 0 spans
            // from 88 down to 78.
            val outerR = ringRadius - tickLen
            drawScope.drawLine(
                Color(tickColor.toULong()),
                Offset(ox + dx * ringRadius, oy + dy * ringRadius),
                Offset(ox + dx * outerR, oy + dy * outerR),
                sw,
            )
            val style = if (isMajor) highlightTextStyle else normalTextStyle
            val label = textMeasurer.measure(AnnotatedString(text), style)
            // Labels sit further inward past their tick, with a wider gap for major labels: radius
            // 100 and index 0 give 88 - 10 - 11 = 67.
            val labelR = ringRadius - tickLen - radius * if (isMajor) 0.11f else 0.075f
            val labelWidth = label.size.width.toFloat()
            val labelHeight = label.size.height.toFloat()
            // Subtracting half the measured width and height centres the text box on the point at
            // labelR.
            val tx = ox + dx * labelR - labelWidth / 2f
            val ty = oy + dy * labelR - labelHeight / 2f
            val topLeft = Offset(tx, ty)

            // Draw the measured text at topLeft, clipped to its bounds when it overflows
            drawScope.drawText(label, topLeft = topLeft)
        }
        // Triangle pointing in the given direction
        angleDegrees?.let { az ->
            val aRad = Math.toRadians(az.toDouble()).toFloat().toDouble()
            val nx = sin(aRad).toFloat()
            val ny = -cos(aRad).toFloat()
            // The tip lies 0.80 radius out along the direction and the base is centred 0.42 radius
            // out, so the triangle stays inside the label circle.
            val tip = radius * 0.80f
            val back = 0.42f * radius
            val side = radius * 0.075f
            val backX = nx * back
            // (-ny, nx) is the direction turned 90°, so sideX and sideY offset the base corners
            // perpendicular to the pointer, each 0.075 radius from the base centre.
            val sideX = -ny * side
            val backY = ny * back
            val sideY = nx * side
            val path = Path().apply {
                this.moveTo(nx * tip + ox, tip * ny + oy)
                this.lineTo(ox + backX + sideX, oy + backY + sideY)
                this.lineTo(ox + backX - sideX, oy + backY - sideY)
                this.close()
            }
            drawScope.drawPath(path, Color(highlightColor.toULong()))
        }
    }
}
