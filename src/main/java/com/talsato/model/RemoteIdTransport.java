/*
 * Three constants, each carrying a display label; getLabel returns it and getEntries lists the
 * constants in declaration order.
 */
package com.talsato.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RemoteIdTransport {
    BLE("BLE"),
    WIFI_BEACON("WiFi Beacon"),
    WIFI_NAN("WiFi NAN");

    private final String label;

    RemoteIdTransport(String label) {
        this.label = label;
    }

    /** Gets the entries. */
    public static EnumEntries<RemoteIdTransport> getEntries() { return $ENTRIES; }

    /** Gets the label. */
    public final String getLabel() { return label; }

    /**
     * Constants exist before this static field runs, so values() already holds all three.
     */
    private static final EnumEntries<RemoteIdTransport> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
