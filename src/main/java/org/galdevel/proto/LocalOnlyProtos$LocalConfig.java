package org.galdevel.proto;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class LocalOnlyProtos$LocalConfig extends GeneratedMessageLite implements MessageLiteOrBuilder {
  private int bitField0_;
  public static final int DEVICE_FIELD_NUMBER = 1;
  private ConfigProtos$Config.DeviceConfig device_;
  public static final int POSITION_FIELD_NUMBER = 2;
  private ConfigProtos$Config.PositionConfig position_;
  public static final int POWER_FIELD_NUMBER = 3;
  private ConfigProtos$Config.PowerConfig power_;
  public static final int NETWORK_FIELD_NUMBER = 4;
  private ConfigProtos$Config.NetworkConfig network_;
  public static final int DISPLAY_FIELD_NUMBER = 5;
  private ConfigProtos$Config.DisplayConfig display_;
  public static final int LORA_FIELD_NUMBER = 6;
  private ConfigProtos$Config.LoRaConfig lora_;
  public static final int BLUETOOTH_FIELD_NUMBER = 7;
  private ConfigProtos$Config.BluetoothConfig bluetooth_;
  public static final int VERSION_FIELD_NUMBER = 8;
  private int version_;
  public static final int SECURITY_FIELD_NUMBER = 9;
  private ConfigProtos$Config.SecurityConfig security_;

  private LocalOnlyProtos$LocalConfig() {
  }

  private static final LocalOnlyProtos$LocalConfig DEFAULT_INSTANCE = new LocalOnlyProtos$LocalConfig();
  private static volatile Parser PARSER;

  static {
    GeneratedMessageLite.registerDefaultInstance(LocalOnlyProtos$LocalConfig.class, DEFAULT_INSTANCE);
  }

  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 3: {
        return new LocalOnlyProtos$LocalConfig();
      }
      case 4: {
        return new ConfigBuilder2(DEFAULT_INSTANCE);
      }
      case 2: {
        String info = "\u0000\t\u0000\u0001\u0001\t\t\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u1009\u0001\u0003\u1009\u0002\u0004\u1009\u0003\u0005\u1009\u0004\u0006\u1009\u0005\u0007\u1009\u0006\b\u000b\t\u1009\u0007";
        Object[] objects = new Object[] {
                "bitField0_",
                "device_",
                "position_",
                "power_",
                "network_",
                "display_",
                "lora_",
                "bluetooth_",
                "version_",
                "security_" };
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case 0: {
        return (byte) 1;
      }
      case 1: {
        return null;
      }
      default: {
        throw new UnsupportedOperationException();
      }
      case 6: {
        Parser p = PARSER;
        if (p == null) {
          synchronized (LocalOnlyProtos$LocalConfig.class) {
            p = PARSER;
            if (p == null) {
              p = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              PARSER = p;
            }
          }
        }
        return p;
      }
    }
  }

  public boolean hasDevice() {
    return (this.bitField0_ & 0x1) != 0;
  }

  public boolean hasPosition() {
    return (this.bitField0_ & 0x2) != 0;
  }

  public boolean hasPower() {
    return (this.bitField0_ & 0x4) != 0;
  }

  public boolean hasNetwork() {
    return (this.bitField0_ & 0x8) != 0;
  }

  public boolean hasDisplay() {
    return (this.bitField0_ & 0x10) != 0;
  }

  public boolean hasLora() {
    return (this.bitField0_ & 0x20) != 0;
  }

  public boolean hasBluetooth() {
    return (this.bitField0_ & 0x40) != 0;
  }

  public boolean hasSecurity() {
    return (this.bitField0_ & 0x80) != 0;
  }

  public static LocalOnlyProtos$LocalConfig getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public static ConfigBuilder2 newBuilder() {
    return (ConfigBuilder2) DEFAULT_INSTANCE.createBuilder();
  }

  public static ConfigBuilder2 newBuilder(LocalOnlyProtos$LocalConfig prototype) {
    return (ConfigBuilder2) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static LocalOnlyProtos$LocalConfig parseFrom(ByteBuffer data)
          throws InvalidProtocolBufferException {
    return (LocalOnlyProtos$LocalConfig) GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
  }

  public static LocalOnlyProtos$LocalConfig parseFrom(ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return (LocalOnlyProtos$LocalConfig) GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data,
            extensionRegistry);
  }

  public static LocalOnlyProtos$LocalConfig parseFrom(ByteString data)
          throws InvalidProtocolBufferException {
    return (LocalOnlyProtos$LocalConfig) GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
  }

  public static LocalOnlyProtos$LocalConfig parseFrom(ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return (LocalOnlyProtos$LocalConfig) GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data,
            extensionRegistry);
  }

  public static LocalOnlyProtos$LocalConfig parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
    return (LocalOnlyProtos$LocalConfig) GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
  }

  public static LocalOnlyProtos$LocalConfig parseFrom(byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return (LocalOnlyProtos$LocalConfig) GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data,
            extensionRegistry);
  }

  public static LocalOnlyProtos$LocalConfig parseFrom(InputStream input)
          throws InvalidProtocolBufferException {
    return (LocalOnlyProtos$LocalConfig) GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
  }

  public static LocalOnlyProtos$LocalConfig parseFrom(InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return (LocalOnlyProtos$LocalConfig) GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input,
            extensionRegistry);
  }

  public static LocalOnlyProtos$LocalConfig parseDelimitedFrom(InputStream input)
          throws InvalidProtocolBufferException {
    return (LocalOnlyProtos$LocalConfig) GeneratedMessageLite
            .parseDelimitedFrom(DEFAULT_INSTANCE,
                    input);
  }

  public static LocalOnlyProtos$LocalConfig parseDelimitedFrom(InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return (LocalOnlyProtos$LocalConfig) GeneratedMessageLite
            .parseDelimitedFrom(DEFAULT_INSTANCE,
                    input, extensionRegistry);
  }

  public static LocalOnlyProtos$LocalConfig parseFrom(CodedInputStream input)
          throws InvalidProtocolBufferException {
    return (LocalOnlyProtos$LocalConfig) GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
  }

  public static LocalOnlyProtos$LocalConfig parseFrom(CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return (LocalOnlyProtos$LocalConfig) GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input,
            extensionRegistry);
  }

  public ConfigProtos$Config.DeviceConfig getDevice() {
    return this.device_ == null ? ConfigProtos$Config.DeviceConfig.getDefaultInstance()
            : (ConfigProtos$Config.DeviceConfig) this.device_;
  }

  private void setDevice(ConfigProtos$Config.DeviceConfig value) {
    value.getClass();

    this.device_ = value;

    this.bitField0_ |= 0x1;
  }

  private void clearDevice() {
    this.device_ = null;

    this.bitField0_ &= 0xFFFFFFFE;
  }

  public ConfigProtos$Config.PositionConfig getPosition() {
    return this.position_ == null
            ? ConfigProtos$Config.PositionConfig.getDefaultInstance()
            : (ConfigProtos$Config.PositionConfig) this.position_;
  }

  private void setPosition(ConfigProtos$Config.PositionConfig value) {
    value.getClass();

    this.position_ = value;

    this.bitField0_ |= 0x2;
  }

  private void clearPosition() {
    this.position_ = null;

    this.bitField0_ &= 0xFFFFFFFD;
  }

  public ConfigProtos$Config.PowerConfig getPower() {
    return this.power_ == null ? ConfigProtos$Config.PowerConfig.getDefaultInstance()
            : (ConfigProtos$Config.PowerConfig) this.power_;
  }

  private void setPower(ConfigProtos$Config.PowerConfig value) {
    value.getClass();

    this.power_ = value;

    this.bitField0_ |= 0x4;
  }

  private void clearPower() {
    this.power_ = null;

    this.bitField0_ &= 0xFFFFFFFB;
  }

  public ConfigProtos$Config.NetworkConfig getNetwork() {
    return this.network_ == null
            ? ConfigProtos$Config.NetworkConfig.getDefaultInstance()
            : (ConfigProtos$Config.NetworkConfig) this.network_;
  }

  private void setNetwork(ConfigProtos$Config.NetworkConfig value) {
    value.getClass();

    this.network_ = value;

    this.bitField0_ |= 0x8;
  }

  private void clearNetwork() {
    this.network_ = null;

    this.bitField0_ &= 0xFFFFFFF7;
  }

  public ConfigProtos$Config.DisplayConfig getDisplay() {
    return this.display_ == null
            ? ConfigProtos$Config.DisplayConfig.getDefaultInstance()
            : (ConfigProtos$Config.DisplayConfig) this.display_;
  }

  private void setDisplay(ConfigProtos$Config.DisplayConfig value) {
    value.getClass();

    this.display_ = value;

    this.bitField0_ |= 0x10;
  }

  private void clearDisplay() {
    this.display_ = null;

    this.bitField0_ &= 0xFFFFFFEF;
  }

  public ConfigProtos$Config.LoRaConfig getLora() {
    return this.lora_ == null ? ConfigProtos$Config.LoRaConfig.getDefaultInstance()
            : (ConfigProtos$Config.LoRaConfig) this.lora_;
  }

  private void setLora(ConfigProtos$Config.LoRaConfig value) {
    value.getClass();

    this.lora_ = value;

    this.bitField0_ |= 0x20;
  }

  private void clearLora() {
    this.lora_ = null;

    this.bitField0_ &= 0xFFFFFFDF;
  }

  public ConfigProtos$Config.BluetoothConfig getBluetooth() {
    return this.bluetooth_ == null
            ? ConfigProtos$Config.BluetoothConfig.getDefaultInstance()
            : (ConfigProtos$Config.BluetoothConfig) this.bluetooth_;
  }

  private void setBluetooth(ConfigProtos$Config.BluetoothConfig value) {
    value.getClass();

    this.bluetooth_ = value;

    this.bitField0_ |= 0x40;
  }

  private void clearBluetooth() {
    this.bluetooth_ = null;

    this.bitField0_ &= 0xFFFFFFBF;
  }

  public int getVersion() {
    return this.version_;
  }

  private void setVersion(int value) {
    this.version_ = value;
  }

  private void clearVersion() {
    this.version_ = 0;
  }

  public ConfigProtos$Config.SecurityConfig getSecurity() {
    return this.security_ == null
            ? ConfigProtos$Config.SecurityConfig.getDefaultInstance()
            : (ConfigProtos$Config.SecurityConfig) this.security_;
  }

  private void setSecurity(ConfigProtos$Config.SecurityConfig value) {
    value.getClass();

    this.security_ = value;

    this.bitField0_ |= 0x80;
  }

  private void clearSecurity() {
    this.security_ = null;

    this.bitField0_ &= 0xFFFFFF7F;
  }

  private void mergeDevice(ConfigProtos$Config.DeviceConfig value) {
    value.getClass();

    if (this.device_ != null && this.device_ != ConfigProtos$Config.DeviceConfig
            .getDefaultInstance()) {
      com.google.protobuf.GeneratedMessageLite.Builder builder = ConfigProtos$Config.DeviceConfig.newBuilder(this.device_);
      builder.mergeFrom(value);
      this.device_ = (ConfigProtos$Config.DeviceConfig) builder.buildPartial();
    } else {
      this.device_ = value;
    }

    this.bitField0_ |= 0x1;
  }

  private void mergePosition(ConfigProtos$Config.PositionConfig value) {
    value.getClass();

    if (this.position_ != null && this.position_ != ConfigProtos$Config.PositionConfig
            .getDefaultInstance()) {
      com.google.protobuf.GeneratedMessageLite.Builder builder = ConfigProtos$Config.PositionConfig.newBuilder(this.position_);
      builder.mergeFrom(value);
      this.position_ = (ConfigProtos$Config.PositionConfig) builder.buildPartial();
    } else {
      this.position_ = value;
    }

    this.bitField0_ |= 0x2;
  }

  private void mergePower(ConfigProtos$Config.PowerConfig value) {
    value.getClass();

    if (this.power_ != null && this.power_ != ConfigProtos$Config.PowerConfig
            .getDefaultInstance()) {
      com.google.protobuf.GeneratedMessageLite.Builder builder = ConfigProtos$Config.PowerConfig.newBuilder(this.power_);
      builder.mergeFrom(value);
      this.power_ = (ConfigProtos$Config.PowerConfig) builder.buildPartial();
    } else {
      this.power_ = value;
    }

    this.bitField0_ |= 0x4;
  }

  private void mergeNetwork(ConfigProtos$Config.NetworkConfig value) {
    value.getClass();

    if (this.network_ != null && this.network_ != ConfigProtos$Config.NetworkConfig
            .getDefaultInstance()) {
      com.google.protobuf.GeneratedMessageLite.Builder builder = ConfigProtos$Config.NetworkConfig.newBuilder(this.network_);
      builder.mergeFrom(value);
      this.network_ = (ConfigProtos$Config.NetworkConfig) builder.buildPartial();
    } else {
      this.network_ = value;
    }

    this.bitField0_ |= 0x8;
  }

  private void mergeDisplay(ConfigProtos$Config.DisplayConfig value) {
    value.getClass();

    if (this.display_ != null && this.display_ != ConfigProtos$Config.DisplayConfig
            .getDefaultInstance()) {
      com.google.protobuf.GeneratedMessageLite.Builder builder = ConfigProtos$Config.DisplayConfig.newBuilder(this.display_);
      builder.mergeFrom(value);
      this.display_ = (ConfigProtos$Config.DisplayConfig) builder.buildPartial();
    } else {
      this.display_ = value;
    }

    this.bitField0_ |= 0x10;
  }

  private void mergeLora(ConfigProtos$Config.LoRaConfig value) {
    value.getClass();

    if (this.lora_ != null && this.lora_ != ConfigProtos$Config.LoRaConfig
            .getDefaultInstance()) {
      com.google.protobuf.GeneratedMessageLite.Builder builder = ConfigProtos$Config.LoRaConfig.newBuilder(this.lora_);
      builder.mergeFrom(value);
      this.lora_ = (ConfigProtos$Config.LoRaConfig) builder.buildPartial();
    } else {
      this.lora_ = value;
    }

    this.bitField0_ |= 0x20;
  }

  private void mergeBluetooth(ConfigProtos$Config.BluetoothConfig value) {
    value.getClass();

    if (this.bluetooth_ != null && this.bluetooth_ != ConfigProtos$Config.BluetoothConfig
            .getDefaultInstance()) {
      com.google.protobuf.GeneratedMessageLite.Builder builder = ConfigProtos$Config.BluetoothConfig.newBuilder(this.bluetooth_);
      builder.mergeFrom(value);
      this.bluetooth_ = (ConfigProtos$Config.BluetoothConfig) builder.buildPartial();
    } else {
      this.bluetooth_ = value;
    }

    this.bitField0_ |= 0x40;
  }

  private void mergeSecurity(ConfigProtos$Config.SecurityConfig value) {
    value.getClass();

    if (this.security_ != null && this.security_ != ConfigProtos$Config.SecurityConfig
            .getDefaultInstance()) {
      com.google.protobuf.GeneratedMessageLite.Builder builder = ConfigProtos$Config.SecurityConfig.newBuilder(this.security_);
      builder.mergeFrom(value);
      this.security_ = (ConfigProtos$Config.SecurityConfig) builder.buildPartial();
    } else {
      this.security_ = value;
    }

    this.bitField0_ |= 0x80;
  }
}
