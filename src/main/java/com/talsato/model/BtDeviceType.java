package com.talsato.model;

import entries.EnumEntryList;
import enums.EnumSupport;

/**
 * Device type enumeration
 */
public enum BtDeviceType {
    HEADPHONES,
    PHONE,
    WATCH,
    LAPTOP,
    SPEAKER,
    KEYBOARD_MOUSE,
    TV,
    TRACKER,
    /**
     * GENERIC is the last constant, listed after every specific device type.
     */
    GENERIC;

    public static EnumEntryList getEntries() { return $ENTRIES; }
    private static final EnumEntryList $ENTRIES = EnumSupport.entriesOf(values());
}
