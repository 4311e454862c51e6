package org.galdevel.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public final class ChannelProtos$Channel extends
        com.google.protobuf.GeneratedMessageLite<
                ChannelProtos$Channel, ChannelBuilder> implements
                MessageLiteOrBuilder {
  private ChannelProtos$Channel() {
  }
  private int bitField0_;
  public static final int INDEX_FIELD_NUMBER = 1;
  private int index_;

  public int getIndex() {
    return index_;
  }

  private void setIndex(int value) {
    
    index_ = value;
  }

  private void clearIndex() {
    
    index_ = 0;
  }

  public static final int SETTINGS_FIELD_NUMBER = 2;
  private ChannelProtos$ChannelSettings settings_;

  public boolean hasSettings() {
    return ((bitField0_ & 0x00000001) != 0);
  }

  public ChannelProtos$ChannelSettings getSettings() {
    return settings_ == null ? ChannelProtos$ChannelSettings.getDefaultInstance() : settings_;
  }

  private void setSettings(ChannelProtos$ChannelSettings value) {
    value.getClass();
    settings_ = value;
    bitField0_ |= 0x00000001;
  }

  private void clearSettings() {  settings_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }

  private void mergeSettings(ChannelProtos$ChannelSettings value) {
    value.getClass();
    if (settings_ != null &&
        settings_ != ChannelProtos$ChannelSettings.getDefaultInstance()) {
      com.google.protobuf.GeneratedMessageLite.Builder builder = ChannelProtos$ChannelSettings.newBuilder(settings_);
      builder.mergeFrom(value);
      settings_ = (ChannelProtos$ChannelSettings) builder.buildPartial();
    } else {
      settings_ = value;
    }
    bitField0_ |= 0x00000001;
  }

  public static final int ROLE_FIELD_NUMBER = 3;
  private int role_;

  public int getRoleValue() {
    return role_;
  }

  public Role getRole() {
    Role result;
    switch (role_) {
      case 0:
        result = Role.DISABLED;
        break;
      case 1:
        result = Role.PRIMARY;
        break;
      case 2:
        result = Role.SECONDARY;
        break;
      default:
        result = null;
        break;
    }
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

  public static ChannelProtos$Channel parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ChannelProtos$Channel parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ChannelProtos$Channel parseFrom(com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ChannelProtos$Channel parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ChannelProtos$Channel parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ChannelProtos$Channel parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ChannelProtos$Channel parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ChannelProtos$Channel parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ChannelProtos$Channel parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ChannelProtos$Channel parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ChannelProtos$Channel parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ChannelProtos$Channel parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static ChannelBuilder newBuilder() {
    return (ChannelBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static ChannelBuilder newBuilder(ChannelProtos$Channel prototype) {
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
        java.lang.Object[] objects = {"bitField0_", "index_", "settings_", "role_"};
        return newMessageInfo(DEFAULT_INSTANCE,
            "\0\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\u0004\u0002\u1009\0\u0003\f", objects);
      }
      case NEW_MUTABLE_INSTANCE: {
        return new ChannelProtos$Channel();
      }
      case NEW_BUILDER: {
        return new ChannelBuilder(DEFAULT_INSTANCE);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<ChannelProtos$Channel> parser = PARSER;
        if (parser == null) {
          synchronized (ChannelProtos$Channel.class) {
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

  private static final ChannelProtos$Channel DEFAULT_INSTANCE = new ChannelProtos$Channel();

  static {
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(ChannelProtos$Channel.class, DEFAULT_INSTANCE);
  }

  public static ChannelProtos$Channel getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<ChannelProtos$Channel> PARSER;

  public static com.google.protobuf.Parser<ChannelProtos$Channel> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  /**
   * How the channel is used.
   */
  public enum Role
          implements com.google.protobuf.Internal.EnumLite {
      DISABLED(0),
      PRIMARY(1),
      SECONDARY(2),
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

      Role(int value) {
          number = value;
      }

      public final int number;
  }
}
