package com.talsato.location;

import entries.EnumEntryList;
import enums.EnumSupport;

/** Address class of a BLE advertisement. */
public enum BleAddressClass {
    Public(true),
    ResolvablePrivate(false),
    RandomStatic(false),
    NonResolvablePrivate(false);

    /** Whether the address is durable: true only for a public address, false for randomized ones. */
    public final boolean getDurable() { return durable; }
    private final boolean durable;

    BleAddressClass(boolean durable) {
        this.durable = durable;
    }

    /** Gets the entries. */
    public static EnumEntryList getEntries() { return $ENTRIES; }
    /**
     * Built once from values(), so the entries follow the declaration order.
     */
    private static final EnumEntryList $ENTRIES = EnumSupport.entriesOf(values());
}
