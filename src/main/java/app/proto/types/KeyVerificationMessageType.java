/*
 * Four steps are numbered 0 to 3 in declaration order; getNumber returns a step's number and
 * throws only for the catch-all, whose field holds -1.
 */
package app.proto.types;

/**
 * The step of a key verification.
 */
public enum KeyVerificationMessageType
        implements com.google.protobuf.Internal.EnumLite {
    INITIATE_VERIFICATION(0),
    PROVIDE_SECURITY_NUMBER(1),
    DO_VERIFY(2),
    DO_NOT_VERIFY(3),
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

    KeyVerificationMessageType(int value) {
        number = value;
    }

    public final int number;
}
