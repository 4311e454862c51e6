package com.talsato.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Confidence tier of an NTN classification: [CONFIRMED] or, short of that, [INFERRED].
 */
public enum NtnTier {
    /**
     * CONFIRMED is declared before INFERRED, so it has the lower ordinal.
     */
    CONFIRMED, INFERRED;

    /** Gets the entries. */
    public static EnumEntries<NtnTier> getEntries() { return $ENTRIES; }
    private static final EnumEntries<NtnTier> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
