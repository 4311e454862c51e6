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

public final class LocalOnlyProtos$LocalModuleConfig extends GeneratedMessageLite implements MessageLiteOrBuilder {
  private int bitField0_;
  public static final int MQTT_FIELD_NUMBER = 1;
  private ModuleConfigProtos$ModuleConfig.MQTTConfig mqtt_;
  public static final int SERIAL_FIELD_NUMBER = 2;
  private ModuleConfigProtos$ModuleConfig.SerialConfig serial_;
  public static final int EXTERNAL_NOTIFICATION_FIELD_NUMBER = 3;
  private ModuleConfigProtos$ModuleConfig.ExternalNotificationConfig externalNotification_;
  public static final int STORE_FORWARD_FIELD_NUMBER = 4;
  private ModuleConfigProtos$ModuleConfig.StoreForwardConfig storeForward_;
  public static final int RANGE_TEST_FIELD_NUMBER = 5;
  private ModuleConfigProtos$ModuleConfig.RangeTestConfig rangeTest_;
  public static final int TELEMETRY_FIELD_NUMBER = 6;
  private ModuleConfigProtos$ModuleConfig.TelemetryConfig telemetry_;
  public static final int CANNED_MESSAGE_FIELD_NUMBER = 7;
  private ModuleConfigProtos$ModuleConfig.CannedMessageConfig cannedMessage_;
  public static final int VERSION_FIELD_NUMBER = 8;
  private int version_;
  public static final int AUDIO_FIELD_NUMBER = 9;
  private ModuleConfigProtos$ModuleConfig.AudioConfig audio_;
  public static final int REMOTE_HARDWARE_FIELD_NUMBER = 10;
  private ModuleConfigProtos$ModuleConfig.RemoteHardwareConfig remoteHardware_;
  public static final int NEIGHBOR_INFO_FIELD_NUMBER = 11;
  private ModuleConfigProtos$ModuleConfig.NeighborInfoConfig neighborInfo_;
  public static final int AMBIENT_LIGHTING_FIELD_NUMBER = 12;
  private ModuleConfigProtos$ModuleConfig.AmbientLightingConfig ambientLighting_;
  public static final int DETECTION_SENSOR_FIELD_NUMBER = 13;
  private ModuleConfigProtos$ModuleConfig.DetectionSensorConfig detectionSensor_;
  public static final int PAXCOUNTER_FIELD_NUMBER = 14;
  private ModuleConfigProtos$ModuleConfig.PaxcounterConfig paxcounter_;
  public static final int STATUSMESSAGE_FIELD_NUMBER = 15;
  private ModuleConfigProtos$ModuleConfig.StatusMessageConfig statusmessage_;
  public static final int TRAFFIC_MANAGEMENT_FIELD_NUMBER = 16;
  private ModuleConfigProtos$ModuleConfig.TrafficManagementConfig trafficManagement_;
  public static final int TAK_FIELD_NUMBER = 17;
  private ModuleConfigProtos$ModuleConfig.TAKConfig tak_;

  private LocalOnlyProtos$LocalModuleConfig() {
  }

  private static final LocalOnlyProtos$LocalModuleConfig DEFAULT_INSTANCE = new LocalOnlyProtos$LocalModuleConfig();
  private static volatile Parser PARSER;

  static {
    GeneratedMessageLite.registerDefaultInstance(LocalOnlyProtos$LocalModuleConfig.class, DEFAULT_INSTANCE);
  }

  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 3: {
        return new LocalOnlyProtos$LocalModuleConfig();
      }
      case 4: {
        return new DeviceProfileBuilder(DEFAULT_INSTANCE);
      }
      case 2: {
        String info = "\u0000\u0011\u0000\u0001\u0001\u0011\u0011\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u1009\u0001\u0003\u1009\u0002\u0004\u1009\u0003\u0005\u1009\u0004\u0006\u1009\u0005\u0007\u1009\u0006\b\u000b\t\u1009\u0007\n\u1009\b\u000b\u1009\t\f\u1009\n\r\u1009\u000b\u000e\u1009\f\u000f\u1009\r\u0010\u1009\u000e\u0011\u1009\u000f";
        Object[] objects = new Object[] {
                "bitField0_",
                "mqtt_",
                "serial_",
                "externalNotification_",
                "storeForward_",
                "rangeTest_",
                "telemetry_",
                "cannedMessage_",
                "version_",
                "audio_",
                "remoteHardware_",
                "neighborInfo_",
                "ambientLighting_",
                "detectionSensor_",
                "paxcounter_",
                "statusmessage_",
                "trafficManagement_",
                "tak_" };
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
          synchronized (LocalOnlyProtos$LocalModuleConfig.class) {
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

  public boolean hasMqtt() {
    return (this.bitField0_ & 0x1) != 0;
  }

  public boolean hasSerial() {
    return (this.bitField0_ & 0x2) != 0;
  }

  public boolean hasExternalNotification() {
    return (this.bitField0_ & 0x4) != 0;
  }

  public boolean hasStoreForward() {
    return (this.bitField0_ & 0x8) != 0;
  }

  public boolean hasRangeTest() {
    return (this.bitField0_ & 0x10) != 0;
  }

  public boolean hasTelemetry() {
    return (this.bitField0_ & 0x20) != 0;
  }

  public boolean hasCannedMessage() {
    return (this.bitField0_ & 0x40) != 0;
  }

  public boolean hasAudio() {
    return (this.bitField0_ & 0x80) != 0;
  }

  public boolean hasRemoteHardware() {
    return (this.bitField0_ & 0x100) != 0;
  }

  public boolean hasNeighborInfo() {
    return (this.bitField0_ & 0x200) != 0;
  }

  public boolean hasAmbientLighting() {
    return (this.bitField0_ & 0x400) != 0;
  }

  public boolean hasDetectionSensor() {
    return (this.bitField0_ & 0x800) != 0;
  }

  public boolean hasPaxcounter() {
    return (this.bitField0_ & 0x1000) != 0;
  }

  public boolean hasStatusmessage() {
    return (this.bitField0_ & 0x2000) != 0;
  }

  public boolean hasTrafficManagement() {
    return (this.bitField0_ & 0x4000) != 0;
  }

  public boolean hasTak() {
    return (this.bitField0_ & 0x8000) != 0;
  }

  public static LocalOnlyProtos$LocalModuleConfig getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public static DeviceProfileBuilder newBuilder() {
    return (DeviceProfileBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public static DeviceProfileBuilder newBuilder(LocalOnlyProtos$LocalModuleConfig prototype) {
    return (DeviceProfileBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static LocalOnlyProtos$LocalModuleConfig parseFrom(ByteBuffer data)
          throws InvalidProtocolBufferException {
    return (LocalOnlyProtos$LocalModuleConfig) GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
  }

  public static LocalOnlyProtos$LocalModuleConfig parseFrom(ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return (LocalOnlyProtos$LocalModuleConfig) GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data,
            extensionRegistry);
  }

  public static LocalOnlyProtos$LocalModuleConfig parseFrom(ByteString data)
          throws InvalidProtocolBufferException {
    return (LocalOnlyProtos$LocalModuleConfig) GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
  }

  public static LocalOnlyProtos$LocalModuleConfig parseFrom(ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return (LocalOnlyProtos$LocalModuleConfig) GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data,
            extensionRegistry);
  }

  public static LocalOnlyProtos$LocalModuleConfig parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
    return (LocalOnlyProtos$LocalModuleConfig) GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
  }

  public static LocalOnlyProtos$LocalModuleConfig parseFrom(byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return (LocalOnlyProtos$LocalModuleConfig) GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data,
            extensionRegistry);
  }

  public static LocalOnlyProtos$LocalModuleConfig parseFrom(InputStream input)
          throws InvalidProtocolBufferException {
    return (LocalOnlyProtos$LocalModuleConfig) GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
  }

  public static LocalOnlyProtos$LocalModuleConfig parseFrom(InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return (LocalOnlyProtos$LocalModuleConfig) GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input,
            extensionRegistry);
  }

  public static LocalOnlyProtos$LocalModuleConfig parseDelimitedFrom(InputStream input)
          throws InvalidProtocolBufferException {
    return (LocalOnlyProtos$LocalModuleConfig) GeneratedMessageLite
            .parseDelimitedFrom(DEFAULT_INSTANCE,
                    input);
  }

  public static LocalOnlyProtos$LocalModuleConfig parseDelimitedFrom(InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return (LocalOnlyProtos$LocalModuleConfig) GeneratedMessageLite
            .parseDelimitedFrom(DEFAULT_INSTANCE,
                    input, extensionRegistry);
  }

  public static LocalOnlyProtos$LocalModuleConfig parseFrom(CodedInputStream input)
          throws InvalidProtocolBufferException {
    return (LocalOnlyProtos$LocalModuleConfig) GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
  }

  public static LocalOnlyProtos$LocalModuleConfig parseFrom(CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return (LocalOnlyProtos$LocalModuleConfig) GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input,
            extensionRegistry);
  }

  public ModuleConfigProtos$ModuleConfig.MQTTConfig getMqtt() {
    return this.mqtt_ == null
            ? ModuleConfigProtos$ModuleConfig.MQTTConfig.getDefaultInstance()
            : (ModuleConfigProtos$ModuleConfig.MQTTConfig) this.mqtt_;
  }

  private void setMqtt(ModuleConfigProtos$ModuleConfig.MQTTConfig value) {
    value.getClass();

    this.mqtt_ = value;

    this.bitField0_ |= 0x1;
  }

  private void clearMqtt() {
    this.mqtt_ = null;

    this.bitField0_ &= 0xFFFFFFFE;
  }

  public ModuleConfigProtos$ModuleConfig.SerialConfig getSerial() {
    return this.serial_ == null
            ? ModuleConfigProtos$ModuleConfig.SerialConfig.getDefaultInstance()
            : (ModuleConfigProtos$ModuleConfig.SerialConfig) this.serial_;
  }

  private void setSerial(ModuleConfigProtos$ModuleConfig.SerialConfig value) {
    value.getClass();

    this.serial_ = value;

    this.bitField0_ |= 0x2;
  }

  private void clearSerial() {
    this.serial_ = null;

    this.bitField0_ &= 0xFFFFFFFD;
  }

  public ModuleConfigProtos$ModuleConfig.ExternalNotificationConfig getExternalNotification() {
    return this.externalNotification_ == null
            ? ModuleConfigProtos$ModuleConfig.ExternalNotificationConfig.getDefaultInstance()
            : (ModuleConfigProtos$ModuleConfig.ExternalNotificationConfig) this.externalNotification_;
  }

  private void setExternalNotification(ModuleConfigProtos$ModuleConfig.ExternalNotificationConfig value) {
    value.getClass();

    this.externalNotification_ = value;

    this.bitField0_ |= 0x4;
  }

  private void clearExternalNotification() {
    this.externalNotification_ = null;

    this.bitField0_ &= 0xFFFFFFFB;
  }

  public ModuleConfigProtos$ModuleConfig.StoreForwardConfig getStoreForward() {
    return this.storeForward_ == null
            ? ModuleConfigProtos$ModuleConfig.StoreForwardConfig.getDefaultInstance()
            : (ModuleConfigProtos$ModuleConfig.StoreForwardConfig) this.storeForward_;
  }

  private void setStoreForward(ModuleConfigProtos$ModuleConfig.StoreForwardConfig value) {
    value.getClass();

    this.storeForward_ = value;

    this.bitField0_ |= 0x8;
  }

  private void clearStoreForward() {
    this.storeForward_ = null;

    this.bitField0_ &= 0xFFFFFFF7;
  }

  public ModuleConfigProtos$ModuleConfig.RangeTestConfig getRangeTest() {
    return this.rangeTest_ == null
            ? ModuleConfigProtos$ModuleConfig.RangeTestConfig.getDefaultInstance()
            : (ModuleConfigProtos$ModuleConfig.RangeTestConfig) this.rangeTest_;
  }

  private void setRangeTest(ModuleConfigProtos$ModuleConfig.RangeTestConfig value) {
    value.getClass();

    this.rangeTest_ = value;

    this.bitField0_ |= 0x10;
  }

  private void clearRangeTest() {
    this.rangeTest_ = null;

    this.bitField0_ &= 0xFFFFFFEF;
  }

  public ModuleConfigProtos$ModuleConfig.TelemetryConfig getTelemetry() {
    return this.telemetry_ == null
            ? ModuleConfigProtos$ModuleConfig.TelemetryConfig.getDefaultInstance()
            : (ModuleConfigProtos$ModuleConfig.TelemetryConfig) this.telemetry_;
  }

  private void setTelemetry(ModuleConfigProtos$ModuleConfig.TelemetryConfig value) {
    value.getClass();

    this.telemetry_ = value;

    this.bitField0_ |= 0x20;
  }

  private void clearTelemetry() {
    this.telemetry_ = null;

    this.bitField0_ &= 0xFFFFFFDF;
  }

  public ModuleConfigProtos$ModuleConfig.CannedMessageConfig getCannedMessage() {
    return this.cannedMessage_ == null
            ? ModuleConfigProtos$ModuleConfig.CannedMessageConfig.getDefaultInstance()
            : (ModuleConfigProtos$ModuleConfig.CannedMessageConfig) this.cannedMessage_;
  }

  private void setCannedMessage(ModuleConfigProtos$ModuleConfig.CannedMessageConfig value) {
    value.getClass();

    this.cannedMessage_ = value;

    this.bitField0_ |= 0x40;
  }

  private void clearCannedMessage() {
    this.cannedMessage_ = null;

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

  public ModuleConfigProtos$ModuleConfig.AudioConfig getAudio() {
    return this.audio_ == null
            ? ModuleConfigProtos$ModuleConfig.AudioConfig.getDefaultInstance()
            : (ModuleConfigProtos$ModuleConfig.AudioConfig) this.audio_;
  }

  private void setAudio(ModuleConfigProtos$ModuleConfig.AudioConfig value) {
    value.getClass();

    this.audio_ = value;

    this.bitField0_ |= 0x80;
  }

  private void clearAudio() {
    this.audio_ = null;

    this.bitField0_ &= 0xFFFFFF7F;
  }

  public ModuleConfigProtos$ModuleConfig.RemoteHardwareConfig getRemoteHardware() {
    return this.remoteHardware_ == null
            ? ModuleConfigProtos$ModuleConfig.RemoteHardwareConfig.getDefaultInstance()
            : (ModuleConfigProtos$ModuleConfig.RemoteHardwareConfig) this.remoteHardware_;
  }

  private void setRemoteHardware(ModuleConfigProtos$ModuleConfig.RemoteHardwareConfig value) {
    value.getClass();

    this.remoteHardware_ = value;

    this.bitField0_ |= 0x100;
  }

  private void clearRemoteHardware() {
    this.remoteHardware_ = null;

    this.bitField0_ &= 0xFFFFFEFF;
  }

  public ModuleConfigProtos$ModuleConfig.NeighborInfoConfig getNeighborInfo() {
    return this.neighborInfo_ == null
            ? ModuleConfigProtos$ModuleConfig.NeighborInfoConfig.getDefaultInstance()
            : (ModuleConfigProtos$ModuleConfig.NeighborInfoConfig) this.neighborInfo_;
  }

  private void setNeighborInfo(ModuleConfigProtos$ModuleConfig.NeighborInfoConfig value) {
    value.getClass();

    this.neighborInfo_ = value;

    this.bitField0_ |= 0x200;
  }

  private void clearNeighborInfo() {
    this.neighborInfo_ = null;

    this.bitField0_ &= 0xFFFFFDFF;
  }

  public ModuleConfigProtos$ModuleConfig.AmbientLightingConfig getAmbientLighting() {
    return this.ambientLighting_ == null
            ? ModuleConfigProtos$ModuleConfig.AmbientLightingConfig.getDefaultInstance()
            : (ModuleConfigProtos$ModuleConfig.AmbientLightingConfig) this.ambientLighting_;
  }

  private void setAmbientLighting(ModuleConfigProtos$ModuleConfig.AmbientLightingConfig value) {
    value.getClass();

    this.ambientLighting_ = value;

    this.bitField0_ |= 0x400;
  }

  private void clearAmbientLighting() {
    this.ambientLighting_ = null;

    this.bitField0_ &= 0xFFFFFBFF;
  }

  public ModuleConfigProtos$ModuleConfig.DetectionSensorConfig getDetectionSensor() {
    return this.detectionSensor_ == null
            ? ModuleConfigProtos$ModuleConfig.DetectionSensorConfig.getDefaultInstance()
            : (ModuleConfigProtos$ModuleConfig.DetectionSensorConfig) this.detectionSensor_;
  }

  private void setDetectionSensor(ModuleConfigProtos$ModuleConfig.DetectionSensorConfig value) {
    value.getClass();

    this.detectionSensor_ = value;

    this.bitField0_ |= 0x800;
  }

  private void clearDetectionSensor() {
    this.detectionSensor_ = null;

    this.bitField0_ &= 0xFFFFF7FF;
  }

  public ModuleConfigProtos$ModuleConfig.PaxcounterConfig getPaxcounter() {
    return this.paxcounter_ == null
            ? ModuleConfigProtos$ModuleConfig.PaxcounterConfig.getDefaultInstance()
            : (ModuleConfigProtos$ModuleConfig.PaxcounterConfig) this.paxcounter_;
  }

  private void setPaxcounter(ModuleConfigProtos$ModuleConfig.PaxcounterConfig value) {
    value.getClass();

    this.paxcounter_ = value;

    this.bitField0_ |= 0x1000;
  }

  private void clearPaxcounter() {
    this.paxcounter_ = null;

    this.bitField0_ &= 0xFFFFEFFF;
  }

  public ModuleConfigProtos$ModuleConfig.StatusMessageConfig getStatusmessage() {
    return this.statusmessage_ == null
            ? ModuleConfigProtos$ModuleConfig.StatusMessageConfig.getDefaultInstance()
            : (ModuleConfigProtos$ModuleConfig.StatusMessageConfig) this.statusmessage_;
  }

  private void setStatusmessage(ModuleConfigProtos$ModuleConfig.StatusMessageConfig value) {
    value.getClass();

    this.statusmessage_ = value;

    this.bitField0_ |= 0x2000;
  }

  private void clearStatusmessage() {
    this.statusmessage_ = null;

    this.bitField0_ &= 0xFFFFDFFF;
  }

  public ModuleConfigProtos$ModuleConfig.TrafficManagementConfig getTrafficManagement() {
    return this.trafficManagement_ == null
            ? ModuleConfigProtos$ModuleConfig.TrafficManagementConfig.getDefaultInstance()
            : (ModuleConfigProtos$ModuleConfig.TrafficManagementConfig) this.trafficManagement_;
  }

  private void setTrafficManagement(ModuleConfigProtos$ModuleConfig.TrafficManagementConfig value) {
    value.getClass();

    this.trafficManagement_ = value;

    this.bitField0_ |= 0x4000;
  }

  private void clearTrafficManagement() {
    this.trafficManagement_ = null;

    this.bitField0_ &= 0xFFFFBFFF;
  }

  public ModuleConfigProtos$ModuleConfig.TAKConfig getTak() {
    return this.tak_ == null
            ? ModuleConfigProtos$ModuleConfig.TAKConfig.getDefaultInstance()
            : (ModuleConfigProtos$ModuleConfig.TAKConfig) this.tak_;
  }

  private void setTak(ModuleConfigProtos$ModuleConfig.TAKConfig value) {
    value.getClass();

    this.tak_ = value;

    this.bitField0_ |= 0x8000;
  }

  private void clearTak() {
    this.tak_ = null;

    this.bitField0_ &= 0xFFFF7FFF;
  }

  private void mergeMqtt(ModuleConfigProtos$ModuleConfig.MQTTConfig value) {
    value.getClass();

    if (this.mqtt_ != null && this.mqtt_ != ModuleConfigProtos$ModuleConfig.MQTTConfig
            .getDefaultInstance()) {
      com.google.protobuf.GeneratedMessageLite.Builder builder = ModuleConfigProtos$ModuleConfig.MQTTConfig.newBuilder(this.mqtt_);
      builder.mergeFrom(value);
      this.mqtt_ = (ModuleConfigProtos$ModuleConfig.MQTTConfig) builder.buildPartial();
    } else {
      this.mqtt_ = value;
    }

    this.bitField0_ |= 0x1;
  }

  private void mergeSerial(ModuleConfigProtos$ModuleConfig.SerialConfig value) {
    value.getClass();

    if (this.serial_ != null && this.serial_ != ModuleConfigProtos$ModuleConfig.SerialConfig
            .getDefaultInstance()) {
      com.google.protobuf.GeneratedMessageLite.Builder builder = ModuleConfigProtos$ModuleConfig.SerialConfig.newBuilder(this.serial_);
      builder.mergeFrom(value);
      this.serial_ = (ModuleConfigProtos$ModuleConfig.SerialConfig) builder.buildPartial();
    } else {
      this.serial_ = value;
    }

    this.bitField0_ |= 0x2;
  }

  private void mergeExternalNotification(ModuleConfigProtos$ModuleConfig.ExternalNotificationConfig value) {
    value.getClass();

    if (this.externalNotification_ != null && this.externalNotification_ != ModuleConfigProtos$ModuleConfig.ExternalNotificationConfig
            .getDefaultInstance()) {
      com.google.protobuf.GeneratedMessageLite.Builder builder = ModuleConfigProtos$ModuleConfig.ExternalNotificationConfig
              .newBuilder(this.externalNotification_);
      builder.mergeFrom(value);
      this.externalNotification_ = (ModuleConfigProtos$ModuleConfig.ExternalNotificationConfig) builder.buildPartial();
    } else {
      this.externalNotification_ = value;
    }

    this.bitField0_ |= 0x4;
  }

  private void mergeStoreForward(ModuleConfigProtos$ModuleConfig.StoreForwardConfig value) {
    value.getClass();

    if (this.storeForward_ != null && this.storeForward_ != ModuleConfigProtos$ModuleConfig.StoreForwardConfig
            .getDefaultInstance()) {
      com.google.protobuf.GeneratedMessageLite.Builder builder = ModuleConfigProtos$ModuleConfig.StoreForwardConfig
              .newBuilder(this.storeForward_);
      builder.mergeFrom(value);
      this.storeForward_ = (ModuleConfigProtos$ModuleConfig.StoreForwardConfig) builder.buildPartial();
    } else {
      this.storeForward_ = value;
    }

    this.bitField0_ |= 0x8;
  }

  private void mergeRangeTest(ModuleConfigProtos$ModuleConfig.RangeTestConfig value) {
    value.getClass();

    if (this.rangeTest_ != null && this.rangeTest_ != ModuleConfigProtos$ModuleConfig.RangeTestConfig
            .getDefaultInstance()) {
      com.google.protobuf.GeneratedMessageLite.Builder builder = ModuleConfigProtos$ModuleConfig.RangeTestConfig
              .newBuilder(this.rangeTest_);
      builder.mergeFrom(value);
      this.rangeTest_ = (ModuleConfigProtos$ModuleConfig.RangeTestConfig) builder.buildPartial();
    } else {
      this.rangeTest_ = value;
    }

    this.bitField0_ |= 0x10;
  }

  private void mergeTelemetry(ModuleConfigProtos$ModuleConfig.TelemetryConfig value) {
    value.getClass();

    if (this.telemetry_ != null && this.telemetry_ != ModuleConfigProtos$ModuleConfig.TelemetryConfig
            .getDefaultInstance()) {
      com.google.protobuf.GeneratedMessageLite.Builder builder = ModuleConfigProtos$ModuleConfig.TelemetryConfig
              .newBuilder(this.telemetry_);
      builder.mergeFrom(value);
      this.telemetry_ = (ModuleConfigProtos$ModuleConfig.TelemetryConfig) builder.buildPartial();
    } else {
      this.telemetry_ = value;
    }

    this.bitField0_ |= 0x20;
  }

  private void mergeCannedMessage(ModuleConfigProtos$ModuleConfig.CannedMessageConfig value) {
    value.getClass();

    if (this.cannedMessage_ != null && this.cannedMessage_ != ModuleConfigProtos$ModuleConfig.CannedMessageConfig
            .getDefaultInstance()) {
      com.google.protobuf.GeneratedMessageLite.Builder builder = ModuleConfigProtos$ModuleConfig.CannedMessageConfig
              .newBuilder(this.cannedMessage_);
      builder.mergeFrom(value);
      this.cannedMessage_ = (ModuleConfigProtos$ModuleConfig.CannedMessageConfig) builder.buildPartial();
    } else {
      this.cannedMessage_ = value;
    }

    this.bitField0_ |= 0x40;
  }

  private void mergeAudio(ModuleConfigProtos$ModuleConfig.AudioConfig value) {
    value.getClass();

    if (this.audio_ != null && this.audio_ != ModuleConfigProtos$ModuleConfig.AudioConfig
            .getDefaultInstance()) {
      com.google.protobuf.GeneratedMessageLite.Builder builder = ModuleConfigProtos$ModuleConfig.AudioConfig.newBuilder(this.audio_);
      builder.mergeFrom(value);
      this.audio_ = (ModuleConfigProtos$ModuleConfig.AudioConfig) builder.buildPartial();
    } else {
      this.audio_ = value;
    }

    this.bitField0_ |= 0x80;
  }

  private void mergeRemoteHardware(ModuleConfigProtos$ModuleConfig.RemoteHardwareConfig value) {
    value.getClass();

    if (this.remoteHardware_ != null && this.remoteHardware_ != ModuleConfigProtos$ModuleConfig.RemoteHardwareConfig
            .getDefaultInstance()) {
      com.google.protobuf.GeneratedMessageLite.Builder builder = ModuleConfigProtos$ModuleConfig.RemoteHardwareConfig
              .newBuilder(this.remoteHardware_);
      builder.mergeFrom(value);
      this.remoteHardware_ = (ModuleConfigProtos$ModuleConfig.RemoteHardwareConfig) builder.buildPartial();
    } else {
      this.remoteHardware_ = value;
    }

    this.bitField0_ |= 0x100;
  }

  private void mergeNeighborInfo(ModuleConfigProtos$ModuleConfig.NeighborInfoConfig value) {
    value.getClass();

    if (this.neighborInfo_ != null && this.neighborInfo_ != ModuleConfigProtos$ModuleConfig.NeighborInfoConfig
            .getDefaultInstance()) {
      com.google.protobuf.GeneratedMessageLite.Builder builder = ModuleConfigProtos$ModuleConfig.NeighborInfoConfig
              .newBuilder(this.neighborInfo_);
      builder.mergeFrom(value);
      this.neighborInfo_ = (ModuleConfigProtos$ModuleConfig.NeighborInfoConfig) builder.buildPartial();
    } else {
      this.neighborInfo_ = value;
    }

    this.bitField0_ |= 0x200;
  }

  private void mergeAmbientLighting(ModuleConfigProtos$ModuleConfig.AmbientLightingConfig value) {
    value.getClass();

    if (this.ambientLighting_ != null && this.ambientLighting_ != ModuleConfigProtos$ModuleConfig.AmbientLightingConfig
            .getDefaultInstance()) {
      com.google.protobuf.GeneratedMessageLite.Builder builder = ModuleConfigProtos$ModuleConfig.AmbientLightingConfig
              .newBuilder(this.ambientLighting_);
      builder.mergeFrom(value);
      this.ambientLighting_ = (ModuleConfigProtos$ModuleConfig.AmbientLightingConfig) builder.buildPartial();
    } else {
      this.ambientLighting_ = value;
    }

    this.bitField0_ |= 0x400;
  }

  private void mergeDetectionSensor(ModuleConfigProtos$ModuleConfig.DetectionSensorConfig value) {
    value.getClass();

    if (this.detectionSensor_ != null && this.detectionSensor_ != ModuleConfigProtos$ModuleConfig.DetectionSensorConfig
            .getDefaultInstance()) {
      com.google.protobuf.GeneratedMessageLite.Builder builder = ModuleConfigProtos$ModuleConfig.DetectionSensorConfig
              .newBuilder(this.detectionSensor_);
      builder.mergeFrom(value);
      this.detectionSensor_ = (ModuleConfigProtos$ModuleConfig.DetectionSensorConfig) builder.buildPartial();
    } else {
      this.detectionSensor_ = value;
    }

    this.bitField0_ |= 0x800;
  }

  private void mergePaxcounter(ModuleConfigProtos$ModuleConfig.PaxcounterConfig value) {
    value.getClass();

    if (this.paxcounter_ != null && this.paxcounter_ != ModuleConfigProtos$ModuleConfig.PaxcounterConfig
            .getDefaultInstance()) {
      com.google.protobuf.GeneratedMessageLite.Builder builder = ModuleConfigProtos$ModuleConfig.PaxcounterConfig
              .newBuilder(this.paxcounter_);
      builder.mergeFrom(value);
      this.paxcounter_ = (ModuleConfigProtos$ModuleConfig.PaxcounterConfig) builder.buildPartial();
    } else {
      this.paxcounter_ = value;
    }

    this.bitField0_ |= 0x1000;
  }

  private void mergeStatusmessage(ModuleConfigProtos$ModuleConfig.StatusMessageConfig value) {
    value.getClass();

    if (this.statusmessage_ != null && this.statusmessage_ != ModuleConfigProtos$ModuleConfig.StatusMessageConfig
            .getDefaultInstance()) {
      com.google.protobuf.GeneratedMessageLite.Builder builder = ModuleConfigProtos$ModuleConfig.StatusMessageConfig
              .newBuilder(this.statusmessage_);
      builder.mergeFrom(value);
      this.statusmessage_ = (ModuleConfigProtos$ModuleConfig.StatusMessageConfig) builder.buildPartial();
    } else {
      this.statusmessage_ = value;
    }

    this.bitField0_ |= 0x2000;
  }

  private void mergeTrafficManagement(ModuleConfigProtos$ModuleConfig.TrafficManagementConfig value) {
    value.getClass();

    if (this.trafficManagement_ != null && this.trafficManagement_ != ModuleConfigProtos$ModuleConfig.TrafficManagementConfig
            .getDefaultInstance()) {
      com.google.protobuf.GeneratedMessageLite.Builder builder = ModuleConfigProtos$ModuleConfig.TrafficManagementConfig
              .newBuilder(this.trafficManagement_);
      builder.mergeFrom(value);
      this.trafficManagement_ = (ModuleConfigProtos$ModuleConfig.TrafficManagementConfig) builder.buildPartial();
    } else {
      this.trafficManagement_ = value;
    }

    this.bitField0_ |= 0x4000;
  }

  private void mergeTak(ModuleConfigProtos$ModuleConfig.TAKConfig value) {
    value.getClass();

    if (this.tak_ != null && this.tak_ != ModuleConfigProtos$ModuleConfig.TAKConfig
            .getDefaultInstance()) {
      com.google.protobuf.GeneratedMessageLite.Builder builder = ModuleConfigProtos$ModuleConfig.TAKConfig.newBuilder(this.tak_);
      builder.mergeFrom(value);
      this.tak_ = (ModuleConfigProtos$ModuleConfig.TAKConfig) builder.buildPartial();
    } else {
      this.tak_ = value;
    }

    this.bitField0_ |= 0x8000;
  }
}
