package org.galdevel.proto;

import app.proto.types.MetadataBuilder;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Nothing here reads its fields, so they are kept as unknown fields when parsed.
 */
public final class MeshProtos$DeviceMetadata extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final MeshProtos$DeviceMetadata DEFAULT_INSTANCE = new MeshProtos$DeviceMetadata();
    private static volatile Parser PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(MeshProtos$DeviceMetadata.class, DEFAULT_INSTANCE);
    }

    private MeshProtos$DeviceMetadata() {
    }

    public static MeshProtos$DeviceMetadata getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MetadataBuilder newBuilder(MeshProtos$DeviceMetadata prototype) {
        return (MetadataBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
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
                return new MeshProtos$DeviceMetadata();
            case NEW_BUILDER:
                return new MetadataBuilder(DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (MeshProtos$DeviceMetadata.class) {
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
