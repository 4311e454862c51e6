package org.galdevel.proto;

import app.proto.types.MapBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class DeviceUIProtos$Map extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final DeviceUIProtos$Map DEFAULT_INSTANCE;
    public static final int FOLLOW_GPS_FIELD_NUMBER = 3;
    public static final int HOME_FIELD_NUMBER = 1;
    private static volatile Parser PARSER = null;
    public static final int STYLE_FIELD_NUMBER = 2;
    private int bitField0_;
    private boolean followGps_;
    private DeviceUIProtos$GeoPoint home_;
    private String style_ = "";

    private DeviceUIProtos$Map() {
    }

    private void clearFollowGps() {
        this.followGps_ = false;
    }

    private void clearHome() {
        this.home_ = null;
        this.bitField0_ &= -2;
    }

    private void clearStyle() {
        this.style_ = getDefaultInstance().getStyle();
    }

    public static DeviceUIProtos$Map getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeHome(DeviceUIProtos$GeoPoint value) {
        value.getClass();
        DeviceUIProtos$GeoPoint current = this.home_;
        if (current != null && current != DeviceUIProtos$GeoPoint.getDefaultInstance()) {
            this.home_ = (DeviceUIProtos$GeoPoint) DeviceUIProtos$GeoPoint.newBuilder(this.home_).mergeFrom(value).buildPartial();
        } else {
            this.home_ = value;
        }
        this.bitField0_ |= 1;
    }

    public static MapBuilder newBuilder() {
        return (MapBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static DeviceUIProtos$Map parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static DeviceUIProtos$Map parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setFollowGps(boolean value) {
        this.followGps_ = value;
    }

    private void setHome(DeviceUIProtos$GeoPoint value) {
        value.getClass();
        this.home_ = value;
        this.bitField0_ |= 1;
    }

    private void setStyle(String value) {
        value.getClass();
        this.style_ = value;
    }

    private void setStyleBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        this.style_ = byteString.toStringUtf8();
    }

    public boolean getFollowGps() {
        return this.followGps_;
    }

    public DeviceUIProtos$GeoPoint getHome() {
        DeviceUIProtos$GeoPoint home = this.home_;
        return home == null ? DeviceUIProtos$GeoPoint.getDefaultInstance() : home;
    }

    public String getStyle() {
        return this.style_;
    }

    public ByteString getStyleBytes() {
        return ByteString.copyFromUtf8(this.style_);
    }

    public boolean hasHome() {
        return (this.bitField0_ & 1) != 0;
    }

    public static MapBuilder newBuilder(DeviceUIProtos$Map prototype) {
        return (MapBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static DeviceUIProtos$Map parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static DeviceUIProtos$Map parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static DeviceUIProtos$Map parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static DeviceUIProtos$Map parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static DeviceUIProtos$Map parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static DeviceUIProtos$Map parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DeviceUIProtos$Map parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static DeviceUIProtos$Map parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static DeviceUIProtos$Map parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static DeviceUIProtos$Map parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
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
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\u1009\0\u0002\u0208\u0003\u0007", new Object[]{"bitField0_", "home_", "style_", "followGps_"});
            case 3:
                return new DeviceUIProtos$Map();
            case 4:
                return new MapBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (DeviceUIProtos$Map.class) {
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
        DeviceUIProtos$Map instance = new DeviceUIProtos$Map();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(DeviceUIProtos$Map.class, instance);
    }
}
