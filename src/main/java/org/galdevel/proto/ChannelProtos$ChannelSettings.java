package org.galdevel.proto;

import app.proto.types.ChannelSettingsBuilder;
import app.proto.types.ProtoMessageOrBuilder;

public final class ChannelProtos$ChannelSettings extends
        com.google.protobuf.GeneratedMessageLite<
                ChannelProtos$ChannelSettings, ChannelSettingsBuilder> implements
                ProtoMessageOrBuilder {
  private ChannelProtos$ChannelSettings() {
    psk_ = com.google.protobuf.ByteString.EMPTY;
    name_ = "";
  }
  private int bitField0_;
  public static final int CHANNEL_NUM_FIELD_NUMBER = 1;
  private int channelNum_;

  @java.lang.Deprecated
  public int getChannelNum() {
    return channelNum_;
  }

  private void setChannelNum(int value) {
    
    channelNum_ = value;
  }

  private void clearChannelNum() {
    
    channelNum_ = 0;
  }

  public static final int PSK_FIELD_NUMBER = 2;
  private com.google.protobuf.ByteString psk_;

  public com.google.protobuf.ByteString getPsk() {
    return psk_;
  }

  private void setPsk(com.google.protobuf.ByteString value) {
    value.getClass();
    
    psk_ = value;
  }

  private void clearPsk() {
    
    psk_ = getDefaultInstance().getPsk();
  }

  public static final int NAME_FIELD_NUMBER = 3;
  private java.lang.String name_;

  public java.lang.String getName() {
    return name_;
  }

  public com.google.protobuf.ByteString
      getNameBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(name_);
  }

  private void setName(
      java.lang.String value) {
    value.getClass();
    
    name_ = value;
  }

  private void clearName() {
    
    name_ = getDefaultInstance().getName();
  }

  private void setNameBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    name_ = value.toStringUtf8();
  }

  public static final int ID_FIELD_NUMBER = 4;
  private int id_;

  public int getId() {
    return id_;
  }

  private void setId(int value) {
    
    id_ = value;
  }

  private void clearId() {
    
    id_ = 0;
  }

  public static final int UPLINK_ENABLED_FIELD_NUMBER = 5;
  private boolean uplinkEnabled_;

  public boolean getUplinkEnabled() {
    return uplinkEnabled_;
  }

  private void setUplinkEnabled(boolean value) {
    
    uplinkEnabled_ = value;
  }

  private void clearUplinkEnabled() {
    
    uplinkEnabled_ = false;
  }

  public static final int DOWNLINK_ENABLED_FIELD_NUMBER = 6;
  private boolean downlinkEnabled_;

  public boolean getDownlinkEnabled() {
    return downlinkEnabled_;
  }

  private void setDownlinkEnabled(boolean value) {
    
    downlinkEnabled_ = value;
  }

  private void clearDownlinkEnabled() {
    
    downlinkEnabled_ = false;
  }

  public static final int MODULE_SETTINGS_FIELD_NUMBER = 7;
  private ChannelProtos$ModuleSettings moduleSettings_;

  public boolean hasModuleSettings() {
    return ((bitField0_ & 0x00000001) != 0);
  }

  public ChannelProtos$ModuleSettings getModuleSettings() {
    return moduleSettings_ == null ? ChannelProtos$ModuleSettings.getDefaultInstance() : moduleSettings_;
  }

  private void setModuleSettings(ChannelProtos$ModuleSettings value) {
    value.getClass();
    moduleSettings_ = value;
    bitField0_ |= 0x00000001;
  }

  private void clearModuleSettings() {  moduleSettings_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }

  private void mergeModuleSettings(ChannelProtos$ModuleSettings value) {
    value.getClass();
    if (moduleSettings_ != null &&
        moduleSettings_ != ChannelProtos$ModuleSettings.getDefaultInstance()) {
      com.google.protobuf.GeneratedMessageLite.Builder builder = ChannelProtos$ModuleSettings.newBuilder(moduleSettings_);
      builder.mergeFrom(value);
      moduleSettings_ = (ChannelProtos$ModuleSettings) builder.buildPartial();
    } else {
      moduleSettings_ = value;
    }
    bitField0_ |= 0x00000001;
  }

  public static ChannelProtos$ChannelSettings parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ChannelProtos$ChannelSettings parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ChannelProtos$ChannelSettings parseFrom(com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ChannelProtos$ChannelSettings parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ChannelProtos$ChannelSettings parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ChannelProtos$ChannelSettings parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ChannelProtos$ChannelSettings parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ChannelProtos$ChannelSettings parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ChannelProtos$ChannelSettings parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ChannelProtos$ChannelSettings parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ChannelProtos$ChannelSettings parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ChannelProtos$ChannelSettings parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static ChannelSettingsBuilder newBuilder() {
    return (ChannelSettingsBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static ChannelSettingsBuilder newBuilder(ChannelProtos$ChannelSettings prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  @java.lang.Override
  public final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      case BUILD_MESSAGE_INFO: {
        // Field names in the order the schema string refers to them.
        java.lang.Object[] objects = {"bitField0_", "channelNum_", "psk_", "name_", "id_", "uplinkEnabled_",
            "downlinkEnabled_", "moduleSettings_"};
        return newMessageInfo(DEFAULT_INSTANCE,
            "\0\u0007\0\u0001\u0001\u0007\u0007\0\0\0\u0001\u000b\u0002\n\u0003\u0208\u0004\u0006\u0005\u0007\u0006\u0007\u0007\u1009\0",
            objects);
      }
      case NEW_MUTABLE_INSTANCE: {
        return new ChannelProtos$ChannelSettings();
      }
      case NEW_BUILDER: {
        return new ChannelSettingsBuilder(DEFAULT_INSTANCE);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<ChannelProtos$ChannelSettings> parser = PARSER;
        if (parser == null) {
          synchronized (ChannelProtos$ChannelSettings.class) {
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
      default:
        throw new UnsupportedOperationException();
    }
  }

  private static final ChannelProtos$ChannelSettings DEFAULT_INSTANCE = new ChannelProtos$ChannelSettings();

  static {
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(ChannelProtos$ChannelSettings.class, DEFAULT_INSTANCE);
  }

  public static ChannelProtos$ChannelSettings getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<ChannelProtos$ChannelSettings> PARSER;

  public static com.google.protobuf.Parser<ChannelProtos$ChannelSettings> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
