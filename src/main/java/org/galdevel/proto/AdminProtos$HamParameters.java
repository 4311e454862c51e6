package org.galdevel.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import app.proto.types.HamParametersBuilder;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class AdminProtos$HamParameters extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int CALL_SIGN_FIELD_NUMBER = 1;
    public static final int FREQUENCY_FIELD_NUMBER = 3;
    private static volatile Parser PARSER = null;
    public static final int SHORT_NAME_FIELD_NUMBER = 4;
    public static final int TX_POWER_FIELD_NUMBER = 2;
    private float frequency_;
    private int txPower_;
    private String callSign_ = "";
    private String shortName_ = "";
    private static final AdminProtos$HamParameters DEFAULT_INSTANCE = new AdminProtos$HamParameters();

    static {
        GeneratedMessageLite.registerDefaultInstance(AdminProtos$HamParameters.class, DEFAULT_INSTANCE);
    }

    public static HamParametersBuilder newBuilder() {
        return (HamParametersBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static AdminProtos$HamParameters parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (AdminProtos$HamParameters) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AdminProtos$HamParameters parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (AdminProtos$HamParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static HamParametersBuilder newBuilder(AdminProtos$HamParameters other) {
        return (HamParametersBuilder) DEFAULT_INSTANCE.createBuilder(other);
    }

    public static AdminProtos$HamParameters parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AdminProtos$HamParameters) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AdminProtos$HamParameters parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AdminProtos$HamParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AdminProtos$HamParameters parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (AdminProtos$HamParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AdminProtos$HamParameters parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AdminProtos$HamParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AdminProtos$HamParameters parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (AdminProtos$HamParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AdminProtos$HamParameters parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AdminProtos$HamParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AdminProtos$HamParameters parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (AdminProtos$HamParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AdminProtos$HamParameters parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AdminProtos$HamParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AdminProtos$HamParameters parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (AdminProtos$HamParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AdminProtos$HamParameters parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AdminProtos$HamParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    private AdminProtos$HamParameters() {
    }

    private void clearCallSign() {
        this.callSign_ = getDefaultInstance().getCallSign();
    }

    private void setCallSign(String value) {
        value.getClass();
        this.callSign_ = value;
    }

    private void setCallSignBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.callSign_ = value.toStringUtf8();
    }

    public String getCallSign() {
        return this.callSign_;
    }

    public ByteString getCallSignBytes() {
        return ByteString.copyFromUtf8(this.callSign_);
    }

    private void clearTxPower() {
        this.txPower_ = 0;
    }

    private void setTxPower(int value) {
        this.txPower_ = value;
    }

    public int getTxPower() {
        return this.txPower_;
    }

    private void clearFrequency() {
        this.frequency_ = 0.0f;
    }

    private void setFrequency(float value) {
        this.frequency_ = value;
    }

    public float getFrequency() {
        return this.frequency_;
    }

    private void clearShortName() {
        this.shortName_ = getDefaultInstance().getShortName();
    }

    private void setShortName(String value) {
        value.getClass();
        this.shortName_ = value;
    }

    private void setShortNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.shortName_ = value.toStringUtf8();
    }

    public String getShortName() {
        return this.shortName_;
    }

    public ByteString getShortNameBytes() {
        return ByteString.copyFromUtf8(this.shortName_);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AdminProtos$HamParameters();
            case NEW_BUILDER:
                return new HamParametersBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"callSign_", "txPower_", "frequency_", "shortName_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0004\0\0\u0001\u0004\u0004\0\0\0\u0001\u0208\u0002\u0004\u0003\u0001\u0004\u0208", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (AdminProtos$HamParameters.class) {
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

    public static AdminProtos$HamParameters getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
