package org.galdevel.proto;

import app.proto.types.ComponentKind;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class ConfigProtos$Config extends
        GeneratedMessageLite implements
        MessageLiteOrBuilder {
  private ConfigProtos$Config() {
  }

  @SuppressWarnings("rawtypes")
  public static final class BluetoothConfig extends
          GeneratedMessageLite implements
          MessageLiteOrBuilder {
    private BluetoothConfig() {
    }

    public static final int ENABLED_FIELD_NUMBER = 1;
    private boolean enabled_;

    public boolean getEnabled() {
      return enabled_;
    }

    private void setEnabled(
            boolean value) {

      enabled_ = value;
    }

    private void clearEnabled() {

      enabled_ = false;
    }

    public static final int MODE_FIELD_NUMBER = 2;
    private int mode_;

    public int getModeValue() {
      return mode_;
    }

    public BluetoothMode getMode() {
      BluetoothMode result;
      switch (mode_) {
        case 0:
          result = BluetoothMode.RANDOM_PIN;
          break;
        case 1:
          result = BluetoothMode.FIXED_PIN;
          break;
        case 2:
          result = BluetoothMode.NO_PIN;
          break;
        default:
          result = null;
          break;
      }
      return result == null ? BluetoothMode.UNRECOGNIZED : result;
    }

    private void setModeValue(int value) {
      mode_ = value;
    }

    private void setMode(BluetoothMode value) {
      mode_ = value.getNumber();

    }

    private void clearMode() {

      mode_ = 0;
    }

    public static final int FIXED_PIN_FIELD_NUMBER = 3;
    private int fixedPin_;

    public int getFixedPin() {
      return fixedPin_;
    }

    private void setFixedPin(int value) {

      fixedPin_ = value;
    }

    private void clearFixedPin() {

      fixedPin_ = 0;
    }

    public static BluetoothConfig parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BluetoothConfig parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static BluetoothConfigBuilder newBuilder() {
      return (BluetoothConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static BluetoothConfig parseDelimitedFrom(
            InputStream input)
            throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static BluetoothConfigBuilder newBuilder(BluetoothConfig prototype) {
      return (BluetoothConfigBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static BluetoothConfig parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BluetoothConfig parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BluetoothConfig parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BluetoothConfig parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BluetoothConfig parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BluetoothConfig parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static BluetoothConfig parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BluetoothConfig parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BluetoothConfig parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Parser<BluetoothConfig> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    @SuppressWarnings({"unchecked"})
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object rawArg0, Object rawArg1) {
      switch (method) {
        case GET_MEMOIZED_IS_INITIALIZED: {
          return (byte) 1;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          return null;
        }
        case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[]{
                  "enabled_",
                  "mode_",
                  "fixedPin_",
          };
          String info =
                  "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\u0007\u0002\f\u0003\u000b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case NEW_MUTABLE_INSTANCE: {
          return new BluetoothConfig();
        }
        case NEW_BUILDER: {
          return new BluetoothConfigBuilder(DEFAULT_INSTANCE);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<BluetoothConfig> parser = PARSER;
          if (parser == null) {
            synchronized (BluetoothConfig.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        default: {
          throw new UnsupportedOperationException();
        }
      }
    }

    private static final BluetoothConfig DEFAULT_INSTANCE;

    static {
      BluetoothConfig defaultInstance = new BluetoothConfig();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
              BluetoothConfig.class, defaultInstance);
    }

    public static BluetoothConfig getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<BluetoothConfig> PARSER;

    /**
     * How Bluetooth pairing takes its PIN.
     */
    public enum BluetoothMode
            implements com.google.protobuf.Internal.EnumLite {
        RANDOM_PIN(0),
        FIXED_PIN(1),
        NO_PIN(2),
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

        BluetoothMode(int value) {
            number = value;
        }

        public final int number;
    }
  }

  @SuppressWarnings("rawtypes")
  public static final class DeviceConfig extends
          GeneratedMessageLite implements
          MessageLiteOrBuilder {
    private DeviceConfig() {
      tzdef_ = "";
    }

    public static final int ROLE_FIELD_NUMBER = 1;
    private int role_;

    public int getRoleValue() {
      return role_;
    }

    public Role getRole() {
      Role result = Role.forNumber(role_);
      return result == null ? Role.UNRECOGNIZED : result;
    }

    private void setRoleValue(int value) {
      role_ = value;
    }

    private void setRole(Role value) {
      role_ = value.getNumber();

    }

    private void clearRole() {

      role_ = 0;
    }

    public static final int SERIAL_ENABLED_FIELD_NUMBER = 2;
    private boolean serialEnabled_;

    @Deprecated
    public boolean getSerialEnabled() {
      return serialEnabled_;
    }

    private void setSerialEnabled(boolean value) {

      serialEnabled_ = value;
    }

    private void clearSerialEnabled() {

      serialEnabled_ = false;
    }

    public static final int BUTTON_GPIO_FIELD_NUMBER = 4;
    private int buttonGpio_;

    public int getButtonGpio() {
      return buttonGpio_;
    }

    private void setButtonGpio(int value) {

      buttonGpio_ = value;
    }

    private void clearButtonGpio() {

      buttonGpio_ = 0;
    }

    public static final int BUZZER_GPIO_FIELD_NUMBER = 5;
    private int buzzerGpio_;

    public int getBuzzerGpio() {
      return buzzerGpio_;
    }

    private void setBuzzerGpio(int value) {

      buzzerGpio_ = value;
    }

    private void clearBuzzerGpio() {

      buzzerGpio_ = 0;
    }

    public static final int REBROADCAST_MODE_FIELD_NUMBER = 6;
    private int rebroadcastMode_;

    public int getRebroadcastModeValue() {
      return rebroadcastMode_;
    }

    public RebroadcastMode getRebroadcastMode() {
      RebroadcastMode result;
      switch (rebroadcastMode_) {
        case 0:
          result = RebroadcastMode.ALL;
          break;
        case 1:
          result = RebroadcastMode.ALL_SKIP_DECODING;
          break;
        case 2:
          result = RebroadcastMode.LOCAL_ONLY;
          break;
        case 3:
          result = RebroadcastMode.KNOWN_ONLY;
          break;
        case 4:
          result = RebroadcastMode.NONE;
          break;
        case 5:
          result = RebroadcastMode.CORE_PORTNUMS_ONLY;
          break;
        default:
          result = null;
          break;
      }
      return result == null ? RebroadcastMode.UNRECOGNIZED : result;
    }

    private void setRebroadcastModeValue(int value) {
      rebroadcastMode_ = value;
    }

    private void setRebroadcastMode(RebroadcastMode value) {
      rebroadcastMode_ = value.getNumber();

    }

    private void clearRebroadcastMode() {

      rebroadcastMode_ = 0;
    }

    public static final int NODE_INFO_BROADCAST_SECS_FIELD_NUMBER = 7;
    private int nodeInfoBroadcastSecs_;

    public int getNodeInfoBroadcastSecs() {
      return nodeInfoBroadcastSecs_;
    }

    private void setNodeInfoBroadcastSecs(int value) {

      nodeInfoBroadcastSecs_ = value;
    }

    private void clearNodeInfoBroadcastSecs() {

      nodeInfoBroadcastSecs_ = 0;
    }

    public static final int DOUBLE_TAP_AS_BUTTON_PRESS_FIELD_NUMBER = 8;
    private boolean doubleTapAsButtonPress_;

    public boolean getDoubleTapAsButtonPress() {
      return doubleTapAsButtonPress_;
    }

    private void setDoubleTapAsButtonPress(boolean value) {

      doubleTapAsButtonPress_ = value;
    }

    private void clearDoubleTapAsButtonPress() {

      doubleTapAsButtonPress_ = false;
    }

    public static final int IS_MANAGED_FIELD_NUMBER = 9;
    private boolean isManaged_;

    @Deprecated
    public boolean getIsManaged() {
      return isManaged_;
    }

    private void setIsManaged(boolean value) {

      isManaged_ = value;
    }

    private void clearIsManaged() {

      isManaged_ = false;
    }

    public static final int DISABLE_TRIPLE_CLICK_FIELD_NUMBER = 10;
    private boolean disableTripleClick_;

    public boolean getDisableTripleClick() {
      return disableTripleClick_;
    }

    private void setDisableTripleClick(boolean value) {

      disableTripleClick_ = value;
    }

    private void clearDisableTripleClick() {

      disableTripleClick_ = false;
    }

    public static final int TZDEF_FIELD_NUMBER = 11;
    private String tzdef_;

    public String getTzdef() {
      return tzdef_;
    }

    public ByteString getTzdefBytes() {
      return ByteString.copyFromUtf8(tzdef_);
    }

    private void setTzdef(
            String value) {
      value.getClass();
      tzdef_ = value;
    }

    private void clearTzdef() {

      tzdef_ = getDefaultInstance().getTzdef();
    }

    private void setTzdefBytes(
            ByteString value) {
      checkByteStringIsUtf8(value);
      tzdef_ = value.toStringUtf8();

    }

    public static final int LED_HEARTBEAT_DISABLED_FIELD_NUMBER = 12;
    private boolean ledHeartbeatDisabled_;

    public boolean getLedHeartbeatDisabled() {
      return ledHeartbeatDisabled_;
    }

    private void setLedHeartbeatDisabled(boolean value) {

      ledHeartbeatDisabled_ = value;
    }

    private void clearLedHeartbeatDisabled() {

      ledHeartbeatDisabled_ = false;
    }

    public static final int BUZZER_MODE_FIELD_NUMBER = 13;
    private int buzzerMode_;

    public int getBuzzerModeValue() {
      return buzzerMode_;
    }

    public BuzzerMode getBuzzerMode() {
      BuzzerMode result;
      switch (buzzerMode_) {
        case 0:
          result = BuzzerMode.ALL_ENABLED;
          break;
        case 1:
          result = BuzzerMode.DISABLED;
          break;
        case 2:
          result = BuzzerMode.NOTIFICATIONS_ONLY;
          break;
        case 3:
          result = BuzzerMode.SYSTEM_ONLY;
          break;
        case 4:
          result = BuzzerMode.DIRECT_MSG_ONLY;
          break;
        default:
          result = null;
          break;
      }
      return result == null ? BuzzerMode.UNRECOGNIZED : result;
    }

    private void setBuzzerModeValue(int value) {
      buzzerMode_ = value;
    }

    private void setBuzzerMode(BuzzerMode value) {
      buzzerMode_ = value.getNumber();

    }

    private void clearBuzzerMode() {

      buzzerMode_ = 0;
    }

    public static DeviceConfig parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DeviceConfig parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DeviceConfigBuilder newBuilder() {
      return (DeviceConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static DeviceConfig parseDelimitedFrom(
            InputStream input)
            throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static DeviceConfigBuilder newBuilder(DeviceConfig prototype) {
      return (DeviceConfigBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static DeviceConfig parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DeviceConfig parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DeviceConfig parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DeviceConfig parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DeviceConfig parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DeviceConfig parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DeviceConfig parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DeviceConfig parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DeviceConfig parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Parser<DeviceConfig> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    @SuppressWarnings({"unchecked"})
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object rawArg0, Object rawArg1) {
      switch (method) {
        case GET_MEMOIZED_IS_INITIALIZED: {
          return (byte) 1;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          return null;
        }
        case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[]{
                  "role_",
                  "serialEnabled_",
                  "buttonGpio_",
                  "buzzerGpio_",
                  "rebroadcastMode_",
                  "nodeInfoBroadcastSecs_",
                  "doubleTapAsButtonPress_",
                  "isManaged_",
                  "disableTripleClick_",
                  "tzdef_",
                  "ledHeartbeatDisabled_",
                  "buzzerMode_",
          };
          String info =
                  "\0\f\0\0\u0001\r\f\0\0\0\u0001\f\u0002\u0007\u0004\u000b\u0005\u000b\u0006\f\u0007\u000b\b\u0007\t\u0007\n\u0007\u000b\u0208\f\u0007\r\f";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case NEW_MUTABLE_INSTANCE: {
          return new DeviceConfig();
        }
        case NEW_BUILDER: {
          return new DeviceConfigBuilder(DEFAULT_INSTANCE);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<DeviceConfig> parser = PARSER;
          if (parser == null) {
            synchronized (DeviceConfig.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        default: {
          throw new UnsupportedOperationException();
        }
      }
    }

    private static final DeviceConfig DEFAULT_INSTANCE;

    static {
      DeviceConfig defaultInstance = new DeviceConfig();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
              DeviceConfig.class, defaultInstance);
    }

    public static DeviceConfig getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<DeviceConfig> PARSER;

    /**
     * The device's role. No code reads these values, so only the catch-all is named: every wire number reads as UNRECOGNIZED, and the raw number stays readable through the message's ...Value getter.
     */
    public enum Role
            implements com.google.protobuf.Internal.EnumLite {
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

        public static Role forNumber(int value) {
            for (Role candidate : values()) {
                if (candidate != UNRECOGNIZED && candidate.number == value) {
                    return candidate;
                }
            }
            return null;
        }

        Role(int value) {
            number = value;
        }

        public final int number;
    }

    /**
     * Which packets the device rebroadcasts.
     */
    public enum RebroadcastMode
            implements com.google.protobuf.Internal.EnumLite {
        ALL(0),
        ALL_SKIP_DECODING(1),
        LOCAL_ONLY(2),
        KNOWN_ONLY(3),
        NONE(4),
        CORE_PORTNUMS_ONLY(5),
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

        RebroadcastMode(int value) {
            number = value;
        }

        public final int number;
    }

    /**
     * When the buzzer sounds.
     */
    public enum BuzzerMode
            implements com.google.protobuf.Internal.EnumLite {
        ALL_ENABLED(0),
        DISABLED(1),
        NOTIFICATIONS_ONLY(2),
        SYSTEM_ONLY(3),
        DIRECT_MSG_ONLY(4),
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

        BuzzerMode(int value) {
            number = value;
        }

        public final int number;
    }
  }

  @SuppressWarnings("rawtypes")
  public static final class PositionConfig extends
          GeneratedMessageLite implements
          MessageLiteOrBuilder {
    private PositionConfig() {
    }

    public static final int POSITION_BROADCAST_SECS_FIELD_NUMBER = 1;
    private int positionBroadcastSecs_;

    public int getPositionBroadcastSecs() {
      return positionBroadcastSecs_;
    }

    private void setPositionBroadcastSecs(int value) {

      positionBroadcastSecs_ = value;
    }

    private void clearPositionBroadcastSecs() {

      positionBroadcastSecs_ = 0;
    }

    public static final int POSITION_BROADCAST_SMART_ENABLED_FIELD_NUMBER = 2;
    private boolean positionBroadcastSmartEnabled_;

    public boolean getPositionBroadcastSmartEnabled() {
      return positionBroadcastSmartEnabled_;
    }

    private void setPositionBroadcastSmartEnabled(boolean value) {

      positionBroadcastSmartEnabled_ = value;
    }

    private void clearPositionBroadcastSmartEnabled() {

      positionBroadcastSmartEnabled_ = false;
    }

    public static final int FIXED_POSITION_FIELD_NUMBER = 3;
    private boolean fixedPosition_;

    public boolean getFixedPosition() {
      return fixedPosition_;
    }

    private void setFixedPosition(boolean value) {

      fixedPosition_ = value;
    }

    private void clearFixedPosition() {

      fixedPosition_ = false;
    }

    public static final int GPS_ENABLED_FIELD_NUMBER = 4;
    private boolean gpsEnabled_;

    @Deprecated
    public boolean getGpsEnabled() {
      return gpsEnabled_;
    }

    private void setGpsEnabled(boolean value) {

      gpsEnabled_ = value;
    }

    private void clearGpsEnabled() {

      gpsEnabled_ = false;
    }

    public static final int GPS_UPDATE_INTERVAL_FIELD_NUMBER = 5;
    private int gpsUpdateInterval_;

    public int getGpsUpdateInterval() {
      return gpsUpdateInterval_;
    }

    private void setGpsUpdateInterval(int value) {

      gpsUpdateInterval_ = value;
    }

    private void clearGpsUpdateInterval() {

      gpsUpdateInterval_ = 0;
    }

    public static final int GPS_ATTEMPT_TIME_FIELD_NUMBER = 6;
    private int gpsAttemptTime_;

    @Deprecated
    public int getGpsAttemptTime() {
      return gpsAttemptTime_;
    }

    private void setGpsAttemptTime(int value) {

      gpsAttemptTime_ = value;
    }

    private void clearGpsAttemptTime() {

      gpsAttemptTime_ = 0;
    }

    public static final int POSITION_FLAGS_FIELD_NUMBER = 7;
    private int positionFlags_;

    public int getPositionFlags() {
      return positionFlags_;
    }

    private void setPositionFlags(int value) {

      positionFlags_ = value;
    }

    private void clearPositionFlags() {

      positionFlags_ = 0;
    }

    public static final int RX_GPIO_FIELD_NUMBER = 8;
    private int rxGpio_;

    public int getRxGpio() {
      return rxGpio_;
    }

    private void setRxGpio(int value) {

      rxGpio_ = value;
    }

    private void clearRxGpio() {

      rxGpio_ = 0;
    }

    public static final int TX_GPIO_FIELD_NUMBER = 9;
    private int txGpio_;

    public int getTxGpio() {
      return txGpio_;
    }

    private void setTxGpio(int value) {

      txGpio_ = value;
    }

    private void clearTxGpio() {

      txGpio_ = 0;
    }

    public static final int BROADCAST_SMART_MINIMUM_DISTANCE_FIELD_NUMBER = 10;
    private int broadcastSmartMinimumDistance_;

    public int getBroadcastSmartMinimumDistance() {
      return broadcastSmartMinimumDistance_;
    }

    private void setBroadcastSmartMinimumDistance(int value) {

      broadcastSmartMinimumDistance_ = value;
    }

    private void clearBroadcastSmartMinimumDistance() {

      broadcastSmartMinimumDistance_ = 0;
    }

    public static final int BROADCAST_SMART_MINIMUM_INTERVAL_SECS_FIELD_NUMBER = 11;
    private int broadcastSmartMinimumIntervalSecs_;

    public int getBroadcastSmartMinimumIntervalSecs() {
      return broadcastSmartMinimumIntervalSecs_;
    }

    private void setBroadcastSmartMinimumIntervalSecs(int value) {

      broadcastSmartMinimumIntervalSecs_ = value;
    }

    private void clearBroadcastSmartMinimumIntervalSecs() {

      broadcastSmartMinimumIntervalSecs_ = 0;
    }

    public static final int GPS_EN_GPIO_FIELD_NUMBER = 12;
    private int gpsEnGpio_;

    public int getGpsEnGpio() {
      return gpsEnGpio_;
    }

    private void setGpsEnGpio(int value) {

      gpsEnGpio_ = value;
    }

    private void clearGpsEnGpio() {

      gpsEnGpio_ = 0;
    }

    public static final int GPS_MODE_FIELD_NUMBER = 13;
    private int gpsMode_;

    public int getGpsModeValue() {
      return gpsMode_;
    }

    public GpsMode getGpsMode() {
      GpsMode result;
      switch (gpsMode_) {
        case 0:
          result = GpsMode.DISABLED;
          break;
        case 1:
          result = GpsMode.ENABLED;
          break;
        case 2:
          result = GpsMode.NOT_PRESENT;
          break;
        default:
          result = null;
          break;
      }
      return result == null ? GpsMode.UNRECOGNIZED : result;
    }

    private void setGpsModeValue(int value) {
      gpsMode_ = value;
    }

    private void setGpsMode(GpsMode value) {
      gpsMode_ = value.getNumber();

    }

    private void clearGpsMode() {

      gpsMode_ = 0;
    }

    public static PositionConfig parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PositionConfig parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PositionConfigBuilder newBuilder() {
      return (PositionConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static PositionConfig parseDelimitedFrom(
            InputStream input)
            throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PositionConfigBuilder newBuilder(PositionConfig prototype) {
      return (PositionConfigBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static PositionConfig parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PositionConfig parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PositionConfig parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PositionConfig parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PositionConfig parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PositionConfig parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PositionConfig parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PositionConfig parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PositionConfig parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Parser<PositionConfig> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    @SuppressWarnings({"unchecked"})
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object rawArg0, Object rawArg1) {
      switch (method) {
        case GET_MEMOIZED_IS_INITIALIZED: {
          return (byte) 1;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          return null;
        }
        case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[]{
                  "positionBroadcastSecs_",
                  "positionBroadcastSmartEnabled_",
                  "fixedPosition_",
                  "gpsEnabled_",
                  "gpsUpdateInterval_",
                  "gpsAttemptTime_",
                  "positionFlags_",
                  "rxGpio_",
                  "txGpio_",
                  "broadcastSmartMinimumDistance_",
                  "broadcastSmartMinimumIntervalSecs_",
                  "gpsEnGpio_",
                  "gpsMode_",
          };
          String info =
                  "\0\r\0\0\u0001\r\r\0\0\0\u0001\u000b\u0002\u0007\u0003\u0007\u0004\u0007\u0005\u000b\u0006\u000b\u0007\u000b\b\u000b\t\u000b\n\u000b\u000b\u000b\f\u000b\r\f";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case NEW_MUTABLE_INSTANCE: {
          return new PositionConfig();
        }
        case NEW_BUILDER: {
          return new PositionConfigBuilder(DEFAULT_INSTANCE);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<PositionConfig> parser = PARSER;
          if (parser == null) {
            synchronized (PositionConfig.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        default: {
          throw new UnsupportedOperationException();
        }
      }
    }

    private static final PositionConfig DEFAULT_INSTANCE;

    static {
      PositionConfig defaultInstance = new PositionConfig();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
              PositionConfig.class, defaultInstance);
    }

    public static PositionConfig getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<PositionConfig> PARSER;

    /**
     * Whether a GPS is used.
     */
    public enum GpsMode
            implements com.google.protobuf.Internal.EnumLite {
        DISABLED(0),
        ENABLED(1),
        NOT_PRESENT(2),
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

        GpsMode(int value) {
            number = value;
        }

        public final int number;
    }
  }

  @SuppressWarnings("rawtypes")
  public static final class PowerConfig extends
          GeneratedMessageLite implements
          MessageLiteOrBuilder {
    private PowerConfig() {
    }

    public static final int IS_POWER_SAVING_FIELD_NUMBER = 1;
    private boolean isPowerSaving_;

    public boolean getIsPowerSaving() {
      return isPowerSaving_;
    }

    private void setIsPowerSaving(boolean value) {

      isPowerSaving_ = value;
    }

    private void clearIsPowerSaving() {

      isPowerSaving_ = false;
    }

    public static final int ON_BATTERY_SHUTDOWN_AFTER_SECS_FIELD_NUMBER = 2;
    private int onBatteryShutdownAfterSecs_;

    public int getOnBatteryShutdownAfterSecs() {
      return onBatteryShutdownAfterSecs_;
    }

    private void setOnBatteryShutdownAfterSecs(int value) {

      onBatteryShutdownAfterSecs_ = value;
    }

    private void clearOnBatteryShutdownAfterSecs() {

      onBatteryShutdownAfterSecs_ = 0;
    }

    public static final int ADC_MULTIPLIER_OVERRIDE_FIELD_NUMBER = 3;
    private float adcMultiplierOverride_;

    public float getAdcMultiplierOverride() {
      return adcMultiplierOverride_;
    }

    private void setAdcMultiplierOverride(float value) {

      adcMultiplierOverride_ = value;
    }

    private void clearAdcMultiplierOverride() {

      adcMultiplierOverride_ = 0F;
    }

    public static final int WAIT_BLUETOOTH_SECS_FIELD_NUMBER = 4;
    private int waitBluetoothSecs_;

    public int getWaitBluetoothSecs() {
      return waitBluetoothSecs_;
    }

    private void setWaitBluetoothSecs(int value) {

      waitBluetoothSecs_ = value;
    }

    private void clearWaitBluetoothSecs() {

      waitBluetoothSecs_ = 0;
    }

    public static final int SDS_SECS_FIELD_NUMBER = 6;
    private int sdsSecs_;

    public int getSdsSecs() {
      return sdsSecs_;
    }

    private void setSdsSecs(int value) {

      sdsSecs_ = value;
    }

    private void clearSdsSecs() {

      sdsSecs_ = 0;
    }

    public static final int LS_SECS_FIELD_NUMBER = 7;
    private int lsSecs_;

    public int getLsSecs() {
      return lsSecs_;
    }

    private void setLsSecs(int value) {

      lsSecs_ = value;
    }

    private void clearLsSecs() {

      lsSecs_ = 0;
    }

    public static final int MIN_WAKE_SECS_FIELD_NUMBER = 8;
    private int minWakeSecs_;

    public int getMinWakeSecs() {
      return minWakeSecs_;
    }

    private void setMinWakeSecs(int value) {

      minWakeSecs_ = value;
    }

    private void clearMinWakeSecs() {

      minWakeSecs_ = 0;
    }

    public static final int DEVICE_BATTERY_INA_ADDRESS_FIELD_NUMBER = 9;
    private int deviceBatteryInaAddress_;

    public int getDeviceBatteryInaAddress() {
      return deviceBatteryInaAddress_;
    }

    private void setDeviceBatteryInaAddress(int value) {

      deviceBatteryInaAddress_ = value;
    }

    private void clearDeviceBatteryInaAddress() {

      deviceBatteryInaAddress_ = 0;
    }

    public static final int POWERMON_ENABLES_FIELD_NUMBER = 32;
    private long powermonEnables_;

    public long getPowermonEnables() {
      return powermonEnables_;
    }

    private void setPowermonEnables(long value) {

      powermonEnables_ = value;
    }

    private void clearPowermonEnables() {

      powermonEnables_ = 0L;
    }

    public static PowerConfig parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PowerConfig parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PowerConfigBuilder newBuilder() {
      return (PowerConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static PowerConfig parseDelimitedFrom(
            InputStream input)
            throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PowerConfigBuilder newBuilder(PowerConfig prototype) {
      return (PowerConfigBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static PowerConfig parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PowerConfig parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PowerConfig parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PowerConfig parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PowerConfig parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PowerConfig parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PowerConfig parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PowerConfig parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PowerConfig parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Parser<PowerConfig> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    @SuppressWarnings({"unchecked"})
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object rawArg0, Object rawArg1) {
      switch (method) {
        case GET_MEMOIZED_IS_INITIALIZED: {
          return (byte) 1;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          return null;
        }
        case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[]{
                  "isPowerSaving_",
                  "onBatteryShutdownAfterSecs_",
                  "adcMultiplierOverride_",
                  "waitBluetoothSecs_",
                  "sdsSecs_",
                  "lsSecs_",
                  "minWakeSecs_",
                  "deviceBatteryInaAddress_",
                  "powermonEnables_",
          };
          String info =
                  "\0\t\0\0\u0001 \t\0\0\0\u0001\u0007\u0002\u000b\u0003\u0001\u0004\u000b\u0006\u000b\u0007\u000b\b\u000b\t\u000b \u0003";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case NEW_MUTABLE_INSTANCE: {
          return new PowerConfig();
        }
        case NEW_BUILDER: {
          return new PowerConfigBuilder(DEFAULT_INSTANCE);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<PowerConfig> parser = PARSER;
          if (parser == null) {
            synchronized (PowerConfig.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        default: {
          throw new UnsupportedOperationException();
        }
      }
    }

    private static final PowerConfig DEFAULT_INSTANCE;

    static {
      PowerConfig defaultInstance = new PowerConfig();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
              PowerConfig.class, defaultInstance);
    }

    public static PowerConfig getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<PowerConfig> PARSER;
  }

  @SuppressWarnings("rawtypes")
  public static final class NetworkConfig extends
          GeneratedMessageLite implements
          MessageLiteOrBuilder {
    private NetworkConfig() {
      wifiSsid_ = "";
      wifiPsk_ = "";
      ntpServer_ = "";
      rsyslogServer_ = "";
    }

    @SuppressWarnings("rawtypes")
    public static final class IpV4Config extends
            GeneratedMessageLite implements
            MessageLiteOrBuilder {
      private IpV4Config() {
      }

      public static final int IP_FIELD_NUMBER = 1;
      private int ip_;

      public int getIp() {
        return ip_;
      }

      private void setIp(int value) {

        ip_ = value;
      }

      private void clearIp() {

        ip_ = 0;
      }

      public static final int GATEWAY_FIELD_NUMBER = 2;
      private int gateway_;

      public int getGateway() {
        return gateway_;
      }

      private void setGateway(int value) {

        gateway_ = value;
      }

      private void clearGateway() {

        gateway_ = 0;
      }

      public static final int SUBNET_FIELD_NUMBER = 3;
      private int subnet_;

      public int getSubnet() {
        return subnet_;
      }

      private void setSubnet(int value) {

        subnet_ = value;
      }

      private void clearSubnet() {

        subnet_ = 0;
      }

      public static final int DNS_FIELD_NUMBER = 4;
      private int dns_;

      public int getDns() {
        return dns_;
      }

      private void setDns(int value) {

        dns_ = value;
      }

      private void clearDns() {

        dns_ = 0;
      }

      public static IpV4Config parseFrom(
              ByteBuffer data)
              throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
      }

      public static IpV4Config parseFrom(
              CodedInputStream input)
              throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
      }

      public static IpV4ConfigBuilder newBuilder() {
        return (IpV4ConfigBuilder) DEFAULT_INSTANCE.createBuilder();
      }

      public static IpV4Config parseDelimitedFrom(
              InputStream input)
              throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }

      public static IpV4ConfigBuilder newBuilder(IpV4Config prototype) {
        return (IpV4ConfigBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
      }

      public static IpV4Config parseFrom(
              ByteBuffer data,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static IpV4Config parseFrom(
              ByteString data)
              throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
      }

      public static IpV4Config parseFrom(
              ByteString data,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static IpV4Config parseFrom(byte[] data)
              throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
      }

      public static IpV4Config parseFrom(
              byte[] data,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static IpV4Config parseFrom(InputStream input)
              throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
      }

      public static IpV4Config parseFrom(
              InputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static IpV4Config parseDelimitedFrom(
              InputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static IpV4Config parseFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Parser<IpV4Config> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }

      @Override
      @SuppressWarnings({"unchecked"})
      public final Object dynamicMethod(
              GeneratedMessageLite.MethodToInvoke method,
              Object rawArg0, Object rawArg1) {
        switch (method) {
          case GET_MEMOIZED_IS_INITIALIZED: {
            return (byte) 1;
          }
          case SET_MEMOIZED_IS_INITIALIZED: {
            return null;
          }
          case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[]{
                    "ip_",
                    "gateway_",
                    "subnet_",
                    "dns_",
            };
            String info =
                    "\0\u0004\0\0\u0001\u0004\u0004\0\0\0\u0001\u0006\u0002\u0006\u0003\u0006\u0004\u0006";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case NEW_MUTABLE_INSTANCE: {
            return new IpV4Config();
          }
          case NEW_BUILDER: {
            return new IpV4ConfigBuilder(DEFAULT_INSTANCE);
          }
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            Parser<IpV4Config> parser = PARSER;
            if (parser == null) {
              synchronized (IpV4Config.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                          new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                  PARSER = parser;
                }
              }
            }
            return parser;
          }
          default: {
            throw new UnsupportedOperationException();
          }
        }
      }

      private static final IpV4Config DEFAULT_INSTANCE;

      static {
        IpV4Config defaultInstance = new IpV4Config();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                IpV4Config.class, defaultInstance);
      }

      public static IpV4Config getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile Parser<IpV4Config> PARSER;
    }

    public static final int WIFI_ENABLED_FIELD_NUMBER = 1;
    private boolean wifiEnabled_;

    public boolean getWifiEnabled() {
      return wifiEnabled_;
    }

    private void setWifiEnabled(boolean value) {

      wifiEnabled_ = value;
    }

    private void clearWifiEnabled() {

      wifiEnabled_ = false;
    }

    public static final int WIFI_SSID_FIELD_NUMBER = 3;
    private String wifiSsid_;

    public String getWifiSsid() {
      return wifiSsid_;
    }

    public ByteString getWifiSsidBytes() {
      return ByteString.copyFromUtf8(wifiSsid_);
    }

    private void setWifiSsid(
            String value) {
      value.getClass();
      wifiSsid_ = value;
    }

    private void clearWifiSsid() {

      wifiSsid_ = getDefaultInstance().getWifiSsid();
    }

    private void setWifiSsidBytes(
            ByteString value) {
      checkByteStringIsUtf8(value);
      wifiSsid_ = value.toStringUtf8();

    }

    public static final int WIFI_PSK_FIELD_NUMBER = 4;
    private String wifiPsk_;

    public String getWifiPsk() {
      return wifiPsk_;
    }

    public ByteString getWifiPskBytes() {
      return ByteString.copyFromUtf8(wifiPsk_);
    }

    private void setWifiPsk(
            String value) {
      value.getClass();
      wifiPsk_ = value;
    }

    private void clearWifiPsk() {

      wifiPsk_ = getDefaultInstance().getWifiPsk();
    }

    private void setWifiPskBytes(
            ByteString value) {
      checkByteStringIsUtf8(value);
      wifiPsk_ = value.toStringUtf8();

    }

    public static final int NTP_SERVER_FIELD_NUMBER = 5;
    private String ntpServer_;

    public String getNtpServer() {
      return ntpServer_;
    }

    public ByteString getNtpServerBytes() {
      return ByteString.copyFromUtf8(ntpServer_);
    }

    private void setNtpServer(
            String value) {
      value.getClass();
      ntpServer_ = value;
    }

    private void clearNtpServer() {

      ntpServer_ = getDefaultInstance().getNtpServer();
    }

    private void setNtpServerBytes(
            ByteString value) {
      checkByteStringIsUtf8(value);
      ntpServer_ = value.toStringUtf8();

    }

    public static final int ETH_ENABLED_FIELD_NUMBER = 6;
    private boolean ethEnabled_;

    public boolean getEthEnabled() {
      return ethEnabled_;
    }

    private void setEthEnabled(boolean value) {

      ethEnabled_ = value;
    }

    private void clearEthEnabled() {

      ethEnabled_ = false;
    }

    public static final int ADDRESS_MODE_FIELD_NUMBER = 7;
    private int addressMode_;

    public int getAddressModeValue() {
      return addressMode_;
    }

    public AddressMode getAddressMode() {
      AddressMode result;
      switch (addressMode_) {
        case 0:
          result = AddressMode.DHCP;
          break;
        case 1:
          result = AddressMode.STATIC;
          break;
        default:
          result = null;
          break;
      }
      return result == null ? AddressMode.UNRECOGNIZED : result;
    }

    private void setAddressModeValue(int value) {
      addressMode_ = value;
    }

    private void setAddressMode(AddressMode value) {
      addressMode_ = value.getNumber();

    }

    private void clearAddressMode() {

      addressMode_ = 0;
    }

    public static final int IPV4_CONFIG_FIELD_NUMBER = 8;
    private IpV4Config ipv4Config_;

    // Bit 0 of bitField0_ records whether ipv4Config_ is set.
    public boolean hasIpv4Config() {
      return (bitField0_ & 0x00000001) != 0;
    }

    public IpV4Config getIpv4Config() {
      return ipv4Config_ == null ? IpV4Config.getDefaultInstance() : ipv4Config_;
    }

    private void setIpv4Config(IpV4Config value) {
      value.getClass();
      ipv4Config_ = value;
      bitField0_ |= 0x00000001;
    }

    private void mergeIpv4Config(IpV4Config value) {
      value.getClass();
      if (ipv4Config_ != null &&
              ipv4Config_ != IpV4Config.getDefaultInstance()) {
        com.google.protobuf.GeneratedMessageLite.Builder builder = IpV4Config.newBuilder(ipv4Config_);
        builder.mergeFrom(value);
        ipv4Config_ = (IpV4Config) builder.buildPartial();
      } else {
        ipv4Config_ = value;
      }
      bitField0_ |= 0x00000001;
    }

    private void clearIpv4Config() {
      ipv4Config_ = null;
      bitField0_ &= ~0x00000001;
    }

    public static final int RSYSLOG_SERVER_FIELD_NUMBER = 9;
    private String rsyslogServer_;

    public String getRsyslogServer() {
      return rsyslogServer_;
    }

    public ByteString getRsyslogServerBytes() {
      return ByteString.copyFromUtf8(rsyslogServer_);
    }

    private void setRsyslogServer(
            String value) {
      value.getClass();
      rsyslogServer_ = value;
    }

    private void clearRsyslogServer() {

      rsyslogServer_ = getDefaultInstance().getRsyslogServer();
    }

    private void setRsyslogServerBytes(
            ByteString value) {
      checkByteStringIsUtf8(value);
      rsyslogServer_ = value.toStringUtf8();

    }

    public static final int ENABLED_PROTOCOLS_FIELD_NUMBER = 10;
    private int enabledProtocols_;

    public int getEnabledProtocols() {
      return enabledProtocols_;
    }

    private void setEnabledProtocols(int value) {

      enabledProtocols_ = value;
    }

    private void clearEnabledProtocols() {

      enabledProtocols_ = 0;
    }

    public static final int IPV6_ENABLED_FIELD_NUMBER = 11;
    private boolean ipv6Enabled_;

    public boolean getIpv6Enabled() {
      return ipv6Enabled_;
    }

    private void setIpv6Enabled(boolean value) {

      ipv6Enabled_ = value;
    }

    private void clearIpv6Enabled() {

      ipv6Enabled_ = false;
    }

    public static NetworkConfig parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NetworkConfig parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NetworkConfigBuilder newBuilder() {
      return (NetworkConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static NetworkConfig parseDelimitedFrom(
            InputStream input)
            throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static NetworkConfigBuilder newBuilder(NetworkConfig prototype) {
      return (NetworkConfigBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static NetworkConfig parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NetworkConfig parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NetworkConfig parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NetworkConfig parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NetworkConfig parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NetworkConfig parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NetworkConfig parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NetworkConfig parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NetworkConfig parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Parser<NetworkConfig> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    @SuppressWarnings({"unchecked"})
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object rawArg0, Object rawArg1) {
      switch (method) {
        case GET_MEMOIZED_IS_INITIALIZED: {
          return (byte) 1;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          return null;
        }
        case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[]{
                  "bitField0_",
                  "wifiEnabled_",
                  "wifiSsid_",
                  "wifiPsk_",
                  "ntpServer_",
                  "ethEnabled_",
                  "addressMode_",
                  "ipv4Config_",
                  "rsyslogServer_",
                  "enabledProtocols_",
                  "ipv6Enabled_",
          };
          String info =
                  "\0\n\0\u0001\u0001\u000b\n\0\0\0\u0001\u0007\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0007\u0007\f\b\u1009\0\t\u0208\n\u000b\u000b\u0007";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case NEW_MUTABLE_INSTANCE: {
          return new NetworkConfig();
        }
        case NEW_BUILDER: {
          return new NetworkConfigBuilder(DEFAULT_INSTANCE);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<NetworkConfig> parser = PARSER;
          if (parser == null) {
            synchronized (NetworkConfig.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        default: {
          throw new UnsupportedOperationException();
        }
      }
    }

    private int bitField0_;

    private static final NetworkConfig DEFAULT_INSTANCE;

    static {
      NetworkConfig defaultInstance = new NetworkConfig();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
              NetworkConfig.class, defaultInstance);
    }

    public static NetworkConfig getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<NetworkConfig> PARSER;

    /**
     * How the network address is set.
     */
    public enum AddressMode
            implements com.google.protobuf.Internal.EnumLite {
        DHCP(0),
        STATIC(1),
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

        AddressMode(int value) {
            number = value;
        }

        public final int number;
    }
  }

  @SuppressWarnings("rawtypes")
  public static final class DisplayConfig extends
          GeneratedMessageLite implements
          MessageLiteOrBuilder {
    private DisplayConfig() {
    }

    public static final int SCREEN_ON_SECS_FIELD_NUMBER = 1;
    private int screenOnSecs_;

    public int getScreenOnSecs() {
      return screenOnSecs_;
    }

    private void setScreenOnSecs(int value) {

      screenOnSecs_ = value;
    }

    private void clearScreenOnSecs() {

      screenOnSecs_ = 0;
    }

    public static final int GPS_FORMAT_FIELD_NUMBER = 2;
    private int gpsFormat_;

    @Deprecated
    public int getGpsFormatValue() {
      return gpsFormat_;
    }

    @Deprecated
    public GpsFormat getGpsFormat() {
      GpsFormat result = gpsFormat_ == 0 ? GpsFormat.UNUSED : null;
      return result == null ? GpsFormat.UNRECOGNIZED : result;
    }

    private void setGpsFormatValue(int value) {
      gpsFormat_ = value;
    }

    private void setGpsFormat(GpsFormat value) {
      gpsFormat_ = value.getNumber();

    }

    private void clearGpsFormat() {

      gpsFormat_ = 0;
    }

    public static final int AUTO_SCREEN_CAROUSEL_SECS_FIELD_NUMBER = 3;
    private int autoScreenCarouselSecs_;

    public int getAutoScreenCarouselSecs() {
      return autoScreenCarouselSecs_;
    }

    private void setAutoScreenCarouselSecs(int value) {

      autoScreenCarouselSecs_ = value;
    }

    private void clearAutoScreenCarouselSecs() {

      autoScreenCarouselSecs_ = 0;
    }

    public static final int COMPASS_NORTH_TOP_FIELD_NUMBER = 4;
    private boolean compassNorthTop_;

    @Deprecated
    public boolean getCompassNorthTop() {
      return compassNorthTop_;
    }

    private void setCompassNorthTop(boolean value) {

      compassNorthTop_ = value;
    }

    private void clearCompassNorthTop() {

      compassNorthTop_ = false;
    }

    public static final int FLIP_SCREEN_FIELD_NUMBER = 5;
    private boolean flipScreen_;

    public boolean getFlipScreen() {
      return flipScreen_;
    }

    private void setFlipScreen(boolean value) {

      flipScreen_ = value;
    }

    private void clearFlipScreen() {

      flipScreen_ = false;
    }

    public static final int UNITS_FIELD_NUMBER = 6;
    private int units_;

    public int getUnitsValue() {
      return units_;
    }

    public DisplayUnits getUnits() {
      DisplayUnits result;
      switch (units_) {
        case 0:
          result = DisplayUnits.METRIC;
          break;
        case 1:
          result = DisplayUnits.IMPERIAL;
          break;
        default:
          result = null;
          break;
      }
      return result == null ? DisplayUnits.UNRECOGNIZED : result;
    }

    private void setUnitsValue(int value) {
      units_ = value;
    }

    private void setUnits(DisplayUnits value) {
      units_ = value.getNumber();

    }

    private void clearUnits() {

      units_ = 0;
    }

    public static final int OLED_FIELD_NUMBER = 7;
    private int oled_;

    public int getOledValue() {
      return oled_;
    }

    public OledType getOled() {
      OledType result;
      switch (oled_) {
        case 0:
          result = OledType.OLED_AUTO;
          break;
        case 1:
          result = OledType.OLED_SSD1306;
          break;
        case 2:
          result = OledType.OLED_SH1106;
          break;
        case 3:
          result = OledType.OLED_SH1107;
          break;
        case 4:
          result = OledType.OLED_SH1107_128_128;
          break;
        default:
          result = null;
          break;
      }
      return result == null ? OledType.UNRECOGNIZED : result;
    }

    private void setOledValue(int value) {
      oled_ = value;
    }

    private void setOled(OledType value) {
      oled_ = value.getNumber();

    }

    private void clearOled() {

      oled_ = 0;
    }

    public static final int DISPLAYMODE_FIELD_NUMBER = 8;
    private int displaymode_;

    public int getDisplaymodeValue() {
      return displaymode_;
    }

    public DisplayMode getDisplaymode() {
      DisplayMode result;
      switch (displaymode_) {
        case 0:
          result = DisplayMode.DEFAULT;
          break;
        case 1:
          result = DisplayMode.TWOCOLOR;
          break;
        case 2:
          result = DisplayMode.INVERTED;
          break;
        case 3:
          result = DisplayMode.COLOR;
          break;
        default:
          result = null;
          break;
      }
      return result == null ? DisplayMode.UNRECOGNIZED : result;
    }

    private void setDisplaymodeValue(int value) {
      displaymode_ = value;
    }

    private void setDisplaymode(DisplayMode value) {
      displaymode_ = value.getNumber();

    }

    private void clearDisplaymode() {

      displaymode_ = 0;
    }

    public static final int HEADING_BOLD_FIELD_NUMBER = 9;
    private boolean headingBold_;

    public boolean getHeadingBold() {
      return headingBold_;
    }

    private void setHeadingBold(boolean value) {

      headingBold_ = value;
    }

    private void clearHeadingBold() {

      headingBold_ = false;
    }

    public static final int WAKE_ON_TAP_OR_MOTION_FIELD_NUMBER = 10;
    private boolean wakeOnTapOrMotion_;

    public boolean getWakeOnTapOrMotion() {
      return wakeOnTapOrMotion_;
    }

    private void setWakeOnTapOrMotion(boolean value) {

      wakeOnTapOrMotion_ = value;
    }

    private void clearWakeOnTapOrMotion() {

      wakeOnTapOrMotion_ = false;
    }

    public static final int COMPASS_ORIENTATION_FIELD_NUMBER = 11;
    private int compassOrientation_;

    public int getCompassOrientationValue() {
      return compassOrientation_;
    }

    public CompassOrientation getCompassOrientation() {
      CompassOrientation result;
      switch (compassOrientation_) {
        case 0:
          result = CompassOrientation.DEGREES_0;
          break;
        case 1:
          result = CompassOrientation.DEGREES_90;
          break;
        case 2:
          result = CompassOrientation.DEGREES_180;
          break;
        case 3:
          result = CompassOrientation.DEGREES_270;
          break;
        case 4:
          result = CompassOrientation.DEGREES_0_INVERTED;
          break;
        case 5:
          result = CompassOrientation.DEGREES_90_INVERTED;
          break;
        case 6:
          result = CompassOrientation.DEGREES_180_INVERTED;
          break;
        case 7:
          result = CompassOrientation.DEGREES_270_INVERTED;
          break;
        default:
          result = null;
          break;
      }
      return result == null ? CompassOrientation.UNRECOGNIZED : result;
    }

    private void setCompassOrientationValue(int value) {
      compassOrientation_ = value;
    }

    private void setCompassOrientation(CompassOrientation value) {
      compassOrientation_ = value.getNumber();

    }

    private void clearCompassOrientation() {

      compassOrientation_ = 0;
    }

    public static final int USE_12H_CLOCK_FIELD_NUMBER = 12;
    private boolean use12HClock_;

    public boolean getUse12HClock() {
      return use12HClock_;
    }

    private void setUse12HClock(boolean value) {

      use12HClock_ = value;
    }

    private void clearUse12HClock() {

      use12HClock_ = false;
    }

    public static final int USE_LONG_NODE_NAME_FIELD_NUMBER = 13;
    private boolean useLongNodeName_;

    public boolean getUseLongNodeName() {
      return useLongNodeName_;
    }

    private void setUseLongNodeName(boolean value) {

      useLongNodeName_ = value;
    }

    private void clearUseLongNodeName() {

      useLongNodeName_ = false;
    }

    public static final int ENABLE_MESSAGE_BUBBLES_FIELD_NUMBER = 14;
    private boolean enableMessageBubbles_;

    public boolean getEnableMessageBubbles() {
      return enableMessageBubbles_;
    }

    private void setEnableMessageBubbles(boolean value) {

      enableMessageBubbles_ = value;
    }

    private void clearEnableMessageBubbles() {

      enableMessageBubbles_ = false;
    }

    public static DisplayConfig parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DisplayConfig parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DisplayConfigBuilder newBuilder() {
      return (DisplayConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static DisplayConfig parseDelimitedFrom(
            InputStream input)
            throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static DisplayConfigBuilder newBuilder(DisplayConfig prototype) {
      return (DisplayConfigBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static DisplayConfig parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DisplayConfig parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DisplayConfig parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DisplayConfig parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DisplayConfig parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DisplayConfig parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DisplayConfig parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DisplayConfig parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DisplayConfig parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Parser<DisplayConfig> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    @SuppressWarnings({"unchecked"})
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object rawArg0, Object rawArg1) {
      switch (method) {
        case GET_MEMOIZED_IS_INITIALIZED: {
          return (byte) 1;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          return null;
        }
        case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[]{
                  "screenOnSecs_",
                  "gpsFormat_",
                  "autoScreenCarouselSecs_",
                  "compassNorthTop_",
                  "flipScreen_",
                  "units_",
                  "oled_",
                  "displaymode_",
                  "headingBold_",
                  "wakeOnTapOrMotion_",
                  "compassOrientation_",
                  "use12HClock_",
                  "useLongNodeName_",
                  "enableMessageBubbles_",
          };
          String info =
                  "\0\u000e\0\0\u0001\u000e\u000e\0\0\0\u0001\u000b\u0002\f\u0003\u000b\u0004\u0007\u0005\u0007\u0006\f\u0007\f\b\f\t\u0007\n\u0007\u000b\f\f\u0007\r\u0007\u000e\u0007";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case NEW_MUTABLE_INSTANCE: {
          return new DisplayConfig();
        }
        case NEW_BUILDER: {
          return new DisplayConfigBuilder(DEFAULT_INSTANCE);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<DisplayConfig> parser = PARSER;
          if (parser == null) {
            synchronized (DisplayConfig.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        default: {
          throw new UnsupportedOperationException();
        }
      }
    }

    private static final DisplayConfig DEFAULT_INSTANCE;

    static {
      DisplayConfig defaultInstance = new DisplayConfig();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
              DisplayConfig.class, defaultInstance);
    }

    public static DisplayConfig getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<DisplayConfig> PARSER;

    /**
     * How the compass is mounted.
     */
    public enum CompassOrientation
            implements com.google.protobuf.Internal.EnumLite {
        DEGREES_0(0),
        DEGREES_90(1),
        DEGREES_180(2),
        DEGREES_270(3),
        DEGREES_0_INVERTED(4),
        DEGREES_90_INVERTED(5),
        DEGREES_180_INVERTED(6),
        DEGREES_270_INVERTED(7),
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

        CompassOrientation(int value) {
            number = value;
        }

        public final int number;
    }

    /**
     * The display controller.
     */
    public enum OledType
            implements com.google.protobuf.Internal.EnumLite {
        OLED_AUTO(0),
        OLED_SSD1306(1),
        OLED_SH1106(2),
        OLED_SH1107(3),
        OLED_SH1107_128_128(4),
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

        OledType(int value) {
            number = value;
        }

        public final int number;
    }

    /**
     * How the display draws.
     */
    public enum DisplayMode
            implements com.google.protobuf.Internal.EnumLite {
        DEFAULT(0),
        TWOCOLOR(1),
        INVERTED(2),
        COLOR(3),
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

        DisplayMode(int value) {
            number = value;
        }

        public final int number;
    }

    /**
     * Units shown on the display.
     */
    public enum DisplayUnits
            implements com.google.protobuf.Internal.EnumLite {
        METRIC(0),
        IMPERIAL(1),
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

        DisplayUnits(int value) {
            number = value;
        }

        public final int number;
    }

    /**
     * The deprecated coordinate format of the display.
     */
    public enum GpsFormat
            implements com.google.protobuf.Internal.EnumLite {
        UNUSED(0),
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

        GpsFormat(int value) {
            number = value;
        }

        public final int number;
    }
  }

  @SuppressWarnings("rawtypes")
  public static final class LoRaConfig extends
          GeneratedMessageLite implements
          MessageLiteOrBuilder {
    private LoRaConfig() {
      ignoreIncoming_ = emptyIntList();
    }

    public static final int USE_PRESET_FIELD_NUMBER = 1;
    private boolean usePreset_;

    public boolean getUsePreset() {
      return usePreset_;
    }

    private void setUsePreset(boolean value) {

      usePreset_ = value;
    }

    private void clearUsePreset() {

      usePreset_ = false;
    }

    public static final int MODEM_PRESET_FIELD_NUMBER = 2;
    private int modemPreset_;

    public int getModemPresetValue() {
      return modemPreset_;
    }

    public ModemPreset getModemPreset() {
      ModemPreset result = ModemPreset.forNumber(modemPreset_);
      return result == null ? ModemPreset.UNRECOGNIZED : result;
    }

    private void setModemPresetValue(int value) {
      modemPreset_ = value;
    }

    private void setModemPreset(ModemPreset value) {
      modemPreset_ = value.getNumber();

    }

    private void clearModemPreset() {

      modemPreset_ = 0;
    }

    public static final int BANDWIDTH_FIELD_NUMBER = 3;
    private int bandwidth_;

    public int getBandwidth() {
      return bandwidth_;
    }

    private void setBandwidth(int value) {

      bandwidth_ = value;
    }

    private void clearBandwidth() {

      bandwidth_ = 0;
    }

    public static final int SPREAD_FACTOR_FIELD_NUMBER = 4;
    private int spreadFactor_;

    public int getSpreadFactor() {
      return spreadFactor_;
    }

    private void setSpreadFactor(int value) {

      spreadFactor_ = value;
    }

    private void clearSpreadFactor() {

      spreadFactor_ = 0;
    }

    public static final int CODING_RATE_FIELD_NUMBER = 5;
    private int codingRate_;

    public int getCodingRate() {
      return codingRate_;
    }

    private void setCodingRate(int value) {

      codingRate_ = value;
    }

    private void clearCodingRate() {

      codingRate_ = 0;
    }

    public static final int FREQUENCY_OFFSET_FIELD_NUMBER = 6;
    private float frequencyOffset_;

    public float getFrequencyOffset() {
      return frequencyOffset_;
    }

    private void setFrequencyOffset(float value) {

      frequencyOffset_ = value;
    }

    private void clearFrequencyOffset() {

      frequencyOffset_ = 0F;
    }

    public static final int REGION_FIELD_NUMBER = 7;
    private int region_;

    public int getRegionValue() {
      return region_;
    }

    public RegionCode getRegion() {
      RegionCode result = RegionCode.forNumber(region_);
      return result == null ? RegionCode.UNRECOGNIZED : result;
    }

    private void setRegionValue(int value) {
      region_ = value;
    }

    private void setRegion(RegionCode value) {
      region_ = value.getNumber();

    }

    private void clearRegion() {

      region_ = 0;
    }

    public static final int HOP_LIMIT_FIELD_NUMBER = 8;
    private int hopLimit_;

    public int getHopLimit() {
      return hopLimit_;
    }

    private void setHopLimit(int value) {

      hopLimit_ = value;
    }

    private void clearHopLimit() {

      hopLimit_ = 0;
    }

    public static final int TX_ENABLED_FIELD_NUMBER = 9;
    private boolean txEnabled_;

    public boolean getTxEnabled() {
      return txEnabled_;
    }

    private void setTxEnabled(boolean value) {

      txEnabled_ = value;
    }

    private void clearTxEnabled() {

      txEnabled_ = false;
    }

    public static final int TX_POWER_FIELD_NUMBER = 10;
    private int txPower_;

    public int getTxPower() {
      return txPower_;
    }

    private void setTxPower(int value) {

      txPower_ = value;
    }

    private void clearTxPower() {

      txPower_ = 0;
    }

    public static final int CHANNEL_NUM_FIELD_NUMBER = 11;
    private int channelNum_;

    public int getChannelNum() {
      return channelNum_;
    }

    private void setChannelNum(int value) {

      channelNum_ = value;
    }

    private void clearChannelNum() {

      channelNum_ = 0;
    }

    public static final int OVERRIDE_DUTY_CYCLE_FIELD_NUMBER = 12;
    private boolean overrideDutyCycle_;

    public boolean getOverrideDutyCycle() {
      return overrideDutyCycle_;
    }

    private void setOverrideDutyCycle(boolean value) {

      overrideDutyCycle_ = value;
    }

    private void clearOverrideDutyCycle() {

      overrideDutyCycle_ = false;
    }

    public static final int SX126X_RX_BOOSTED_GAIN_FIELD_NUMBER = 13;
    private boolean sx126XRxBoostedGain_;

    public boolean getSx126XRxBoostedGain() {
      return sx126XRxBoostedGain_;
    }

    private void setSx126XRxBoostedGain(boolean value) {

      sx126XRxBoostedGain_ = value;
    }

    private void clearSx126XRxBoostedGain() {

      sx126XRxBoostedGain_ = false;
    }

    public static final int OVERRIDE_FREQUENCY_FIELD_NUMBER = 14;
    private float overrideFrequency_;

    public float getOverrideFrequency() {
      return overrideFrequency_;
    }

    private void setOverrideFrequency(float value) {

      overrideFrequency_ = value;
    }

    private void clearOverrideFrequency() {

      overrideFrequency_ = 0F;
    }

    public static final int PA_FAN_DISABLED_FIELD_NUMBER = 15;
    private boolean paFanDisabled_;

    public boolean getPaFanDisabled() {
      return paFanDisabled_;
    }

    private void setPaFanDisabled(boolean value) {

      paFanDisabled_ = value;
    }

    private void clearPaFanDisabled() {

      paFanDisabled_ = false;
    }

    public static final int IGNORE_INCOMING_FIELD_NUMBER = 103;
    private Internal.IntList ignoreIncoming_;

    public List<Integer>
    getIgnoreIncomingList() {
      return ignoreIncoming_;
    }

    public int getIgnoreIncomingCount() {
      return ignoreIncoming_.size();
    }

    public int getIgnoreIncoming(int index) {
      return ignoreIncoming_.getInt(index);
    }

    private int ignoreIncomingMemoizedSerializedSize = -1;

    // Replaces a frozen list with a mutable copy before it is changed.
    private void ensureIgnoreIncomingIsMutable() {
      Internal.IntList tmp = ignoreIncoming_;
      if (!tmp.isModifiable()) {
        ignoreIncoming_ = mutableCopy(tmp);
      }
    }

    private void setIgnoreIncoming(
            int index, int value) {
      ensureIgnoreIncomingIsMutable();
      ignoreIncoming_.setInt(index, value);
    }

    private void addIgnoreIncoming(int value) {
      ensureIgnoreIncomingIsMutable();
      ignoreIncoming_.addInt(value);
    }

    private void addAllIgnoreIncoming(
            Iterable<? extends Integer> values) {
      ensureIgnoreIncomingIsMutable();
      AbstractMessageLite.addAll(values, ignoreIncoming_);
    }

    private void clearIgnoreIncoming() {
      ignoreIncoming_ = emptyIntList();
    }

    public static final int IGNORE_MQTT_FIELD_NUMBER = 104;
    private boolean ignoreMqtt_;

    public boolean getIgnoreMqtt() {
      return ignoreMqtt_;
    }

    private void setIgnoreMqtt(boolean value) {

      ignoreMqtt_ = value;
    }

    private void clearIgnoreMqtt() {

      ignoreMqtt_ = false;
    }

    public static final int CONFIG_OK_TO_MQTT_FIELD_NUMBER = 105;
    private boolean configOkToMqtt_;

    public boolean getConfigOkToMqtt() {
      return configOkToMqtt_;
    }

    private void setConfigOkToMqtt(boolean value) {

      configOkToMqtt_ = value;
    }

    private void clearConfigOkToMqtt() {

      configOkToMqtt_ = false;
    }

    public static final int FEM_LNA_MODE_FIELD_NUMBER = 106;
    private int femLnaMode_;

    public int getFemLnaModeValue() {
      return femLnaMode_;
    }

    public FemLnaMode getFemLnaMode() {
      FemLnaMode result;
      switch (femLnaMode_) {
        case 0:
          result = FemLnaMode.DISABLED;
          break;
        case 1:
          result = FemLnaMode.ENABLED;
          break;
        case 2:
          result = FemLnaMode.NOT_PRESENT;
          break;
        default:
          result = null;
          break;
      }
      return result == null ? FemLnaMode.UNRECOGNIZED : result;
    }

    private void setFemLnaModeValue(int value) {
      femLnaMode_ = value;
    }

    private void setFemLnaMode(FemLnaMode value) {
      femLnaMode_ = value.getNumber();

    }

    private void clearFemLnaMode() {

      femLnaMode_ = 0;
    }

    public static LoRaConfig parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LoRaConfig parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LoRaConfigBuilder newBuilder() {
      return (LoRaConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static LoRaConfig parseDelimitedFrom(
            InputStream input)
            throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static LoRaConfigBuilder newBuilder(LoRaConfig prototype) {
      return (LoRaConfigBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static LoRaConfig parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LoRaConfig parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LoRaConfig parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LoRaConfig parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LoRaConfig parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LoRaConfig parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LoRaConfig parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LoRaConfig parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LoRaConfig parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Parser<LoRaConfig> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    @SuppressWarnings({"unchecked"})
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object rawArg0, Object rawArg1) {
      switch (method) {
        case GET_MEMOIZED_IS_INITIALIZED: {
          return (byte) 1;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          return null;
        }
        case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[]{
                  "usePreset_",
                  "modemPreset_",
                  "bandwidth_",
                  "spreadFactor_",
                  "codingRate_",
                  "frequencyOffset_",
                  "region_",
                  "hopLimit_",
                  "txEnabled_",
                  "txPower_",
                  "channelNum_",
                  "overrideDutyCycle_",
                  "sx126XRxBoostedGain_",
                  "overrideFrequency_",
                  "paFanDisabled_",
                  "ignoreIncoming_",
                  "ignoreMqtt_",
                  "configOkToMqtt_",
                  "femLnaMode_",
          };
          String info =
                  "\0\u0013\0\0\u0001j\u0013\0\u0001\0\u0001\u0007\u0002\f\u0003\u000b\u0004\u000b\u0005\u000b\u0006\u0001\u0007\f\b\u000b\t\u0007\n\u0004\u000b\u000b\f\u0007\r\u0007\u000e\u0001\u000f\u0007g+h\u0007i\u0007j\f";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case NEW_MUTABLE_INSTANCE: {
          return new LoRaConfig();
        }
        case NEW_BUILDER: {
          return new LoRaConfigBuilder(DEFAULT_INSTANCE);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<LoRaConfig> parser = PARSER;
          if (parser == null) {
            synchronized (LoRaConfig.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        default: {
          throw new UnsupportedOperationException();
        }
      }
    }

    private static final LoRaConfig DEFAULT_INSTANCE;

    static {
      LoRaConfig defaultInstance = new LoRaConfig();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
              LoRaConfig.class, defaultInstance);
    }

    public static LoRaConfig getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<LoRaConfig> PARSER;

    /**
     * The radio's region. No code reads these values, so only the catch-all is named: every wire number reads as UNRECOGNIZED, and the raw number stays readable through the message's ...Value getter.
     */
    public enum RegionCode
            implements com.google.protobuf.Internal.EnumLite {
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

        public static RegionCode forNumber(int value) {
            for (RegionCode candidate : values()) {
                if (candidate != UNRECOGNIZED && candidate.number == value) {
                    return candidate;
                }
            }
            return null;
        }

        RegionCode(int value) {
            number = value;
        }

        public final int number;
    }

    /**
     * The radio's modem preset. No code reads these values, so only the catch-all is named: every wire number reads as UNRECOGNIZED, and the raw number stays readable through the message's ...Value getter.
     */
    public enum ModemPreset
            implements com.google.protobuf.Internal.EnumLite {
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

        public static ModemPreset forNumber(int value) {
            for (ModemPreset candidate : values()) {
                if (candidate != UNRECOGNIZED && candidate.number == value) {
                    return candidate;
                }
            }
            return null;
        }

        ModemPreset(int value) {
            number = value;
        }

        public final int number;
    }

    /**
     * The front end's low-noise amplifier mode.
     */
    public enum FemLnaMode
            implements com.google.protobuf.Internal.EnumLite {
        DISABLED(0),
        ENABLED(1),
        NOT_PRESENT(2),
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

        FemLnaMode(int value) {
            number = value;
        }

        public final int number;
    }
  }

  @SuppressWarnings("rawtypes")
  public static final class SecurityConfig extends
          GeneratedMessageLite implements
          MessageLiteOrBuilder {
    private SecurityConfig() {
      publicKey_ = ByteString.EMPTY;
      privateKey_ = ByteString.EMPTY;
      adminKey_ = emptyProtobufList();
    }

    public static final int PUBLIC_KEY_FIELD_NUMBER = 1;
    private ByteString publicKey_;

    public ByteString getPublicKey() {
      return publicKey_;
    }

    private void setPublicKey(ByteString value) {
      value.getClass();

      publicKey_ = value;
    }

    private void clearPublicKey() {

      publicKey_ = getDefaultInstance().getPublicKey();
    }

    public static final int PRIVATE_KEY_FIELD_NUMBER = 2;
    private ByteString privateKey_;

    public ByteString getPrivateKey() {
      return privateKey_;
    }

    private void setPrivateKey(ByteString value) {
      value.getClass();

      privateKey_ = value;
    }

    private void clearPrivateKey() {

      privateKey_ = getDefaultInstance().getPrivateKey();
    }

    public static final int ADMIN_KEY_FIELD_NUMBER = 3;
    private Internal.ProtobufList<ByteString> adminKey_;

    public List<ByteString>
    getAdminKeyList() {
      return adminKey_;
    }

    public int getAdminKeyCount() {
      return adminKey_.size();
    }

    public ByteString getAdminKey(int index) {
      return adminKey_.get(index);
    }

    // Replaces a frozen list with a mutable copy before it is changed.
    private void ensureAdminKeyIsMutable() {
      Internal.ProtobufList<ByteString> tmp = adminKey_;
      if (!tmp.isModifiable()) {
        adminKey_ = mutableCopy(tmp);
      }
    }

    private void setAdminKey(
            int index, ByteString value) {
      value.getClass();
      ensureAdminKeyIsMutable();
      adminKey_.set(index, value);
    }

    private void addAdminKey(ByteString value) {
      value.getClass();
      ensureAdminKeyIsMutable();
      adminKey_.add(value);
    }

    private void addAllAdminKey(
            Iterable<? extends ByteString> values) {
      ensureAdminKeyIsMutable();
      AbstractMessageLite.addAll(values, adminKey_);
    }

    private void clearAdminKey() {
      adminKey_ = emptyProtobufList();
    }

    public static final int IS_MANAGED_FIELD_NUMBER = 4;
    private boolean isManaged_;

    public boolean getIsManaged() {
      return isManaged_;
    }

    private void setIsManaged(boolean value) {

      isManaged_ = value;
    }

    private void clearIsManaged() {

      isManaged_ = false;
    }

    public static final int SERIAL_ENABLED_FIELD_NUMBER = 5;
    private boolean serialEnabled_;

    public boolean getSerialEnabled() {
      return serialEnabled_;
    }

    private void setSerialEnabled(boolean value) {

      serialEnabled_ = value;
    }

    private void clearSerialEnabled() {

      serialEnabled_ = false;
    }

    public static final int DEBUG_LOG_API_ENABLED_FIELD_NUMBER = 6;
    private boolean debugLogApiEnabled_;

    public boolean getDebugLogApiEnabled() {
      return debugLogApiEnabled_;
    }

    private void setDebugLogApiEnabled(boolean value) {

      debugLogApiEnabled_ = value;
    }

    private void clearDebugLogApiEnabled() {

      debugLogApiEnabled_ = false;
    }

    public static final int ADMIN_CHANNEL_ENABLED_FIELD_NUMBER = 8;
    private boolean adminChannelEnabled_;

    public boolean getAdminChannelEnabled() {
      return adminChannelEnabled_;
    }

    private void setAdminChannelEnabled(boolean value) {

      adminChannelEnabled_ = value;
    }

    private void clearAdminChannelEnabled() {

      adminChannelEnabled_ = false;
    }

    public static SecurityConfig parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SecurityConfig parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SecurityConfigBuilder newBuilder() {
      return (SecurityConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static SecurityConfig parseDelimitedFrom(
            InputStream input)
            throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SecurityConfigBuilder newBuilder(SecurityConfig prototype) {
      return (SecurityConfigBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static SecurityConfig parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SecurityConfig parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SecurityConfig parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SecurityConfig parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SecurityConfig parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SecurityConfig parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SecurityConfig parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SecurityConfig parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SecurityConfig parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Parser<SecurityConfig> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    @SuppressWarnings({"unchecked"})
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object rawArg0, Object rawArg1) {
      switch (method) {
        case GET_MEMOIZED_IS_INITIALIZED: {
          return (byte) 1;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          return null;
        }
        case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[]{
                  "publicKey_",
                  "privateKey_",
                  "adminKey_",
                  "isManaged_",
                  "serialEnabled_",
                  "debugLogApiEnabled_",
                  "adminChannelEnabled_",
          };
          String info =
                  "\0\u0007\0\0\u0001\b\u0007\0\u0001\0\u0001\n\u0002\n\u0003\u001c\u0004\u0007\u0005\u0007\u0006\u0007\b\u0007";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case NEW_MUTABLE_INSTANCE: {
          return new SecurityConfig();
        }
        case NEW_BUILDER: {
          return new SecurityConfigBuilder(DEFAULT_INSTANCE);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<SecurityConfig> parser = PARSER;
          if (parser == null) {
            synchronized (SecurityConfig.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        default: {
          throw new UnsupportedOperationException();
        }
      }
    }

    private static final SecurityConfig DEFAULT_INSTANCE;

    static {
      SecurityConfig defaultInstance = new SecurityConfig();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
              SecurityConfig.class, defaultInstance);
    }

    public static SecurityConfig getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<SecurityConfig> PARSER;
  }

  @SuppressWarnings("rawtypes")
  public static final class SessionkeyConfig extends
          GeneratedMessageLite implements
          MessageLiteOrBuilder {
    private SessionkeyConfig() {
    }

    public static SessionkeyConfig parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SessionkeyConfig parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SessionkeyConfigBuilder newBuilder() {
      return (SessionkeyConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static SessionkeyConfig parseDelimitedFrom(
            InputStream input)
            throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SessionkeyConfigBuilder newBuilder(SessionkeyConfig prototype) {
      return (SessionkeyConfigBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static SessionkeyConfig parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SessionkeyConfig parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SessionkeyConfig parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SessionkeyConfig parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SessionkeyConfig parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SessionkeyConfig parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SessionkeyConfig parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SessionkeyConfig parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SessionkeyConfig parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Parser<SessionkeyConfig> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    @SuppressWarnings({"unchecked"})
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object rawArg0, Object rawArg1) {
      switch (method) {
        case GET_MEMOIZED_IS_INITIALIZED: {
          return (byte) 1;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          return null;
        }
        case BUILD_MESSAGE_INFO: {
          String info =
                  "\0\0";
          return newMessageInfo(DEFAULT_INSTANCE, info, null);
        }
        case NEW_MUTABLE_INSTANCE: {
          return new SessionkeyConfig();
        }
        case NEW_BUILDER: {
          return new SessionkeyConfigBuilder(DEFAULT_INSTANCE);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<SessionkeyConfig> parser = PARSER;
          if (parser == null) {
            synchronized (SessionkeyConfig.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        default: {
          throw new UnsupportedOperationException();
        }
      }
    }

    private static final SessionkeyConfig DEFAULT_INSTANCE;

    static {
      SessionkeyConfig defaultInstance = new SessionkeyConfig();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
              SessionkeyConfig.class, defaultInstance);
    }

    public static SessionkeyConfig getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<SessionkeyConfig> PARSER;
  }

  // payloadVariantCase_ holds the field number of the variant stored in payloadVariant_, or 0 when none is set.
  private int payloadVariantCase_ = 0;
  private Object payloadVariant_;

  public ComponentKind
  getPayloadVariantCase() {
    switch (payloadVariantCase_) {
      case 0:
        return ComponentKind.PAYLOADVARIANT_NOT_SET;
      case 1:
        return ComponentKind.DEVICE;
      case 2:
        return ComponentKind.POSITION;
      case 3:
        return ComponentKind.POWER;
      case 4:
        return ComponentKind.NETWORK;
      case 5:
        return ComponentKind.DISPLAY;
      case 6:
        return ComponentKind.LORA;
      case 7:
        return ComponentKind.BLUETOOTH;
      case 8:
        return ComponentKind.SECURITY;
      case 9:
        return ComponentKind.SESSIONKEY;
      case 10:
        return ComponentKind.DEVICE_UI;
      default:
        return null;
    }
  }

  private void clearPayloadVariant() {
    payloadVariantCase_ = 0;
    payloadVariant_ = null;
  }

  public static final int DEVICE_FIELD_NUMBER = 1;

  public boolean hasDevice() {
    return payloadVariantCase_ == 1;
  }

  public DeviceConfig getDevice() {
    if (payloadVariantCase_ == 1) {
      return (DeviceConfig) payloadVariant_;
    }
    return DeviceConfig.getDefaultInstance();
  }

  private void setDevice(DeviceConfig value) {
    value.getClass();
    payloadVariant_ = value;
    payloadVariantCase_ = 1;
  }

  private void mergeDevice(DeviceConfig value) {
    value.getClass();
    if (payloadVariantCase_ == 1 &&
            payloadVariant_ != DeviceConfig.getDefaultInstance()) {
      com.google.protobuf.GeneratedMessageLite.Builder builder = DeviceConfig.newBuilder((DeviceConfig) payloadVariant_);
      builder.mergeFrom(value);
      payloadVariant_ = builder.buildPartial();
    } else {
      payloadVariant_ = value;
    }
    payloadVariantCase_ = 1;
  }

  private void clearDevice() {
    if (payloadVariantCase_ == 1) {
      payloadVariantCase_ = 0;
      payloadVariant_ = null;
    }
  }

  public static final int POSITION_FIELD_NUMBER = 2;

  public boolean hasPosition() {
    return payloadVariantCase_ == 2;
  }

  public PositionConfig getPosition() {
    if (payloadVariantCase_ == 2) {
      return (PositionConfig) payloadVariant_;
    }
    return PositionConfig.getDefaultInstance();
  }

  private void setPosition(PositionConfig value) {
    value.getClass();
    payloadVariant_ = value;
    payloadVariantCase_ = 2;
  }

  private void mergePosition(PositionConfig value) {
    value.getClass();
    if (payloadVariantCase_ == 2 &&
            payloadVariant_ != PositionConfig.getDefaultInstance()) {
      com.google.protobuf.GeneratedMessageLite.Builder builder = PositionConfig.newBuilder((PositionConfig) payloadVariant_);
      builder.mergeFrom(value);
      payloadVariant_ = builder.buildPartial();
    } else {
      payloadVariant_ = value;
    }
    payloadVariantCase_ = 2;
  }

  private void clearPosition() {
    if (payloadVariantCase_ == 2) {
      payloadVariantCase_ = 0;
      payloadVariant_ = null;
    }
  }

  public static final int POWER_FIELD_NUMBER = 3;

  public boolean hasPower() {
    return payloadVariantCase_ == 3;
  }

  public PowerConfig getPower() {
    if (payloadVariantCase_ == 3) {
      return (PowerConfig) payloadVariant_;
    }
    return PowerConfig.getDefaultInstance();
  }

  private void setPower(PowerConfig value) {
    value.getClass();
    payloadVariant_ = value;
    payloadVariantCase_ = 3;
  }

  private void mergePower(PowerConfig value) {
    value.getClass();
    if (payloadVariantCase_ == 3 &&
            payloadVariant_ != PowerConfig.getDefaultInstance()) {
      com.google.protobuf.GeneratedMessageLite.Builder builder = PowerConfig.newBuilder((PowerConfig) payloadVariant_);
      builder.mergeFrom(value);
      payloadVariant_ = builder.buildPartial();
    } else {
      payloadVariant_ = value;
    }
    payloadVariantCase_ = 3;
  }

  private void clearPower() {
    if (payloadVariantCase_ == 3) {
      payloadVariantCase_ = 0;
      payloadVariant_ = null;
    }
  }

  public static final int NETWORK_FIELD_NUMBER = 4;

  public boolean hasNetwork() {
    return payloadVariantCase_ == 4;
  }

  public NetworkConfig getNetwork() {
    if (payloadVariantCase_ == 4) {
      return (NetworkConfig) payloadVariant_;
    }
    return NetworkConfig.getDefaultInstance();
  }

  private void setNetwork(NetworkConfig value) {
    value.getClass();
    payloadVariant_ = value;
    payloadVariantCase_ = 4;
  }

  private void mergeNetwork(NetworkConfig value) {
    value.getClass();
    if (payloadVariantCase_ == 4 &&
            payloadVariant_ != NetworkConfig.getDefaultInstance()) {
      com.google.protobuf.GeneratedMessageLite.Builder builder = NetworkConfig.newBuilder((NetworkConfig) payloadVariant_);
      builder.mergeFrom(value);
      payloadVariant_ = builder.buildPartial();
    } else {
      payloadVariant_ = value;
    }
    payloadVariantCase_ = 4;
  }

  private void clearNetwork() {
    if (payloadVariantCase_ == 4) {
      payloadVariantCase_ = 0;
      payloadVariant_ = null;
    }
  }

  public static final int DISPLAY_FIELD_NUMBER = 5;

  public boolean hasDisplay() {
    return payloadVariantCase_ == 5;
  }

  public DisplayConfig getDisplay() {
    if (payloadVariantCase_ == 5) {
      return (DisplayConfig) payloadVariant_;
    }
    return DisplayConfig.getDefaultInstance();
  }

  private void setDisplay(DisplayConfig value) {
    value.getClass();
    payloadVariant_ = value;
    payloadVariantCase_ = 5;
  }

  private void mergeDisplay(DisplayConfig value) {
    value.getClass();
    if (payloadVariantCase_ == 5 &&
            payloadVariant_ != DisplayConfig.getDefaultInstance()) {
      com.google.protobuf.GeneratedMessageLite.Builder builder = DisplayConfig.newBuilder((DisplayConfig) payloadVariant_);
      builder.mergeFrom(value);
      payloadVariant_ = builder.buildPartial();
    } else {
      payloadVariant_ = value;
    }
    payloadVariantCase_ = 5;
  }

  private void clearDisplay() {
    if (payloadVariantCase_ == 5) {
      payloadVariantCase_ = 0;
      payloadVariant_ = null;
    }
  }

  public static final int LORA_FIELD_NUMBER = 6;

  public boolean hasLora() {
    return payloadVariantCase_ == 6;
  }

  public LoRaConfig getLora() {
    if (payloadVariantCase_ == 6) {
      return (LoRaConfig) payloadVariant_;
    }
    return LoRaConfig.getDefaultInstance();
  }

  private void setLora(LoRaConfig value) {
    value.getClass();
    payloadVariant_ = value;
    payloadVariantCase_ = 6;
  }

  private void mergeLora(LoRaConfig value) {
    value.getClass();
    if (payloadVariantCase_ == 6 &&
            payloadVariant_ != LoRaConfig.getDefaultInstance()) {
      com.google.protobuf.GeneratedMessageLite.Builder builder = LoRaConfig.newBuilder((LoRaConfig) payloadVariant_);
      builder.mergeFrom(value);
      payloadVariant_ = builder.buildPartial();
    } else {
      payloadVariant_ = value;
    }
    payloadVariantCase_ = 6;
  }

  private void clearLora() {
    if (payloadVariantCase_ == 6) {
      payloadVariantCase_ = 0;
      payloadVariant_ = null;
    }
  }

  public static final int BLUETOOTH_FIELD_NUMBER = 7;

  public boolean hasBluetooth() {
    return payloadVariantCase_ == 7;
  }

  public BluetoothConfig getBluetooth() {
    if (payloadVariantCase_ == 7) {
      return (BluetoothConfig) payloadVariant_;
    }
    return BluetoothConfig.getDefaultInstance();
  }

  private void setBluetooth(BluetoothConfig value) {
    value.getClass();
    payloadVariant_ = value;
    payloadVariantCase_ = 7;
  }

  private void mergeBluetooth(BluetoothConfig value) {
    value.getClass();
    if (payloadVariantCase_ == 7 &&
            payloadVariant_ != BluetoothConfig.getDefaultInstance()) {
      com.google.protobuf.GeneratedMessageLite.Builder builder = BluetoothConfig.newBuilder((BluetoothConfig) payloadVariant_);
      builder.mergeFrom(value);
      payloadVariant_ = builder.buildPartial();
    } else {
      payloadVariant_ = value;
    }
    payloadVariantCase_ = 7;
  }

  private void clearBluetooth() {
    if (payloadVariantCase_ == 7) {
      payloadVariantCase_ = 0;
      payloadVariant_ = null;
    }
  }

  public static final int SECURITY_FIELD_NUMBER = 8;

  public boolean hasSecurity() {
    return payloadVariantCase_ == 8;
  }

  public SecurityConfig getSecurity() {
    if (payloadVariantCase_ == 8) {
      return (SecurityConfig) payloadVariant_;
    }
    return SecurityConfig.getDefaultInstance();
  }

  private void setSecurity(SecurityConfig value) {
    value.getClass();
    payloadVariant_ = value;
    payloadVariantCase_ = 8;
  }

  private void mergeSecurity(SecurityConfig value) {
    value.getClass();
    if (payloadVariantCase_ == 8 &&
            payloadVariant_ != SecurityConfig.getDefaultInstance()) {
      com.google.protobuf.GeneratedMessageLite.Builder builder = SecurityConfig.newBuilder((SecurityConfig) payloadVariant_);
      builder.mergeFrom(value);
      payloadVariant_ = builder.buildPartial();
    } else {
      payloadVariant_ = value;
    }
    payloadVariantCase_ = 8;
  }

  private void clearSecurity() {
    if (payloadVariantCase_ == 8) {
      payloadVariantCase_ = 0;
      payloadVariant_ = null;
    }
  }

  public static final int SESSIONKEY_FIELD_NUMBER = 9;

  public boolean hasSessionkey() {
    return payloadVariantCase_ == 9;
  }

  public SessionkeyConfig getSessionkey() {
    if (payloadVariantCase_ == 9) {
      return (SessionkeyConfig) payloadVariant_;
    }
    return SessionkeyConfig.getDefaultInstance();
  }

  private void setSessionkey(SessionkeyConfig value) {
    value.getClass();
    payloadVariant_ = value;
    payloadVariantCase_ = 9;
  }

  private void mergeSessionkey(SessionkeyConfig value) {
    value.getClass();
    if (payloadVariantCase_ == 9 &&
            payloadVariant_ != SessionkeyConfig.getDefaultInstance()) {
      com.google.protobuf.GeneratedMessageLite.Builder builder = SessionkeyConfig.newBuilder((SessionkeyConfig) payloadVariant_);
      builder.mergeFrom(value);
      payloadVariant_ = builder.buildPartial();
    } else {
      payloadVariant_ = value;
    }
    payloadVariantCase_ = 9;
  }

  private void clearSessionkey() {
    if (payloadVariantCase_ == 9) {
      payloadVariantCase_ = 0;
      payloadVariant_ = null;
    }
  }

  public static final int DEVICE_UI_FIELD_NUMBER = 10;

  public boolean hasDeviceUi() {
    return payloadVariantCase_ == 10;
  }

  public DeviceUIProtos$DeviceUIConfig getDeviceUi() {
    if (payloadVariantCase_ == 10) {
      return (DeviceUIProtos$DeviceUIConfig) payloadVariant_;
    }
    return DeviceUIProtos$DeviceUIConfig.getDefaultInstance();
  }

  private void setDeviceUi(DeviceUIProtos$DeviceUIConfig value) {
    value.getClass();
    payloadVariant_ = value;
    payloadVariantCase_ = 10;
  }

  private void mergeDeviceUi(DeviceUIProtos$DeviceUIConfig value) {
    value.getClass();
    if (payloadVariantCase_ == 10 &&
            payloadVariant_ != DeviceUIProtos$DeviceUIConfig.getDefaultInstance()) {
      com.google.protobuf.GeneratedMessageLite.Builder builder = DeviceUIProtos$DeviceUIConfig.newBuilder((DeviceUIProtos$DeviceUIConfig) payloadVariant_);
      builder.mergeFrom(value);
      payloadVariant_ = builder.buildPartial();
    } else {
      payloadVariant_ = value;
    }
    payloadVariantCase_ = 10;
  }

  private void clearDeviceUi() {
    if (payloadVariantCase_ == 10) {
      payloadVariantCase_ = 0;
      payloadVariant_ = null;
    }
  }

  public static ConfigProtos$Config parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public static ConfigProtos$Config parseFrom(
          CodedInputStream input)
          throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }

  public static ConfigBuilder newBuilder() {
    return (ConfigBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public static ConfigProtos$Config parseDelimitedFrom(
          InputStream input)
          throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static ConfigBuilder newBuilder(ConfigProtos$Config prototype) {
    return (ConfigBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static ConfigProtos$Config parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static ConfigProtos$Config parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public static ConfigProtos$Config parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static ConfigProtos$Config parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public static ConfigProtos$Config parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static ConfigProtos$Config parseFrom(InputStream input)
          throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }

  public static ConfigProtos$Config parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static ConfigProtos$Config parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static ConfigProtos$Config parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Parser<ConfigProtos$Config> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  @Override
  @SuppressWarnings({"unchecked"})
  public final Object dynamicMethod(
          GeneratedMessageLite.MethodToInvoke method,
          Object rawArg0, Object rawArg1) {
    switch (method) {
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[]{
                "payloadVariant_",
                "payloadVariantCase_",
                DeviceConfig.class,
                PositionConfig.class,
                PowerConfig.class,
                NetworkConfig.class,
                DisplayConfig.class,
                LoRaConfig.class,
                BluetoothConfig.class,
                SecurityConfig.class,
                SessionkeyConfig.class,
                DeviceUIProtos$DeviceUIConfig.class,
        };
        String info =
                "\0\n\u0001\0\u0001\n\n\0\0\0\u0001<\0\u0002<\0\u0003<\0\u0004<\0\u0005<\0\u0006<\0\u0007<\0\b<\0\t<\0\n<\0";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case NEW_MUTABLE_INSTANCE: {
        return new ConfigProtos$Config();
      }
      case NEW_BUILDER: {
        return new ConfigBuilder(DEFAULT_INSTANCE);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<ConfigProtos$Config> parser = PARSER;
        if (parser == null) {
          synchronized (ConfigProtos$Config.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                      new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      default: {
        throw new UnsupportedOperationException();
      }
    }
  }

  private static final ConfigProtos$Config DEFAULT_INSTANCE;

  static {
    ConfigProtos$Config defaultInstance = new ConfigProtos$Config();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
            ConfigProtos$Config.class, defaultInstance);
  }

  public static ConfigProtos$Config getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<ConfigProtos$Config> PARSER;
}
