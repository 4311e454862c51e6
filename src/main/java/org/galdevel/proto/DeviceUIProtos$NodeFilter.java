package org.galdevel.proto;

import app.proto.types.NodeFilterBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class DeviceUIProtos$NodeFilter extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int CHANNEL_FIELD_NUMBER = 7;
    private static final DeviceUIProtos$NodeFilter DEFAULT_INSTANCE;
    public static final int HOPS_AWAY_FIELD_NUMBER = 4;
    public static final int NODE_NAME_FIELD_NUMBER = 6;
    public static final int OFFLINE_SWITCH_FIELD_NUMBER = 2;
    private static volatile Parser PARSER = null;
    public static final int POSITION_SWITCH_FIELD_NUMBER = 5;
    public static final int PUBLIC_KEY_SWITCH_FIELD_NUMBER = 3;
    public static final int UNKNOWN_SWITCH_FIELD_NUMBER = 1;
    private int channel_;
    private int hopsAway_;
    private boolean offlineSwitch_;
    private boolean positionSwitch_;
    private boolean publicKeySwitch_;
    private boolean unknownSwitch_;
    private String nodeName_ = "";

    private DeviceUIProtos$NodeFilter() {
    }

    private void clearChannel() {
        this.channel_ = 0;
    }

    private void clearHopsAway() {
        this.hopsAway_ = 0;
    }

    private void clearNodeName() {
        this.nodeName_ = getDefaultInstance().getNodeName();
    }

    private void clearOfflineSwitch() {
        this.offlineSwitch_ = false;
    }

    private void clearPositionSwitch() {
        this.positionSwitch_ = false;
    }

    private void clearPublicKeySwitch() {
        this.publicKeySwitch_ = false;
    }

    private void clearUnknownSwitch() {
        this.unknownSwitch_ = false;
    }

    public static DeviceUIProtos$NodeFilter getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static NodeFilterBuilder newBuilder() {
        return (NodeFilterBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static DeviceUIProtos$NodeFilter parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static DeviceUIProtos$NodeFilter parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setChannel(int value) {
        this.channel_ = value;
    }

    private void setHopsAway(int value) {
        this.hopsAway_ = value;
    }

    private void setNodeName(String value) {
        value.getClass();
        this.nodeName_ = value;
    }

    private void setNodeNameBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        this.nodeName_ = byteString.toStringUtf8();
    }

    private void setOfflineSwitch(boolean value) {
        this.offlineSwitch_ = value;
    }

    private void setPositionSwitch(boolean value) {
        this.positionSwitch_ = value;
    }

    private void setPublicKeySwitch(boolean value) {
        this.publicKeySwitch_ = value;
    }

    private void setUnknownSwitch(boolean value) {
        this.unknownSwitch_ = value;
    }

    public int getChannel() {
        return this.channel_;
    }

    public int getHopsAway() {
        return this.hopsAway_;
    }

    public String getNodeName() {
        return this.nodeName_;
    }

    public ByteString getNodeNameBytes() {
        return ByteString.copyFromUtf8(this.nodeName_);
    }

    public boolean getOfflineSwitch() {
        return this.offlineSwitch_;
    }

    public boolean getPositionSwitch() {
        return this.positionSwitch_;
    }

    public boolean getPublicKeySwitch() {
        return this.publicKeySwitch_;
    }

    public boolean getUnknownSwitch() {
        return this.unknownSwitch_;
    }

    public static NodeFilterBuilder newBuilder(DeviceUIProtos$NodeFilter prototype) {
        return (NodeFilterBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static DeviceUIProtos$NodeFilter parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static DeviceUIProtos$NodeFilter parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static DeviceUIProtos$NodeFilter parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static DeviceUIProtos$NodeFilter parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static DeviceUIProtos$NodeFilter parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static DeviceUIProtos$NodeFilter parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DeviceUIProtos$NodeFilter parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static DeviceUIProtos$NodeFilter parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static DeviceUIProtos$NodeFilter parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static DeviceUIProtos$NodeFilter parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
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
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0007\0\0\u0001\u0007\u0007\0\0\0\u0001\u0007\u0002\u0007\u0003\u0007\u0004\u0004\u0005\u0007\u0006\u0208\u0007\u0004", new Object[]{"unknownSwitch_", "offlineSwitch_", "publicKeySwitch_", "hopsAway_", "positionSwitch_", "nodeName_", "channel_"});
            case 3:
                return new DeviceUIProtos$NodeFilter();
            case 4:
                return new NodeFilterBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (DeviceUIProtos$NodeFilter.class) {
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
        DeviceUIProtos$NodeFilter instance = new DeviceUIProtos$NodeFilter();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(DeviceUIProtos$NodeFilter.class, instance);
    }
}
