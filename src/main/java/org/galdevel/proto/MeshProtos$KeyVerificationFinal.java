package org.galdevel.proto;

import app.proto.types.KeyVerificationFinalBuilder;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class MeshProtos$KeyVerificationFinal extends com.google.protobuf.GeneratedMessageLite
        implements MessageLiteOrBuilder {
    public static final int ISSENDER_FIELD_NUMBER = 3;
    public static final int NONCE_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    public static final int REMOTE_LONGNAME_FIELD_NUMBER = 2;
    public static final int VERIFICATION_CHARACTERS_FIELD_NUMBER = 4;
    private static final MeshProtos$KeyVerificationFinal DEFAULT_INSTANCE = new MeshProtos$KeyVerificationFinal();
    private boolean isSender_;
    private long nonce_;
    private String remoteLongname_ = "";
    private String verificationCharacters_ = "";

    static {
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(MeshProtos$KeyVerificationFinal.class,
                DEFAULT_INSTANCE);
    }

    public static KeyVerificationFinalBuilder newBuilder() {
        return (KeyVerificationFinalBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static MeshProtos$KeyVerificationFinal parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static MeshProtos$KeyVerificationFinal parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static KeyVerificationFinalBuilder newBuilder(MeshProtos$KeyVerificationFinal prototype) {
        return (KeyVerificationFinalBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static MeshProtos$KeyVerificationFinal parseDelimitedFrom(InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MeshProtos$KeyVerificationFinal parseFrom(ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MeshProtos$KeyVerificationFinal parseFrom(com.google.protobuf.ByteString data)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MeshProtos$KeyVerificationFinal parseFrom(com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MeshProtos$KeyVerificationFinal parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MeshProtos$KeyVerificationFinal parseFrom(byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MeshProtos$KeyVerificationFinal parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MeshProtos$KeyVerificationFinal parseFrom(InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MeshProtos$KeyVerificationFinal parseFrom(com.google.protobuf.CodedInputStream input)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MeshProtos$KeyVerificationFinal parseFrom(com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    private MeshProtos$KeyVerificationFinal() {}

    private void clearIsSender() {
        isSender_ = false;
    }

    private void clearNonce() {
        nonce_ = 0L;
    }

    private void clearRemoteLongname() {
        remoteLongname_ = getDefaultInstance().getRemoteLongname();
    }

    private void clearVerificationCharacters() {
        verificationCharacters_ = getDefaultInstance().getVerificationCharacters();
    }

    public static MeshProtos$KeyVerificationFinal getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setIsSender(boolean value) {
        this.isSender_ = value;
    }

    private void setNonce(long value) {
        this.nonce_ = value;
    }

    private void setRemoteLongname(String value) {
        value.getClass();
        this.remoteLongname_ = value;
    }

    private void setRemoteLongnameBytes(com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        remoteLongname_ = value.toStringUtf8();
    }

    private void setVerificationCharacters(String value) {
        value.getClass();
        this.verificationCharacters_ = value;
    }

    private void setVerificationCharactersBytes(com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        verificationCharacters_ = value.toStringUtf8();
    }

    // Per-operation dispatch used by the lite runtime (message info, instances, builder, parser).
    @Override
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0,
            Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                {
                    Object[] fieldNames = {"nonce_", "remoteLongname_", "isSender_", "verificationCharacters_"};
                    return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                            "\0\u0004\0\0\u0001\u0004\u0004\0\0\0\u0001\u0003\u0002\u0208\u0003\u0007\u0004\u0208", fieldNames);
                }
            case 3:
                return new MeshProtos$KeyVerificationFinal();
            case 4:
                return new KeyVerificationFinalBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                {
                    // lazily created parser, double-checked
                    Parser parser = PARSER;
                    if (parser == null) {
                        Parser result;
                        synchronized (MeshProtos$KeyVerificationFinal.class) {
                            result = PARSER;
                            if (result == null) {
                                result = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                PARSER = result;
                            }
                        }
                        return result;
                    }
                    return parser;
                }
            default:
                throw new UnsupportedOperationException();
        }
    }

    public boolean getIsSender() {
        return isSender_;
    }

    public long getNonce() {
        return nonce_;
    }

    public String getRemoteLongname() {
        return remoteLongname_;
    }

    public com.google.protobuf.ByteString getRemoteLongnameBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(remoteLongname_);
    }

    public String getVerificationCharacters() {
        return verificationCharacters_;
    }

    public com.google.protobuf.ByteString getVerificationCharactersBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(verificationCharacters_);
    }
}
