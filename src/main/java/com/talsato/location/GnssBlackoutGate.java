package com.talsato.location;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Why GNSS is unavailable, or [Available] when it is usable. */
public enum GnssBlackoutGate {
    Available,
    NoHardware,
    NoPermission,
    LocationOff;

    /** Gets the entries. */
    public static EnumEntries getEntries() { return $ENTRIES; }
    /**
     * Entries follow declaration order, with Available first.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
