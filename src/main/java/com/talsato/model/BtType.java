package com.talsato.model;

import entries.EnumEntryList;
import enums.EnumSupport;

public enum BtType {
    /**
     * Declaration order is CLASSIC, BLE, DUAL, UNKNOWN.
     */
    CLASSIC, BLE, DUAL, UNKNOWN;

    /** Gets the entries. */
    public static EnumEntryList getEntries() { return $ENTRIES; }
    private static final EnumEntryList $ENTRIES = EnumSupport.entriesOf(values());
}
