package org.galdevel.proto;

import app.proto.types.TAKPacketCase;
import app.proto.types.TAKPacketBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ATAKProtos$TAKPacket extends GeneratedMessageLite
    implements MessageLiteOrBuilder {
  private ATAKProtos$TAKPacket() {
  }
  public static final int CHAT_FIELD_NUMBER = 6;
  /**
   * <pre>
   * a GeoChat message
   * </pre>
   *
   * <code>GeoChat chat = 6;</code>
   * @return Whether the chat field is set.
   */
  public boolean hasChat() {
    return payloadVariantCase_ == 6;
  }
  /**
   * <pre>
   * a GeoChat message
   * </pre>
   *
   * <code>GeoChat chat = 6;</code>
   * @return The chat.
   */
  public ATAKProtos$GeoChat getChat() {
    if (payloadVariantCase_ == 6) {
       return (ATAKProtos$GeoChat) payloadVariant_;
    }
    return ATAKProtos$GeoChat.getDefaultInstance();
  }
  /**
   * <pre>
   * a GeoChat message
   * </pre>
   *
   * <code>GeoChat chat = 6;</code>
   */
  private void setChat(ATAKProtos$GeoChat value) {
    value.getClass();
    payloadVariant_ = value;
    payloadVariantCase_ = 6;
  }
  /**
   * <pre>
   * a GeoChat message
   * </pre>
   *
   * <code>GeoChat chat = 6;</code>
   */
  @SuppressWarnings("unused")
  private void mergeChat(ATAKProtos$GeoChat value) {
    value.getClass();
    if (payloadVariantCase_ == 6
        && payloadVariant_ != ATAKProtos$GeoChat.getDefaultInstance()) {
      com.google.protobuf.GeneratedMessageLite.Builder builder = ATAKProtos$GeoChat.newBuilder((ATAKProtos$GeoChat) payloadVariant_);
      builder.mergeFrom(value);
      payloadVariant_ = builder.buildPartial();
    } else {
      payloadVariant_ = value;
    }
    payloadVariantCase_ = 6;
  }
  /**
   * <pre>
   * a GeoChat message
   * </pre>
   *
   * <code>GeoChat chat = 6;</code>
   */
  private void clearChat() {
    if (payloadVariantCase_ == 6) {
      payloadVariantCase_ = 0;
      payloadVariant_ = null;
    }
  }

  public static final int PLI_FIELD_NUMBER = 5;
  /**
   * <pre>
   * PLI
   * </pre>
   *
   * <code>PLI pli = 5;</code>
   * @return Whether the pli field is set.
   */
  public boolean hasPli() {
    return payloadVariantCase_ == 5;
  }
  /**
   * <pre>
   * PLI
   * </pre>
   *
   * <code>PLI pli = 5;</code>
   * @return The pli.
   */
  public ATAKProtos$PLI getPli() {
    if (payloadVariantCase_ == 5) {
       return (ATAKProtos$PLI) payloadVariant_;
    }
    return ATAKProtos$PLI.getDefaultInstance();
  }
  /**
   * <pre>
   * PLI
   * </pre>
   *
   * <code>PLI pli = 5;</code>
   */
  private void setPli(ATAKProtos$PLI value) {
    value.getClass();
    payloadVariant_ = value;
    payloadVariantCase_ = 5;
  }
  /**
   * <pre>
   * PLI
   * </pre>
   *
   * <code>PLI pli = 5;</code>
   */
  @SuppressWarnings("unused")
  private void mergePli(ATAKProtos$PLI value) {
    value.getClass();
    if (payloadVariantCase_ == 5
        && payloadVariant_ != ATAKProtos$PLI.getDefaultInstance()) {
      com.google.protobuf.GeneratedMessageLite.Builder builder = ATAKProtos$PLI.newBuilder((ATAKProtos$PLI) payloadVariant_);
      builder.mergeFrom(value);
      payloadVariant_ = builder.buildPartial();
    } else {
      payloadVariant_ = value;
    }
    payloadVariantCase_ = 5;
  }
  /**
   * <pre>
   * PLI
   * </pre>
   *
   * <code>PLI pli = 5;</code>
   */
  private void clearPli() {
    if (payloadVariantCase_ == 5) {
      payloadVariantCase_ = 0;
      payloadVariant_ = null;
    }
  }

  public static final int DETAIL_FIELD_NUMBER = 7;
  /**
   * <code>bytes detail = 7;</code>
   * @return Whether the detail field is set.
   */
  public boolean hasDetail() {
    return payloadVariantCase_ == 7;
  }
  /**
   * <code>bytes detail = 7;</code>
   * @return The detail.
   */
  public ByteString getDetail() {
    if (payloadVariantCase_ == 7) {
      return (ByteString) payloadVariant_;
    }
    return ByteString.EMPTY;
  }
  /**
   * <code>bytes detail = 7;</code>
   * @param value The detail to set.
   */
  private void setDetail(ByteString value) {
    value.getClass();
    payloadVariantCase_ = 7;
    payloadVariant_ = value;
  }
  /**
   * <code>bytes detail = 7;</code>
   */
  private void clearDetail() {
    if (payloadVariantCase_ == 7) {
      payloadVariantCase_ = 0;
      payloadVariant_ = null;
    }
  }

  private int payloadVariantCase_ = 0;
  private Object payloadVariant_;
  public TAKPacketCase
  getPayloadVariantCase() {
    switch (payloadVariantCase_) {
      case 0:
        return TAKPacketCase.PAYLOADVARIANT_NOT_SET;
      case 5:
        return TAKPacketCase.PLI;
      case 6:
        return TAKPacketCase.CHAT;
      case 7:
        return TAKPacketCase.DETAIL;
      default:
        return null;
    }
  }

  private void clearPayloadVariant() {
     payloadVariantCase_ = 0;
     payloadVariant_ = null;
  }

  public static final int IS_COMPRESSED_FIELD_NUMBER = 1;
  private boolean isCompressed_;
  /**
   * <code>bool is_compressed = 1;</code>
   * @return The isCompressed.
   */
  public boolean getIsCompressed() {
    return isCompressed_;
  }
  /**
   * <code>bool is_compressed = 1;</code>
   * @param value The isCompressed to set.
   */
  private void setIsCompressed(boolean value) {

    isCompressed_ = value;
  }
  /**
   * <code>bool is_compressed = 1;</code>
   */
  private void clearIsCompressed() {

    isCompressed_ = false;
  }

  public static final int CONTACT_FIELD_NUMBER = 2;
  private ATAKProtos$Contact contact_;
  /**
   * <pre>
   * ATAK Contact
   * </pre>
   *
   * <code>Contact contact = 2;</code>
   * @return Whether the contact field is set.
   */
  public boolean hasContact() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <pre>
   * ATAK Contact
   * </pre>
   *
   * <code>Contact contact = 2;</code>
   * @return The contact.
   */
  public ATAKProtos$Contact getContact() {
    return contact_ == null ? ATAKProtos$Contact.getDefaultInstance() : contact_;
  }
  /**
   * <pre>
   * ATAK Contact
   * </pre>
   *
   * <code>Contact contact = 2;</code>
   */
  private void setContact(ATAKProtos$Contact value) {
    value.getClass();
  contact_ = value;
    bitField0_ |= 0x00000001;
  }
  /**
   * <pre>
   * ATAK Contact
   * </pre>
   *
   * <code>Contact contact = 2;</code>
   */
  @SuppressWarnings("unused")
  private void mergeContact(ATAKProtos$Contact value) {
    value.getClass();
  if (contact_ != null &&
        contact_ != ATAKProtos$Contact.getDefaultInstance()) {
      com.google.protobuf.GeneratedMessageLite.Builder builder = ATAKProtos$Contact.newBuilder(contact_);
      builder.mergeFrom(value);
      contact_ = (ATAKProtos$Contact) builder.buildPartial();
    } else {
      contact_ = value;
    }
    bitField0_ |= 0x00000001;
  }
  /**
   * <pre>
   * ATAK Contact
   * </pre>
   *
   * <code>Contact contact = 2;</code>
   */
  private void clearContact() {  contact_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }

  public static final int GROUP_FIELD_NUMBER = 3;
  private ATAKProtos$Group group_;
  /**
   * <pre>
   * ATAK Group
   * </pre>
   *
   * <code>Group group = 3;</code>
   * @return Whether the group field is set.
   */
  public boolean hasGroup() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <pre>
   * ATAK Group
   * </pre>
   *
   * <code>Group group = 3;</code>
   * @return The group.
   */
  public ATAKProtos$Group getGroup() {
    return group_ == null ? ATAKProtos$Group.getDefaultInstance() : group_;
  }
  /**
   * <pre>
   * ATAK Group
   * </pre>
   *
   * <code>Group group = 3;</code>
   */
  private void setGroup(ATAKProtos$Group value) {
    value.getClass();
  group_ = value;
    bitField0_ |= 0x00000002;
  }
  /**
   * <pre>
   * ATAK Group
   * </pre>
   *
   * <code>Group group = 3;</code>
   */
  @SuppressWarnings("unused")
  private void mergeGroup(ATAKProtos$Group value) {
    value.getClass();
  if (group_ != null &&
        group_ != ATAKProtos$Group.getDefaultInstance()) {
      com.google.protobuf.GeneratedMessageLite.Builder builder = ATAKProtos$Group.newBuilder(group_);
      builder.mergeFrom(value);
      group_ = (ATAKProtos$Group) builder.buildPartial();
    } else {
      group_ = value;
    }
    bitField0_ |= 0x00000002;
  }
  /**
   * <pre>
   * ATAK Group
   * </pre>
   *
   * <code>Group group = 3;</code>
   */
  private void clearGroup() {  group_ = null;
    bitField0_ = (bitField0_ & ~0x00000002);
  }

  public static final int STATUS_FIELD_NUMBER = 4;
  private ATAKProtos$Status status_;
  /**
   * <pre>
   * ATAK Status
   * </pre>
   *
   * <code>Status status = 4;</code>
   * @return Whether the status field is set.
   */
  public boolean hasStatus() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <pre>
   * ATAK Status
   * </pre>
   *
   * <code>Status status = 4;</code>
   * @return The status.
   */
  public ATAKProtos$Status getStatus() {
    return status_ == null ? ATAKProtos$Status.getDefaultInstance() : status_;
  }
  /**
   * <pre>
   * ATAK Status
   * </pre>
   *
   * <code>Status status = 4;</code>
   */
  private void setStatus(ATAKProtos$Status value) {
    value.getClass();
  status_ = value;
    bitField0_ |= 0x00000004;
  }
  /**
   * <pre>
   * ATAK Status
   * </pre>
   *
   * <code>Status status = 4;</code>
   */
  @SuppressWarnings("unused")
  private void mergeStatus(ATAKProtos$Status value) {
    value.getClass();
  if (status_ != null &&
        status_ != ATAKProtos$Status.getDefaultInstance()) {
      com.google.protobuf.GeneratedMessageLite.Builder builder = ATAKProtos$Status.newBuilder(status_);
      builder.mergeFrom(value);
      status_ = (ATAKProtos$Status) builder.buildPartial();
    } else {
      status_ = value;
    }
    bitField0_ |= 0x00000004;
  }
  /**
   * <pre>
   * ATAK Status
   * </pre>
   *
   * <code>Status status = 4;</code>
   */
  private void clearStatus() {  status_ = null;
    bitField0_ = (bitField0_ & ~0x00000004);
  }

  private int bitField0_;

  public static ATAKProtos$TAKPacket parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ATAKProtos$TAKPacket parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ATAKProtos$TAKPacket parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ATAKProtos$TAKPacket parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ATAKProtos$TAKPacket parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ATAKProtos$TAKPacket parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ATAKProtos$TAKPacket parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ATAKProtos$TAKPacket parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static ATAKProtos$TAKPacket parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ATAKProtos$TAKPacket parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ATAKProtos$TAKPacket parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ATAKProtos$TAKPacket parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static TAKPacketBuilder newBuilder() {
    return (TAKPacketBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static TAKPacketBuilder newBuilder(ATAKProtos$TAKPacket prototype) {
    return (TAKPacketBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ATAKProtos$TAKPacket();
      }
      case NEW_BUILDER: {
        return new TAKPacketBuilder(DEFAULT_INSTANCE);
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "payloadVariant_",
            "payloadVariantCase_",
            "bitField0_",
            "isCompressed_",
            "contact_",
            "group_",
            "status_",
            ATAKProtos$PLI.class,
            ATAKProtos$GeoChat.class,
          };
          String info =
              "\u0000\u0007\u0001\u0001\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0007\u0002" +
              "\u1009\u0000\u0003\u1009\u0001\u0004\u1009\u0002\u0005<\u0000\u0006<\u0000\u0007" +
              "=\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<ATAKProtos$TAKPacket> parser = PARSER;
        if (parser == null) {
          synchronized (ATAKProtos$TAKPacket.class) {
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


  private static final ATAKProtos$TAKPacket DEFAULT_INSTANCE;
  static {
    ATAKProtos$TAKPacket defaultInstance = new ATAKProtos$TAKPacket();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      ATAKProtos$TAKPacket.class, defaultInstance);
  }

  public static ATAKProtos$TAKPacket getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<ATAKProtos$TAKPacket> PARSER;

  public static Parser<ATAKProtos$TAKPacket> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
