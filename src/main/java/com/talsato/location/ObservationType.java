package com.talsato.location;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Kinds of WiFi / BLE / BT / cellular observation. [getWigle] is the WiGLE CSV export type token.
 */
public enum ObservationType {
    Wifi("WIFI"),
    Ble("BLE"),
    /**
     * The enum name BtClassic differs from its token: it exports as "BT", not "BTCLASSIC".
     */
    BtClassic("BT"),
    Gsm("GSM"),
    Wcdma("WCDMA"),
    Lte("LTE"),
    Nr("NR"),
    Cdma("CDMA");

    /**
     * WiGLE's export type column; "BT" is the token for a classic-Bluetooth device, while
     * [Ble] exports as "BLE".
     */
    public final String getWigle() { return wigle; }
    /**
     * Export token per constant; changing it changes the WiGLE CSV type column.
     */
    private final String wigle;

    ObservationType(String wigle) {
        this.wigle = wigle;
    }

    /** Gets the entries. */
    public static EnumEntries getEntries() { return $ENTRIES; }
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
