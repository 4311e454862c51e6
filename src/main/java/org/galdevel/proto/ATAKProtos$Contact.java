package org.galdevel.proto;

import app.proto.types.ContactBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ATAKProtos$Contact extends GeneratedMessageLite
    implements MessageLiteOrBuilder {
  private ATAKProtos$Contact() {
    callsign_ = "";
    deviceCallsign_ = "";
  }

  public static final int CALLSIGN_FIELD_NUMBER = 1;
  private String callsign_;
  /**
   * <code>string callsign = 1;</code>
   * @return The callsign.
   */
  public String getCallsign() {
    return callsign_;
  }
  /**
   * <code>string callsign = 1;</code>
   * @return The bytes for callsign.
   */
  public ByteString
      getCallsignBytes() {
    return ByteString.copyFromUtf8(callsign_);
  }
  /**
   * <code>string callsign = 1;</code>
   * @param value The callsign to set.
   */
  private void setCallsign(
      String value) {
    value.getClass();
  callsign_ = value;
  }
  /**
   * <code>string callsign = 1;</code>
   */
  private void clearCallsign() {
    callsign_ = getDefaultInstance().getCallsign();
  }
  /**
   * <code>string callsign = 1;</code>
   * @param value The bytes for callsign to set.
   */
  private void setCallsignBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    callsign_ = value.toStringUtf8();

  }

  public static final int DEVICE_CALLSIGN_FIELD_NUMBER = 2;
  private String deviceCallsign_;
  /**
   * <code>string device_callsign = 2;</code>
   * @return The deviceCallsign.
   */
  public String getDeviceCallsign() {
    return deviceCallsign_;
  }
  /**
   * <code>string device_callsign = 2;</code>
   * @return The bytes for deviceCallsign.
   */
  public ByteString
      getDeviceCallsignBytes() {
    return ByteString.copyFromUtf8(deviceCallsign_);
  }
  /**
   * <code>string device_callsign = 2;</code>
   * @param value The deviceCallsign to set.
   */
  private void setDeviceCallsign(
      String value) {
    value.getClass();
  deviceCallsign_ = value;
  }
  /**
   * <code>string device_callsign = 2;</code>
   */
  private void clearDeviceCallsign() {
    deviceCallsign_ = getDefaultInstance().getDeviceCallsign();
  }
  /**
   * <code>string device_callsign = 2;</code>
   * @param value The bytes for deviceCallsign to set.
   */
  private void setDeviceCallsignBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    deviceCallsign_ = value.toStringUtf8();

  }

  public static ATAKProtos$Contact parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ATAKProtos$Contact parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ATAKProtos$Contact parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ATAKProtos$Contact parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ATAKProtos$Contact parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ATAKProtos$Contact parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ATAKProtos$Contact parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ATAKProtos$Contact parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static ATAKProtos$Contact parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ATAKProtos$Contact parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ATAKProtos$Contact parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ATAKProtos$Contact parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static ContactBuilder newBuilder() {
    return (ContactBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static ContactBuilder newBuilder(ATAKProtos$Contact prototype) {
    return (ContactBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ATAKProtos$Contact();
      }
      case NEW_BUILDER: {
        return new ContactBuilder(DEFAULT_INSTANCE);
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "callsign_",
            "deviceCallsign_",
          };
          String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002" +
              "\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<ATAKProtos$Contact> parser = PARSER;
        if (parser == null) {
          synchronized (ATAKProtos$Contact.class) {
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
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final ATAKProtos$Contact DEFAULT_INSTANCE;
  static {
    ATAKProtos$Contact defaultInstance = new ATAKProtos$Contact();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      ATAKProtos$Contact.class, defaultInstance);
  }

  public static ATAKProtos$Contact getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<ATAKProtos$Contact> PARSER;

  public static Parser<ATAKProtos$Contact> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
