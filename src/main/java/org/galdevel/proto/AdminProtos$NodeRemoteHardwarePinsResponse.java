package org.galdevel.proto;

import app.proto.types.NodeRemoteHardwarePinsResponseBuilder;
import app.proto.types.ProtoRouteOrBuilder;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class AdminProtos$NodeRemoteHardwarePinsResponse extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int NODE_REMOTE_HARDWARE_PINS_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private Internal.ProtobufList nodeRemoteHardwarePins_ = GeneratedMessageLite.emptyProtobufList();
    private static final AdminProtos$NodeRemoteHardwarePinsResponse DEFAULT_INSTANCE = new AdminProtos$NodeRemoteHardwarePinsResponse();

    static {
        GeneratedMessageLite.registerDefaultInstance(AdminProtos$NodeRemoteHardwarePinsResponse.class, DEFAULT_INSTANCE);
    }

    public static NodeRemoteHardwarePinsResponseBuilder newBuilder() {
        return (NodeRemoteHardwarePinsResponseBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static AdminProtos$NodeRemoteHardwarePinsResponse parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (AdminProtos$NodeRemoteHardwarePinsResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AdminProtos$NodeRemoteHardwarePinsResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (AdminProtos$NodeRemoteHardwarePinsResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    private void ensureNodeRemoteHardwarePinsIsMutable() {
        Internal.ProtobufList tmp = this.nodeRemoteHardwarePins_;
        if (!tmp.isModifiable()) {
            this.nodeRemoteHardwarePins_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setNodeRemoteHardwarePins(int index, MeshProtos$NodeRemoteHardwarePin value) {
        value.getClass();
        ensureNodeRemoteHardwarePinsIsMutable();
        this.nodeRemoteHardwarePins_.set(index, value);
    }

    private void addNodeRemoteHardwarePins(MeshProtos$NodeRemoteHardwarePin value) {
        value.getClass();
        ensureNodeRemoteHardwarePinsIsMutable();
        this.nodeRemoteHardwarePins_.add(value);
    }

    private void addNodeRemoteHardwarePins(int index, MeshProtos$NodeRemoteHardwarePin value) {
        value.getClass();
        ensureNodeRemoteHardwarePinsIsMutable();
        this.nodeRemoteHardwarePins_.add(index, value);
    }

    private void addAllNodeRemoteHardwarePins(Iterable<? extends MeshProtos$NodeRemoteHardwarePin> values) {
        ensureNodeRemoteHardwarePinsIsMutable();
        AbstractMessageLite.addAll(values, this.nodeRemoteHardwarePins_);
    }

    private void clearNodeRemoteHardwarePins() {
        this.nodeRemoteHardwarePins_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeNodeRemoteHardwarePins(int index) {
        ensureNodeRemoteHardwarePinsIsMutable();
        this.nodeRemoteHardwarePins_.remove(index);
    }

    public static NodeRemoteHardwarePinsResponseBuilder newBuilder(AdminProtos$NodeRemoteHardwarePinsResponse other) {
        return (NodeRemoteHardwarePinsResponseBuilder) DEFAULT_INSTANCE.createBuilder(other);
    }

    public static AdminProtos$NodeRemoteHardwarePinsResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AdminProtos$NodeRemoteHardwarePinsResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AdminProtos$NodeRemoteHardwarePinsResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AdminProtos$NodeRemoteHardwarePinsResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AdminProtos$NodeRemoteHardwarePinsResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (AdminProtos$NodeRemoteHardwarePinsResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AdminProtos$NodeRemoteHardwarePinsResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AdminProtos$NodeRemoteHardwarePinsResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AdminProtos$NodeRemoteHardwarePinsResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (AdminProtos$NodeRemoteHardwarePinsResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AdminProtos$NodeRemoteHardwarePinsResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AdminProtos$NodeRemoteHardwarePinsResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AdminProtos$NodeRemoteHardwarePinsResponse parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (AdminProtos$NodeRemoteHardwarePinsResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AdminProtos$NodeRemoteHardwarePinsResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AdminProtos$NodeRemoteHardwarePinsResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AdminProtos$NodeRemoteHardwarePinsResponse parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (AdminProtos$NodeRemoteHardwarePinsResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AdminProtos$NodeRemoteHardwarePinsResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AdminProtos$NodeRemoteHardwarePinsResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    private AdminProtos$NodeRemoteHardwarePinsResponse() {
    }

    public List<MeshProtos$NodeRemoteHardwarePin> getNodeRemoteHardwarePinsList() {
        return this.nodeRemoteHardwarePins_;
    }

    public List<? extends ProtoRouteOrBuilder> getNodeRemoteHardwarePinsOrBuilderList() {
        return this.nodeRemoteHardwarePins_;
    }

    public int getNodeRemoteHardwarePinsCount() {
        return this.nodeRemoteHardwarePins_.size();
    }

    public MeshProtos$NodeRemoteHardwarePin getNodeRemoteHardwarePins(int index) {
        return (MeshProtos$NodeRemoteHardwarePin) this.nodeRemoteHardwarePins_.get(index);
    }

    public ProtoRouteOrBuilder getNodeRemoteHardwarePinsOrBuilder(int index) {
        return (ProtoRouteOrBuilder) this.nodeRemoteHardwarePins_.get(index);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AdminProtos$NodeRemoteHardwarePinsResponse();
            case NEW_BUILDER:
                return new NodeRemoteHardwarePinsResponseBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"nodeRemoteHardwarePins_", MeshProtos$NodeRemoteHardwarePin.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\u0001\0\u0001\u001b", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (AdminProtos$NodeRemoteHardwarePinsResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static AdminProtos$NodeRemoteHardwarePinsResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
