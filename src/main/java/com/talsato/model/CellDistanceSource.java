/*
 * Two plain constants, TIMING_ADVANCE and PATH_LOSS, with getEntries returning both in declaration
 * order from a shared list.
 */
package com.talsato.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CellDistanceSource {
    TIMING_ADVANCE,
    PATH_LOSS;

    /** Gets the entries. */
    public static EnumEntries<CellDistanceSource> getEntries() { return $ENTRIES; }
    private static final EnumEntries<CellDistanceSource> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
