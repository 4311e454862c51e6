/*
 * Lite protobuf enum mapping wire numbers 0, 1 and 2 to themes, with -1 reserved for the
 * catch-all.
 */
package app.proto.types;

/**
 * The screen's colour theme.
 */
public enum Theme
        implements com.google.protobuf.Internal.EnumLite {
    DARK(0),
    LIGHT(1),
    RED(2),
    UNRECOGNIZED(-1),
    ;

    @Override
    public final int getNumber() {
        // UNRECOGNIZED has no wire number, so getNumber throws.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return number;
    }

    Theme(int value) {
        number = value;
    }

    public final int number;
}
