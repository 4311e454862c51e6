package org.galdevel.proto;

import app.proto.types.ValueCase;
import app.proto.types.DeviceControlCommand;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Sensor data
 */
public final class InterdeviceProtos$SensorData extends com.google.protobuf.GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int FLOAT_VALUE_FIELD_NUMBER = 2;
    private static volatile Parser PARSER;
    public static final int TYPE_FIELD_NUMBER = 1;
    public static final int UINT32_VALUE_FIELD_NUMBER = 3;
    private static final InterdeviceProtos$SensorData DEFAULT_INSTANCE = new InterdeviceProtos$SensorData();
    private Object data_;
    private int type_;
    private int dataCase_ = 0;

    static {
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(InterdeviceProtos$SensorData.class, DEFAULT_INSTANCE);
    }

    public static SensorDataBuilderBase newBuilder() {
        return (SensorDataBuilderBase) DEFAULT_INSTANCE.createBuilder();
    }

    public static InterdeviceProtos$SensorData parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static InterdeviceProtos$SensorData parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static SensorDataBuilderBase newBuilder(InterdeviceProtos$SensorData sensorData) {
        return (SensorDataBuilderBase) DEFAULT_INSTANCE.createBuilder(sensorData);
    }

    public static InterdeviceProtos$SensorData parseDelimitedFrom(InputStream inputStream, com.google.protobuf.ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static InterdeviceProtos$SensorData parseFrom(ByteBuffer byteBuffer, com.google.protobuf.ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static InterdeviceProtos$SensorData parseFrom(com.google.protobuf.ByteString byteString) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static InterdeviceProtos$SensorData parseFrom(com.google.protobuf.ByteString byteString, com.google.protobuf.ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static InterdeviceProtos$SensorData parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static InterdeviceProtos$SensorData parseFrom(byte[] bArr, com.google.protobuf.ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static InterdeviceProtos$SensorData parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static InterdeviceProtos$SensorData parseFrom(InputStream inputStream, com.google.protobuf.ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static InterdeviceProtos$SensorData parseFrom(com.google.protobuf.CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static InterdeviceProtos$SensorData parseFrom(com.google.protobuf.CodedInputStream codedInputStream, com.google.protobuf.ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    private InterdeviceProtos$SensorData() {
    }

    private void clearData() {
        this.dataCase_ = 0;
        this.data_ = null;
    }

    private void clearFloatValue() {
        if (this.dataCase_ == 2) {
            this.dataCase_ = 0;
            this.data_ = null;
        }
    }

    private void clearType() {
        this.type_ = 0;
    }

    private void clearUint32Value() {
        if (this.dataCase_ == 3) {
            this.dataCase_ = 0;
            this.data_ = null;
        }
    }

    public static InterdeviceProtos$SensorData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setFloatValue(float f) {
        this.dataCase_ = 2;
        this.data_ = Float.valueOf(f);
    }

    private void setType(DeviceControlCommand deviceControlCommand) {
        this.type_ = deviceControlCommand.getNumber();
    }

    private void setTypeValue(int i) {
        this.type_ = i;
    }

    private void setUint32Value(int i) {
        this.dataCase_ = 3;
        this.data_ = Integer.valueOf(i);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0001\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\f\u00024\u0000\u0003>\u0000", new Object[]{"data_", "dataCase_", "type_"});
            case 3:
                return new InterdeviceProtos$SensorData();
            case 4:
                return new SensorDataBuilderBase(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (InterdeviceProtos$SensorData.class) {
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

    public ValueCase getDataCase() {
        int i = this.dataCase_;
        if (i == 0) {
            return ValueCase.DATA_NOT_SET;
        }
        if (i == 2) {
            return ValueCase.FLOAT_VALUE;
        }
        if (i != 3) {
            return null;
        }
        return ValueCase.UINT32_VALUE;
    }

    public float getFloatValue() {
        if (this.dataCase_ == 2) {
            return ((Float) this.data_).floatValue();
        }
        return 0.0f;
    }

    public DeviceControlCommand getType() {
        DeviceControlCommand type;
        switch (this.type_) {
            case 0:
                type = DeviceControlCommand.ACK;
                break;
            case 160:
                type = DeviceControlCommand.COLLECT_INTERVAL;
                break;
            case 161:
                type = DeviceControlCommand.BEEP_ON;
                break;
            case 162:
                type = DeviceControlCommand.BEEP_OFF;
                break;
            case 163:
                type = DeviceControlCommand.SHUTDOWN;
                break;
            case 164:
                type = DeviceControlCommand.POWER_ON;
                break;
            case 176:
                type = DeviceControlCommand.SCD41_TEMP;
                break;
            case 177:
                type = DeviceControlCommand.SCD41_HUMIDITY;
                break;
            case 178:
                type = DeviceControlCommand.SCD41_CO2;
                break;
            case 179:
                type = DeviceControlCommand.AHT20_TEMP;
                break;
            case 180:
                type = DeviceControlCommand.AHT20_HUMIDITY;
                break;
            case 181:
                type = DeviceControlCommand.TVOC_INDEX;
                break;
            default:
                type = null;
                break;
        }
        return type == null ? DeviceControlCommand.UNRECOGNIZED : type;
    }

    public int getTypeValue() {
        return this.type_;
    }

    public int getUint32Value() {
        if (this.dataCase_ == 3) {
            return ((Integer) this.data_).intValue();
        }
        return 0;
    }

    public boolean hasFloatValue() {
        return this.dataCase_ == 2;
    }

    public boolean hasUint32Value() {
        return this.dataCase_ == 3;
    }
}
