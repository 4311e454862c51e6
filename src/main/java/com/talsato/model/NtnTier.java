package com.talsato.model;

import entries.EnumEntryList;
import enums.EnumSupport;

/**
 * Confidence tier of an NTN classification: [CONFIRMED] or, short of that, [INFERRED].
 */
public enum NtnTier {
    /**
     * CONFIRMED is declared before INFERRED, so it has the lower ordinal.
     */
    CONFIRMED, INFERRED;

    /** Gets the entries. */
    public static EnumEntryList getEntries() { return $ENTRIES; }
    private static final EnumEntryList $ENTRIES = EnumSupport.entriesOf(values());
}
