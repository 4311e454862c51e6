/*
 * Protobuf lite enum of device control commands, each constant keeping its wire number in a public
 * final field set by the implicitly private constructor.
 */
package app.proto.types;

/**
 * ACK is 0, the rest sit in two blocks, 160 to 164 and 176 to 181; getNumber() throws for UNRECOGNIZED.
 */
public enum DeviceControlCommand
        implements com.google.protobuf.Internal.EnumLite {
    ACK(0),
    /**
     * ordinal() and getNumber() differ here: COLLECT_INTERVAL has ordinal 1 but number 160.
     */
    COLLECT_INTERVAL(160),
    BEEP_ON(161),
    BEEP_OFF(162),
    SHUTDOWN(163),
    POWER_ON(164),
    SCD41_TEMP(176),
    SCD41_HUMIDITY(177),
    SCD41_CO2(178),
    AHT20_TEMP(179),
    AHT20_HUMIDITY(180),
    TVOC_INDEX(181),
    UNRECOGNIZED(-1),
    ;

    @Override
    public final int getNumber() {
        // Reading the public number field directly skips this check and yields -1 for
        // UNRECOGNIZED.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return number;
    }

    DeviceControlCommand(int value) {
        number = value;
    }

    public final int number;

}
