/*
 * Five plain constants from UNRELIABLE to HIGH, then UNKNOWN; getEntries returns them in
 * declaration order from a list built once.
 */
package com.talsato.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Sensor accuracy levels
 */
public enum SensorAccuracy {
    UNRELIABLE, LOW, MEDIUM, HIGH, UNKNOWN;

    public static EnumEntries<SensorAccuracy> getEntries() { return $ENTRIES; }
    private static final EnumEntries<SensorAccuracy> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
