package org.galdevel.proto;

import app.proto.types.RouteDiscoveryBuilder;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class MeshProtos$RouteDiscovery extends GeneratedMessageLite<MeshProtos$RouteDiscovery, RouteDiscoveryBuilder> implements MessageLiteOrBuilder {
    private static final MeshProtos$RouteDiscovery DEFAULT_INSTANCE;
    private static volatile Parser<MeshProtos$RouteDiscovery> PARSER;
    public static final int ROUTE_BACK_FIELD_NUMBER = 3;
    public static final int ROUTE_FIELD_NUMBER = 1;
    public static final int SNR_BACK_FIELD_NUMBER = 4;
    public static final int SNR_TOWARDS_FIELD_NUMBER = 2;

    static {
        MeshProtos$RouteDiscovery defaultInstance = new MeshProtos$RouteDiscovery();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(MeshProtos$RouteDiscovery.class, defaultInstance);
    }

    public static RouteDiscoveryBuilder newBuilder() {
        return (RouteDiscoveryBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static MeshProtos$RouteDiscovery parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (MeshProtos$RouteDiscovery) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static MeshProtos$RouteDiscovery parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (MeshProtos$RouteDiscovery) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RouteDiscoveryBuilder newBuilder(MeshProtos$RouteDiscovery prototype) {
        return (RouteDiscoveryBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static MeshProtos$RouteDiscovery parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MeshProtos$RouteDiscovery) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MeshProtos$RouteDiscovery parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MeshProtos$RouteDiscovery) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MeshProtos$RouteDiscovery parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (MeshProtos$RouteDiscovery) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MeshProtos$RouteDiscovery parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MeshProtos$RouteDiscovery) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MeshProtos$RouteDiscovery parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (MeshProtos$RouteDiscovery) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MeshProtos$RouteDiscovery parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MeshProtos$RouteDiscovery) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MeshProtos$RouteDiscovery parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (MeshProtos$RouteDiscovery) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MeshProtos$RouteDiscovery parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MeshProtos$RouteDiscovery) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MeshProtos$RouteDiscovery parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (MeshProtos$RouteDiscovery) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MeshProtos$RouteDiscovery parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MeshProtos$RouteDiscovery) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    private int routeMemoizedSerializedSize = -1;
    private Internal.IntList route_ = GeneratedMessageLite.emptyIntList();
    private int snrTowardsMemoizedSerializedSize = -1;
    private Internal.IntList snrTowards_ = GeneratedMessageLite.emptyIntList();
    private int routeBackMemoizedSerializedSize = -1;
    private Internal.IntList routeBack_ = GeneratedMessageLite.emptyIntList();
    private int snrBackMemoizedSerializedSize = -1;
    private Internal.IntList snrBack_ = GeneratedMessageLite.emptyIntList();

    private MeshProtos$RouteDiscovery() {}

    private void addAllRoute(Iterable<? extends Integer> values) {
        ensureRouteIsMutable();
        AbstractMessageLite.addAll(values, route_);
    }

    private void addAllRouteBack(Iterable<? extends Integer> values) {
        ensureRouteBackIsMutable();
        AbstractMessageLite.addAll(values, routeBack_);
    }

    private void addAllSnrBack(Iterable<? extends Integer> values) {
        ensureSnrBackIsMutable();
        AbstractMessageLite.addAll(values, snrBack_);
    }

    private void addAllSnrTowards(Iterable<? extends Integer> values) {
        ensureSnrTowardsIsMutable();
        AbstractMessageLite.addAll(values, snrTowards_);
    }

    private void addRoute(int value) {
        ensureRouteIsMutable();
        this.route_.addInt(value);
    }

    private void addRouteBack(int value) {
        ensureRouteBackIsMutable();
        this.routeBack_.addInt(value);
    }

    private void addSnrBack(int value) {
        ensureSnrBackIsMutable();
        this.snrBack_.addInt(value);
    }

    private void addSnrTowards(int value) {
        ensureSnrTowardsIsMutable();
        this.snrTowards_.addInt(value);
    }

    private void clearRoute() {
        this.route_ = GeneratedMessageLite.emptyIntList();
    }

    private void clearRouteBack() {
        this.routeBack_ = GeneratedMessageLite.emptyIntList();
    }

    private void clearSnrBack() {
        this.snrBack_ = GeneratedMessageLite.emptyIntList();
    }

    private void clearSnrTowards() {
        this.snrTowards_ = GeneratedMessageLite.emptyIntList();
    }

    private void ensureRouteBackIsMutable() {
        Internal.IntList tmp = this.routeBack_;
        if (!tmp.isModifiable()) {
            this.routeBack_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void ensureRouteIsMutable() {
        Internal.IntList tmp = this.route_;
        if (!tmp.isModifiable()) {
            this.route_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void ensureSnrBackIsMutable() {
        Internal.IntList tmp = this.snrBack_;
        if (!tmp.isModifiable()) {
            this.snrBack_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void ensureSnrTowardsIsMutable() {
        Internal.IntList tmp = this.snrTowards_;
        if (!tmp.isModifiable()) {
            this.snrTowards_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    public static MeshProtos$RouteDiscovery getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<MeshProtos$RouteDiscovery> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setRoute(int index, int value) {
        ensureRouteIsMutable();
        this.route_.setInt(index, value);
    }

    private void setRouteBack(int index, int value) {
        ensureRouteBackIsMutable();
        this.routeBack_.setInt(index, value);
    }

    private void setSnrBack(int index, int value) {
        ensureSnrBackIsMutable();
        this.snrBack_.setInt(index, value);
    }

    private void setSnrTowards(int index, int value) {
        ensureSnrTowardsIsMutable();
        this.snrTowards_.setInt(index, value);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"route_", "snrTowards_", "routeBack_", "snrBack_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0004\u0000\u0001)\u0002'\u0003)\u0004'", objects);
            case 3:
                return new MeshProtos$RouteDiscovery();
            case 4:
                return new RouteDiscoveryBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<MeshProtos$RouteDiscovery> parser = PARSER;
                if (parser == null) {
                    synchronized (MeshProtos$RouteDiscovery.class) {
                        parser = PARSER;
                        if (parser == null) {
                            Parser<MeshProtos$RouteDiscovery> parser2 = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            parser = parser2;
                            PARSER = parser2;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public int getRoute(int index) {
        return this.route_.getInt(index);
    }

    public int getRouteBack(int index) {
        return this.routeBack_.getInt(index);
    }

    public int getRouteBackCount() {
        return this.routeBack_.size();
    }

    public List<Integer> getRouteBackList() {
        return this.routeBack_;
    }

    public int getRouteCount() {
        return this.route_.size();
    }

    public List<Integer> getRouteList() {
        return this.route_;
    }

    public int getSnrBack(int index) {
        return this.snrBack_.getInt(index);
    }

    public int getSnrBackCount() {
        return this.snrBack_.size();
    }

    public List<Integer> getSnrBackList() {
        return this.snrBack_;
    }

    public int getSnrTowards(int index) {
        return this.snrTowards_.getInt(index);
    }

    public int getSnrTowardsCount() {
        return this.snrTowards_.size();
    }

    public List<Integer> getSnrTowardsList() {
        return this.snrTowards_;
    }
}
