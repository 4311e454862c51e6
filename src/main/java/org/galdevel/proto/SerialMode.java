package org.galdevel.proto;

public enum SerialMode
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <code>DEFAULT = 0;</code>
   */
  DEFAULT(0),
  /**
   * <code>SIMPLE = 1;</code>
   */
  SIMPLE(1),
  /**
   * <code>PROTO = 2;</code>
   */
  PROTO(2),
  /**
   * <code>TEXTMSG = 3;</code>
   */
  TEXTMSG(3),
  /**
   * <code>NMEA = 4;</code>
   */
  NMEA(4),
  /**
   * <code>CALTOPO = 5;</code>
   */
  CALTOPO(5),
  /**
   * <code>WS85 = 6;</code>
   */
  WS85(6),
  /**
   * <code>VE_DIRECT = 7;</code>
   */
  VE_DIRECT(7),
  /**
   * <code>MS_CONFIG = 8;</code>
   */
  MS_CONFIG(8),
  /**
   * <code>LOG = 9;</code>
   */
  LOG(9),
  /**
   * <code>LOGTEXT = 10;</code>
   */
  LOGTEXT(10),
  /**
   * Catch-all for wire values without a constant here; getNumber throws for it.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * @return The wire number of this enum value.
   */
  @Override
  public final int getNumber() {
    // Refuses to hand out the -1 placeholder as a wire number.
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return number;
  }

  /**
   * Direct reads give -1 for UNRECOGNIZED instead of throwing.
   */
  public final int number;

  SerialMode(int number) {
    this.number = number;
  }
}
