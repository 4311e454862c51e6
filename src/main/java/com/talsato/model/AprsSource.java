package com.talsato.model;

import entries.EnumEntryList;
import enums.EnumSupport;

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
    public static EnumEntryList getEntries() { return $ENTRIES; }

    /**
     * Entries follow declaration order: TNC, SDR, PEER.
     */
    private static final EnumEntryList $ENTRIES = EnumSupport.entriesOf(values());
}
