package org.galdevel.proto;

import app.proto.types.BluetoothConnectionStatusBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ConnStatusProtos$BluetoothConnectionStatus
        extends GeneratedMessageLite<ConnStatusProtos$BluetoothConnectionStatus, BluetoothConnectionStatusBuilder>
        implements MessageLiteOrBuilder {

    private static final ConnStatusProtos$BluetoothConnectionStatus DEFAULT_INSTANCE;
    public static final int IS_CONNECTED_FIELD_NUMBER = 3;
    private static volatile Parser<ConnStatusProtos$BluetoothConnectionStatus> PARSER = null;
    public static final int PIN_FIELD_NUMBER = 1;
    public static final int RSSI_FIELD_NUMBER = 2;
    private boolean isConnected_;
    private int pin_;
    private int rssi_;

    static {
        ConnStatusProtos$BluetoothConnectionStatus defaultInstance = new ConnStatusProtos$BluetoothConnectionStatus();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                ConnStatusProtos$BluetoothConnectionStatus.class, defaultInstance);
    }

    private ConnStatusProtos$BluetoothConnectionStatus() {}

    private void clearIsConnected() {
        this.isConnected_ = false;
    }

    private void clearPin() {
        this.pin_ = 0;
    }

    private void clearRssi() {
        this.rssi_ = 0;
    }

    public static ConnStatusProtos$BluetoothConnectionStatus getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ConnStatusProtos$BluetoothConnectionStatus> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static BluetoothConnectionStatusBuilder newBuilder() {
        return (BluetoothConnectionStatusBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static BluetoothConnectionStatusBuilder newBuilder(ConnStatusProtos$BluetoothConnectionStatus prototype) {
        return (BluetoothConnectionStatusBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static ConnStatusProtos$BluetoothConnectionStatus parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$BluetoothConnectionStatus) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ConnStatusProtos$BluetoothConnectionStatus parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$BluetoothConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static ConnStatusProtos$BluetoothConnectionStatus parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$BluetoothConnectionStatus) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static ConnStatusProtos$BluetoothConnectionStatus parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$BluetoothConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static ConnStatusProtos$BluetoothConnectionStatus parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$BluetoothConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static ConnStatusProtos$BluetoothConnectionStatus parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$BluetoothConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static ConnStatusProtos$BluetoothConnectionStatus parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$BluetoothConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static ConnStatusProtos$BluetoothConnectionStatus parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$BluetoothConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static ConnStatusProtos$BluetoothConnectionStatus parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$BluetoothConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ConnStatusProtos$BluetoothConnectionStatus parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$BluetoothConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static ConnStatusProtos$BluetoothConnectionStatus parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$BluetoothConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static ConnStatusProtos$BluetoothConnectionStatus parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$BluetoothConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }

    private void setIsConnected(boolean value) {
        this.isConnected_ = value;
    }

    private void setPin(int value) {
        this.pin_ = value;
    }

    private void setRssi(int value) {
        this.rssi_ = value;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object firstArg, Object secondArg) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\u000b\u0002\u0004\u0003\u0007", new Object[]{"pin_", "rssi_", "isConnected_"});
            case 3:
                return new ConnStatusProtos$BluetoothConnectionStatus();
            case 4:
                return new BluetoothConnectionStatusBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Lazily creates the shared parser with double-checked locking
                Parser<ConnStatusProtos$BluetoothConnectionStatus> parser = PARSER;
                if (parser == null) {
                    synchronized (ConnStatusProtos$BluetoothConnectionStatus.class) {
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

    public boolean getIsConnected() {
        return this.isConnected_;
    }

    public int getPin() {
        return this.pin_;
    }

    public int getRssi() {
        return this.rssi_;
    }
}
