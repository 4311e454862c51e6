package app.proto.types;

/**
 * Numbers run 0 to 7 without gaps; getNumber() throws for UNRECOGNIZED, though its public field still
 * reads -1.
 */
public enum TransportType
        implements com.google.protobuf.Internal.EnumLite {
    TRANSPORT_INTERNAL(0),
    TRANSPORT_LORA(1),
    TRANSPORT_LORA_ALT1(2),
    TRANSPORT_LORA_ALT2(3),
    TRANSPORT_LORA_ALT3(4),
    TRANSPORT_MQTT(5),
    TRANSPORT_MULTICAST_UDP(6),
    TRANSPORT_API(7),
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

    TransportType(int value) {
        number = value;
    }

    public final int number;

}
