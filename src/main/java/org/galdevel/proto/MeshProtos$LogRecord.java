package org.galdevel.proto;

import app.proto.types.AlertAction;
import app.proto.types.LogRecordBuilder;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class MeshProtos$LogRecord extends com.google.protobuf.GeneratedMessageLite<MeshProtos$LogRecord, LogRecordBuilder> implements MessageLiteOrBuilder {
    public static final int LEVEL_FIELD_NUMBER = 4;
    public static final int MESSAGE_FIELD_NUMBER = 1;
    private static volatile Parser<MeshProtos$LogRecord> PARSER = null;
    public static final int SOURCE_FIELD_NUMBER = 3;
    public static final int TIME_FIELD_NUMBER = 2;
    private static final MeshProtos$LogRecord DEFAULT_INSTANCE = new MeshProtos$LogRecord();
    private String message_ = "";
    private int time_ = 0;
    private String source_ = "";
    private int level_ = 0;

    private MeshProtos$LogRecord() {}

    public String getMessage() {
        return this.message_;
    }

    public com.google.protobuf.ByteString getMessageBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(this.message_);
    }

    private void setMessage(String value) {
        value.getClass();
        this.message_ = value;
    }

    private void clearMessage() {
        this.message_ = getDefaultInstance().getMessage();
    }

    private void setMessageBytes(com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        this.message_ = value.toStringUtf8();
    }

    public int getTime() {
        return this.time_;
    }

    private void setTime(int value) {
        this.time_ = value;
    }

    private void clearTime() {
        this.time_ = 0;
    }

    public String getSource() {
        return this.source_;
    }

    public com.google.protobuf.ByteString getSourceBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(this.source_);
    }

    private void setSource(String value) {
        value.getClass();
        this.source_ = value;
    }

    private void clearSource() {
        this.source_ = getDefaultInstance().getSource();
    }

    private void setSourceBytes(com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        this.source_ = value.toStringUtf8();
    }

    public int getLevelValue() {
        return this.level_;
    }

    public AlertAction getLevel() {
        AlertAction result = AlertAction.forNumber(this.level_);
        return result == null ? AlertAction.UNRECOGNIZED : result;
    }

    private void setLevelValue(int value) {
        this.level_ = value;
    }

    private void setLevel(AlertAction value) {
        this.level_ = value.getNumber();
    }

    private void clearLevel() {
        this.level_ = 0;
    }

    public static LogRecordBuilder newBuilder() {
        return (LogRecordBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static LogRecordBuilder newBuilder(MeshProtos$LogRecord prototype) {
        return (LogRecordBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Dispatches on the position of the requested operation in MethodToInvoke
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"message_", "time_", "source_", "level_"};
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0004\0\0\u0001\u0004\u0004\0\0\0\u0001\u0208\u0002\u0006\u0003\u0208\u0004\f", objects);
            case 3:
                return new MeshProtos$LogRecord();
            case 4:
                return new LogRecordBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<MeshProtos$LogRecord> parser = PARSER;
                if (parser == null) {
                    synchronized (MeshProtos$LogRecord.class) {
                        parser = PARSER;
                        if (parser == null) {
                            Parser<MeshProtos$LogRecord> parsers = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parsers;
                            parser = parsers;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(MeshProtos$LogRecord.class, DEFAULT_INSTANCE);
    }

    public static MeshProtos$LogRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static com.google.protobuf.Parser<MeshProtos$LogRecord> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static MeshProtos$LogRecord parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (MeshProtos$LogRecord) com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static MeshProtos$LogRecord parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (MeshProtos$LogRecord) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MeshProtos$LogRecord parseDelimitedFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MeshProtos$LogRecord) com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MeshProtos$LogRecord parseFrom(ByteBuffer data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MeshProtos$LogRecord) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MeshProtos$LogRecord parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
        return (MeshProtos$LogRecord) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MeshProtos$LogRecord parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MeshProtos$LogRecord) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MeshProtos$LogRecord parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (MeshProtos$LogRecord) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MeshProtos$LogRecord parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MeshProtos$LogRecord) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MeshProtos$LogRecord parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (MeshProtos$LogRecord) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MeshProtos$LogRecord parseFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MeshProtos$LogRecord) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MeshProtos$LogRecord parseFrom(com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException {
        return (MeshProtos$LogRecord) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MeshProtos$LogRecord parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MeshProtos$LogRecord) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
