package app.proto.types;

/**
 * Number 2 has no constant between CHAIN_QUERY and LINK_REQUEST; getNumber() throws for UNRECOGNIZED,
 * whose field holds -1.
 */
public enum MeshTopologyType
        implements com.google.protobuf.Internal.EnumLite {

    CANON_ANNOUNCE(0),
    CHAIN_QUERY(1),

    LINK_REQUEST(3),
    LINK_PROVIDE(4),
    LINK_PROVIDE_FIRSTHALF(5),
    LINK_PROVIDE_SECONDHALF(6),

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

    MeshTopologyType(int value) {
        number = value;
    }

    public final int number;

}
