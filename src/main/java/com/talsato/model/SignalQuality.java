/*
 * Six plain constants from EXCELLENT down to VERY_POOR, then UNKNOWN; getEntries returns them in
 * declaration order, built once.
 */
package com.talsato.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Signal quality levels */
public enum SignalQuality {
    EXCELLENT, GOOD, FAIR, POOR, VERY_POOR, UNKNOWN;

    public static EnumEntries<SignalQuality> getEntries() { return $ENTRIES; }
    private static final EnumEntries<SignalQuality> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
