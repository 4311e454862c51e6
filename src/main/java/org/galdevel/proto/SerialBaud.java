package org.galdevel.proto;

public enum SerialBaud
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <code>BAUD_DEFAULT = 0;</code>
   */
  BAUD_DEFAULT(0),
  /**
   * <code>BAUD_110 = 1;</code>
   */
  BAUD_110(1),
  /**
   * <code>BAUD_300 = 2;</code>
   */
  BAUD_300(2),
  /**
   * <code>BAUD_600 = 3;</code>
   */
  BAUD_600(3),
  /**
   * <code>BAUD_1200 = 4;</code>
   */
  BAUD_1200(4),
  /**
   * <code>BAUD_2400 = 5;</code>
   */
  BAUD_2400(5),
  /**
   * <code>BAUD_4800 = 6;</code>
   */
  BAUD_4800(6),
  /**
   * <code>BAUD_9600 = 7;</code>
   */
  BAUD_9600(7),
  /**
   * <code>BAUD_19200 = 8;</code>
   */
  BAUD_19200(8),
  /**
   * <code>BAUD_38400 = 9;</code>
   */
  BAUD_38400(9),
  /**
   * <code>BAUD_57600 = 10;</code>
   */
  BAUD_57600(10),
  /**
   * <code>BAUD_115200 = 11;</code>
   */
  BAUD_115200(11),
  /**
   * <code>BAUD_230400 = 12;</code>
   */
  BAUD_230400(12),
  /**
   * <code>BAUD_460800 = 13;</code>
   */
  BAUD_460800(13),
  /**
   * <code>BAUD_576000 = 14;</code>
   */
  BAUD_576000(14),
  /**
   * <code>BAUD_921600 = 15;</code>
   */
  BAUD_921600(15),
  /**
   * Catch-all for wire values with no constant here; its -1 is never returned by getNumber.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * @return The wire number of this enum value.
   */
  @Override
  public final int getNumber() {
    // Throws rather than return -1, so callers must test for UNRECOGNIZED before writing a value.
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return number;
  }

  /**
   * Read directly, this field yields -1 for UNRECOGNIZED without throwing.
   */
  public final int number;

  SerialBaud(int number) {
    this.number = number;
  }
}
