package com.talsato.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Where an APRS station reception came from (display label per source). */
public enum AprsSource {
    TNC("TNC"),
    SDR("SDR"),
    PEER("PEER");

    /** Gets the label. */
    public final String getLabel() { return label; }
    /**
     * Display label per source; here each label matches its constant name.
     */
    private final String label;

    AprsSource(String label) {
        this.label = label;
    }

    /** Gets the entries. */
    public static EnumEntries<AprsSource> getEntries() { return $ENTRIES; }

    /**
     * Entries follow declaration order: TNC, SDR, PEER.
     */
    private static final EnumEntries<AprsSource> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
