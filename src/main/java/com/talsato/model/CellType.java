package com.talsato.model;

import entries.EnumEntryList;
import enums.EnumSupport;

/**
 * Cellular radio technology
 */
public enum CellType {
    /**
     * UNKNOWN is declared last, after every named technology.
     */
    GSM, CDMA, WCDMA, LTE, NR, UNKNOWN;

    /** Gets the entries. */
    public static EnumEntryList getEntries() { return $ENTRIES; }
    private static final EnumEntryList $ENTRIES = EnumSupport.entriesOf(values());
}
