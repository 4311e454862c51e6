/*
 * Builds a figure-eight outline inside a CacheDrawScope and hands the path, stroke and geometry
 * values to WaveDrawLambda to draw behind the content.
 */
package app.map

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import kotlin.math.sin

// A Lissajous (x = sin t, y = sin 2t) Path over 96 steps, centered, drawn via WaveDrawLambda.
internal class SpiralDrawLambda(
    private val brushColor: Color,
    private val reversed: Boolean,
    private val strokeWidth: Float
) : (CacheDrawScope) -> DrawResult {
    override fun invoke(scope: CacheDrawScope): DrawResult {
        val k = scope.density * 12
        // The amplitudes leave a 12dp margin: at width 200px and density 1, k is 12, min1 is 88
        // and mag is 100, so x spans 12 to 188.
        val min1 = (scope.size.width - 2 * k) / 2.0f
        val min2 = (scope.size.height - 2 * k) / 2.0f
        val mag = scope.size.width / 2.0f
        val mag2 = scope.size.height / 2.0f
        val path = Path()
        // The inclusive range gives 97 points; i = 96 lands back on the start, so close() joins a
        // zero-length segment.
        for (i in 0..96) {
            val f = i * 2.0f * 3.1415927f / 96
            val off = Offset(
                sin(f) * min1 + mag,
                sin(f * 2.0f) * min2 + mag2
            )
            if (i == 0) {
                path.moveTo(off.x, off.y)
            } else {
                path.lineTo(off.x, off.y)
            }
        }
        path.close()
        val stroke = Stroke(width = scope.density * 6, cap = StrokeCap.Round)
        val dashLength = scope.density * 9
        return scope.onDrawBehind(
            WaveDrawLambda(path, brushColor, stroke, reversed, dashLength, strokeWidth, mag, min1, mag2, min2)
        )
    }
}
