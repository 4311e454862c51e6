package org.galdevel.proto;

import app.proto.types.NodeHighlightBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class DeviceUIProtos$NodeHighlight extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int CHAT_SWITCH_FIELD_NUMBER = 1;
    private static final DeviceUIProtos$NodeHighlight DEFAULT_INSTANCE;
    public static final int IAQ_SWITCH_FIELD_NUMBER = 4;
    public static final int NODE_NAME_FIELD_NUMBER = 5;
    private static volatile Parser PARSER = null;
    public static final int POSITION_SWITCH_FIELD_NUMBER = 2;
    public static final int TELEMETRY_SWITCH_FIELD_NUMBER = 3;
    private boolean chatSwitch_;
    private boolean iaqSwitch_;
    private boolean positionSwitch_;
    private boolean telemetrySwitch_;
    private String nodeName_ = "";

    private DeviceUIProtos$NodeHighlight() {
    }

    private void clearChatSwitch() {
        this.chatSwitch_ = false;
    }

    private void clearIaqSwitch() {
        this.iaqSwitch_ = false;
    }

    private void clearNodeName() {
        this.nodeName_ = getDefaultInstance().getNodeName();
    }

    private void clearPositionSwitch() {
        this.positionSwitch_ = false;
    }

    private void clearTelemetrySwitch() {
        this.telemetrySwitch_ = false;
    }

    public static DeviceUIProtos$NodeHighlight getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static NodeHighlightBuilder newBuilder() {
        return (NodeHighlightBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static DeviceUIProtos$NodeHighlight parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static DeviceUIProtos$NodeHighlight parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setChatSwitch(boolean value) {
        this.chatSwitch_ = value;
    }

    private void setIaqSwitch(boolean value) {
        this.iaqSwitch_ = value;
    }

    private void setNodeName(String value) {
        value.getClass();
        this.nodeName_ = value;
    }

    private void setNodeNameBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        this.nodeName_ = byteString.toStringUtf8();
    }

    private void setPositionSwitch(boolean value) {
        this.positionSwitch_ = value;
    }

    private void setTelemetrySwitch(boolean value) {
        this.telemetrySwitch_ = value;
    }

    public boolean getChatSwitch() {
        return this.chatSwitch_;
    }

    public boolean getIaqSwitch() {
        return this.iaqSwitch_;
    }

    public String getNodeName() {
        return this.nodeName_;
    }

    public ByteString getNodeNameBytes() {
        return ByteString.copyFromUtf8(this.nodeName_);
    }

    public boolean getPositionSwitch() {
        return this.positionSwitch_;
    }

    public boolean getTelemetrySwitch() {
        return this.telemetrySwitch_;
    }

    public static NodeHighlightBuilder newBuilder(DeviceUIProtos$NodeHighlight prototype) {
        return (NodeHighlightBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static DeviceUIProtos$NodeHighlight parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static DeviceUIProtos$NodeHighlight parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static DeviceUIProtos$NodeHighlight parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static DeviceUIProtos$NodeHighlight parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static DeviceUIProtos$NodeHighlight parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static DeviceUIProtos$NodeHighlight parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DeviceUIProtos$NodeHighlight parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static DeviceUIProtos$NodeHighlight parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static DeviceUIProtos$NodeHighlight parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static DeviceUIProtos$NodeHighlight parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object firstArg, Object secondArg) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0005\0\0\u0001\u0005\u0005\0\0\0\u0001\u0007\u0002\u0007\u0003\u0007\u0004\u0007\u0005\u0208", new Object[]{"chatSwitch_", "positionSwitch_", "telemetrySwitch_", "iaqSwitch_", "nodeName_"});
            case 3:
                return new DeviceUIProtos$NodeHighlight();
            case 4:
                return new NodeHighlightBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (DeviceUIProtos$NodeHighlight.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        DeviceUIProtos$NodeHighlight instance = new DeviceUIProtos$NodeHighlight();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(DeviceUIProtos$NodeHighlight.class, instance);
    }
}
