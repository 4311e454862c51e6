package com.talsato.location;

import entries.EnumEntryList;
import enums.EnumSupport;

/** Direction of a confidence-tier change for a node. */
public enum TierChange {
    Promoted,
    Demoted;

    /** Gets the entries. */
    public static EnumEntryList getEntries() { return $ENTRIES; }
    /**
     * Entries follow declaration order: Promoted, then Demoted.
     */
    private static final EnumEntryList $ENTRIES = EnumSupport.entriesOf(values());
}
