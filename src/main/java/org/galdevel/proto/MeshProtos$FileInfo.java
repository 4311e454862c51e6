package org.galdevel.proto;


import app.proto.types.FileInfoBuilder;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class MeshProtos$FileInfo extends GeneratedMessageLite<MeshProtos$FileInfo, FileInfoBuilder>
        implements MessageLiteOrBuilder {
    public static final int FILE_NAME_FIELD_NUMBER = 1;
    public static final int SIZE_BYTES_FIELD_NUMBER = 2;
    private static final MeshProtos$FileInfo DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private String fileName_;
    private int sizeBytes_;

    static {
        MeshProtos$FileInfo messageLite = new MeshProtos$FileInfo();
        DEFAULT_INSTANCE = messageLite;
        GeneratedMessageLite.registerDefaultInstance(MeshProtos$FileInfo.class, messageLite);
    }

    private MeshProtos$FileInfo() {
        fileName_ = "";
    }

    private void clearFileName() {
        fileName_ = getDefaultInstance().getFileName();
    }

    private void clearSizeBytes() {
        sizeBytes_ = 0;
    }

    public static MeshProtos$FileInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static FileInfoBuilder newBuilder() {
        return (FileInfoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static FileInfoBuilder newBuilder(MeshProtos$FileInfo prototype) {
        return (FileInfoBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static MeshProtos$FileInfo parseDelimitedFrom(InputStream inputStream)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static MeshProtos$FileInfo parseDelimitedFrom(InputStream inputStream,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static MeshProtos$FileInfo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static MeshProtos$FileInfo parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static MeshProtos$FileInfo parseFrom(com.google.protobuf.ByteString byteString)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static MeshProtos$FileInfo parseFrom(com.google.protobuf.ByteString byteString,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static MeshProtos$FileInfo parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static MeshProtos$FileInfo parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static MeshProtos$FileInfo parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static MeshProtos$FileInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static MeshProtos$FileInfo parseFrom(CodedInputStream codedInputStream)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static MeshProtos$FileInfo parseFrom(CodedInputStream codedInputStream,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setFileName(String fileName) {
        fileName.getClass();
        fileName_ = fileName;
    }

    private void setFileNameBytes(com.google.protobuf.ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        fileName_ = bytes.toStringUtf8();
    }

    private void setSizeBytes(int sizeBytes) {
        sizeBytes_ = sizeBytes;
    }

    // Runtime hooks selected by the ordinal of the requested operation.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"fileName_", "sizeBytes_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001Ȉ\u0002\u000b", objects);
            case 3:
                return new MeshProtos$FileInfo();
            case 4:
                return new FileInfoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (MeshProtos$FileInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public String getFileName() {
        return fileName_;
    }

    public com.google.protobuf.ByteString getFileNameBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(fileName_);
    }

    public int getSizeBytes() {
        return sizeBytes_;
    }
}
