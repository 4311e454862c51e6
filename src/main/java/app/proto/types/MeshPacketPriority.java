package app.proto.types;

/**
 * Numbers are sparse, from 0 up to 127; getNumber() throws for UNRECOGNIZED, whose field still holds -1.
 */
public enum MeshPacketPriority
        implements com.google.protobuf.Internal.EnumLite {
    UNSET(0),
    MIN(1),
    BACKGROUND(10),
    DEFAULT(64),
    RELIABLE(70),
    RESPONSE(80),
    HIGH(100),
    ALERT(110),
    ACK(120),
    MAX(127),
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

    MeshPacketPriority(int value) {
        number = value;
    }

    public final int number;
}
