/*
 * ROUTER_ constants take numbers 0 to 9 and CLIENT_ constants take 64 to 68 and 106, so ordinals
 * and numbers differ: CLIENT_ERROR is ordinal 10 but number 64.
 */
package app.proto.types;

/**
 * What a store-and-forward message asks or answers.
 */
public enum RequestResponse
        implements com.google.protobuf.Internal.EnumLite {
    UNSET(0),
    ROUTER_ERROR(1),
    ROUTER_HEARTBEAT(2),
    ROUTER_PING(3),
    ROUTER_PONG(4),
    ROUTER_BUSY(5),
    ROUTER_HISTORY(6),
    ROUTER_STATS(7),
    ROUTER_TEXT_DIRECT(8),
    ROUTER_TEXT_BROADCAST(9),
    CLIENT_ERROR(64),
    CLIENT_HISTORY(65),
    CLIENT_STATS(66),
    CLIENT_PING(67),
    CLIENT_PONG(68),
    /**
     * This number is out of sequence: 106, not the 69 that counting on from CLIENT_PONG would
     * give.
     */
    CLIENT_ABORT(106),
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

    RequestResponse(int value) {
        number = value;
    }

    public final int number;
}
