/*
 * Numbers the module config constants 0 to 15 in declaration order, so each real constant's number
 * equals its ordinal.
 */
package app.proto.types;

/**
 * Which module config an admin request asks for.
 */
public enum ModuleConfigType
        implements com.google.protobuf.Internal.EnumLite {
    MQTT_CONFIG(0),
    SERIAL_CONFIG(1),
    EXTNOTIF_CONFIG(2),
    STOREFORWARD_CONFIG(3),
    RANGETEST_CONFIG(4),
    TELEMETRY_CONFIG(5),
    CANNEDMSG_CONFIG(6),
    AUDIO_CONFIG(7),
    REMOTEHARDWARE_CONFIG(8),
    NEIGHBORINFO_CONFIG(9),
    AMBIENTLIGHTING_CONFIG(10),
    DETECTIONSENSOR_CONFIG(11),
    PAXCOUNTER_CONFIG(12),
    STATUSMESSAGE_CONFIG(13),
    TRAFFICMANAGEMENT_CONFIG(14),
    TAK_CONFIG(15),
    /**
     * This is the exception: ordinal 16 but number -1, so ordinal() and the number part ways only
     * here, and getNumber throws for it.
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

    ModuleConfigType(int value) {
        number = value;
    }

    public final int number;
}
