package com.talsato.model;

import entries.EnumEntryList;
import enums.EnumSupport;

/**
 * Sensor accuracy levels
 */
public enum SensorAccuracy {
    /**
     * UNKNOWN is declared after HIGH, so ordinal order does not rank it as an accuracy.
     */
    UNRELIABLE, LOW, MEDIUM, HIGH, UNKNOWN;

    public static EnumEntryList getEntries() { return $ENTRIES; }
    private static final EnumEntryList $ENTRIES = EnumSupport.entriesOf(values());
}
