package com.talsato.location;

/** GNSS availability gate and the countdown's remaining-minutes helper. */
public final class GnssBlackout {
    public static final int $stable = 0;
    public static final GnssBlackout INSTANCE = new GnssBlackout();

    private GnssBlackout() {}

    /** Gate checking hardware, permission and the location setting, in that order. */
    public final GnssBlackoutGate gate(boolean hasHardware, boolean hasPermission, boolean locationOn) {
        // The checks run in order, so with no hardware the result is NoHardware whatever the other
        // flags are.
        if (!hasHardware) return GnssBlackoutGate.NoHardware;
        if (!hasPermission) return GnssBlackoutGate.NoPermission;
        if (!locationOn) return GnssBlackoutGate.LocationOff;
        return GnssBlackoutGate.Available;
    }

    /** Whole minutes left on a countdown, CEILING-rounded, clamped to 0. */
    public final int remainingMinutes(long remainingMs) {
        if (remainingMs <= 0L) return 0;
        // Ceiling division by 60000: 60001 ms gives 2 minutes and 60000 ms gives 1.
        return (int) ((remainingMs + 59_999) / 60_000);
    }
}
