package org.galdevel.proto;

import app.proto.types.ResendChunksBuilder;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Nothing here reads its fields, so they are kept as unknown fields when parsed.
 */
public final class MeshProtos$resend_chunks extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final MeshProtos$resend_chunks DEFAULT_INSTANCE = new MeshProtos$resend_chunks();
    private static volatile Parser PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(MeshProtos$resend_chunks.class, DEFAULT_INSTANCE);
    }

    private MeshProtos$resend_chunks() {
    }

    public static MeshProtos$resend_chunks getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ResendChunksBuilder newBuilder(MeshProtos$resend_chunks prototype) {
        return (ResendChunksBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case NEW_MUTABLE_INSTANCE:
                return new MeshProtos$resend_chunks();
            case NEW_BUILDER:
                return new ResendChunksBuilder(DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (MeshProtos$resend_chunks.class) {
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
