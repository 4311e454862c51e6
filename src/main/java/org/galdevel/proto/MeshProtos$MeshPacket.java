package org.galdevel.proto;

import app.proto.types.MeshPacketBuilder;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * A packet heard by the radio; the links read only its decoded payload.
 */
public final class MeshProtos$MeshPacket extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int DECODED_FIELD_NUMBER = 4;
    private int payloadVariantCase_ = 0;
    private Object payloadVariant_;
    private static final MeshProtos$MeshPacket DEFAULT_INSTANCE = new MeshProtos$MeshPacket();
    private static volatile Parser PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(MeshProtos$MeshPacket.class, DEFAULT_INSTANCE);
    }

    private MeshProtos$MeshPacket() {
    }

    public boolean hasDecoded() {
        return payloadVariantCase_ == 4;
    }

    public MeshProtos$Data getDecoded() {
        if (payloadVariantCase_ == 4) {
            return (MeshProtos$Data) payloadVariant_;
        }
        return MeshProtos$Data.getDefaultInstance();
    }

    public static MeshProtos$MeshPacket getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MeshPacketBuilder newBuilder(MeshProtos$MeshPacket prototype) {
        return (MeshPacketBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"payloadVariant_", "payloadVariantCase_", MeshProtos$Data.class};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0001\u0000\u0004\u0004\u0001\u0000\u0000\u0000\u0004<\u0000", objects);
            case NEW_MUTABLE_INSTANCE:
                return new MeshProtos$MeshPacket();
            case NEW_BUILDER:
                return new MeshPacketBuilder(DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (MeshProtos$MeshPacket.class) {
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
}
