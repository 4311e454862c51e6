/*
 * Four plain constants, CLASSIC through UNKNOWN, with getEntries returning them in declaration
 * order from a shared list.
 */
package com.talsato.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BtType {
    CLASSIC, BLE, DUAL, UNKNOWN;

    /** Gets the entries. */
    public static EnumEntries<BtType> getEntries() { return $ENTRIES; }
    private static final EnumEntries<BtType> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
