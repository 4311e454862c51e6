/*
 * Gives each reason constant a fixed wire number, which the constructor stores in the public
 * number field.
 */
package app.proto.types;

/**
 * Two numbered blocks, 0 to 9 and 32 to 39, leave 10 to 31 unassigned; getNumber() throws for UNRECOGNIZED
 * instead of returning -1.
 */
public enum ErrorReason
        implements com.google.protobuf.Internal.EnumLite {
    NONE(0),
    NO_ROUTE(1),
    GOT_NAK(2),
    TIMEOUT(3),
    NO_INTERFACE(4),
    MAX_RETRANSMIT(5),
    NO_CHANNEL(6),
    TOO_LARGE(7),
    NO_RESPONSE(8),
    DUTY_CYCLE_LIMIT(9),
    /**
     * Numbers are not ordinals: BAD_REQUEST has ordinal 10 but number 32, so a new constant's
     * number cannot come from its position.
     */
    BAD_REQUEST(32),
    NOT_AUTHORIZED(33),
    PKI_FAILED(34),
    PKI_UNKNOWN_PUBKEY(35),
    ADMIN_BAD_SESSION_KEY(36),
    ADMIN_PUBLIC_KEY_UNAUTHORIZED(37),
    RATE_LIMIT_EXCEEDED(38),
    PKI_SEND_FAIL_PUBLIC_KEY(39),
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

    ErrorReason(int value) {
        number = value;
    }

    /**
     * Read directly, this field gives -1 for UNRECOGNIZED where getNumber would throw.
     */
    public final int number;

}
