package org.galdevel.proto;

import app.proto.types.NodeBuilder;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * The connected radio's own record; the links read only its node number.
 */
public final class MeshProtos$MyNodeInfo extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int MY_NODE_NUM_FIELD_NUMBER = 1;
    private int myNodeNum_;
    private static final MeshProtos$MyNodeInfo DEFAULT_INSTANCE = new MeshProtos$MyNodeInfo();
    private static volatile Parser PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(MeshProtos$MyNodeInfo.class, DEFAULT_INSTANCE);
    }

    private MeshProtos$MyNodeInfo() {
    }

    public int getMyNodeNum() {
        return myNodeNum_;
    }

    public static MeshProtos$MyNodeInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static NodeBuilder newBuilder(MeshProtos$MyNodeInfo prototype) {
        return (NodeBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"myNodeNum_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u000b", objects);
            case NEW_MUTABLE_INSTANCE:
                return new MeshProtos$MyNodeInfo();
            case NEW_BUILDER:
                return new NodeBuilder(DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (MeshProtos$MyNodeInfo.class) {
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
