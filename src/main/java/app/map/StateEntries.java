package app.map;

import app.radio.AprsRegion;

import kotlin.enums.EnumEntries;

public abstract class StateEntries {

    /**
     * Enum entries list built from the AprsRegion values (the APRS SDR regions).
     */
    public static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(AprsRegion.values());
}
