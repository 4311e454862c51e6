package org.galdevel.proto;

import app.proto.types.NeighborInfoBuilder;
import app.proto.types.ProtoPayloadOrBuilder;

import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class MeshProtos$NeighborInfo extends com.google.protobuf.GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int LAST_SENT_BY_ID_FIELD_NUMBER = 2;
    public static final int NEIGHBORS_FIELD_NUMBER = 4;
    public static final int NODE_BROADCAST_INTERVAL_SECS_FIELD_NUMBER = 3;
    public static final int NODE_ID_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private static final MeshProtos$NeighborInfo DEFAULT_INSTANCE = new MeshProtos$NeighborInfo();
    private int lastSentById_;
    private int nodeBroadcastIntervalSecs_;
    private int nodeId_;
    private Internal.ProtobufList neighbors_ = com.google.protobuf.GeneratedMessageLite.emptyProtobufList();

    static {
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(MeshProtos$NeighborInfo.class, DEFAULT_INSTANCE);
    }

    private void addAllNeighbors(Iterable<? extends MeshProtos$Neighbor> values) {
        ensureNeighborsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(values, this.neighbors_);
    }

    private void addNeighbors(MeshProtos$Neighbor value) {
        value.getClass();
        ensureNeighborsIsMutable();
        this.neighbors_.add(value);
    }

    private void addNeighbors(int index, MeshProtos$Neighbor value) {
        value.getClass();
        ensureNeighborsIsMutable();
        this.neighbors_.add(index, value);
    }

    private void clearLastSentById() {
        this.lastSentById_ = 0;
    }

    private void clearNeighbors() {
        this.neighbors_ = com.google.protobuf.GeneratedMessageLite.emptyProtobufList();
    }

    private void clearNodeBroadcastIntervalSecs() {
        this.nodeBroadcastIntervalSecs_ = 0;
    }

    private void clearNodeId() {
        this.nodeId_ = 0;
    }

    private void ensureNeighborsIsMutable() {
        Internal.ProtobufList<MeshProtos$Neighbor> tmp = this.neighbors_;
        // copy the list unless it is already mutable
        if (!tmp.isModifiable()) {
            this.neighbors_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    public static NeighborInfoBuilder newBuilder() {
        return (NeighborInfoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static MeshProtos$NeighborInfo parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static MeshProtos$NeighborInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NeighborInfoBuilder newBuilder(MeshProtos$NeighborInfo prototype) {
        return (NeighborInfoBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static MeshProtos$NeighborInfo parseDelimitedFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MeshProtos$NeighborInfo parseFrom(ByteBuffer data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MeshProtos$NeighborInfo parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MeshProtos$NeighborInfo parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MeshProtos$NeighborInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MeshProtos$NeighborInfo parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MeshProtos$NeighborInfo parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MeshProtos$NeighborInfo parseFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MeshProtos$NeighborInfo parseFrom(com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MeshProtos$NeighborInfo parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    private MeshProtos$NeighborInfo() {
    }

    public static MeshProtos$NeighborInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeNeighbors(int index) {
        ensureNeighborsIsMutable();
        this.neighbors_.remove(index);
    }

    private void setLastSentById(int value) {
        this.lastSentById_ = value;
    }

    private void setNeighbors(int index, MeshProtos$Neighbor value) {
        value.getClass();
        ensureNeighborsIsMutable();
        this.neighbors_.set(index, value);
    }

    private void setNodeBroadcastIntervalSecs(int value) {
        this.nodeBroadcastIntervalSecs_ = value;
    }

    private void setNodeId(int value) {
        this.nodeId_ = value;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0001\u0000\u0001\u000b\u0002\u000b\u0003\u000b\u0004\u001b", new Object[]{"nodeId_", "lastSentById_", "nodeBroadcastIntervalSecs_", "neighbors_", MeshProtos$Neighbor.class});
            case 3:
                return new MeshProtos$NeighborInfo();
            case 4:
                return new NeighborInfoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<MeshProtos$NeighborInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (MeshProtos$NeighborInfo.class) {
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

    public int getLastSentById() {
        return this.lastSentById_;
    }

    public MeshProtos$Neighbor getNeighbors(int index) {
        return (MeshProtos$Neighbor) this.neighbors_.get(index);
    }

    public int getNeighborsCount() {
        return this.neighbors_.size();
    }

    public List<MeshProtos$Neighbor> getNeighborsList() {
        return this.neighbors_;
    }

    public ProtoPayloadOrBuilder getNeighborsOrBuilder(int index) {
        return (ProtoPayloadOrBuilder) this.neighbors_.get(index);
    }

    public List<? extends ProtoPayloadOrBuilder> getNeighborsOrBuilderList() {
        return this.neighbors_;
    }

    public int getNodeBroadcastIntervalSecs() {
        return this.nodeBroadcastIntervalSecs_;
    }

    public int getNodeId() {
        return this.nodeId_;
    }
}
