package org.galdevel.proto;

import app.proto.types.RoutingBuilder;
import app.proto.types.ErrorReason;
import app.proto.types.RouteDiscoveryBuilder;
import app.proto.types.RoutingVariantCase;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class MeshProtos$Routing extends GeneratedMessageLite<MeshProtos$Routing, RoutingBuilder> implements MessageLiteOrBuilder {
    private static final MeshProtos$Routing DEFAULT_INSTANCE;
    public static final int ERROR_REASON_FIELD_NUMBER = 3;
    private static volatile Parser<MeshProtos$Routing> PARSER;
    public static final int ROUTE_REPLY_FIELD_NUMBER = 2;
    public static final int ROUTE_REQUEST_FIELD_NUMBER = 1;
    private Object variant_;
    private int variantCase_ = 0;

    static {
        MeshProtos$Routing defaultInstance = new MeshProtos$Routing();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(MeshProtos$Routing.class, defaultInstance);
    }

    public static RoutingBuilder newBuilder() {
        return (RoutingBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static MeshProtos$Routing parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (MeshProtos$Routing) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static MeshProtos$Routing parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (MeshProtos$Routing) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RoutingBuilder newBuilder(MeshProtos$Routing prototype) {
        return (RoutingBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static MeshProtos$Routing parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MeshProtos$Routing) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MeshProtos$Routing parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MeshProtos$Routing) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MeshProtos$Routing parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (MeshProtos$Routing) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MeshProtos$Routing parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MeshProtos$Routing) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MeshProtos$Routing parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (MeshProtos$Routing) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MeshProtos$Routing parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MeshProtos$Routing) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MeshProtos$Routing parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (MeshProtos$Routing) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MeshProtos$Routing parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MeshProtos$Routing) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MeshProtos$Routing parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (MeshProtos$Routing) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MeshProtos$Routing parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MeshProtos$Routing) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    private MeshProtos$Routing() {}

    private void clearErrorReason() {
        if (this.variantCase_ == 3) {
            this.variantCase_ = 0;
            this.variant_ = null;
        }
    }

    private void clearRouteReply() {
        if (this.variantCase_ == 2) {
            this.variantCase_ = 0;
            this.variant_ = null;
        }
    }

    private void clearRouteRequest() {
        if (this.variantCase_ == 1) {
            this.variantCase_ = 0;
            this.variant_ = null;
        }
    }

    private void clearVariant() {
        this.variantCase_ = 0;
        this.variant_ = null;
    }

    public static MeshProtos$Routing getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeRouteReply(MeshProtos$RouteDiscovery value) {
        value.getClass();
        if (this.variantCase_ != 2 || this.variant_ == MeshProtos$RouteDiscovery.getDefaultInstance()) {
            this.variant_ = value;
        } else {
            this.variant_ = ((RouteDiscoveryBuilder) MeshProtos$RouteDiscovery.newBuilder((MeshProtos$RouteDiscovery) this.variant_).mergeFrom(value)).buildPartial();
        }
        this.variantCase_ = 2;
    }

    private void mergeRouteRequest(MeshProtos$RouteDiscovery value) {
        value.getClass();
        if (this.variantCase_ != 1 || this.variant_ == MeshProtos$RouteDiscovery.getDefaultInstance()) {
            this.variant_ = value;
        } else {
            this.variant_ = ((RouteDiscoveryBuilder) MeshProtos$RouteDiscovery.newBuilder((MeshProtos$RouteDiscovery) this.variant_).mergeFrom(value)).buildPartial();
        }
        this.variantCase_ = 1;
    }

    public static Parser<MeshProtos$Routing> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setErrorReason(ErrorReason value) {
        this.variant_ = value.getNumber();
        this.variantCase_ = 3;
    }

    private void setErrorReasonValue(int value) {
        this.variantCase_ = 3;
        this.variant_ = value;
    }

    private void setRouteReply(MeshProtos$RouteDiscovery value) {
        value.getClass();
        this.variant_ = value;
        this.variantCase_ = 2;
    }

    private void setRouteRequest(MeshProtos$RouteDiscovery value) {
        value.getClass();
        this.variant_ = value;
        this.variantCase_ = 1;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"variant_", "variantCase_", MeshProtos$RouteDiscovery.class, MeshProtos$RouteDiscovery.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0001\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001<\u0000\u0002<\u0000\u0003?\u0000", objects);
            case 3:
                return new MeshProtos$Routing();
            case 4:
                return new RoutingBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<MeshProtos$Routing> parser = PARSER;
                if (parser == null) {
                    synchronized (MeshProtos$Routing.class) {
                        parser = PARSER;
                        if (parser == null) {
                            Parser<MeshProtos$Routing> parser2 = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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

    public ErrorReason getErrorReason() {
        if (this.variantCase_ == 3) {
            int number = ((Integer) this.variant_).intValue();
            ErrorReason reason;
            switch (number) {
                case 0:
                    reason = ErrorReason.NONE;
                    break;
                case 1:
                    reason = ErrorReason.NO_ROUTE;
                    break;
                case 2:
                    reason = ErrorReason.GOT_NAK;
                    break;
                case 3:
                    reason = ErrorReason.TIMEOUT;
                    break;
                case 4:
                    reason = ErrorReason.NO_INTERFACE;
                    break;
                case 5:
                    reason = ErrorReason.MAX_RETRANSMIT;
                    break;
                case 6:
                    reason = ErrorReason.NO_CHANNEL;
                    break;
                case 7:
                    reason = ErrorReason.TOO_LARGE;
                    break;
                case 8:
                    reason = ErrorReason.NO_RESPONSE;
                    break;
                case 9:
                    reason = ErrorReason.DUTY_CYCLE_LIMIT;
                    break;
                case 32:
                    reason = ErrorReason.BAD_REQUEST;
                    break;
                case 33:
                    reason = ErrorReason.NOT_AUTHORIZED;
                    break;
                case 34:
                    reason = ErrorReason.PKI_FAILED;
                    break;
                case 35:
                    reason = ErrorReason.PKI_UNKNOWN_PUBKEY;
                    break;
                case 36:
                    reason = ErrorReason.ADMIN_BAD_SESSION_KEY;
                    break;
                case 37:
                    reason = ErrorReason.ADMIN_PUBLIC_KEY_UNAUTHORIZED;
                    break;
                case 38:
                    reason = ErrorReason.RATE_LIMIT_EXCEEDED;
                    break;
                case 39:
                    reason = ErrorReason.PKI_SEND_FAIL_PUBLIC_KEY;
                    break;
                default:
                    reason = null;
                    break;
            }
            return reason == null ? ErrorReason.UNRECOGNIZED : reason;
        }
        return ErrorReason.NONE;
    }

    public int getErrorReasonValue() {
        if (this.variantCase_ == 3) {
            return (Integer) this.variant_;
        }
        return 0;
    }

    public MeshProtos$RouteDiscovery getRouteReply() {
        if (this.variantCase_ == 2) {
            return (MeshProtos$RouteDiscovery) this.variant_;
        }
        return MeshProtos$RouteDiscovery.getDefaultInstance();
    }

    public MeshProtos$RouteDiscovery getRouteRequest() {
        if (this.variantCase_ == 1) {
            return (MeshProtos$RouteDiscovery) this.variant_;
        }
        return MeshProtos$RouteDiscovery.getDefaultInstance();
    }

    public RoutingVariantCase getVariantCase() {
        switch (this.variantCase_) {
            case 0:
                return RoutingVariantCase.VARIANT_NOT_SET;
            case 1:
                return RoutingVariantCase.ROUTE_REQUEST;
            case 2:
                return RoutingVariantCase.ROUTE_REPLY;
            case 3:
                return RoutingVariantCase.ERROR_REASON;
            default:
                return null;
        }
    }

    public boolean hasErrorReason() {
        return this.variantCase_ == 3;
    }

    public boolean hasRouteReply() {
        return this.variantCase_ == 2;
    }

    public boolean hasRouteRequest() {
        return this.variantCase_ == 1;
    }
}
