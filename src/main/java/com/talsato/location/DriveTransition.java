package com.talsato.location;

import entries.EnumEntryList;
import enums.EnumSupport;

/** Detected transition into or out of driving. */
public enum DriveTransition {
    Start,
    Stop;

    /** Gets the entries. */
    public static EnumEntryList getEntries() { return $ENTRIES; }
    /**
     * Entries follow declaration order: Start, then Stop.
     */
    private static final EnumEntryList $ENTRIES = EnumSupport.entriesOf(values());
}
