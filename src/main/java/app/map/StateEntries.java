package app.map;

import app.radio.SignalBand;

import kotlin.enums.EnumEntries;

public abstract class StateEntries {

    /**
     * Enum entries list built from the SignalBand values.
     */
    public static final EnumEntries entries = Q0.e_2.o(SignalBand.values());
}
