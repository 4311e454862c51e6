package org.galdevel.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import app.proto.types.KeyVerificationAdminBuilder;
import app.proto.types.KeyVerificationMessageType;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class AdminProtos$KeyVerificationAdmin extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private int bitField0_;
    private int messageType_;
    private long nonce_;
    private int remoteNodenum_;
    private int securityNumber_;
    public static final int MESSAGE_TYPE_FIELD_NUMBER = 1;
    public static final int NONCE_FIELD_NUMBER = 3;
    public static final int REMOTE_NODENUM_FIELD_NUMBER = 2;
    public static final int SECURITY_NUMBER_FIELD_NUMBER = 4;
    private static volatile Parser PARSER = null;
    private static final AdminProtos$KeyVerificationAdmin DEFAULT_INSTANCE = new AdminProtos$KeyVerificationAdmin();

    static {
        GeneratedMessageLite.registerDefaultInstance(AdminProtos$KeyVerificationAdmin.class, DEFAULT_INSTANCE);
    }

    public static KeyVerificationAdminBuilder newBuilder() {
        return (KeyVerificationAdminBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static AdminProtos$KeyVerificationAdmin parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (AdminProtos$KeyVerificationAdmin) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AdminProtos$KeyVerificationAdmin parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (AdminProtos$KeyVerificationAdmin) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static KeyVerificationAdminBuilder newBuilder(AdminProtos$KeyVerificationAdmin other) {
        return (KeyVerificationAdminBuilder) DEFAULT_INSTANCE.createBuilder(other);
    }

    public static AdminProtos$KeyVerificationAdmin parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AdminProtos$KeyVerificationAdmin) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AdminProtos$KeyVerificationAdmin parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AdminProtos$KeyVerificationAdmin) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AdminProtos$KeyVerificationAdmin parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (AdminProtos$KeyVerificationAdmin) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AdminProtos$KeyVerificationAdmin parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AdminProtos$KeyVerificationAdmin) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AdminProtos$KeyVerificationAdmin parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (AdminProtos$KeyVerificationAdmin) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AdminProtos$KeyVerificationAdmin parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AdminProtos$KeyVerificationAdmin) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AdminProtos$KeyVerificationAdmin parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (AdminProtos$KeyVerificationAdmin) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AdminProtos$KeyVerificationAdmin parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AdminProtos$KeyVerificationAdmin) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AdminProtos$KeyVerificationAdmin parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (AdminProtos$KeyVerificationAdmin) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AdminProtos$KeyVerificationAdmin parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AdminProtos$KeyVerificationAdmin) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    private AdminProtos$KeyVerificationAdmin() {
    }

    public KeyVerificationMessageType getMessageType() {
        KeyVerificationMessageType result;
        switch (this.messageType_) {
            case 0:
                result = KeyVerificationMessageType.INITIATE_VERIFICATION;
                break;
            case 1:
                result = KeyVerificationMessageType.PROVIDE_SECURITY_NUMBER;
                break;
            case 2:
                result = KeyVerificationMessageType.DO_VERIFY;
                break;
            case 3:
                result = KeyVerificationMessageType.DO_NOT_VERIFY;
                break;
            default:
                result = null;
                break;
        }
        return result == null ? KeyVerificationMessageType.UNRECOGNIZED : result;
    }

    public int getMessageTypeValue() {
        return this.messageType_;
    }

    private void setMessageType(KeyVerificationMessageType value) {
        this.messageType_ = value.getNumber();
    }

    private void setMessageTypeValue(int value) {
        this.messageType_ = value;
    }

    private void clearMessageType() {
        this.messageType_ = 0;
    }

    public int getRemoteNodenum() {
        return this.remoteNodenum_;
    }

    private void setRemoteNodenum(int value) {
        this.remoteNodenum_ = value;
    }

    private void clearRemoteNodenum() {
        this.remoteNodenum_ = 0;
    }

    public long getNonce() {
        return this.nonce_;
    }

    private void setNonce(long value) {
        this.nonce_ = value;
    }

    private void clearNonce() {
        this.nonce_ = 0L;
    }

    public int getSecurityNumber() {
        return this.securityNumber_;
    }

    private void setSecurityNumber(int value) {
        this.bitField0_ |= 1;
        this.securityNumber_ = value;
    }

    private void clearSecurityNumber() {
        this.bitField0_ &= -2;
        this.securityNumber_ = 0;
    }

    public boolean hasSecurityNumber() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AdminProtos$KeyVerificationAdmin();
            case NEW_BUILDER:
                return new KeyVerificationAdminBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"bitField0_", "messageType_", "remoteNodenum_", "nonce_", "securityNumber_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0004\0\u0001\u0001\u0004\u0004\0\0\0\u0001\f\u0002\u000b\u0003\u0003\u0004\u100b\0", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (AdminProtos$KeyVerificationAdmin.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static AdminProtos$KeyVerificationAdmin getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
