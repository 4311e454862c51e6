package com.talsato.location;

import entries.EnumEntryList;
import enums.EnumSupport;

/** Why GNSS is unavailable, or [Available] when it is usable. */
public enum GnssBlackoutGate {
    Available,
    NoHardware,
    NoPermission,
    LocationOff;

    /** Gets the entries. */
    public static EnumEntryList getEntries() { return $ENTRIES; }
    /**
     * Entries follow declaration order, with Available first.
     */
    private static final EnumEntryList $ENTRIES = EnumSupport.entriesOf(values());
}
