/*
 * Gives FLASH wire number 0, and forNumber maps numbers back with a linear scan.
 */
package app.proto.types;

/**
 * Where preferences are backed up; other numbers read as UNRECOGNIZED.
 */
public enum BackupLocation
        implements com.google.protobuf.Internal.EnumLite {
    FLASH(0),
    UNRECOGNIZED(-1),
    ;

    @Override
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return number;
    }

    public static BackupLocation forNumber(int value) {
        // Skipping UNRECOGNIZED means forNumber(-1) gives null even though its field holds -1,
        // while forNumber(0) gives FLASH.
        for (BackupLocation candidate : values()) {
            if (candidate != UNRECOGNIZED && candidate.number == value) {
                return candidate;
            }
        }
        // Any other number, such as 5, also returns null rather than UNRECOGNIZED.
        return null;
    }

    BackupLocation(int value) {
        number = value;
    }

    public final int number;
}
