package org.galdevel.proto;

import app.proto.types.DeviceMetricsBuilder;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class TelemetryProtos$DeviceMetrics extends
        GeneratedMessageLite<TelemetryProtos$DeviceMetrics, DeviceMetricsBuilder>
        implements MessageLiteOrBuilder {
  private TelemetryProtos$DeviceMetrics() {
  }

  private int bitField0_;
  public static final int BATTERY_LEVEL_FIELD_NUMBER = 1;
  private int batteryLevel_;
  /**
   * <code>optional uint32 battery_level = 1;</code>
   * @return Whether the batteryLevel field is set.
   */
  public boolean hasBatteryLevel() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional uint32 battery_level = 1;</code>
   * @return The batteryLevel.
   */
  public int getBatteryLevel() {
    return batteryLevel_;
  }
  /**
   * <code>optional uint32 battery_level = 1;</code>
   * @param value The batteryLevel to set.
   */
  private void setBatteryLevel(int value) {
    bitField0_ |= 0x00000001;
    batteryLevel_ = value;
  }
  /**
   * <code>optional uint32 battery_level = 1;</code>
   */
  private void clearBatteryLevel() {
    bitField0_ = (bitField0_ & ~0x00000001);
    batteryLevel_ = 0;
  }

  public static final int VOLTAGE_FIELD_NUMBER = 2;
  private float voltage_;
  /**
   * <code>optional float voltage = 2;</code>
   * @return Whether the voltage field is set.
   */
  public boolean hasVoltage() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional float voltage = 2;</code>
   * @return The voltage.
   */
  public float getVoltage() {
    return voltage_;
  }
  /**
   * <code>optional float voltage = 2;</code>
   * @param value The voltage to set.
   */
  private void setVoltage(float value) {
    bitField0_ |= 0x00000002;
    voltage_ = value;
  }
  /**
   * <code>optional float voltage = 2;</code>
   */
  private void clearVoltage() {
    bitField0_ = (bitField0_ & ~0x00000002);
    voltage_ = 0F;
  }

  public static final int CHANNEL_UTILIZATION_FIELD_NUMBER = 3;
  private float channelUtilization_;
  /**
   * <code>optional float channel_utilization = 3;</code>
   * @return Whether the channelUtilization field is set.
   */
  public boolean hasChannelUtilization() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>optional float channel_utilization = 3;</code>
   * @return The channelUtilization.
   */
  public float getChannelUtilization() {
    return channelUtilization_;
  }
  /**
   * <code>optional float channel_utilization = 3;</code>
   * @param value The channelUtilization to set.
   */
  private void setChannelUtilization(float value) {
    bitField0_ |= 0x00000004;
    channelUtilization_ = value;
  }
  /**
   * <code>optional float channel_utilization = 3;</code>
   */
  private void clearChannelUtilization() {
    bitField0_ = (bitField0_ & ~0x00000004);
    channelUtilization_ = 0F;
  }

  public static final int AIR_UTIL_TX_FIELD_NUMBER = 4;
  private float airUtilTx_;
  /**
   * <code>optional float air_util_tx = 4;</code>
   * @return Whether the airUtilTx field is set.
   */
  public boolean hasAirUtilTx() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * <code>optional float air_util_tx = 4;</code>
   * @return The airUtilTx.
   */
  public float getAirUtilTx() {
    return airUtilTx_;
  }
  /**
   * <code>optional float air_util_tx = 4;</code>
   * @param value The airUtilTx to set.
   */
  private void setAirUtilTx(float value) {
    bitField0_ |= 0x00000008;
    airUtilTx_ = value;
  }
  /**
   * <code>optional float air_util_tx = 4;</code>
   */
  private void clearAirUtilTx() {
    bitField0_ = (bitField0_ & ~0x00000008);
    airUtilTx_ = 0F;
  }

  public static final int UPTIME_SECONDS_FIELD_NUMBER = 5;
  private int uptimeSeconds_;
  /**
   * <code>optional uint32 uptime_seconds = 5;</code>
   * @return Whether the uptimeSeconds field is set.
   */
  public boolean hasUptimeSeconds() {
    return ((bitField0_ & 0x00000010) != 0);
  }
  /**
   * <code>optional uint32 uptime_seconds = 5;</code>
   * @return The uptimeSeconds.
   */
  public int getUptimeSeconds() {
    return uptimeSeconds_;
  }
  /**
   * <code>optional uint32 uptime_seconds = 5;</code>
   * @param value The uptimeSeconds to set.
   */
  private void setUptimeSeconds(int value) {
    bitField0_ |= 0x00000010;
    uptimeSeconds_ = value;
  }
  /**
   * <code>optional uint32 uptime_seconds = 5;</code>
   */
  private void clearUptimeSeconds() {
    bitField0_ = (bitField0_ & ~0x00000010);
    uptimeSeconds_ = 0;
  }

  public static TelemetryProtos$DeviceMetrics parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static TelemetryProtos$DeviceMetrics parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static TelemetryProtos$DeviceMetrics parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static TelemetryProtos$DeviceMetrics parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static TelemetryProtos$DeviceMetrics parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static TelemetryProtos$DeviceMetrics parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static TelemetryProtos$DeviceMetrics parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static TelemetryProtos$DeviceMetrics parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static TelemetryProtos$DeviceMetrics parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static TelemetryProtos$DeviceMetrics parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static TelemetryProtos$DeviceMetrics parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static TelemetryProtos$DeviceMetrics parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static DeviceMetricsBuilder newBuilder() {
    return (DeviceMetricsBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static DeviceMetricsBuilder newBuilder(TelemetryProtos$DeviceMetrics prototype) {
    return (DeviceMetricsBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  @Override
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new TelemetryProtos$DeviceMetrics();
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case NEW_BUILDER: {
        return new DeviceMetricsBuilder(DEFAULT_INSTANCE);
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "batteryLevel_",
            "voltage_",
            "channelUtilization_",
            "airUtilTx_",
            "uptimeSeconds_",
          };
          String info =
              "\u0000\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u100b\u0000\u0002\u1001" +
              "\u0001\u0003\u1001\u0002\u0004\u1001\u0003\u0005\u100b\u0004";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<TelemetryProtos$DeviceMetrics> parser = PARSER;
        if (parser == null) {
          synchronized (TelemetryProtos$DeviceMetrics.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }

  private static final TelemetryProtos$DeviceMetrics DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new TelemetryProtos$DeviceMetrics();
    GeneratedMessageLite.registerDefaultInstance(TelemetryProtos$DeviceMetrics.class, DEFAULT_INSTANCE);
  }

  public static TelemetryProtos$DeviceMetrics getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<TelemetryProtos$DeviceMetrics> PARSER;

  public static Parser<TelemetryProtos$DeviceMetrics> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
