package org.galdevel.proto;

import app.proto.types.NeighborBuilder;
import app.proto.types.ProtoPayloadOrBuilder;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class MeshProtos$Neighbor extends com.google.protobuf.GeneratedMessageLite implements ProtoPayloadOrBuilder {
    public static final int LAST_RX_TIME_FIELD_NUMBER = 3;
    public static final int NODE_BROADCAST_INTERVAL_SECS_FIELD_NUMBER = 4;
    public static final int NODE_ID_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    public static final int SNR_FIELD_NUMBER = 2;
    private static final MeshProtos$Neighbor DEFAULT_INSTANCE = new MeshProtos$Neighbor();
    private int lastRxTime_;
    private int nodeBroadcastIntervalSecs_;
    private int nodeId_;
    private float snr_;

    static {
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(MeshProtos$Neighbor.class, DEFAULT_INSTANCE);
    }

    public static NeighborBuilder newBuilder() {
        return (NeighborBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static MeshProtos$Neighbor parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static MeshProtos$Neighbor parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NeighborBuilder newBuilder(MeshProtos$Neighbor prototype) {
        return (NeighborBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static MeshProtos$Neighbor parseDelimitedFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MeshProtos$Neighbor parseFrom(ByteBuffer data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MeshProtos$Neighbor parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MeshProtos$Neighbor parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MeshProtos$Neighbor parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MeshProtos$Neighbor parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MeshProtos$Neighbor parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MeshProtos$Neighbor parseFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MeshProtos$Neighbor parseFrom(com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MeshProtos$Neighbor parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    private MeshProtos$Neighbor() {
    }

    private void clearLastRxTime() {
        this.lastRxTime_ = 0;
    }

    private void clearNodeBroadcastIntervalSecs() {
        this.nodeBroadcastIntervalSecs_ = 0;
    }

    private void clearNodeId() {
        this.nodeId_ = 0;
    }

    private void clearSnr() {
        this.snr_ = 0.0f;
    }

    public static MeshProtos$Neighbor getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setLastRxTime(int value) {
        this.lastRxTime_ = value;
    }

    private void setNodeBroadcastIntervalSecs(int value) {
        this.nodeBroadcastIntervalSecs_ = value;
    }

    private void setNodeId(int value) {
        this.nodeId_ = value;
    }

    private void setSnr(float value) {
        this.snr_ = value;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u000b\u0002\u0001\u0003\u0006\u0004\u000b", new Object[]{"nodeId_", "snr_", "lastRxTime_", "nodeBroadcastIntervalSecs_"});
            case 3:
                return new MeshProtos$Neighbor();
            case 4:
                return new NeighborBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<MeshProtos$Neighbor> parser = PARSER;
                if (parser == null) {
                    synchronized (MeshProtos$Neighbor.class) {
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

    public int getLastRxTime() {
        return this.lastRxTime_;
    }

    public int getNodeBroadcastIntervalSecs() {
        return this.nodeBroadcastIntervalSecs_;
    }

    public int getNodeId() {
        return this.nodeId_;
    }

    public float getSnr() {
        return this.snr_;
    }
}
