/*
 * Protobuf lite enum of UI languages, each constant keeping its wire number in a public final
 * field set by the implicitly private constructor.
 */
package app.proto.types;

/**
 * Numbers 0 to 19 are contiguous, then jump to 30 and 31, leaving 20 to 29 without a constant; getNumber()
 * throws for UNRECOGNIZED.
 */
public enum Language
        implements com.google.protobuf.Internal.EnumLite {
    ENGLISH(0),
    FRENCH(1),
    GERMAN(2),
    ITALIAN(3),
    PORTUGUESE(4),
    SPANISH(5),
    SWEDISH(6),
    FINNISH(7),
    POLISH(8),
    TURKISH(9),
    SERBIAN(10),
    RUSSIAN(11),
    DUTCH(12),
    GREEK(13),
    NORWEGIAN(14),
    SLOVENIAN(15),
    UKRAINIAN(16),
    BULGARIAN(17),
    CZECH(18),
    DANISH(19),
    /**
     * getNumber() reports these numbers, not ordinal(): SIMPLIFIED_CHINESE has ordinal 20 but
     * number 30.
     */
    SIMPLIFIED_CHINESE(30),
    TRADITIONAL_CHINESE(31),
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

    Language(int value) {
        number = value;
    }

    public final int number;


}
