package org.galdevel.proto;

import app.proto.types.GeoChatBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ATAKProtos$GeoChat extends GeneratedMessageLite
    implements MessageLiteOrBuilder {
  private ATAKProtos$GeoChat() {
    message_ = "";
    to_ = "";
    toCallsign_ = "";
  }
  private int bitField0_;
  public static final int MESSAGE_FIELD_NUMBER = 1;
  private String message_;
  /**
   * <code>string message = 1;</code>
   * @return The message.
   */
  public String getMessage() {
    return message_;
  }
  /**
   * <code>string message = 1;</code>
   * @return The bytes for message.
   */
  public ByteString
      getMessageBytes() {
    return ByteString.copyFromUtf8(message_);
  }
  /**
   * <code>string message = 1;</code>
   * @param value The message to set.
   */
  private void setMessage(
      String value) {
    value.getClass();
  message_ = value;
  }
  /**
   * <code>string message = 1;</code>
   */
  private void clearMessage() {
    message_ = getDefaultInstance().getMessage();
  }
  /**
   * <code>string message = 1;</code>
   * @param value The bytes for message to set.
   */
  private void setMessageBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    message_ = value.toStringUtf8();

  }

  public static final int TO_FIELD_NUMBER = 2;
  private String to_;
  /**
   * <code>optional string to = 2;</code>
   * @return Whether the to field is set.
   */
  public boolean hasTo() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional string to = 2;</code>
   * @return The to.
   */
  public String getTo() {
    return to_;
  }
  /**
   * <code>optional string to = 2;</code>
   * @return The bytes for to.
   */
  public ByteString
      getToBytes() {
    return ByteString.copyFromUtf8(to_);
  }
  /**
   * <code>optional string to = 2;</code>
   * @param value The to to set.
   */
  private void setTo(
      String value) {
    value.getClass();
  bitField0_ |= 0x00000001;
  to_ = value;
  }
  /**
   * <code>optional string to = 2;</code>
   */
  private void clearTo() {
    bitField0_ = (bitField0_ & ~0x00000001);
    to_ = getDefaultInstance().getTo();
  }
  /**
   * <code>optional string to = 2;</code>
   * @param value The bytes for to to set.
   */
  private void setToBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    to_ = value.toStringUtf8();
    bitField0_ |= 0x00000001;
  }

  public static final int TO_CALLSIGN_FIELD_NUMBER = 3;
  private String toCallsign_;
  /**
   * <code>optional string to_callsign = 3;</code>
   * @return Whether the toCallsign field is set.
   */
  public boolean hasToCallsign() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional string to_callsign = 3;</code>
   * @return The toCallsign.
   */
  public String getToCallsign() {
    return toCallsign_;
  }
  /**
   * <code>optional string to_callsign = 3;</code>
   * @return The bytes for toCallsign.
   */
  public ByteString
      getToCallsignBytes() {
    return ByteString.copyFromUtf8(toCallsign_);
  }
  /**
   * <code>optional string to_callsign = 3;</code>
   * @param value The toCallsign to set.
   */
  private void setToCallsign(
      String value) {
    value.getClass();
  bitField0_ |= 0x00000002;
  toCallsign_ = value;
  }
  /**
   * <code>optional string to_callsign = 3;</code>
   */
  private void clearToCallsign() {
    bitField0_ = (bitField0_ & ~0x00000002);
    toCallsign_ = getDefaultInstance().getToCallsign();
  }
  /**
   * <code>optional string to_callsign = 3;</code>
   * @param value The bytes for toCallsign to set.
   */
  private void setToCallsignBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    toCallsign_ = value.toStringUtf8();
    bitField0_ |= 0x00000002;
  }

  public static ATAKProtos$GeoChat parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ATAKProtos$GeoChat parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ATAKProtos$GeoChat parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ATAKProtos$GeoChat parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ATAKProtos$GeoChat parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ATAKProtos$GeoChat parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ATAKProtos$GeoChat parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ATAKProtos$GeoChat parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static ATAKProtos$GeoChat parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ATAKProtos$GeoChat parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ATAKProtos$GeoChat parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ATAKProtos$GeoChat parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static GeoChatBuilder newBuilder() {
    return (GeoChatBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static GeoChatBuilder newBuilder(ATAKProtos$GeoChat prototype) {
    return (GeoChatBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ATAKProtos$GeoChat();
      }
      case NEW_BUILDER: {
        return new GeoChatBuilder(DEFAULT_INSTANCE);
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "message_",
            "to_",
            "toCallsign_",
          };
          String info =
              "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002" +
              "\u1208\u0000\u0003\u1208\u0001";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<ATAKProtos$GeoChat> parser = PARSER;
        if (parser == null) {
          synchronized (ATAKProtos$GeoChat.class) {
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


  private static final ATAKProtos$GeoChat DEFAULT_INSTANCE;
  static {
    ATAKProtos$GeoChat defaultInstance = new ATAKProtos$GeoChat();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      ATAKProtos$GeoChat.class, defaultInstance);
  }

  public static ATAKProtos$GeoChat getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<ATAKProtos$GeoChat> PARSER;

  public static Parser<ATAKProtos$GeoChat> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
