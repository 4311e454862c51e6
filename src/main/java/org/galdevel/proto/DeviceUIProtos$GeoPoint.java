package org.galdevel.proto;

import app.proto.types.GeoPointBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class DeviceUIProtos$GeoPoint extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final DeviceUIProtos$GeoPoint DEFAULT_INSTANCE;
    public static final int LATITUDE_FIELD_NUMBER = 2;
    public static final int LONGITUDE_FIELD_NUMBER = 3;
    private static volatile Parser PARSER = null;
    public static final int ZOOM_FIELD_NUMBER = 1;
    private int latitude_;
    private int longitude_;
    private int zoom_;

    private DeviceUIProtos$GeoPoint() {
    }

    private void clearLatitude() {
        this.latitude_ = 0;
    }

    private void clearLongitude() {
        this.longitude_ = 0;
    }

    private void clearZoom() {
        this.zoom_ = 0;
    }

    public static DeviceUIProtos$GeoPoint getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static GeoPointBuilder newBuilder() {
        return (GeoPointBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static DeviceUIProtos$GeoPoint parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static DeviceUIProtos$GeoPoint parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setLatitude(int value) {
        this.latitude_ = value;
    }

    private void setLongitude(int value) {
        this.longitude_ = value;
    }

    private void setZoom(int value) {
        this.zoom_ = value;
    }

    public int getLatitude() {
        return this.latitude_;
    }

    public int getLongitude() {
        return this.longitude_;
    }

    public int getZoom() {
        return this.zoom_;
    }

    public static GeoPointBuilder newBuilder(DeviceUIProtos$GeoPoint prototype) {
        return (GeoPointBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static DeviceUIProtos$GeoPoint parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static DeviceUIProtos$GeoPoint parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static DeviceUIProtos$GeoPoint parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static DeviceUIProtos$GeoPoint parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static DeviceUIProtos$GeoPoint parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static DeviceUIProtos$GeoPoint parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DeviceUIProtos$GeoPoint parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static DeviceUIProtos$GeoPoint parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static DeviceUIProtos$GeoPoint parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static DeviceUIProtos$GeoPoint parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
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
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\u0004\u0002\u0004\u0003\u0004", new Object[]{"zoom_", "latitude_", "longitude_"});
            case 3:
                return new DeviceUIProtos$GeoPoint();
            case 4:
                return new GeoPointBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (DeviceUIProtos$GeoPoint.class) {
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
        DeviceUIProtos$GeoPoint instance = new DeviceUIProtos$GeoPoint();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(DeviceUIProtos$GeoPoint.class, instance);
    }
}
