package com.talsato.location;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Direction of a confidence-tier change for a node. */
public enum TierChange {
    Promoted,
    Demoted;

    /** Gets the entries. */
    public static EnumEntries getEntries() { return $ENTRIES; }
    /**
     * Entries follow declaration order: Promoted, then Demoted.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
