/*
 * Formats distances for display in one of three unit systems and supplies conversion factors from
 * metres.
 */
package app.audio

import java.util.Locale

/** The units distances are shown in. */
enum class UnitSystem {
    Metric,
    Imperial,
    Nautical;

    /** "850 m" / "3.2 km", "420 ft" / "1.4 mi", or "850 m" / "1.7 nmi". */
    fun formatDistance(meters: Double, locale: Locale = Locale.getDefault()): String = when (this) {
        // The locale sets the decimal separator, so a German locale prints 3,2 km.
        Metric -> if (meters < 1_000.0) String.format(locale, "%.0f m", meters)
            else String.format(locale, "%.1f km", meters / 1_000.0)
        // Feet are used up to a tenth of a mile (160.9344 m) and miles beyond: 150 m prints as 492
        // ft, 200 m as 0.1 mi.
        Imperial -> if (meters < METERS_PER_MILE / 10) String.format(locale, "%.0f ft", meters / METERS_PER_FOOT)
            else String.format(locale, "%.1f mi", meters / METERS_PER_MILE)
        // Metres are used below half a nautical mile (926 m): 900 m stays 900 m, and 1000 m
        // becomes 0.5 nmi.
        Nautical -> if (meters < METERS_PER_NAUTICAL_MILE / 2) String.format(locale, "%.0f m", meters)
            else String.format(locale, "%.1f nmi", meters / METERS_PER_NAUTICAL_MILE)
    }

    /** A span of two distances, "200 m–500 m" or "1.0 km–2.0 km". */
    fun formatDistanceRange(fromMeters: Double, toMeters: Double): String =
        formatDistance(fromMeters) + "\u2013" + formatDistance(toMeters)

    /** Metres per second to this system's speed unit: km/h, mph or knots. */
    val speedFactor: Double get() = when (this) { Metric -> 3.6; Imperial -> 2.236936; Nautical -> 1.943844 }

    /** Metres to this system's short distance unit: metres, feet or metres. */
    val distanceFactor: Double get() = if (this == Imperial) 1 / METERS_PER_FOOT else 1.0

    private companion object {
        /**
         * These are the exact definitions of the international foot, mile and nautical mile in
         * metres.
         */
        const val METERS_PER_FOOT = 0.3048
        const val METERS_PER_MILE = 1_609.344
        const val METERS_PER_NAUTICAL_MILE = 1_852.0
    }
}
