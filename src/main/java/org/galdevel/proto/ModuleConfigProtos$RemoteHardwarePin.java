package org.galdevel.proto;

import app.proto.types.RemoteHardwarePinBuilder;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Nothing here reads its fields, so they are kept as unknown fields when parsed.
 */
public final class ModuleConfigProtos$RemoteHardwarePin extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final ModuleConfigProtos$RemoteHardwarePin DEFAULT_INSTANCE = new ModuleConfigProtos$RemoteHardwarePin();
    private static volatile Parser PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(ModuleConfigProtos$RemoteHardwarePin.class, DEFAULT_INSTANCE);
    }

    private ModuleConfigProtos$RemoteHardwarePin() {
    }

    public static ModuleConfigProtos$RemoteHardwarePin getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static RemoteHardwarePinBuilder newBuilder(ModuleConfigProtos$RemoteHardwarePin prototype) {
        return (RemoteHardwarePinBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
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
                return new ModuleConfigProtos$RemoteHardwarePin();
            case NEW_BUILDER:
                return new RemoteHardwarePinBuilder(DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ModuleConfigProtos$RemoteHardwarePin.class) {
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
