package org.galdevel.proto;

import app.proto.types.PayloadBuilder;
import app.proto.types.PortNum;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * A packet's decoded payload; the links read only the port it was sent to.
 */
public final class MeshProtos$Data extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int PORTNUM_FIELD_NUMBER = 1;
    private int portnum_;
    private static final MeshProtos$Data DEFAULT_INSTANCE = new MeshProtos$Data();
    private static volatile Parser PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(MeshProtos$Data.class, DEFAULT_INSTANCE);
    }

    private MeshProtos$Data() {
    }

    public int getPortnumValue() {
        return portnum_;
    }

    public PortNum getPortnum() {
        PortNum result;
        switch (portnum_) {
            case 0:
                result = PortNum.UNKNOWN_APP;
                break;
            case 3:
                result = PortNum.POSITION_APP;
                break;
            default:
                result = null;
                break;
        }
        return result == null ? PortNum.UNRECOGNIZED : result;
    }

    public static MeshProtos$Data getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PayloadBuilder newBuilder(MeshProtos$Data prototype) {
        return (PayloadBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"portnum_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\f", objects);
            case NEW_MUTABLE_INSTANCE:
                return new MeshProtos$Data();
            case NEW_BUILDER:
                return new PayloadBuilder(DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (MeshProtos$Data.class) {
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
