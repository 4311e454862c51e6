/*
 * Three compass constants take wire numbers 0 to 2; the public number field reads -1 for
 * UNRECOGNIZED, where getNumber throws instead.
 */
package app.proto.types;

/**
 * How the compass rose turns.
 */
public enum CompassMode
        implements com.google.protobuf.Internal.EnumLite {
    DYNAMIC(0),
    FIXED_RING(1),
    FREEZE_HEADING(2),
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

    CompassMode(int value) {
        number = value;
    }

    public final int number;
}
