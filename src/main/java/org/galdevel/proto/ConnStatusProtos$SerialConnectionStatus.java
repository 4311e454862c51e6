package org.galdevel.proto;

import app.proto.types.SerialConnectionStatusBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ConnStatusProtos$SerialConnectionStatus
        extends GeneratedMessageLite<ConnStatusProtos$SerialConnectionStatus, SerialConnectionStatusBuilder>
        implements MessageLiteOrBuilder {

    public static final int BAUD_FIELD_NUMBER = 1;
    private static final ConnStatusProtos$SerialConnectionStatus DEFAULT_INSTANCE;
    public static final int IS_CONNECTED_FIELD_NUMBER = 2;
    private static volatile Parser<ConnStatusProtos$SerialConnectionStatus> PARSER = null;
    private int baud_;
    private boolean isConnected_;

    static {
        ConnStatusProtos$SerialConnectionStatus defaultInstance = new ConnStatusProtos$SerialConnectionStatus();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                ConnStatusProtos$SerialConnectionStatus.class, defaultInstance);
    }

    private ConnStatusProtos$SerialConnectionStatus() {}

    private void clearBaud() {
        this.baud_ = 0;
    }

    private void clearIsConnected() {
        this.isConnected_ = false;
    }

    public static ConnStatusProtos$SerialConnectionStatus getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ConnStatusProtos$SerialConnectionStatus> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static SerialConnectionStatusBuilder newBuilder() {
        return (SerialConnectionStatusBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static SerialConnectionStatusBuilder newBuilder(ConnStatusProtos$SerialConnectionStatus prototype) {
        return (SerialConnectionStatusBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static ConnStatusProtos$SerialConnectionStatus parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$SerialConnectionStatus) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ConnStatusProtos$SerialConnectionStatus parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$SerialConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static ConnStatusProtos$SerialConnectionStatus parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$SerialConnectionStatus) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static ConnStatusProtos$SerialConnectionStatus parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$SerialConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static ConnStatusProtos$SerialConnectionStatus parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$SerialConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static ConnStatusProtos$SerialConnectionStatus parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$SerialConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static ConnStatusProtos$SerialConnectionStatus parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$SerialConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static ConnStatusProtos$SerialConnectionStatus parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$SerialConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static ConnStatusProtos$SerialConnectionStatus parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$SerialConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ConnStatusProtos$SerialConnectionStatus parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$SerialConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static ConnStatusProtos$SerialConnectionStatus parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$SerialConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static ConnStatusProtos$SerialConnectionStatus parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$SerialConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }

    private void setBaud(int value) {
        this.baud_ = value;
    }

    private void setIsConnected(boolean value) {
        this.isConnected_ = value;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object firstArg, Object secondArg) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u000b\u0002\u0007", new Object[]{"baud_", "isConnected_"});
            case 3:
                return new ConnStatusProtos$SerialConnectionStatus();
            case 4:
                return new SerialConnectionStatusBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Lazily creates the shared parser with double-checked locking
                Parser<ConnStatusProtos$SerialConnectionStatus> parser = PARSER;
                if (parser == null) {
                    synchronized (ConnStatusProtos$SerialConnectionStatus.class) {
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

    public int getBaud() {
        return this.baud_;
    }

    public boolean getIsConnected() {
        return this.isConnected_;
    }
}
