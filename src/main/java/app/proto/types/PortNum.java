/*
 * Two constants carry wire numbers, UNKNOWN_APP at 0 and POSITION_APP at 3; numbers 1 and 2 have
 * no constant.
 */
package app.proto.types;

/**
 * The port a packet's payload was sent to; only the ports the links look for have a constant, any
 * other number reads as UNRECOGNIZED, whose field holds -1 while getNumber() throws.
 */
public enum PortNum
        implements com.google.protobuf.Internal.EnumLite {
    UNKNOWN_APP(0),
    POSITION_APP(3),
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

    /**
     * Ordinals run 0, 1, 2 while numbers are 0, 3, -1, so POSITION_APP's ordinal is not its
     * number.
     */
    PortNum(int value) {
        number = value;
    }

    public final int number;
}
