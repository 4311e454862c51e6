/*
 * Several unrelated one-argument callbacks share one class, and the integer type picks the branch
 * in invoke. The companion object holds one shared instance per type. Types 0 to 3 ignore their
 * argument. Types 4 and 5 cast it to a DrawScope and paint either a ticked ring or a source
 * marker, both sized from the canvas's smaller side. Type 6 tests a MatchedNetwork's type, and
 * every other value returns the network's BSSID. Each caller must pass the type its variant casts
 * to, or the cast throws ClassCastException.
 */
package app.map

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.theme.MapConstants
import com.talsato.location.MatchedNetwork
import kotlin.math.cos
import kotlin.math.sin

/**
 * Capture-free lambdas: no-op string sinks, the compass-rose and source-mark
 * DrawScope painters, the network type filter and the BSSID selector.
 */
internal class ScanLambdas(
    private val type: Int,
) : (Any?) -> Any? {

    /**
     * The result type depends on the branch: Unit for the sinks and painters, a Boolean for the
     * filter and the BSSID for the selector.
     */
    override fun invoke(p1: Any?): Any? =
        when (type) {
            // No-op string sinks.
            0, 1, 2, 3 -> Unit

            4 -> {
                val scope = p1 as DrawScope

                with(scope) {
                    val size = scope.size
                    val dimension = size.minDimension
                    // The ring radius is 92% of half the smaller side, which leaves a margin for
                    // the stroke. Example: a 300 × 200 px canvas gives 200 / 2 × 0.92 = 92 px.
                    val dimensionF10 = dimension / 2.0f * 0.92f
                    val center = scope.center
                    drawCircle(
                        color = MapConstants.ringColor,
                        radius = dimensionF10,
                        center = center,
                        style = Stroke(width = 2.dp.toPx()),
                    )

                    // A tick every 15° from 0 to 345 gives 24 ticks. 360 is excluded, so the top
                    // tick is not drawn twice.
                    val intProgression = 0 until 360 step 15
                    var intProgressionFirst = intProgression.first
                    val intProgressionLast = intProgression.last
                    val intProgressionStep = intProgression.step
                    // With this fixed positive-step progression the guard holds and the loop body
                    // runs. It walks from first to last by step and stops after drawing the last
                    // angle.
                    if (intProgressionStep > 0
                        && intProgressionFirst <= intProgressionLast
                        || intProgressionStep < 0
                        && intProgressionLast <= intProgressionFirst
                    ) {
                        while (true) {
                            val angle = intProgressionFirst
                            // Order matters: every cardinal angle (0, 90, 180, 270) is also a
                            // multiple of 45, so the cardinal test must come first. 45, 135, 225
                            // and 315 get the medium tick, and the other 16 angles get the short
                            // one.
                            val isCardinal = angle % 90 == 0
                            val isIntercardinal = angle % 45 == 0
                            val tickLen: Float
                            val tickColor: Color
                            if (isCardinal) {
                                tickLen = 16.dp.toPx()
                                tickColor = MapConstants.ringTick
                            } else if (isIntercardinal) {
                                tickLen = 12.dp.toPx()
                                tickColor = MapConstants.ringMinor
                            } else {
                                tickLen = 7.dp.toPx()
                                tickColor = MapConstants.ringMinor
                            }
                            val radians = Math.toRadians(angle.toDouble())
                            val sine = sin(radians).toFloat()
                            val cosine = cos(radians).toFloat()
                            // Angles run clockwise from the top. x adds the sine and y subtracts
                            // the cosine because screen y grows downward, so 90° lands on the
                            // right. Each tick runs inward from the ring by its length.
                            drawLine(
                                color = tickColor,
                                start = Offset(
                                    center.x + (dimensionF10 - tickLen) * sine,
                                    center.y - (dimensionF10 - tickLen) * cosine,
                                ),
                                end = Offset(
                                    center.x + dimensionF10 * sine,
                                    center.y - dimensionF10 * cosine,
                                ),
                                strokeWidth = if (isCardinal) 2.5f else 1.5f,
                            )
                            if (angle == intProgressionLast) {
                                break
                            }
                            intProgressionFirst += intProgressionStep
                        }
                    }

                    // Triangle marker just inside the top of the ring.
                    val stemLen = dimensionF10 * 0.35f
                    val padW = 5.dp.toPx()
                    val mountPath = Path()
                    val topY = center.y - dimensionF10
                    // The tip sits 22 dp below the ring's top. The 10 dp-wide base lies stemLen
                    // (35% of the radius) further down, so the triangle points up.
                    mountPath.moveTo(center.x, 22.dp.toPx() + topY)
                    mountPath.lineTo(center.x - padW, 22.dp.toPx() + (center.y - dimensionF10) + stemLen)
                    mountPath.lineTo(center.x + padW, 22.dp.toPx() + (center.y - dimensionF10) + stemLen)
                    mountPath.close()
                    drawPath(
                        path = mountPath,
                        color = MapConstants.markColor,
                    )
                }
                Unit
            }

            5 -> {
                val scope = p1 as DrawScope

                with(scope) {
                    val size = scope.size
                    val dimension = size.minDimension
                    val dimensionF10 = dimension / 2.0f * 0.92f
                    val center = scope.center
                    val path = Path()
                    // The tip lies 4 dp inside the ring's top and the 12 dp-wide base lies 8 dp
                    // above it, so this triangle points down onto the ring from outside.
                    path.moveTo(center.x, center.y - dimensionF10 + 4.dp.toPx())
                    path.lineTo(
                        center.x - 6.dp.toPx(),
                        center.y - dimensionF10 - 8.dp.toPx(),
                    )
                    path.lineTo(
                        center.x + 6.dp.toPx(),
                        center.y - dimensionF10 - 8.dp.toPx(),
                    )
                    path.close()
                    drawPath(
                        path = path,
                        color = MapConstants.markColor,
                    )
                    drawCircle(
                        color = MapConstants.markDot,
                        radius = 3.dp.toPx(),
                        center = center,
                    )
                }
                Unit
            }

            6 -> MapConstants.networkTypes.contains((p1 as MatchedNetwork).type)

            else -> (p1 as MatchedNetwork).bssid
        }

    /**
     * bssidMapper uses type 7, which reaches the else branch like any other unlisted value.
     */
    companion object {
        val ignoreStringA = ScanLambdas(0)
        val ignoreStringB = ScanLambdas(1)
        val ignoreStringC = ScanLambdas(2)
        val ignoreStringD = ScanLambdas(3)

        val compassRose = ScanLambdas(4)

        val sourceMark = ScanLambdas(5)

        val networkFilter = ScanLambdas(6)

        val bssidMapper = ScanLambdas(7)
    }
}
