package org.galdevel.proto;

import app.proto.types.WifiConnectionStatusBuilder;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ConnStatusProtos$WifiConnectionStatus
        extends GeneratedMessageLite<ConnStatusProtos$WifiConnectionStatus, WifiConnectionStatusBuilder>
        implements MessageLiteOrBuilder {

    private static final ConnStatusProtos$WifiConnectionStatus DEFAULT_INSTANCE;
    private static volatile Parser<ConnStatusProtos$WifiConnectionStatus> PARSER = null;
    public static final int RSSI_FIELD_NUMBER = 3;
    public static final int SSID_FIELD_NUMBER = 2;
    public static final int STATUS_FIELD_NUMBER = 1;
    private int bitField0_;
    private int rssi_;
    private ConnStatusProtos$NetworkConnectionStatus status_;
    private String ssid_ = "";

    static {
        ConnStatusProtos$WifiConnectionStatus defaultInstance = new ConnStatusProtos$WifiConnectionStatus();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                ConnStatusProtos$WifiConnectionStatus.class, defaultInstance);
    }

    private ConnStatusProtos$WifiConnectionStatus() {}

    private void clearRssi() {
        this.rssi_ = 0;
    }

    private void clearSsid() {
        this.ssid_ = getDefaultInstance().getSsid();
    }

    private void clearStatus() {
        this.status_ = null;
        this.bitField0_ &= -2;
    }

    public static ConnStatusProtos$WifiConnectionStatus getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeStatus(ConnStatusProtos$NetworkConnectionStatus value) {
        value.getClass();
        ConnStatusProtos$NetworkConnectionStatus current = this.status_;
        if (current == null || current == ConnStatusProtos$NetworkConnectionStatus.getDefaultInstance()) {
            this.status_ = value;
        } else {
            GeneratedMessageLite.Builder builder = ConnStatusProtos$NetworkConnectionStatus.newBuilder(this.status_);
            builder.mergeFrom(value);
            this.status_ = (ConnStatusProtos$NetworkConnectionStatus) builder.buildPartial();
        }
        this.bitField0_ |= 1;
    }

    public static Parser<ConnStatusProtos$WifiConnectionStatus> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static WifiConnectionStatusBuilder newBuilder() {
        return (WifiConnectionStatusBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static WifiConnectionStatusBuilder newBuilder(ConnStatusProtos$WifiConnectionStatus prototype) {
        return (WifiConnectionStatusBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static ConnStatusProtos$WifiConnectionStatus parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$WifiConnectionStatus) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ConnStatusProtos$WifiConnectionStatus parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$WifiConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static ConnStatusProtos$WifiConnectionStatus parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$WifiConnectionStatus) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static ConnStatusProtos$WifiConnectionStatus parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$WifiConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static ConnStatusProtos$WifiConnectionStatus parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$WifiConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static ConnStatusProtos$WifiConnectionStatus parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$WifiConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static ConnStatusProtos$WifiConnectionStatus parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$WifiConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static ConnStatusProtos$WifiConnectionStatus parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$WifiConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static ConnStatusProtos$WifiConnectionStatus parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$WifiConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ConnStatusProtos$WifiConnectionStatus parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$WifiConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static ConnStatusProtos$WifiConnectionStatus parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$WifiConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static ConnStatusProtos$WifiConnectionStatus parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$WifiConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }

    private void setRssi(int value) {
        this.rssi_ = value;
    }

    private void setSsid(String value) {
        value.getClass();
        this.ssid_ = value;
    }

    private void setSsidBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.ssid_ = byteString.toStringUtf8();
    }

    private void setStatus(ConnStatusProtos$NetworkConnectionStatus value) {
        value.getClass();
        this.status_ = value;
        this.bitField0_ |= 1;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object firstArg, Object secondArg) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\u1009\0\u0002\u0208\u0003\u0004", new Object[]{"bitField0_", "status_", "ssid_", "rssi_"});
            case 3:
                return new ConnStatusProtos$WifiConnectionStatus();
            case 4:
                return new WifiConnectionStatusBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Lazily creates the shared parser with double-checked locking
                Parser<ConnStatusProtos$WifiConnectionStatus> parser = PARSER;
                if (parser == null) {
                    synchronized (ConnStatusProtos$WifiConnectionStatus.class) {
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

    public int getRssi() {
        return this.rssi_;
    }

    public String getSsid() {
        return this.ssid_;
    }

    public ByteString getSsidBytes() {
        return ByteString.copyFromUtf8(this.ssid_);
    }

    public ConnStatusProtos$NetworkConnectionStatus getStatus() {
        ConnStatusProtos$NetworkConnectionStatus status = this.status_;
        return status == null ? ConnStatusProtos$NetworkConnectionStatus.getDefaultInstance() : status;
    }

    public boolean hasStatus() {
        return (this.bitField0_ & 1) != 0;
    }
}
