/*
 * Seven fixed categories, each holding a display label that is set once in the constructor and
 * never changed; getEntries lists them in declaration order.
 */
package com.talsato.location;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Category a node is counted into. */
public enum SignalCategory {
    CELLULAR("Cellular"),
    WIFI("WiFi"),
    BLUETOOTH("Bluetooth"),
    MESH("Mesh"),
    PACKET_AIR("Packet and air"),
    BROADCAST("Broadcast"),
    SATELLITE("Satellite");

    /** Gets the label. */
    public final String getLabel() { return label; }
    private final String label;

    SignalCategory(String label) {
        this.label = label;
    }

    /** Gets the entries. */
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * Enum constants are created before this static field, so values() already holds all seven
     * when the list is built.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
