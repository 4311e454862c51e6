package com.talsato.location;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Provenance of the tally. */
public enum TallyBasis {
    Backend,
    LocalStore,
    Mixed,
    None;

    /** Gets the entries. */
    public static EnumEntries getEntries() { return $ENTRIES; }
    /**
     * Entries follow declaration order, from Backend through None.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
