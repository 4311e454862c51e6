/*
 * Nine plain constants with no fields or behaviour; getEntries returns them in declaration order
 * from one list built from values() at class load.
 */
package com.talsato.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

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
    GENERIC;

    public static EnumEntries<BtDeviceType> getEntries() { return $ENTRIES; }
    private static final EnumEntries<BtDeviceType> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
