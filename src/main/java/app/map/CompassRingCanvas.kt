package app.map

import app.compass.CompassPoints
import kotlin.math.cos
import kotlin.math.sin

class CompassRingCanvas(
    private val ringColor: Long,
    private val angleDegrees: Float?,
    private val highlightColor: Long,
    private val highlightTextStyle: w0.y_2,
    private val normalTextStyle: w0.y_2,
    private val textMeasurer: w0.w_2,
) : (c0.d_2) -> Unit {
    override fun invoke(drawScope: c0.d_2) {
        val ox = Z.f_2.d(drawScope.c()) / 2f
        val oy = Z.f_2.b(drawScope.c()) / 2f
        val center = a.a_2.b(ox, oy)
        val radius = Z.f_2.c(drawScope.c()) / 2f
        // Ring sits at 88% of the half side, leaving room for ticks and labels inside it.
        val ringRadius = radius * 0.88f
        c0.d_2.g(
            drawScope,
            ringColor,
            ringRadius,
            center,
            c0.h_2(radius * 0.018f, 0f, 0, 0, 30),
            104
        )
        CompassPoints.labels.forEachIndexed { i, text ->
            val isMajor = i % 2 == 0
            // Labels are spaced 22.5 degrees apart, so sixteen labels fill the circle, with index
            // 0 at the top.
            val angleRad = Math.toRadians(i * 22.5).toFloat().toDouble()
            val dx = sin(angleRad).toFloat()
            // Negated cosine because screen y grows downward, so zero degrees points up.
            val dy = -cos(angleRad).toFloat()
            // Every fourth label gets the longest tick, other even ones a medium tick, odd ones
            // the shortest.
            val tickLen = when {
                i % 4 == 0 -> radius * 0.1f
                isMajor -> radius * 0.07f
                else -> radius * 0.04f
            }
            val tickColor = if (isMajor) highlightColor else ringColor
            val sw = if (i % 4 == 0) radius * 0.022f else radius * 0.012f
            // Ticks run inward from the ring, so longer ticks push labels further toward the
            // center.
            val outerR = ringRadius - tickLen
            c0.d_2.Q(
                drawScope,
                tickColor,
                a.a_2.b(ox + dx * ringRadius, oy + dy * ringRadius),
                a.a_2.b(ox + dx * outerR, oy + dy * outerR),
                sw, 0, null, 496
            )
            val style = if (isMajor) highlightTextStyle else normalTextStyle
            val label = w0.w_2.a(textMeasurer, w0.e_2(text, null, 6), style, 0, 0L, 2044)
            val labelR = ringRadius - tickLen - radius * if (isMajor) 0.11f else 0.075f
            // Measured size is packed as width in the high and height in the low 32 bits
            val labelWidth = (label.c shr 32).toInt().toFloat()
            val labelHeight = (label.c and 0xffffffffL).toInt().toFloat()
            // Subtracting half the size centers the label on its point, e.g. a 40 by 20 label
            // shifts 20 left and 10 up.
            val tx = ox + dx * labelR - labelWidth / 2f
            val ty = oy + dy * labelR - labelHeight / 2f
            val topLeft = a.a_2.b(tx, ty)

            // Draw the measured text at topLeft, clipped to its bounds when it overflows
            val layoutInput = label.a_3
            val spanStyle = layoutInput.b.a
            val drawContext = drawScope.y()
            val previousSize = drawContext.o()
            // Canvas state is saved before translating and restored with the size afterwards, so
            // each label's offset does not build up across the loop.
            drawContext.n().p()
            val transform = (drawContext.b as A.a0_2).b as B0.r_2
            transform.n().j(Z.c_2.d(topLeft), Z.c_2.e(topLeft))
            // Clipping applies only when the text overflows and the overflow mode is not 3.
            if (label.d() && layoutInput.f != 3) {
                transform.n().i(0f, 0f, labelWidth, labelHeight, 1)
            }
            val textStyle = layoutInput.b
            val brush = textStyle.a.a.e()
            if (brush != null) {
                label.b.b(drawScope.y().n(), brush, textStyle.a.a.c(), spanStyle.n, spanStyle.m, spanStyle.p)
            } else {
                label.b.a(drawScope.y().n(), h0.d_2.x(Float.NaN, textStyle.b()), spanStyle.n, spanStyle.m, spanStyle.p)
            }
            drawContext.n().m()
            drawContext.t(previousSize)
        }
        // Triangle pointing in the given direction
        angleDegrees?.let { az ->
            val aRad = Math.toRadians(az.toDouble()).toFloat().toDouble()
            val nx = sin(aRad).toFloat()
            val ny = -cos(aRad).toFloat()
            val tip = radius * 0.80f
            val back = 0.42f * radius
            val side = radius * 0.075f
            val backX = nx * back
            // The side offset is the direction vector turned a quarter turn, giving the base width
            // either side of the axis.
            val sideX = -ny * side
            val backY = ny * back
            val sideY = nx * side
            val path = a0.C.g().apply {
                this.c(nx * tip + ox, tip * ny + oy)
                this.b(ox + backX + sideX, oy + backY + sideY)
                this.b(ox + backX - sideX, oy + backY - sideY)
                this.a.close()
            }
            c0.d_2.K(drawScope, path, highlightColor, null, 60)
        }
    }
}
