package com.talsato.location;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Detected transition into or out of driving. */
public enum DriveTransition {
    Start,
    Stop;

    /** Gets the entries. */
    public static EnumEntries getEntries() { return $ENTRIES; }
    /**
     * Entries follow declaration order: Start, then Stop.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
