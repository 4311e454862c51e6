/*
 * Two plain constants, ROUTER and HOTSPOT; getEntries returns both in declaration order from a
 * list built once from values().
 */
package com.talsato.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Device type enumeration
 */
public enum WiFiDeviceType {
    ROUTER, HOTSPOT;

    /** Gets the entries. */
    public static EnumEntries<WiFiDeviceType> getEntries() { return $ENTRIES; }
    private static final EnumEntries<WiFiDeviceType> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
