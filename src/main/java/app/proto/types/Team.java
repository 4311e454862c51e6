/*
 * Lite protobuf enum whose only constant is the UNRECOGNIZED catch-all, numbered -1.
 */
package app.proto.types;

/**
 * A team's colour. No code reads these values, so only the catch-all is named: every wire number reads as UNRECOGNIZED, and the raw number stays readable through the message's ...Value getter.
 */
public enum Team
        implements com.google.protobuf.Internal.EnumLite {
    UNRECOGNIZED(-1),
    ;

    @Override
    public final int getNumber() {
        // The catch-all has no real wire number, so getNumber throws rather than returning -1.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return number;
    }

    public static Team forNumber(int value) {
        for (Team candidate : values()) {
            // Skipping the catch-all leaves no candidates, so forNumber returns null for every
            // value, -1 included.
            if (candidate != UNRECOGNIZED && candidate.number == value) {
                return candidate;
            }
        }
        return null;
    }

    Team(int value) {
        number = value;
    }

    public final int number;
}
