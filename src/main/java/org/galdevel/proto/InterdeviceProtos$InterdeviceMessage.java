package org.galdevel.proto;

import app.proto.types.DataSourceCase;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class InterdeviceProtos$InterdeviceMessage extends com.google.protobuf.GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int NMEA_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    public static final int SENSOR_FIELD_NUMBER = 2;
    private static final InterdeviceProtos$InterdeviceMessage DEFAULT_INSTANCE = new InterdeviceProtos$InterdeviceMessage();
    private Object data_;
    private int dataCase_ = 0;

    static {
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(InterdeviceProtos$InterdeviceMessage.class, DEFAULT_INSTANCE);
    }

    public static InterdeviceMessageBuilderBase newBuilder() {
        return (InterdeviceMessageBuilderBase) DEFAULT_INSTANCE.createBuilder();
    }

    public static InterdeviceProtos$InterdeviceMessage parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static InterdeviceProtos$InterdeviceMessage parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static InterdeviceMessageBuilderBase newBuilder(InterdeviceProtos$InterdeviceMessage interdeviceMessage) {
        return (InterdeviceMessageBuilderBase) DEFAULT_INSTANCE.createBuilder(interdeviceMessage);
    }

    public static InterdeviceProtos$InterdeviceMessage parseDelimitedFrom(InputStream inputStream, com.google.protobuf.ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static InterdeviceProtos$InterdeviceMessage parseFrom(ByteBuffer byteBuffer, com.google.protobuf.ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static InterdeviceProtos$InterdeviceMessage parseFrom(com.google.protobuf.ByteString byteString) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static InterdeviceProtos$InterdeviceMessage parseFrom(com.google.protobuf.ByteString byteString, com.google.protobuf.ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static InterdeviceProtos$InterdeviceMessage parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static InterdeviceProtos$InterdeviceMessage parseFrom(byte[] bArr, com.google.protobuf.ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static InterdeviceProtos$InterdeviceMessage parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static InterdeviceProtos$InterdeviceMessage parseFrom(InputStream inputStream, com.google.protobuf.ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static InterdeviceProtos$InterdeviceMessage parseFrom(com.google.protobuf.CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static InterdeviceProtos$InterdeviceMessage parseFrom(com.google.protobuf.CodedInputStream codedInputStream, com.google.protobuf.ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    private InterdeviceProtos$InterdeviceMessage() {
    }

    private void clearData() {
        this.dataCase_ = 0;
        this.data_ = null;
    }

    private void clearNmea() {
        if (this.dataCase_ == 1) {
            this.dataCase_ = 0;
            this.data_ = null;
        }
    }

    private void clearSensor() {
        if (this.dataCase_ == 2) {
            this.dataCase_ = 0;
            this.data_ = null;
        }
    }

    public static InterdeviceProtos$InterdeviceMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeSensor(InterdeviceProtos$SensorData sensorData) {
        sensorData.getClass();
        if (this.dataCase_ == 2 && this.data_ != InterdeviceProtos$SensorData.getDefaultInstance()) {
            this.data_ = InterdeviceProtos$SensorData.newBuilder((InterdeviceProtos$SensorData) this.data_).mergeFrom(sensorData).buildPartial();
        } else {
            this.data_ = sensorData;
        }
        this.dataCase_ = 2;
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setNmea(String str) {
        str.getClass();
        this.dataCase_ = 1;
        this.data_ = str;
    }

    private void setNmeaBytes(com.google.protobuf.ByteString byteString) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.data_ = byteString.toStringUtf8();
        this.dataCase_ = 1;
    }

    private void setSensor(InterdeviceProtos$SensorData sensorData) {
        sensorData.getClass();
        this.data_ = sensorData;
        this.dataCase_ = 2;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\u0001\0\u0001\u0002\u0002\0\0\0\u0001\u023b\0\u0002<\0", new Object[]{"data_", "dataCase_", InterdeviceProtos$SensorData.class});
            case 3:
                return new InterdeviceProtos$InterdeviceMessage();
            case 4:
                return new InterdeviceMessageBuilderBase(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (InterdeviceProtos$InterdeviceMessage.class) {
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

    public DataSourceCase getDataCase() {
        int i = this.dataCase_;
        if (i == 0) {
            return DataSourceCase.DATA_NOT_SET;
        }
        if (i == 1) {
            return DataSourceCase.NMEA;
        }
        if (i != 2) {
            return null;
        }
        return DataSourceCase.SENSOR;
    }

    public String getNmea() {
        return this.dataCase_ == 1 ? (String) this.data_ : "";
    }

    public com.google.protobuf.ByteString getNmeaBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(this.dataCase_ == 1 ? (String) this.data_ : "");
    }

    public InterdeviceProtos$SensorData getSensor() {
        return this.dataCase_ == 2 ? (InterdeviceProtos$SensorData) this.data_ : InterdeviceProtos$SensorData.getDefaultInstance();
    }

    public boolean hasNmea() {
        return this.dataCase_ == 1;
    }

    public boolean hasSensor() {
        return this.dataCase_ == 2;
    }
}
