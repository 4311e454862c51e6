package org.galdevel.proto;

import app.proto.types.Nau7802ConfigBuilder;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class TelemetryProtos$Nau7802Config extends com.google.protobuf.GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int CALIBRATIONFACTOR_FIELD_NUMBER = 2;
    private static volatile Parser PARSER = null;
    public static final int ZEROOFFSET_FIELD_NUMBER = 1;
    private static final TelemetryProtos$Nau7802Config DEFAULT_INSTANCE = new TelemetryProtos$Nau7802Config();
    private float calibrationFactor_;
    private int zeroOffset_;

    static {
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(TelemetryProtos$Nau7802Config.class, DEFAULT_INSTANCE);
    }

    public static Nau7802ConfigBuilder newBuilder() {
        return (Nau7802ConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static TelemetryProtos$Nau7802Config parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (TelemetryProtos$Nau7802Config) com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static TelemetryProtos$Nau7802Config parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (TelemetryProtos$Nau7802Config) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    private void clearCalibrationFactor() {
        this.calibrationFactor_ = 0.0F;
    }

    private void clearZeroOffset() {
        this.zeroOffset_ = 0;
    }

    public static Nau7802ConfigBuilder newBuilder(TelemetryProtos$Nau7802Config prototype) {
        return (Nau7802ConfigBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static TelemetryProtos$Nau7802Config parseDelimitedFrom(InputStream inputStream, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (TelemetryProtos$Nau7802Config) com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static TelemetryProtos$Nau7802Config parseFrom(ByteBuffer byteBuffer, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (TelemetryProtos$Nau7802Config) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static TelemetryProtos$Nau7802Config getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static TelemetryProtos$Nau7802Config parseFrom(com.google.protobuf.ByteString byteString) throws InvalidProtocolBufferException {
        return (TelemetryProtos$Nau7802Config) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static TelemetryProtos$Nau7802Config parseFrom(com.google.protobuf.ByteString byteString, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (TelemetryProtos$Nau7802Config) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static TelemetryProtos$Nau7802Config parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (TelemetryProtos$Nau7802Config) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    private void setCalibrationFactor(float value) {
        this.calibrationFactor_ = value;
    }

    private void setZeroOffset(int value) {
        this.zeroOffset_ = value;
    }

    public static TelemetryProtos$Nau7802Config parseFrom(byte[] bytes, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (TelemetryProtos$Nau7802Config) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static TelemetryProtos$Nau7802Config parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (TelemetryProtos$Nau7802Config) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static TelemetryProtos$Nau7802Config parseFrom(InputStream inputStream, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (TelemetryProtos$Nau7802Config) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static TelemetryProtos$Nau7802Config parseFrom(com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException {
        return (TelemetryProtos$Nau7802Config) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static TelemetryProtos$Nau7802Config parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (TelemetryProtos$Nau7802Config) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public int getZeroOffset() {
        return this.zeroOffset_;
    }

    public float getCalibrationFactor() {
        return this.calibrationFactor_;
    }

    private TelemetryProtos$Nau7802Config() {
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\u0001", new Object[]{"zeroOffset_", "calibrationFactor_"});
            case 3:
                return new TelemetryProtos$Nau7802Config();
            case 4:
                return new Nau7802ConfigBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (TelemetryProtos$Nau7802Config.class) {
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
}
