package org.galdevel.proto;

import app.proto.types.ChunkedPayloadBuilder;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * A chunk of a larger byte payload.
 */
public  final class MeshProtos$ChunkedPayload extends
    GeneratedMessageLite<
        MeshProtos$ChunkedPayload, ChunkedPayloadBuilder> implements
    MessageLiteOrBuilder {
  private MeshProtos$ChunkedPayload() {
    payloadChunk_ = com.google.protobuf.ByteString.EMPTY;
  }
  public static final int PAYLOAD_ID_FIELD_NUMBER = 1;
  private int payloadId_;
  /**
   * <pre>
   * The ID of the payload
   * </pre>
   *
   * @return The payloadId.
   */
  public int getPayloadId() {
    return payloadId_;
  }
  /**
   * <pre>
   * The ID of the payload
   * </pre>
   */
  private void clearPayloadId() {
    payloadId_ = 0;
  }
  /**
   * <pre>
   * The ID of the payload
   * </pre>
   *
   * @param value The payloadId to set.
   */
  private void setPayloadId(int value) {
    
    payloadId_ = value;
  }

  public static final int CHUNK_COUNT_FIELD_NUMBER = 2;
  private int chunkCount_;
  /**
   * <pre>
   * The total number of chunks
   * </pre>
   *
   * @return The chunkCount.
   */
  public int getChunkCount() {
    return chunkCount_;
  }
  /**
   * <pre>
   * The total number of chunks
   * </pre>
   */
  private void clearChunkCount() {
    chunkCount_ = 0;
  }
  /**
   * <pre>
   * The total number of chunks
   * </pre>
   *
   * @param value The chunkCount to set.
   */
  private void setChunkCount(int value) {
    
    chunkCount_ = value;
  }

  public static final int CHUNK_INDEX_FIELD_NUMBER = 3;
  private int chunkIndex_;
  /**
   * <pre>
   * The index of the current chunk
   * </pre>
   *
   * @return The chunkIndex.
   */
  public int getChunkIndex() {
    return chunkIndex_;
  }
  /**
   * <pre>
   * The index of the current chunk
   * </pre>
   */
  private void clearChunkIndex() {
    chunkIndex_ = 0;
  }
  /**
   * <pre>
   * The index of the current chunk
   * </pre>
   *
   * @param value The chunkIndex to set.
   */
  private void setChunkIndex(int value) {
    
    chunkIndex_ = value;
  }

  public static final int PAYLOAD_CHUNK_FIELD_NUMBER = 4;
  private com.google.protobuf.ByteString payloadChunk_;
  /**
   * <pre>
   * The binary data of the current chunk
   * </pre>
   *
   * @return The payloadChunk.
   */
  public com.google.protobuf.ByteString getPayloadChunk() {
    return payloadChunk_;
  }
  /**
   * <pre>
   * The binary data of the current chunk
   * </pre>
   */
  private void clearPayloadChunk() {  payloadChunk_ = getDefaultInstance().getPayloadChunk();
}
  /**
   * <pre>
   * The binary data of the current chunk
   * </pre>
   *
   * @param value The payloadChunk to set.
   */
  private void setPayloadChunk(com.google.protobuf.ByteString value) {
    value.getClass();
  
    payloadChunk_ = value;
  }

  public static MeshProtos$ChunkedPayload parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static MeshProtos$ChunkedPayload parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static MeshProtos$ChunkedPayload parseFrom(
      com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static MeshProtos$ChunkedPayload parseFrom(
      com.google.protobuf.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static MeshProtos$ChunkedPayload parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static MeshProtos$ChunkedPayload parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static MeshProtos$ChunkedPayload parseFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static MeshProtos$ChunkedPayload parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static MeshProtos$ChunkedPayload parseDelimitedFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static MeshProtos$ChunkedPayload parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static MeshProtos$ChunkedPayload parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static MeshProtos$ChunkedPayload parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static ChunkedPayloadBuilder newBuilder() {
    return (ChunkedPayloadBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static ChunkedPayloadBuilder newBuilder(MeshProtos$ChunkedPayload prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  @Override
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new MeshProtos$ChunkedPayload();
      }
      case NEW_BUILDER: {
        return new ChunkedPayloadBuilder(DEFAULT_INSTANCE);
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "payloadId_",
            "chunkCount_",
            "chunkIndex_",
            "payloadChunk_",
          };
          String info =
              "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u000b\u0002\u000b" +
              "\u0003\u000b\u0004\n";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<MeshProtos$ChunkedPayload> parser = PARSER;
        if (parser == null) {
          synchronized (MeshProtos$ChunkedPayload.class) {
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


  private static final MeshProtos$ChunkedPayload DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new MeshProtos$ChunkedPayload();
    GeneratedMessageLite.registerDefaultInstance(MeshProtos$ChunkedPayload.class, DEFAULT_INSTANCE);
  }

  public static MeshProtos$ChunkedPayload getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<MeshProtos$ChunkedPayload> PARSER;

  public static Parser<MeshProtos$ChunkedPayload> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
