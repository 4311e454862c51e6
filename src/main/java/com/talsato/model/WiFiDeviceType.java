package com.talsato.model;

import entries.EnumEntryList;
import enums.EnumSupport;

/**
 * Device type enumeration
 */
public enum WiFiDeviceType {
    /**
     * Declaration order is ROUTER, then HOTSPOT.
     */
    ROUTER, HOTSPOT;

    /** Gets the entries. */
    public static EnumEntryList getEntries() { return $ENTRIES; }
    private static final EnumEntryList $ENTRIES = EnumSupport.entriesOf(values());
}
