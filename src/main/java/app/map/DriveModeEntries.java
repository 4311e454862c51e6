package app.map;

import app.location.tasks.DriveMode;

public abstract class DriveModeEntries {
    /**
     * Enum list built once from DriveMode.values(), in declaration order.
     */
    public static final N1.b_2 entries = Q0.e_2.o(DriveMode.values());
}
