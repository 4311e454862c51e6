/*
 * Enum of protobuf-lite constants, each holding its wire number in a public field; getNumber
 * returns that number for every constant except UNRECOGNIZED.
 */
package org.galdevel.proto;

public enum Codec2Mode implements com.google.protobuf.Internal.EnumLite {
    CODEC2_DEFAULT(0),
    CODEC2_3200(1),
    CODEC2_2400(2),
    CODEC2_1600(3),
    CODEC2_1400(4),
    CODEC2_1300(5),
    CODEC2_1200(6),
    CODEC2_700(7),
    CODEC2_700B(8),
    UNRECOGNIZED(-1);

    public final int number;

    Codec2Mode(int i) {
        this.number = i;
    }

    @Override // com.google.protobuf.Internal.EnumLite
    public final int getNumber() {
        // UNRECOGNIZED stores -1 in number, so it is rejected here, though the public field still
        // exposes -1.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return this.number;
    }
}
