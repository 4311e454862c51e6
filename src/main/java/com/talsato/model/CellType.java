/*
 * Six plain constants with no fields, UNKNOWN last; getEntries returns all six in declaration
 * order from a list built once.
 */
package com.talsato.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Cellular radio technology
 */
public enum CellType {
    GSM, CDMA, WCDMA, LTE, NR, UNKNOWN;

    /** Gets the entries. */
    public static EnumEntries<CellType> getEntries() { return $ENTRIES; }
    private static final EnumEntries<CellType> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
