/*
 * Turns a numeric value into display text in one of three ways chosen by kind, using the unit
 * system's conversions and the given locale. The secondary constructor fixes kind 0, which formats
 * distances.
 */
package app.map

import app.audio.UnitSystem
import java.util.Locale
import kotlin.math.roundToLong

internal class MeasureFormatter(
    private val locale: Locale,
    private val unitFormatter: UnitSystem,
    private val kind: Int,
) : Function1<Any?, Any?> {
    constructor(unitFormatter: UnitSystem, locale: Locale) : this(
        locale,
        unitFormatter,
        0
    )

    override fun invoke(m: Any?): Any {
        when (kind) {
            0 -> {
                val dist = (m as Number).toDouble()
                return unitFormatter.formatDistance(dist, locale)
            }
            1 -> {
                // The speed is scaled by speedFactor and shown with one decimal, so 3.0 with a
                // factor of 2.0 gives "6.0".
                val mps = (m as Number).toDouble()
                return String.format(
                    locale, "%.1f",
                    mps * unitFormatter.speedFactor
                )
            }
            else -> {
                // The value is scaled by distanceFactor, rounded to a whole number and grouped, so
                // 1234.4 with factor 1.0 gives "1,234" in an English locale. A non-Number input
                // fails the cast with ClassCastException.
                val value = (m as Number).toDouble()
                return String.format(
                    locale, "%,d",
                    (value * unitFormatter.distanceFactor).roundToLong()
                )
            }
        }
    }
}
