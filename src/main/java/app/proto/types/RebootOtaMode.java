/*
 * Numbers 0 to 2 name three reboot modes; number 0 belongs to NO_REBOOT_OTA, and getNumber throws
 * only for UNRECOGNIZED.
 */
package app.proto.types;

/**
 * How the device reboots into an update.
 */
public enum RebootOtaMode
        implements com.google.protobuf.Internal.EnumLite {
    NO_REBOOT_OTA(0),
    OTA_BLE(1),
    OTA_WIFI(2),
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

    RebootOtaMode(int value) {
        number = value;
    }

    public final int number;
}
