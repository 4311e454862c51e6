package org.galdevel.proto;

import app.proto.types.EthernetConnectionStatusBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ConnStatusProtos$EthernetConnectionStatus
        extends GeneratedMessageLite<ConnStatusProtos$EthernetConnectionStatus, EthernetConnectionStatusBuilder>
        implements MessageLiteOrBuilder {

    private static final ConnStatusProtos$EthernetConnectionStatus DEFAULT_INSTANCE;
    private static volatile Parser<ConnStatusProtos$EthernetConnectionStatus> PARSER = null;
    public static final int STATUS_FIELD_NUMBER = 1;
    private int bitField0_;
    private ConnStatusProtos$NetworkConnectionStatus status_;

    static {
        ConnStatusProtos$EthernetConnectionStatus defaultInstance = new ConnStatusProtos$EthernetConnectionStatus();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                ConnStatusProtos$EthernetConnectionStatus.class, defaultInstance);
    }

    private ConnStatusProtos$EthernetConnectionStatus() {}

    private void clearStatus() {
        this.status_ = null;
        this.bitField0_ &= -2;
    }

    public static ConnStatusProtos$EthernetConnectionStatus getDefaultInstance() {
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

    public static Parser<ConnStatusProtos$EthernetConnectionStatus> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static EthernetConnectionStatusBuilder newBuilder() {
        return (EthernetConnectionStatusBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static EthernetConnectionStatusBuilder newBuilder(ConnStatusProtos$EthernetConnectionStatus prototype) {
        return (EthernetConnectionStatusBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static ConnStatusProtos$EthernetConnectionStatus parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$EthernetConnectionStatus) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ConnStatusProtos$EthernetConnectionStatus parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$EthernetConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static ConnStatusProtos$EthernetConnectionStatus parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$EthernetConnectionStatus) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static ConnStatusProtos$EthernetConnectionStatus parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$EthernetConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static ConnStatusProtos$EthernetConnectionStatus parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$EthernetConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static ConnStatusProtos$EthernetConnectionStatus parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$EthernetConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static ConnStatusProtos$EthernetConnectionStatus parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$EthernetConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static ConnStatusProtos$EthernetConnectionStatus parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$EthernetConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static ConnStatusProtos$EthernetConnectionStatus parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$EthernetConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ConnStatusProtos$EthernetConnectionStatus parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$EthernetConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static ConnStatusProtos$EthernetConnectionStatus parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$EthernetConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static ConnStatusProtos$EthernetConnectionStatus parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$EthernetConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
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
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\u0001\u0001\u0001\u0001\0\0\0\u0001\u1009\0", new Object[]{"bitField0_", "status_"});
            case 3:
                return new ConnStatusProtos$EthernetConnectionStatus();
            case 4:
                return new EthernetConnectionStatusBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Lazily creates the shared parser with double-checked locking
                Parser<ConnStatusProtos$EthernetConnectionStatus> parser = PARSER;
                if (parser == null) {
                    synchronized (ConnStatusProtos$EthernetConnectionStatus.class) {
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

    public ConnStatusProtos$NetworkConnectionStatus getStatus() {
        ConnStatusProtos$NetworkConnectionStatus status = this.status_;
        return status == null ? ConnStatusProtos$NetworkConnectionStatus.getDefaultInstance() : status;
    }

    public boolean hasStatus() {
        return (this.bitField0_ & 1) != 0;
    }
}
