package app.proto.types;

/**
 * Numbers equal the ASCII codes of these control characters, so they skip values; UNRECOGNIZED
 * makes getNumber() throw.
 */
public enum AsciiControl
        implements com.google.protobuf.Internal.EnumLite {
    NUL(0),
    SOH(1),
    STX(2),
    EOT(4),
    ACK(6),
    NAK(21),
    CAN(24),
    CTRLZ(26),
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

    AsciiControl(int value) {
        number = value;
    }

    public final int number;
}
