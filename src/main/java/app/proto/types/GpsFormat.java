package app.proto.types;

/**
 * Numbers run 0 to 6 without gaps; getNumber() throws for UNRECOGNIZED rather than returning -1.
 */
public enum GpsFormat
        implements com.google.protobuf.Internal.EnumLite {
    DEC(0),
    DMS(1),
    UTM(2),
    MGRS(3),
    OLC(4),
    OSGR(5),
    MLS(6),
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

    GpsFormat(int value) {
        number = value;
    }

    public final int number;
}
