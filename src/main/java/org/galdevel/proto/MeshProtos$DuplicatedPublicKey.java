package org.galdevel.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import app.proto.types.DuplicatedPublicKeyBuilder;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class MeshProtos$DuplicatedPublicKey
        extends GeneratedMessageLite<MeshProtos$DuplicatedPublicKey, DuplicatedPublicKeyBuilder>
        implements MessageLiteOrBuilder {
    private static final MeshProtos$DuplicatedPublicKey DEFAULT_INSTANCE;
    private static volatile Parser PARSER;

    static {
        MeshProtos$DuplicatedPublicKey messageLite = new MeshProtos$DuplicatedPublicKey();
        DEFAULT_INSTANCE = messageLite;
        GeneratedMessageLite.registerDefaultInstance(MeshProtos$DuplicatedPublicKey.class, messageLite);
    }

    private MeshProtos$DuplicatedPublicKey() {
    }

    public static MeshProtos$DuplicatedPublicKey getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static DuplicatedPublicKeyBuilder newBuilder() {
        return (DuplicatedPublicKeyBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static DuplicatedPublicKeyBuilder newBuilder(MeshProtos$DuplicatedPublicKey prototype) {
        return (DuplicatedPublicKeyBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static MeshProtos$DuplicatedPublicKey parseDelimitedFrom(InputStream inputStream)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static MeshProtos$DuplicatedPublicKey parseDelimitedFrom(InputStream inputStream,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static MeshProtos$DuplicatedPublicKey parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static MeshProtos$DuplicatedPublicKey parseFrom(ByteBuffer byteBuffer,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static MeshProtos$DuplicatedPublicKey parseFrom(com.google.protobuf.ByteString byteString)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static MeshProtos$DuplicatedPublicKey parseFrom(com.google.protobuf.ByteString byteString,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static MeshProtos$DuplicatedPublicKey parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static MeshProtos$DuplicatedPublicKey parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static MeshProtos$DuplicatedPublicKey parseFrom(InputStream inputStream)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static MeshProtos$DuplicatedPublicKey parseFrom(InputStream inputStream,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static MeshProtos$DuplicatedPublicKey parseFrom(CodedInputStream codedInputStream)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static MeshProtos$DuplicatedPublicKey parseFrom(CodedInputStream codedInputStream,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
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
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case 3:
                return new MeshProtos$DuplicatedPublicKey();
            case 4:
                return new DuplicatedPublicKeyBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (MeshProtos$DuplicatedPublicKey.class) {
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
}
