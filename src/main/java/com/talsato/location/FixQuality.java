package com.talsato.location;

import entries.EnumEntryList;
import enums.EnumSupport;

/** Quality tier of a position fix. */
public enum FixQuality {
    Fine,
    Usable,
    Coarse;

    /** Gets the entries. */
    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }

    /**
     * Entries follow declaration order, from Fine through Coarse.
     */
    private static final EnumEntryList $ENTRIES = EnumSupport.entriesOf(values());
}
