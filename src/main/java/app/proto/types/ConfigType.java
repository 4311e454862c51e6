/*
 * Assigns the config section constants contiguous wire numbers 0 to 9, matching their ordinals.
 */
package app.proto.types;

/**
 * Which config section an admin request asks for.
 */
public enum ConfigType
        implements com.google.protobuf.Internal.EnumLite {
    DEVICE_CONFIG(0),
    POSITION_CONFIG(1),
    POWER_CONFIG(2),
    NETWORK_CONFIG(3),
    DISPLAY_CONFIG(4),
    LORA_CONFIG(5),
    BLUETOOTH_CONFIG(6),
    SECURITY_CONFIG(7),
    SESSIONKEY_CONFIG(8),
    DEVICEUI_CONFIG(9),
    /**
     * Its ordinal is 10 but its number is -1, and getNumber throws for it, so only the field
     * reveals that -1.
     */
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

    ConfigType(int value) {
        number = value;
    }

    public final int number;
}
