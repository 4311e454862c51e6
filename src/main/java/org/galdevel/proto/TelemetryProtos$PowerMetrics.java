package org.galdevel.proto;

import app.proto.types.PowerMetricsBuilder;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class TelemetryProtos$PowerMetrics extends com.google.protobuf.GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int CH1_CURRENT_FIELD_NUMBER = 2;
    public static final int CH1_VOLTAGE_FIELD_NUMBER = 1;
    public static final int CH2_CURRENT_FIELD_NUMBER = 4;
    public static final int CH2_VOLTAGE_FIELD_NUMBER = 3;
    public static final int CH3_CURRENT_FIELD_NUMBER = 6;
    public static final int CH3_VOLTAGE_FIELD_NUMBER = 5;
    public static final int CH4_CURRENT_FIELD_NUMBER = 8;
    public static final int CH4_VOLTAGE_FIELD_NUMBER = 7;
    public static final int CH5_CURRENT_FIELD_NUMBER = 10;
    public static final int CH5_VOLTAGE_FIELD_NUMBER = 9;
    public static final int CH6_CURRENT_FIELD_NUMBER = 12;
    public static final int CH6_VOLTAGE_FIELD_NUMBER = 11;
    public static final int CH7_CURRENT_FIELD_NUMBER = 14;
    public static final int CH7_VOLTAGE_FIELD_NUMBER = 13;
    public static final int CH8_CURRENT_FIELD_NUMBER = 16;
    public static final int CH8_VOLTAGE_FIELD_NUMBER = 15;
    private static volatile Parser PARSER;
    private static final TelemetryProtos$PowerMetrics DEFAULT_INSTANCE = new TelemetryProtos$PowerMetrics();
    private int bitField0_;
    private float ch1Current_;
    private float ch1Voltage_;
    private float ch2Current_;
    private float ch2Voltage_;
    private float ch3Current_;
    private float ch3Voltage_;
    private float ch4Current_;
    private float ch4Voltage_;
    private float ch5Current_;
    private float ch5Voltage_;
    private float ch6Current_;
    private float ch6Voltage_;
    private float ch7Current_;
    private float ch7Voltage_;
    private float ch8Current_;
    private float ch8Voltage_;

    static {
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(TelemetryProtos$PowerMetrics.class, DEFAULT_INSTANCE);
    }

    public static PowerMetricsBuilder newBuilder() {
        return (PowerMetricsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static TelemetryProtos$PowerMetrics parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (TelemetryProtos$PowerMetrics) com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static TelemetryProtos$PowerMetrics parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (TelemetryProtos$PowerMetrics) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    private void clearCh1Current() {
        this.bitField0_ &= -3;
        this.ch1Current_ = 0.0F;
    }

    private void clearCh1Voltage() {
        this.bitField0_ &= -2;
        this.ch1Voltage_ = 0.0F;
    }

    private void clearCh2Current() {
        this.bitField0_ &= -9;
        this.ch2Current_ = 0.0F;
    }

    private void clearCh2Voltage() {
        this.bitField0_ &= -5;
        this.ch2Voltage_ = 0.0F;
    }

    private void clearCh3Current() {
        this.bitField0_ &= -33;
        this.ch3Current_ = 0.0F;
    }

    private void clearCh3Voltage() {
        this.bitField0_ &= -17;
        this.ch3Voltage_ = 0.0F;
    }

    private void clearCh4Current() {
        this.bitField0_ &= -129;
        this.ch4Current_ = 0.0F;
    }

    private void clearCh4Voltage() {
        this.bitField0_ &= -65;
        this.ch4Voltage_ = 0.0F;
    }

    private void clearCh5Current() {
        this.bitField0_ &= -513;
        this.ch5Current_ = 0.0F;
    }

    private void clearCh5Voltage() {
        this.bitField0_ &= -257;
        this.ch5Voltage_ = 0.0F;
    }

    private void clearCh6Current() {
        this.bitField0_ &= -2049;
        this.ch6Current_ = 0.0F;
    }

    private void clearCh6Voltage() {
        this.bitField0_ &= -1025;
        this.ch6Voltage_ = 0.0F;
    }

    private void clearCh7Current() {
        this.bitField0_ &= -8193;
        this.ch7Current_ = 0.0F;
    }

    private void clearCh7Voltage() {
        this.bitField0_ &= -4097;
        this.ch7Voltage_ = 0.0F;
    }

    private void clearCh8Current() {
        this.bitField0_ &= -32769;
        this.ch8Current_ = 0.0F;
    }

    private void clearCh8Voltage() {
        this.bitField0_ &= -16385;
        this.ch8Voltage_ = 0.0F;
    }

    public static PowerMetricsBuilder newBuilder(TelemetryProtos$PowerMetrics prototype) {
        return (PowerMetricsBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static TelemetryProtos$PowerMetrics parseDelimitedFrom(InputStream inputStream, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (TelemetryProtos$PowerMetrics) com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static TelemetryProtos$PowerMetrics parseFrom(ByteBuffer byteBuffer, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (TelemetryProtos$PowerMetrics) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static TelemetryProtos$PowerMetrics getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static TelemetryProtos$PowerMetrics parseFrom(com.google.protobuf.ByteString byteString) throws InvalidProtocolBufferException {
        return (TelemetryProtos$PowerMetrics) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static TelemetryProtos$PowerMetrics parseFrom(com.google.protobuf.ByteString byteString, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (TelemetryProtos$PowerMetrics) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static TelemetryProtos$PowerMetrics parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (TelemetryProtos$PowerMetrics) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    private void setCh1Current(float value) {
        this.bitField0_ |= 2;
        this.ch1Current_ = value;
    }

    private void setCh1Voltage(float value) {
        this.bitField0_ |= 1;
        this.ch1Voltage_ = value;
    }

    private void setCh2Current(float value) {
        this.bitField0_ |= 8;
        this.ch2Current_ = value;
    }

    private void setCh2Voltage(float value) {
        this.bitField0_ |= 4;
        this.ch2Voltage_ = value;
    }

    private void setCh3Current(float value) {
        this.bitField0_ |= 32;
        this.ch3Current_ = value;
    }

    private void setCh3Voltage(float value) {
        this.bitField0_ |= 16;
        this.ch3Voltage_ = value;
    }

    private void setCh4Current(float value) {
        this.bitField0_ |= 128;
        this.ch4Current_ = value;
    }

    private void setCh4Voltage(float value) {
        this.bitField0_ |= 64;
        this.ch4Voltage_ = value;
    }

    private void setCh5Current(float value) {
        this.bitField0_ |= 512;
        this.ch5Current_ = value;
    }

    private void setCh5Voltage(float value) {
        this.bitField0_ |= 256;
        this.ch5Voltage_ = value;
    }

    private void setCh6Current(float value) {
        this.bitField0_ |= 2048;
        this.ch6Current_ = value;
    }

    private void setCh6Voltage(float value) {
        this.bitField0_ |= 1024;
        this.ch6Voltage_ = value;
    }

    private void setCh7Current(float value) {
        this.bitField0_ |= 8192;
        this.ch7Current_ = value;
    }

    private void setCh7Voltage(float value) {
        this.bitField0_ |= 4096;
        this.ch7Voltage_ = value;
    }

    private void setCh8Current(float value) {
        this.bitField0_ |= 32768;
        this.ch8Current_ = value;
    }

    private void setCh8Voltage(float value) {
        this.bitField0_ |= 16384;
        this.ch8Voltage_ = value;
    }

    public static TelemetryProtos$PowerMetrics parseFrom(byte[] bytes, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (TelemetryProtos$PowerMetrics) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static TelemetryProtos$PowerMetrics parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (TelemetryProtos$PowerMetrics) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static TelemetryProtos$PowerMetrics parseFrom(InputStream inputStream, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (TelemetryProtos$PowerMetrics) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static TelemetryProtos$PowerMetrics parseFrom(com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException {
        return (TelemetryProtos$PowerMetrics) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static TelemetryProtos$PowerMetrics parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (TelemetryProtos$PowerMetrics) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public boolean hasCh1Voltage() {
        return (this.bitField0_ & 1) != 0;
    }

    public float getCh1Voltage() {
        return this.ch1Voltage_;
    }

    public boolean hasCh1Current() {
        return (this.bitField0_ & 2) != 0;
    }

    public float getCh1Current() {
        return this.ch1Current_;
    }

    public boolean hasCh2Voltage() {
        return (this.bitField0_ & 4) != 0;
    }

    public float getCh2Voltage() {
        return this.ch2Voltage_;
    }

    public boolean hasCh2Current() {
        return (this.bitField0_ & 8) != 0;
    }

    public float getCh2Current() {
        return this.ch2Current_;
    }

    public boolean hasCh3Voltage() {
        return (this.bitField0_ & 16) != 0;
    }

    public float getCh3Voltage() {
        return this.ch3Voltage_;
    }

    public boolean hasCh3Current() {
        return (this.bitField0_ & 32) != 0;
    }

    public float getCh3Current() {
        return this.ch3Current_;
    }

    public boolean hasCh4Voltage() {
        return (this.bitField0_ & 64) != 0;
    }

    public float getCh4Voltage() {
        return this.ch4Voltage_;
    }

    public boolean hasCh4Current() {
        return (this.bitField0_ & 128) != 0;
    }

    public float getCh4Current() {
        return this.ch4Current_;
    }

    public boolean hasCh5Voltage() {
        return (this.bitField0_ & 256) != 0;
    }

    public float getCh5Voltage() {
        return this.ch5Voltage_;
    }

    public boolean hasCh5Current() {
        return (this.bitField0_ & 512) != 0;
    }

    public float getCh5Current() {
        return this.ch5Current_;
    }

    public boolean hasCh6Voltage() {
        return (this.bitField0_ & 1024) != 0;
    }

    public float getCh6Voltage() {
        return this.ch6Voltage_;
    }

    public boolean hasCh6Current() {
        return (this.bitField0_ & 2048) != 0;
    }

    public float getCh6Current() {
        return this.ch6Current_;
    }

    public boolean hasCh7Voltage() {
        return (this.bitField0_ & 4096) != 0;
    }

    public float getCh7Voltage() {
        return this.ch7Voltage_;
    }

    public boolean hasCh7Current() {
        return (this.bitField0_ & 8192) != 0;
    }

    public float getCh7Current() {
        return this.ch7Current_;
    }

    public boolean hasCh8Voltage() {
        return (this.bitField0_ & 16384) != 0;
    }

    public float getCh8Voltage() {
        return this.ch8Voltage_;
    }

    public boolean hasCh8Current() {
        return (this.bitField0_ & 32768) != 0;
    }

    public float getCh8Current() {
        return this.ch8Current_;
    }

    private TelemetryProtos$PowerMetrics() {
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0010\u0000\u0001\u0001\u0010\u0010\u0000\u0000\u0000\u0001\u1001\u0000\u0002\u1001\u0001\u0003\u1001\u0002\u0004\u1001\u0003\u0005\u1001\u0004\u0006\u1001\u0005\u0007\u1001\u0006\b\u1001\u0007\t\u1001\b\n\u1001\t\u000b\u1001\n\f\u1001\u000b\r\u1001\f\u000e\u1001\r\u000f\u1001\u000e\u0010\u1001\u000f", new Object[]{"bitField0_", "ch1Voltage_", "ch1Current_", "ch2Voltage_", "ch2Current_", "ch3Voltage_", "ch3Current_", "ch4Voltage_", "ch4Current_", "ch5Voltage_", "ch5Current_", "ch6Voltage_", "ch6Current_", "ch7Voltage_", "ch7Current_", "ch8Voltage_", "ch8Current_"});
            case 3:
                return new TelemetryProtos$PowerMetrics();
            case 4:
                return new PowerMetricsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (TelemetryProtos$PowerMetrics.class) {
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
