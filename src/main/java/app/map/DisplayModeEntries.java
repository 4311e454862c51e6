package app.map;

import app.nmea.TalkerId;

public abstract class DisplayModeEntries {
    /**
     * Enum list built once from TalkerId.values(), in declaration order.
     */
    public static final N1.b_2 entries = Q0.e_2.o(TalkerId.values());
}
