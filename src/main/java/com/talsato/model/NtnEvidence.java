package com.talsato.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Evidence that a cell is non-terrestrial (NTN). Only [FRAMEWORK] maps to the [NtnTier.CONFIRMED]
 * tier; every other kind maps to [NtnTier.INFERRED].
 */
public enum NtnEvidence {

    /** Reported by the framework. */
    FRAMEWORK(true),

    /** Network identity of a satellite operator. */
    SATELLITE_PLMN(true),

    /** Band used only by NTN. */
    NTN_ONLY_BAND(true),

    /** Channel shared with direct-to-cell service; not conclusive on its own. */
    SHARED_D2C_CHANNEL(false);

    /**
     * Set per constant; only SHARED_D2C_CHANNEL is false.
     */
    private final boolean conclusive;

    NtnEvidence(boolean conclusive) {
        this.conclusive = conclusive;
    }

    /** Gets the conclusive. */
    public final boolean getConclusive() { return conclusive; }

    /** Gets the tier. */
    public final NtnTier getTier() {
        // The tier depends only on FRAMEWORK and not on the conclusive flag: SATELLITE_PLMN and
        // NTN_ONLY_BAND are conclusive yet still map to INFERRED.
        return this == FRAMEWORK ? NtnTier.CONFIRMED : NtnTier.INFERRED;
    }

    /** Gets the entries. */
    public static EnumEntries<NtnEvidence> getEntries() { return $ENTRIES; }

    private static final EnumEntries<NtnEvidence> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
