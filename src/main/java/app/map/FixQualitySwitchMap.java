/*
 * Builds a table once, when the class loads, that maps FixQuality ordinals to case numbers: Fine
 * 1, Usable 2, Coarse 3, and any other constant 0.
 */
package app.map;

import com.talsato.location.FixQuality;

/**
 * Ordinal lookup table for switches over {@link FixQuality}.
 */
public abstract class FixQualitySwitchMap {
    public static final int[] $SwitchMap$com$talsato$location$FixQuality;

    static {
        int[] qualityMap = new int[FixQuality.values().length];
        // If a constant is missing at run time, NoSuchFieldError is swallowed so the remaining
        // entries are still filled.
        try {
            qualityMap[FixQuality.Fine.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            qualityMap[FixQuality.Usable.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            qualityMap[FixQuality.Coarse.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$talsato$location$FixQuality = qualityMap;
    }
}
