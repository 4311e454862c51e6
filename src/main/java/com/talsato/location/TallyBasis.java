package com.talsato.location;

import entries.EnumEntryList;
import enums.EnumSupport;

/** Provenance of the tally. */
public enum TallyBasis {
    Backend,
    LocalStore,
    Mixed,
    None;

    /** Gets the entries. */
    public static EnumEntryList getEntries() { return $ENTRIES; }
    /**
     * Entries follow declaration order, from Backend through None.
     */
    private static final EnumEntryList $ENTRIES = EnumSupport.entriesOf(values());
}
