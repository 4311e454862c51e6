package org.galdevel.proto;


import app.proto.types.KeyVerificationBuilder;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class MeshProtos$KeyVerification extends GeneratedMessageLite<MeshProtos$KeyVerification, KeyVerificationBuilder>
        implements MessageLiteOrBuilder {
    public static final int HASH1_FIELD_NUMBER = 2;
    public static final int HASH2_FIELD_NUMBER = 3;
    public static final int NONCE_FIELD_NUMBER = 1;
    private static final MeshProtos$KeyVerification DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private com.google.protobuf.ByteString hash2_;
    private com.google.protobuf.ByteString hash1_;
    private long nonce_;

    static {
        MeshProtos$KeyVerification messageLite = new MeshProtos$KeyVerification();
        DEFAULT_INSTANCE = messageLite;
        GeneratedMessageLite.registerDefaultInstance(MeshProtos$KeyVerification.class, messageLite);
    }

    private MeshProtos$KeyVerification() {
        com.google.protobuf.ByteString empty = com.google.protobuf.ByteString.EMPTY;
        hash1_ = empty;
        hash2_ = empty;
    }

    private void clearHash1() {
        hash1_ = getDefaultInstance().getHash1();
    }

    private void clearHash2() {
        hash2_ = getDefaultInstance().getHash2();
    }

    private void clearNonce() {
        nonce_ = 0L;
    }

    public static MeshProtos$KeyVerification getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static KeyVerificationBuilder newBuilder() {
        return (KeyVerificationBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static KeyVerificationBuilder newBuilder(MeshProtos$KeyVerification prototype) {
        return (KeyVerificationBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static MeshProtos$KeyVerification parseDelimitedFrom(InputStream inputStream)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static MeshProtos$KeyVerification parseDelimitedFrom(InputStream inputStream,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static MeshProtos$KeyVerification parseFrom(ByteBuffer byteBuffer)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static MeshProtos$KeyVerification parseFrom(ByteBuffer byteBuffer,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static MeshProtos$KeyVerification parseFrom(com.google.protobuf.ByteString byteString)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static MeshProtos$KeyVerification parseFrom(com.google.protobuf.ByteString byteString,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static MeshProtos$KeyVerification parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static MeshProtos$KeyVerification parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static MeshProtos$KeyVerification parseFrom(InputStream inputStream)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static MeshProtos$KeyVerification parseFrom(InputStream inputStream,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static MeshProtos$KeyVerification parseFrom(CodedInputStream codedInputStream)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static MeshProtos$KeyVerification parseFrom(CodedInputStream codedInputStream,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setHash1(com.google.protobuf.ByteString hash) {
        hash.getClass();
        hash1_ = hash;
    }

    private void setHash2(com.google.protobuf.ByteString hash) {
        hash.getClass();
        hash2_ = hash;
    }

    private void setNonce(long nonce) {
        nonce_ = nonce;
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
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0003\u0002\n\u0003\n", new Object[]{"nonce_", "hash1_", "hash2_"});
            case 3:
                return new MeshProtos$KeyVerification();
            case 4:
                return new KeyVerificationBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (MeshProtos$KeyVerification.class) {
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

    public com.google.protobuf.ByteString getHash1() {
        return hash1_;
    }

    public com.google.protobuf.ByteString getHash2() {
        return hash2_;
    }

    public long getNonce() {
        return nonce_;
    }
}
