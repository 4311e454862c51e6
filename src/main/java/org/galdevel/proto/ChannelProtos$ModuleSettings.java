package org.galdevel.proto;

import app.proto.types.ModuleSettingsBuilder;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ChannelProtos$ModuleSettings extends
        com.google.protobuf.GeneratedMessageLite<
                ChannelProtos$ModuleSettings, ModuleSettingsBuilder> implements
                MessageLiteOrBuilder {
  private ChannelProtos$ModuleSettings() {
  }
  public static final int POSITION_PRECISION_FIELD_NUMBER = 1;
  private int positionPrecision_;

  public int getPositionPrecision() {
    return positionPrecision_;
  }

  private void setPositionPrecision(int value) {
    
    positionPrecision_ = value;
  }

  private void clearPositionPrecision() {
    
    positionPrecision_ = 0;
  }

  public static final int IS_MUTED_FIELD_NUMBER = 2;
  private boolean isMuted_;

  public boolean getIsMuted() {
    return isMuted_;
  }

  private void setIsMuted(boolean value) {
    
    isMuted_ = value;
  }

  private void clearIsMuted() {
    
    isMuted_ = false;
  }

  public static ChannelProtos$ModuleSettings parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ChannelProtos$ModuleSettings parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ChannelProtos$ModuleSettings parseFrom(com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ChannelProtos$ModuleSettings parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ChannelProtos$ModuleSettings parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ChannelProtos$ModuleSettings parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ChannelProtos$ModuleSettings parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ChannelProtos$ModuleSettings parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ChannelProtos$ModuleSettings parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ChannelProtos$ModuleSettings parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ChannelProtos$ModuleSettings parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ChannelProtos$ModuleSettings parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static ModuleSettingsBuilder newBuilder() {
    return (ModuleSettingsBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static ModuleSettingsBuilder newBuilder(ChannelProtos$ModuleSettings prototype) {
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
        java.lang.Object[] objects = {"positionPrecision_", "isMuted_"};
        return newMessageInfo(DEFAULT_INSTANCE,
            "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u000b\u0002\u0007", objects);
      }
      case NEW_MUTABLE_INSTANCE: {
        return new ChannelProtos$ModuleSettings();
      }
      case NEW_BUILDER: {
        return new ModuleSettingsBuilder(DEFAULT_INSTANCE);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<ChannelProtos$ModuleSettings> parser = PARSER;
        if (parser == null) {
          synchronized (ChannelProtos$ModuleSettings.class) {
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

  private static final ChannelProtos$ModuleSettings DEFAULT_INSTANCE = new ChannelProtos$ModuleSettings();

  static {
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(ChannelProtos$ModuleSettings.class, DEFAULT_INSTANCE);
  }

  public static ChannelProtos$ModuleSettings getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<ChannelProtos$ModuleSettings> PARSER;

  public static com.google.protobuf.Parser<ChannelProtos$ModuleSettings> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
