package app.map

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import kotlin.math.sin

// Draw-behind lambda: strokes the path in a translucent color and, when animated, draws a dot
// moving along a figure-eight around (baseX, baseY).
class WaveDrawLambda(
    val brush: Path,
    val color: Color,
    val painter: DrawStyle,
    val animated: Boolean,
    val radius: Float,
    val phase: Float,
    val baseX: Float,
    val amplitudeX: Float,
    val baseY: Float,
    val amplitudeY: Float,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        drawScope.drawPath(brush, color.copy(alpha = 0.35f), style = painter)
        if (animated) {
            // The y term uses twice the phase, so the dot traces a figure-eight of width
            // 2·amplitudeX and height 2·amplitudeY.
            val offsetX = amplitudeX * sin(phase) + baseX
            val offsetY = amplitudeY * sin(phase * 2.0f) + baseY
            drawScope.drawCircle(color, radius, Offset(offsetX, offsetY))
        }
    }
}
