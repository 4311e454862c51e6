package org.galdevel.proto;

import app.proto.types.ChunkedPayloadResponseCase;
import app.proto.types.ChunkedPayloadResponseBuilder;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Response to a chunked payload transfer: a transfer request, an acceptance,
 * or a list of chunks to resend.
 */
public  final class MeshProtos$ChunkedPayloadResponse extends
    GeneratedMessageLite<
        MeshProtos$ChunkedPayloadResponse, ChunkedPayloadResponseBuilder> implements
    MessageLiteOrBuilder {
  private int payloadVariantCase_ = 0;
  private Object payloadVariant_;
  public ChunkedPayloadResponseCase
      getPayloadVariantCase() {
    if (payloadVariantCase_ == 0) {
      return ChunkedPayloadResponseCase.PAYLOADVARIANT_NOT_SET;
    }
    if (payloadVariantCase_ == 2) {
      return ChunkedPayloadResponseCase.REQUEST_TRANSFER;
    }
    if (payloadVariantCase_ == 3) {
      return ChunkedPayloadResponseCase.ACCEPT_TRANSFER;
    }
    if (payloadVariantCase_ == 4) {
      return ChunkedPayloadResponseCase.RESEND_CHUNKS;
    }
    return null;
  }

  private void clearPayloadVariant() {
    payloadVariantCase_ = 0;
    payloadVariant_ = null;
  }

  public static final int PAYLOAD_ID_FIELD_NUMBER = 1;
  private int payloadId_;
  /**
   * <pre>
   * The id of the payload this response references
   * </pre>
   *
   * @return The payloadId.
   */
  public int getPayloadId() {
    return payloadId_;
  }
  /**
   * <pre>
   * The id of the payload this response references
   * </pre>
   */
  private void clearPayloadId() {
    payloadId_ = 0;
  }
  /**
   * <pre>
   * The id of the payload this response references
   * </pre>
   *
   * @param value The payloadId to set.
   */
  private void setPayloadId(int value) {
    
    payloadId_ = value;
  }

  /**
   * @return Whether the requestTransfer field is set.
   */
  public boolean hasRequestTransfer() {
    return payloadVariantCase_ == 2;
  }
  /**
   * @return The requestTransfer.
   */
  public boolean getRequestTransfer() {
    if (payloadVariantCase_ == 2) {
      return (Boolean) payloadVariant_;
    }
    return false;
  }
  private void clearRequestTransfer() {
    if (payloadVariantCase_ == 2) {
      payloadVariantCase_ = 0;
      payloadVariant_ = null;
    }
  }
  /**
   * @param value The requestTransfer to set.
   */
  private void setRequestTransfer(boolean value) {
    payloadVariantCase_ = 2;
    payloadVariant_ = value;
  }

  /**
   * @return Whether the acceptTransfer field is set.
   */
  public boolean hasAcceptTransfer() {
    return payloadVariantCase_ == 3;
  }
  /**
   * @return The acceptTransfer.
   */
  public boolean getAcceptTransfer() {
    if (payloadVariantCase_ == 3) {
      return (Boolean) payloadVariant_;
    }
    return false;
  }
  private void clearAcceptTransfer() {
    if (payloadVariantCase_ == 3) {
      payloadVariantCase_ = 0;
      payloadVariant_ = null;
    }
  }
  /**
   * @param value The acceptTransfer to set.
   */
  private void setAcceptTransfer(boolean value) {
    payloadVariantCase_ = 3;
    payloadVariant_ = value;
  }

  /**
   * <pre>
   * The list of chunks requested to be resent
   * </pre>
   *
   * @return Whether the resendChunks field is set.
   */
  public boolean hasResendChunks() {
    return payloadVariantCase_ == 4;
  }
  /**
   * <pre>
   * The list of chunks requested to be resent
   * </pre>
   *
   * @return The resendChunks.
   */
  public MeshProtos$resend_chunks getResendChunks() {
    if (payloadVariantCase_ == 4) {
       return (MeshProtos$resend_chunks) payloadVariant_;
    }
    return MeshProtos$resend_chunks.getDefaultInstance();
  }
  /**
   * <pre>
   * The list of chunks requested to be resent
   * </pre>
   */
  private void clearResendChunks() {
    if (payloadVariantCase_ == 4) {
      payloadVariantCase_ = 0;
      payloadVariant_ = null;
    }
  }
  /**
   * <pre>
   * The list of chunks requested to be resent
   * </pre>
   *
   * @param value The resendChunks to set.
   */
  private void setResendChunks(MeshProtos$resend_chunks value) {
    value.getClass();
  payloadVariant_ = value;
    payloadVariantCase_ = 4;
  }
  /**
   * <pre>
   * The list of chunks requested to be resent
   * </pre>
   */
  private void mergeResendChunks(MeshProtos$resend_chunks value) {
    value.getClass();
  if (payloadVariantCase_ == 4
        && payloadVariant_ != MeshProtos$resend_chunks.getDefaultInstance()) {
      GeneratedMessageLite.Builder builder =
          MeshProtos$resend_chunks.newBuilder((MeshProtos$resend_chunks) payloadVariant_);
      builder.mergeFrom(value);
      payloadVariant_ = builder.buildPartial();
    } else {
      payloadVariant_ = value;
    }
    payloadVariantCase_ = 4;
  }

  public static MeshProtos$ChunkedPayloadResponse parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static MeshProtos$ChunkedPayloadResponse parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static MeshProtos$ChunkedPayloadResponse parseFrom(
      com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static MeshProtos$ChunkedPayloadResponse parseFrom(
      com.google.protobuf.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static MeshProtos$ChunkedPayloadResponse parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static MeshProtos$ChunkedPayloadResponse parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static MeshProtos$ChunkedPayloadResponse parseFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static MeshProtos$ChunkedPayloadResponse parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static MeshProtos$ChunkedPayloadResponse parseDelimitedFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static MeshProtos$ChunkedPayloadResponse parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static MeshProtos$ChunkedPayloadResponse parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static MeshProtos$ChunkedPayloadResponse parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static ChunkedPayloadResponseBuilder newBuilder() {
    return (ChunkedPayloadResponseBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static ChunkedPayloadResponseBuilder newBuilder(MeshProtos$ChunkedPayloadResponse prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  @Override
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new MeshProtos$ChunkedPayloadResponse();
      }
      case NEW_BUILDER: {
        return new ChunkedPayloadResponseBuilder(DEFAULT_INSTANCE);
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "payloadVariant_",
            "payloadVariantCase_",
            "payloadId_",
            MeshProtos$resend_chunks.class,
          };
          String info =
              "\u0000\u0004\u0001\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u000b\u0002:\u0000" +
              "\u0003:\u0000\u0004<\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<MeshProtos$ChunkedPayloadResponse> parser = PARSER;
        if (parser == null) {
          synchronized (MeshProtos$ChunkedPayloadResponse.class) {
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


  private static final MeshProtos$ChunkedPayloadResponse DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new MeshProtos$ChunkedPayloadResponse();
    GeneratedMessageLite.registerDefaultInstance(MeshProtos$ChunkedPayloadResponse.class, DEFAULT_INSTANCE);
  }

  public static MeshProtos$ChunkedPayloadResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<MeshProtos$ChunkedPayloadResponse> PARSER;

  public static Parser<MeshProtos$ChunkedPayloadResponse> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
