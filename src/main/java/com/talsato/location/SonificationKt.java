package com.talsato.location;

/** How signal coverage is sonified: a cluster count mapped to an audible click rate. */
public final class SonificationKt {

    // Audible band for the coverage tone, in clicks/second.
    public static final double CLICK_RATE_MIN_HZ = 1.0;
    public static final double CLICK_RATE_MAX_HZ = 10.0;

    // Diminishing-returns exponent for the coverage rate: n=1 -> 1 Hz, reaching the cap
    // near ~47 clusters.
    private static final double CLICK_RATE_EXPONENT = 0.6;

    /** Click period in ms for a rate, at least 1; null for a non-positive rate. */
    public static final Long clickIntervalMs(double rateHz) {
        if (rateHz <= 0.0) return null;
        // The cast truncates toward zero, so 3 Hz gives 333 ms; rates above 1000 Hz would give 0,
        // which the next line raises to 1.
        long periodMs = (long) (1000.0 / rateHz);
        return periodMs < 1L ? 1L : periodMs;
    }

    /** Click rate for a cluster count, capped at [CLICK_RATE_MAX_HZ]; 0 for no clusters. */
    public static final double coverageClickRateHz(int clusterCount) {
        if (clusterCount <= 0) return 0.0;
        // Count raised to 0.6: 1 cluster gives 1 Hz, 10 give about 3.98 Hz, and about 47 reach the
        // 10 Hz cap.
        double raw = CLICK_RATE_MIN_HZ * Math.pow((double) clusterCount, CLICK_RATE_EXPONENT);
        return raw > CLICK_RATE_MAX_HZ ? CLICK_RATE_MAX_HZ : raw;
    }
}
