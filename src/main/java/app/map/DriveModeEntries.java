/*
 * Exposes the DriveMode enum constants as an untyped Kotlin EnumEntries list in declaration order.
 */
package app.map;

import app.location.tasks.DriveMode;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public abstract class DriveModeEntries {
    public static final EnumEntries entries = EnumEntriesKt.enumEntries(DriveMode.values());
}
