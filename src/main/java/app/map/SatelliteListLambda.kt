/*
 * One function object serves several lazy-list callbacks and a canvas draw, chosen by kind. Even
 * kinds 0 to 16 map an index to a key string built from the item's identifying fields. Odd kinds 1
 * to 17 read the item and return null. Every other kind, including negatives, treats the argument
 * as a DrawScope and draws the items as a projected outline. Indexed branches need a Number
 * argument and the expected model type, or the cast throws.
 */
package app.map

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.net.qualityColor
import com.talsato.location.DriveSummary
import com.talsato.location.OutlineDot
import com.talsato.location.OutlineSegment
import com.talsato.location.ProjectedOutline
import com.talsato.location.RecapMonth
import com.talsato.location.Waypoint
import com.talsato.location.projectOutline
import com.talsato.model.CubeSatFix
import com.talsato.model.CubeSatPass
import com.talsato.model.OrbcommFix
import com.talsato.model.OrbcommPass
import com.talsato.model.RdsStation
import kotlin.math.max

internal class SatelliteListLambda(
    private val kind: Int,
    private val items: List<Any?>,
) :
    Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val i = (arg as Number).toInt()
                val it = items[i] as CubeSatPass
                // The key joins noradId and riseTime, so noradId 12345 rising at 1000 gives
                // "cube-pass-12345-1000". Its prefix differs from the "cube-active-" keys of kind
                // 2.
                return "cube-pass-${it.noradId}-${it.riseTime}"
            }

            1 -> {
                val i = (arg as Number).toInt()
                // Reading the element still throws for an out-of-range index; the value itself is
                // discarded, and null is returned.
                items[i]
                return null
            }

            2 -> {
                val i = (arg as Number).toInt()
                val it = items[i] as CubeSatPass
                return "cube-active-${it.noradId}-${it.riseTime}"
            }

            3 -> {
                val i = (arg as Number).toInt()
                items[i]
                return null
            }

            4 -> {
                val i = (arg as Number).toInt()
                val f = items[i] as CubeSatFix
                return "cube-${f.passId}"
            }

            5 -> {
                val i = (arg as Number).toInt()
                items[i]
                return null
            }

            6 -> {
                val i = (arg as Number).toInt()
                val it = items[i] as RdsStation
                // A negative piCode falls back to the frequency with an "f" marker: piCode 4660
                // gives "fmrds-4660", while piCode -1 at 98100000 Hz gives "fmrds-f98100000". The
                // marker keeps the two key forms apart.
                return if (it.piCode >= 0) "fmrds-${it.piCode}" else "fmrds-f${it.freqHz}"
            }

            7 -> {
                val i = (arg as Number).toInt()
                items[i]
                return null
            }

            8 -> {
                val i = (arg as Number).toInt()
                val f = items[i] as OrbcommFix
                return "orb-${f.passId}"
            }

            9 -> {
                val i = (arg as Number).toInt()
                items[i]
                return null
            }

            10 -> {
                val i = (arg as Number).toInt()
                val it = items[i] as OrbcommPass
                return "pass-${it.satelliteName}-${it.riseTime}"
            }

            11 -> {
                val i = (arg as Number).toInt()
                items[i]
                return null
            }

            12 -> {
                val i = (arg as Number).toInt()
                val it = items[i] as DriveSummary
                return it.id
            }

            13 -> {
                val i = (arg as Number).toInt()
                items[i]
                return null
            }

            14 -> {
                val i = (arg as Number).toInt()
                val it = items[i] as RecapMonth
                return it.yearMonth.toString()
            }

            15 -> {
                val i = (arg as Number).toInt()
                items[i]
                return null
            }

            16 -> {
                val i = (arg as Number).toInt()
                val it = items[i] as Waypoint
                return it.id
            }

            17 -> {
                val i = (arg as Number).toInt()
                items[i]
                return null
            }

            else -> {
                // The whole items list is projected into the canvas size before drawing.
                with(arg as DrawScope) {
                    // Draw the projected outline: a single dot if it has one,
                    // otherwise its segments, each coloured by quality.
                    @Suppress("UNCHECKED_CAST")
                    val os: ProjectedOutline = projectOutline(
                        items as List<Nothing>,
                        size.width,
                        size.height
                    )
                    // When the outline has a dot, only the dot is drawn. Its radius is 6% of the
                    // smaller side but never under 2: a 200 by 100 canvas gives 6.0, and 20 by 20
                    // gives 2.
                    val dot: OutlineDot? = os.dot
                    if (dot != null) {
                        drawCircle(
                            color = Color(qualityColor(dot.quality)),
                            radius = max(2.0f, size.minDimension * 0.06f),
                            center = Offset(dot.x, dot.y)
                        )
                    } else {
                        // The stroke width is computed once for all segments: 4.5% of the smaller
                        // side, at least 2, so a 100-pixel side gives 4.5.
                        val w = max(2.0f, size.minDimension * 0.045f)
                        for (s: OutlineSegment in os.segments) {
                            drawLine(
                                color = Color(qualityColor(s.quality)),
                                start = Offset(s.x0, s.y0),
                                end = Offset(s.x1, s.y1),
                                strokeWidth = w,
                                cap = StrokeCap.Round
                            )
                        }
                    }
                }
                // The draw branch returns Unit, since drawing is its only effect.
                return Unit
            }
        }
    }
}
