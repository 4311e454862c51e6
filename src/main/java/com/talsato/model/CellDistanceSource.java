package com.talsato.model;

import entries.EnumEntryList;
import enums.EnumSupport;

public enum CellDistanceSource {
    TIMING_ADVANCE,
    /**
     * Declaration order is TIMING_ADVANCE, then PATH_LOSS.
     */
    PATH_LOSS;

    /** Gets the entries. */
    public static EnumEntryList getEntries() { return $ENTRIES; }
    private static final EnumEntryList $ENTRIES = EnumSupport.entriesOf(values());
}
