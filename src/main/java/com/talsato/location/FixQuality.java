package com.talsato.location;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Quality tier of a position fix. */
public enum FixQuality {
    Fine,
    Usable,
    Coarse;

    /** Gets the entries. */
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * Entries follow declaration order, from Fine through Coarse.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
