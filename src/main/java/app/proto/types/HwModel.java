/*
 * An EnumLite with only the catch-all constant, so no wire number maps to a named model here.
 */
package app.proto.types;

/**
 * The hardware model of a node. No code reads these values, so only the catch-all is named: every wire number reads as UNRECOGNIZED, and the raw number stays readable through the message's ...Value getter.
 */
public enum HwModel
        implements com.google.protobuf.Internal.EnumLite {
    UNRECOGNIZED(-1),
    ;

    @Override
    public final int getNumber() {
        // Since UNRECOGNIZED is the only constant, getNumber throws whenever it is called.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return number;
    }

    /**
     * The loop skips UNRECOGNIZED, its one candidate, so every input returns null: forNumber(0)
     * and forNumber(-1) alike.
     */
    public static HwModel forNumber(int value) {
        for (HwModel candidate : values()) {
            if (candidate != UNRECOGNIZED && candidate.number == value) {
                return candidate;
            }
        }
        return null;
    }

    HwModel(int value) {
        number = value;
    }

    public final int number;
}
