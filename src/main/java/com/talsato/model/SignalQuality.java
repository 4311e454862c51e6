package com.talsato.model;

import entries.EnumEntryList;
import enums.EnumSupport;

/** Signal quality levels */
public enum SignalQuality {
    /**
     * Declaration order runs from best to worst, with UNKNOWN placed last.
     */
    EXCELLENT, GOOD, FAIR, POOR, VERY_POOR, UNKNOWN;

    public static EnumEntryList getEntries() { return $ENTRIES; }
    private static final EnumEntryList $ENTRIES = EnumSupport.entriesOf(values());
}
