package org.galdevel.proto;

import app.proto.types.TelemetryBuilder;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class TelemetryProtos$Telemetry extends
        GeneratedMessageLite<TelemetryProtos$Telemetry, TelemetryBuilder> implements
        MessageLiteOrBuilder {
    public static final int AIR_QUALITY_METRICS_FIELD_NUMBER = 4;
    public static final int DEVICE_METRICS_FIELD_NUMBER = 2;
    private static final TelemetryProtos$Telemetry DEFAULT_INSTANCE;
    public static final int ENVIRONMENT_METRICS_FIELD_NUMBER = 3;
    public static final int HEALTH_METRICS_FIELD_NUMBER = 7;
    public static final int HOST_METRICS_FIELD_NUMBER = 8;
    public static final int LOCAL_STATS_FIELD_NUMBER = 6;
    private static volatile Parser<TelemetryProtos$Telemetry> PARSER = null;
    public static final int POWER_METRICS_FIELD_NUMBER = 5;
    public static final int TIME_FIELD_NUMBER = 1;
    public static final int TRAFFIC_MANAGEMENT_STATS_FIELD_NUMBER = 9;
    private int time_;
    private Object variant_;
    private int variantCase_ = 0;

    public static TelemetryBuilder newBuilder() {
        return (TelemetryBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static TelemetryProtos$Telemetry parseDelimitedFrom(
            InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static TelemetryProtos$Telemetry parseFrom(
            ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static TelemetryBuilder newBuilder(TelemetryProtos$Telemetry telemetryProtos$Telemetry) {
        return (TelemetryBuilder) DEFAULT_INSTANCE.createBuilder(telemetryProtos$Telemetry);
    }

    public static TelemetryProtos$Telemetry parseDelimitedFrom(
            InputStream inputStream,
            ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static TelemetryProtos$Telemetry parseFrom(
            ByteBuffer byteBuffer,
            ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static TelemetryProtos$Telemetry parseFrom(
            ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static TelemetryProtos$Telemetry parseFrom(
            ByteString byteString,
            ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static TelemetryProtos$Telemetry parseFrom(
            byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static TelemetryProtos$Telemetry parseFrom(
            byte[] bArr,
            ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static TelemetryProtos$Telemetry parseFrom(
            InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static TelemetryProtos$Telemetry parseFrom(
            InputStream inputStream,
            ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static TelemetryProtos$Telemetry parseFrom(
            CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static TelemetryProtos$Telemetry parseFrom(
            CodedInputStream codedInputStream,
            ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (TelemetryProtos$Telemetry) GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE,
                codedInputStream,
                extensionRegistryLite);
    }

    private TelemetryProtos$Telemetry() {}

    private void clearAirQualityMetrics() {
        if (this.variantCase_ == 4) {
            this.variantCase_ = 0;
            this.variant_ = null;
        }
    }

    private void clearDeviceMetrics() {
        if (this.variantCase_ == 2) {
            this.variantCase_ = 0;
            this.variant_ = null;
        }
    }

    private void clearEnvironmentMetrics() {
        if (this.variantCase_ == 3) {
            this.variantCase_ = 0;
            this.variant_ = null;
        }
    }

    private void clearHealthMetrics() {
        if (this.variantCase_ == 7) {
            this.variantCase_ = 0;
            this.variant_ = null;
        }
    }

    private void clearHostMetrics() {
        if (this.variantCase_ == 8) {
            this.variantCase_ = 0;
            this.variant_ = null;
        }
    }

    private void clearLocalStats() {
        if (this.variantCase_ == 6) {
            this.variantCase_ = 0;
            this.variant_ = null;
        }
    }

    private void clearPowerMetrics() {
        if (this.variantCase_ == 5) {
            this.variantCase_ = 0;
            this.variant_ = null;
        }
    }

    private void clearTime() {
        this.time_ = 0;
    }

    private void clearTrafficManagementStats() {
        if (this.variantCase_ == 9) {
            this.variantCase_ = 0;
            this.variant_ = null;
        }
    }

    private void clearVariant() {
        this.variantCase_ = 0;
        this.variant_ = null;
    }

    public static TelemetryProtos$Telemetry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeAirQualityMetrics(TelemetryProtos$AirQualityMetrics telemetryProtos$AirQualityMetrics) {
        telemetryProtos$AirQualityMetrics.getClass();
        if (this.variantCase_ != 4 || this.variant_ == TelemetryProtos$AirQualityMetrics.getDefaultInstance()) {
            this.variant_ = telemetryProtos$AirQualityMetrics;
        } else {
            this.variant_ = ((GeneratedMessageLite.Builder) TelemetryProtos$AirQualityMetrics.newBuilder((TelemetryProtos$AirQualityMetrics) this.variant_).mergeFrom(telemetryProtos$AirQualityMetrics)).buildPartial();
        }
        this.variantCase_ = 4;
    }

    private void mergeDeviceMetrics(TelemetryProtos$DeviceMetrics telemetryProtos$DeviceMetrics) {
        telemetryProtos$DeviceMetrics.getClass();
        if (this.variantCase_ != 2 || this.variant_ == TelemetryProtos$DeviceMetrics.getDefaultInstance()) {
            this.variant_ = telemetryProtos$DeviceMetrics;
        } else {
            this.variant_ = ((GeneratedMessageLite.Builder) TelemetryProtos$DeviceMetrics.newBuilder((TelemetryProtos$DeviceMetrics) this.variant_).mergeFrom(telemetryProtos$DeviceMetrics)).buildPartial();
        }
        this.variantCase_ = 2;
    }

    private void mergeEnvironmentMetrics(TelemetryProtos$EnvironmentMetrics telemetryProtos$EnvironmentMetrics) {
        telemetryProtos$EnvironmentMetrics.getClass();
        if (this.variantCase_ != 3 || this.variant_ == TelemetryProtos$EnvironmentMetrics.getDefaultInstance()) {
            this.variant_ = telemetryProtos$EnvironmentMetrics;
        } else {
            this.variant_ = ((GeneratedMessageLite.Builder) TelemetryProtos$EnvironmentMetrics.newBuilder(
                    (TelemetryProtos$EnvironmentMetrics) this.variant_).mergeFrom(telemetryProtos$EnvironmentMetrics)).buildPartial();
        }
        this.variantCase_ = 3;
    }

    private void mergeHealthMetrics(TelemetryProtos$HealthMetrics telemetryProtos$HealthMetrics) {
        telemetryProtos$HealthMetrics.getClass();
        if (this.variantCase_ != 7 || this.variant_ == TelemetryProtos$HealthMetrics.getDefaultInstance()) {
            this.variant_ = telemetryProtos$HealthMetrics;
        } else {
            this.variant_ = ((GeneratedMessageLite.Builder) TelemetryProtos$HealthMetrics.newBuilder(
                    (TelemetryProtos$HealthMetrics) this.variant_).mergeFrom(telemetryProtos$HealthMetrics)).buildPartial();
        }
        this.variantCase_ = 7;
    }

    private void mergeHostMetrics(TelemetryProtos$HostMetrics telemetryProtos$HostMetrics) {
        telemetryProtos$HostMetrics.getClass();
        if (this.variantCase_ != 8 || this.variant_ == TelemetryProtos$HostMetrics.getDefaultInstance()) {
            this.variant_ = telemetryProtos$HostMetrics;
        } else {
            this.variant_ = ((GeneratedMessageLite.Builder) TelemetryProtos$HostMetrics.newBuilder(
                    (TelemetryProtos$HostMetrics) this.variant_).mergeFrom(telemetryProtos$HostMetrics)).buildPartial();
        }
        this.variantCase_ = 8;
    }

    private void mergeLocalStats(TelemetryProtos$LocalStats telemetryProtos$LocalStats) {
        telemetryProtos$LocalStats.getClass();
        if (this.variantCase_ != 6 || this.variant_ == TelemetryProtos$LocalStats.getDefaultInstance()) {
            this.variant_ = telemetryProtos$LocalStats;
        } else {
            this.variant_ = ((GeneratedMessageLite.Builder) TelemetryProtos$LocalStats.newBuilder(
                    (TelemetryProtos$LocalStats) this.variant_).mergeFrom(telemetryProtos$LocalStats)).buildPartial();
        }
        this.variantCase_ = 6;
    }

    private void mergePowerMetrics(TelemetryProtos$PowerMetrics telemetryProtos$PowerMetrics) {
        telemetryProtos$PowerMetrics.getClass();
        if (this.variantCase_ != 5 || this.variant_ == TelemetryProtos$PowerMetrics.getDefaultInstance()) {
            this.variant_ = telemetryProtos$PowerMetrics;
        } else {
            this.variant_ = ((GeneratedMessageLite.Builder) TelemetryProtos$PowerMetrics.newBuilder(
                    (TelemetryProtos$PowerMetrics) this.variant_).mergeFrom(telemetryProtos$PowerMetrics)).buildPartial();
        }
        this.variantCase_ = 5;
    }

    private void mergeTrafficManagementStats(TelemetryProtos$TrafficManagementStats telemetryProtos$TrafficManagementStats) {
        telemetryProtos$TrafficManagementStats.getClass();
        if (this.variantCase_ != 9 || this.variant_ == TelemetryProtos$TrafficManagementStats.getDefaultInstance()) {
            this.variant_ = telemetryProtos$TrafficManagementStats;
        } else {
            this.variant_ = ((GeneratedMessageLite.Builder) TelemetryProtos$TrafficManagementStats.newBuilder(
                    (TelemetryProtos$TrafficManagementStats) this.variant_).mergeFrom(telemetryProtos$TrafficManagementStats)).buildPartial();
        }
        this.variantCase_ = 9;
    }

    public static Parser<TelemetryProtos$Telemetry> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setAirQualityMetrics(TelemetryProtos$AirQualityMetrics telemetryProtos$AirQualityMetrics) {
        telemetryProtos$AirQualityMetrics.getClass();
        this.variant_ = telemetryProtos$AirQualityMetrics;
        this.variantCase_ = 4;
    }

    private void setDeviceMetrics(TelemetryProtos$DeviceMetrics telemetryProtos$DeviceMetrics) {
        telemetryProtos$DeviceMetrics.getClass();
        this.variant_ = telemetryProtos$DeviceMetrics;
        this.variantCase_ = 2;
    }

    private void setEnvironmentMetrics(TelemetryProtos$EnvironmentMetrics telemetryProtos$EnvironmentMetrics) {
        telemetryProtos$EnvironmentMetrics.getClass();
        this.variant_ = telemetryProtos$EnvironmentMetrics;
        this.variantCase_ = 3;
    }

    private void setHealthMetrics(TelemetryProtos$HealthMetrics telemetryProtos$HealthMetrics) {
        telemetryProtos$HealthMetrics.getClass();
        this.variant_ = telemetryProtos$HealthMetrics;
        this.variantCase_ = 7;
    }

    private void setHostMetrics(TelemetryProtos$HostMetrics telemetryProtos$HostMetrics) {
        telemetryProtos$HostMetrics.getClass();
        this.variant_ = telemetryProtos$HostMetrics;
        this.variantCase_ = 8;
    }

    private void setLocalStats(TelemetryProtos$LocalStats telemetryProtos$LocalStats) {
        telemetryProtos$LocalStats.getClass();
        this.variant_ = telemetryProtos$LocalStats;
        this.variantCase_ = 6;
    }

    private void setPowerMetrics(TelemetryProtos$PowerMetrics telemetryProtos$PowerMetrics) {
        telemetryProtos$PowerMetrics.getClass();
        this.variant_ = telemetryProtos$PowerMetrics;
        this.variantCase_ = 5;
    }

    private void setTime(int i) {
        this.time_ = i;
    }

    private void setTrafficManagementStats(TelemetryProtos$TrafficManagementStats telemetryProtos$TrafficManagementStats) {
        telemetryProtos$TrafficManagementStats.getClass();
        this.variant_ = telemetryProtos$TrafficManagementStats;
        this.variantCase_ = 9;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\t\u0001\u0000\u0001\t\t\u0000\u0000\u0000\u0001\u0006\u0002<\u0000\u0003<\u0000\u0004<\u0000\u0005<\u0000\u0006<\u0000\u0007<\u0000\b<\u0000\t<\u0000", new Object[]{"variant_", "variantCase_", "time_", TelemetryProtos$DeviceMetrics.class, TelemetryProtos$EnvironmentMetrics.class, TelemetryProtos$AirQualityMetrics.class, TelemetryProtos$PowerMetrics.class, TelemetryProtos$LocalStats.class, TelemetryProtos$HealthMetrics.class, TelemetryProtos$HostMetrics.class, TelemetryProtos$TrafficManagementStats.class});
            case 3:
                return new TelemetryProtos$Telemetry();
            case 4:
                return new TelemetryBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (TelemetryProtos$Telemetry.class) {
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

    public TelemetryProtos$AirQualityMetrics getAirQualityMetrics() {
        return this.variantCase_ == 4 ? (TelemetryProtos$AirQualityMetrics) this.variant_ : TelemetryProtos$AirQualityMetrics.getDefaultInstance();
    }

    public TelemetryProtos$DeviceMetrics getDeviceMetrics() {
        return this.variantCase_ == 2 ? (TelemetryProtos$DeviceMetrics) this.variant_ : TelemetryProtos$DeviceMetrics.getDefaultInstance();
    }

    public TelemetryProtos$EnvironmentMetrics getEnvironmentMetrics() {
        return this.variantCase_ == 3 ? (TelemetryProtos$EnvironmentMetrics) this.variant_ : TelemetryProtos$EnvironmentMetrics.getDefaultInstance();
    }

    public TelemetryProtos$HealthMetrics getHealthMetrics() {
        return this.variantCase_ == 7 ? (TelemetryProtos$HealthMetrics) this.variant_ : TelemetryProtos$HealthMetrics.getDefaultInstance();
    }

    public TelemetryProtos$HostMetrics getHostMetrics() {
        return this.variantCase_ == 8 ? (TelemetryProtos$HostMetrics) this.variant_ : TelemetryProtos$HostMetrics.getDefaultInstance();
    }

    public TelemetryProtos$LocalStats getLocalStats() {
        return this.variantCase_ == 6 ? (TelemetryProtos$LocalStats) this.variant_ : TelemetryProtos$LocalStats.getDefaultInstance();
    }

    public TelemetryProtos$PowerMetrics getPowerMetrics() {
        return this.variantCase_ == 5 ? (TelemetryProtos$PowerMetrics) this.variant_ : TelemetryProtos$PowerMetrics.getDefaultInstance();
    }

    public int getTime() {
        return this.time_;
    }

    public TelemetryProtos$TrafficManagementStats getTrafficManagementStats() {
        return this.variantCase_ == 9 ? (TelemetryProtos$TrafficManagementStats) this.variant_ : TelemetryProtos$TrafficManagementStats.getDefaultInstance();
    }

    public VariantCase getVariantCase() {
        switch (this.variantCase_) {
            case 0:
                return VariantCase.VARIANT_NOT_SET;
            case 2:
                return VariantCase.DEVICE_METRICS;
            case 3:
                return VariantCase.ENVIRONMENT_METRICS;
            case 4:
                return VariantCase.AIR_QUALITY_METRICS;
            case 5:
                return VariantCase.POWER_METRICS;
            case 6:
                return VariantCase.LOCAL_STATS;
            case 7:
                return VariantCase.HEALTH_METRICS;
            case 8:
                return VariantCase.HOST_METRICS;
            case 9:
                return VariantCase.TRAFFIC_MANAGEMENT_STATS;
            default:
                return null;
        }
    }

    public boolean hasAirQualityMetrics() {
        return this.variantCase_ == 4;
    }

    public boolean hasDeviceMetrics() {
        return this.variantCase_ == 2;
    }

    public boolean hasEnvironmentMetrics() {
        return this.variantCase_ == 3;
    }

    public boolean hasHealthMetrics() {
        return this.variantCase_ == 7;
    }

    public boolean hasHostMetrics() {
        return this.variantCase_ == 8;
    }

    public boolean hasLocalStats() {
        return this.variantCase_ == 6;
    }

    public boolean hasPowerMetrics() {
        return this.variantCase_ == 5;
    }

    public boolean hasTrafficManagementStats() {
        return this.variantCase_ == 9;
    }

    static {
        TelemetryProtos$Telemetry telemetryProtos$Telemetry = new TelemetryProtos$Telemetry();
        DEFAULT_INSTANCE = telemetryProtos$Telemetry;
        GeneratedMessageLite.registerDefaultInstance(TelemetryProtos$Telemetry.class, telemetryProtos$Telemetry);
    }

    /**
     * Which metrics a Telemetry carries; no numbers attached, so reordering changes ordinal() values.
     */
    public enum VariantCase {
        DEVICE_METRICS,
        ENVIRONMENT_METRICS,
        AIR_QUALITY_METRICS,
        POWER_METRICS,
        LOCAL_STATS,
        HEALTH_METRICS,
        HOST_METRICS,
        TRAFFIC_MANAGEMENT_STATS,
        VARIANT_NOT_SET
    }
}
