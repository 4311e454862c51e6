package org.galdevel.proto;


import app.proto.types.LocalStatsBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class TelemetryProtos$LocalStats extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int AIR_UTIL_TX_FIELD_NUMBER = 3;
    public static final int CHANNEL_UTILIZATION_FIELD_NUMBER = 2;
    public static final int HEAP_FREE_BYTES_FIELD_NUMBER = 13;
    public static final int HEAP_TOTAL_BYTES_FIELD_NUMBER = 12;
    public static final int NOISE_FLOOR_FIELD_NUMBER = 15;
    public static final int NUM_ONLINE_NODES_FIELD_NUMBER = 7;
    public static final int NUM_PACKETS_RX_BAD_FIELD_NUMBER = 6;
    public static final int NUM_PACKETS_RX_FIELD_NUMBER = 5;
    public static final int NUM_PACKETS_TX_FIELD_NUMBER = 4;
    public static final int NUM_RX_DUPE_FIELD_NUMBER = 9;
    public static final int NUM_TOTAL_NODES_FIELD_NUMBER = 8;
    public static final int NUM_TX_DROPPED_FIELD_NUMBER = 14;
    public static final int NUM_TX_RELAY_CANCELED_FIELD_NUMBER = 11;
    public static final int NUM_TX_RELAY_FIELD_NUMBER = 10;
    private static volatile Parser PARSER;
    public static final int UPTIME_SECONDS_FIELD_NUMBER = 1;
    private static final TelemetryProtos$LocalStats DEFAULT_INSTANCE;
    private float airUtilTx_;
    private float channelUtilization_;
    private int heapFreeBytes_;
    private int heapTotalBytes_;
    private int noiseFloor_;
    private int numOnlineNodes_;
    private int numPacketsRxBad_;
    private int numPacketsRx_;
    private int numPacketsTx_;
    private int numRxDupe_;
    private int numTotalNodes_;
    private int numTxDropped_;
    private int numTxRelayCanceled_;
    private int numTxRelay_;
    private int uptimeSeconds_;

    static {
        TelemetryProtos$LocalStats d = new TelemetryProtos$LocalStats();
        DEFAULT_INSTANCE = d;
        GeneratedMessageLite.registerDefaultInstance(TelemetryProtos$LocalStats.class, d);
    }

    private TelemetryProtos$LocalStats() {
    }

    private void clearAirUtilTx() {
        this.airUtilTx_ = 0.0f;
    }

    private void clearChannelUtilization() {
        this.channelUtilization_ = 0.0f;
    }

    private void clearHeapFreeBytes() {
        this.heapFreeBytes_ = 0;
    }

    private void clearHeapTotalBytes() {
        this.heapTotalBytes_ = 0;
    }

    private void clearNoiseFloor() {
        this.noiseFloor_ = 0;
    }

    private void clearNumOnlineNodes() {
        this.numOnlineNodes_ = 0;
    }

    private void clearNumPacketsRx() {
        this.numPacketsRx_ = 0;
    }

    private void clearNumPacketsRxBad() {
        this.numPacketsRxBad_ = 0;
    }

    private void clearNumPacketsTx() {
        this.numPacketsTx_ = 0;
    }

    private void clearNumRxDupe() {
        this.numRxDupe_ = 0;
    }

    private void clearNumTotalNodes() {
        this.numTotalNodes_ = 0;
    }

    private void clearNumTxDropped() {
        this.numTxDropped_ = 0;
    }

    private void clearNumTxRelay() {
        this.numTxRelay_ = 0;
    }

    private void clearNumTxRelayCanceled() {
        this.numTxRelayCanceled_ = 0;
    }

    private void clearUptimeSeconds() {
        this.uptimeSeconds_ = 0;
    }

    public static TelemetryProtos$LocalStats getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static LocalStatsBuilder newBuilder() {
        return (LocalStatsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static LocalStatsBuilder newBuilder(TelemetryProtos$LocalStats info) {
        return (LocalStatsBuilder) DEFAULT_INSTANCE.createBuilder(info);
    }

    public static TelemetryProtos$LocalStats parseDelimitedFrom(InputStream in) throws InvalidProtocolBufferException {
        return (TelemetryProtos$LocalStats) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, in);
    }

    public static TelemetryProtos$LocalStats parseDelimitedFrom(InputStream in, ExtensionRegistryLite r) throws InvalidProtocolBufferException {
        return (TelemetryProtos$LocalStats) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, in, r);
    }

    public static TelemetryProtos$LocalStats parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (TelemetryProtos$LocalStats) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TelemetryProtos$LocalStats parseFrom(ByteString data, ExtensionRegistryLite r) throws InvalidProtocolBufferException {
        return (TelemetryProtos$LocalStats) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, r);
    }

    public static TelemetryProtos$LocalStats parseFrom(CodedInputStream reader) throws InvalidProtocolBufferException {
        return (TelemetryProtos$LocalStats) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, reader);
    }

    public static TelemetryProtos$LocalStats parseFrom(CodedInputStream reader, ExtensionRegistryLite r) throws InvalidProtocolBufferException {
        return (TelemetryProtos$LocalStats) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, reader, r);
    }

    public static TelemetryProtos$LocalStats parseFrom(InputStream in) throws InvalidProtocolBufferException {
        return (TelemetryProtos$LocalStats) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, in);
    }

    public static TelemetryProtos$LocalStats parseFrom(InputStream in, ExtensionRegistryLite r) throws InvalidProtocolBufferException {
        return (TelemetryProtos$LocalStats) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, in, r);
    }

    public static TelemetryProtos$LocalStats parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (TelemetryProtos$LocalStats) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TelemetryProtos$LocalStats parseFrom(ByteBuffer data, ExtensionRegistryLite r) throws InvalidProtocolBufferException {
        return (TelemetryProtos$LocalStats) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, r);
    }

    public static TelemetryProtos$LocalStats parseFrom(byte[] data, ExtensionRegistryLite r) throws InvalidProtocolBufferException {
        return (TelemetryProtos$LocalStats) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, r);
    }

    public static TelemetryProtos$LocalStats parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (TelemetryProtos$LocalStats) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setAirUtilTx(float v) {
        this.airUtilTx_ = v;
    }

    private void setChannelUtilization(float v) {
        this.channelUtilization_ = v;
    }

    private void setHeapFreeBytes(int v) {
        this.heapFreeBytes_ = v;
    }

    private void setHeapTotalBytes(int v) {
        this.heapTotalBytes_ = v;
    }

    private void setNoiseFloor(int v) {
        this.noiseFloor_ = v;
    }

    private void setNumOnlineNodes(int v) {
        this.numOnlineNodes_ = v;
    }

    private void setNumPacketsRx(int v) {
        this.numPacketsRx_ = v;
    }

    private void setNumPacketsRxBad(int v) {
        this.numPacketsRxBad_ = v;
    }

    private void setNumPacketsTx(int v) {
        this.numPacketsTx_ = v;
    }

    private void setNumRxDupe(int v) {
        this.numRxDupe_ = v;
    }

    private void setNumTotalNodes(int v) {
        this.numTotalNodes_ = v;
    }

    private void setNumTxDropped(int v) {
        this.numTxDropped_ = v;
    }

    private void setNumTxRelay(int v) {
        this.numTxRelay_ = v;
    }

    private void setNumTxRelayCanceled(int v) {
        this.numTxRelayCanceled_ = v;
    }

    private void setUptimeSeconds(int v) {
        this.uptimeSeconds_ = v;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[]{"uptimeSeconds_", "channelUtilization_", "airUtilTx_", "numPacketsTx_", "numPacketsRx_", "numPacketsRxBad_", "numOnlineNodes_", "numTotalNodes_", "numRxDupe_", "numTxRelay_", "numTxRelayCanceled_", "heapTotalBytes_", "heapFreeBytes_", "numTxDropped_", "noiseFloor_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u000f\u0000\u0000\u0001\u000f\u000f\u0000\u0000\u0000\u0001\u000b\u0002\u0001\u0003\u0001\u0004\u000b\u0005\u000b\u0006\u000b\u0007\u000b\b\u000b\t\u000b\n\u000b\u000b\u000b\f\u000b\r\u000b\u000e\u000b\u000f\u0004", objects);
            case 3:
                return new TelemetryProtos$LocalStats();
            case 4:
                return new LocalStatsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (TelemetryProtos$LocalStats.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public float getAirUtilTx() {
        return this.airUtilTx_;
    }

    public float getChannelUtilization() {
        return this.channelUtilization_;
    }

    public int getHeapFreeBytes() {
        return this.heapFreeBytes_;
    }

    public int getHeapTotalBytes() {
        return this.heapTotalBytes_;
    }

    public int getNoiseFloor() {
        return this.noiseFloor_;
    }

    public int getNumOnlineNodes() {
        return this.numOnlineNodes_;
    }

    public int getNumPacketsRx() {
        return this.numPacketsRx_;
    }

    public int getNumPacketsRxBad() {
        return this.numPacketsRxBad_;
    }

    public int getNumPacketsTx() {
        return this.numPacketsTx_;
    }

    public int getNumRxDupe() {
        return this.numRxDupe_;
    }

    public int getNumTotalNodes() {
        return this.numTotalNodes_;
    }

    public int getNumTxDropped() {
        return this.numTxDropped_;
    }

    public int getNumTxRelay() {
        return this.numTxRelay_;
    }

    public int getNumTxRelayCanceled() {
        return this.numTxRelayCanceled_;
    }

    public int getUptimeSeconds() {
        return this.uptimeSeconds_;
    }
}
