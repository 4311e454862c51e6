package org.galdevel.proto;

import app.proto.types.NetworkConnectionStatusBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ConnStatusProtos$NetworkConnectionStatus
        extends GeneratedMessageLite<ConnStatusProtos$NetworkConnectionStatus, NetworkConnectionStatusBuilder>
        implements MessageLiteOrBuilder {

    private static final ConnStatusProtos$NetworkConnectionStatus DEFAULT_INSTANCE;
    public static final int IP_ADDRESS_FIELD_NUMBER = 1;
    public static final int IS_CONNECTED_FIELD_NUMBER = 2;
    public static final int IS_MQTT_CONNECTED_FIELD_NUMBER = 3;
    public static final int IS_SYSLOG_CONNECTED_FIELD_NUMBER = 4;
    private static volatile Parser<ConnStatusProtos$NetworkConnectionStatus> PARSER = null;
    private int ipAddress_;
    private boolean isConnected_;
    private boolean isMqttConnected_;
    private boolean isSyslogConnected_;

    static {
        ConnStatusProtos$NetworkConnectionStatus defaultInstance = new ConnStatusProtos$NetworkConnectionStatus();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                ConnStatusProtos$NetworkConnectionStatus.class, defaultInstance);
    }

    private ConnStatusProtos$NetworkConnectionStatus() {}

    private void clearIpAddress() {
        this.ipAddress_ = 0;
    }

    private void clearIsConnected() {
        this.isConnected_ = false;
    }

    private void clearIsMqttConnected() {
        this.isMqttConnected_ = false;
    }

    private void clearIsSyslogConnected() {
        this.isSyslogConnected_ = false;
    }

    public static ConnStatusProtos$NetworkConnectionStatus getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ConnStatusProtos$NetworkConnectionStatus> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static NetworkConnectionStatusBuilder newBuilder() {
        return (NetworkConnectionStatusBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static NetworkConnectionStatusBuilder newBuilder(ConnStatusProtos$NetworkConnectionStatus prototype) {
        return (NetworkConnectionStatusBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static ConnStatusProtos$NetworkConnectionStatus parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$NetworkConnectionStatus) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ConnStatusProtos$NetworkConnectionStatus parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$NetworkConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static ConnStatusProtos$NetworkConnectionStatus parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$NetworkConnectionStatus) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static ConnStatusProtos$NetworkConnectionStatus parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$NetworkConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static ConnStatusProtos$NetworkConnectionStatus parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$NetworkConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static ConnStatusProtos$NetworkConnectionStatus parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$NetworkConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static ConnStatusProtos$NetworkConnectionStatus parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$NetworkConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static ConnStatusProtos$NetworkConnectionStatus parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$NetworkConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static ConnStatusProtos$NetworkConnectionStatus parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$NetworkConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ConnStatusProtos$NetworkConnectionStatus parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$NetworkConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static ConnStatusProtos$NetworkConnectionStatus parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$NetworkConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static ConnStatusProtos$NetworkConnectionStatus parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$NetworkConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }

    private void setIpAddress(int value) {
        this.ipAddress_ = value;
    }

    private void setIsConnected(boolean value) {
        this.isConnected_ = value;
    }

    private void setIsMqttConnected(boolean value) {
        this.isMqttConnected_ = value;
    }

    private void setIsSyslogConnected(boolean value) {
        this.isSyslogConnected_ = value;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object firstArg, Object secondArg) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0004\0\0\u0001\u0004\u0004\0\0\0\u0001\u0006\u0002\u0007\u0003\u0007\u0004\u0007", new Object[]{"ipAddress_", "isConnected_", "isMqttConnected_", "isSyslogConnected_"});
            case 3:
                return new ConnStatusProtos$NetworkConnectionStatus();
            case 4:
                return new NetworkConnectionStatusBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Lazily creates the shared parser with double-checked locking
                Parser<ConnStatusProtos$NetworkConnectionStatus> parser = PARSER;
                if (parser == null) {
                    synchronized (ConnStatusProtos$NetworkConnectionStatus.class) {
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

    public int getIpAddress() {
        return this.ipAddress_;
    }

    public boolean getIsConnected() {
        return this.isConnected_;
    }

    public boolean getIsMqttConnected() {
        return this.isMqttConnected_;
    }

    public boolean getIsSyslogConnected() {
        return this.isSyslogConnected_;
    }
}
