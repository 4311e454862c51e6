package com.talsato.location;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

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
    public static EnumEntries getEntries() { return $ENTRIES; }
    /**
     * Built once from values(), so the entries follow the declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
