/*
 * Exposes the TalkerId enum constants as a Kotlin EnumEntries list in declaration order.
 */
package app.map;

import app.nmea.TalkerId;

public abstract class DisplayModeEntries {
    public static final kotlin.enums.EnumEntries<TalkerId> entries = kotlin.enums.EnumEntriesKt.enumEntries(TalkerId.values());
}
