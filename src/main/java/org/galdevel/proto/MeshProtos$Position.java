package org.galdevel.proto;


import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * A node's position; the links read the integer coordinates and the altitude.
 */
public final class MeshProtos$Position extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int LATITUDE_I_FIELD_NUMBER = 1;
    private int latitudeI_;
    public static final int LONGITUDE_I_FIELD_NUMBER = 2;
    private int longitudeI_;
    public static final int ALTITUDE_FIELD_NUMBER = 3;
    private int altitude_;
    private static final MeshProtos$Position DEFAULT_INSTANCE = new MeshProtos$Position();
    private static volatile Parser PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(MeshProtos$Position.class, DEFAULT_INSTANCE);
    }

    private MeshProtos$Position() {
    }

    /**
     * <code>sfixed32 latitude_i = 1;</code> in 1e-7 degrees
     */
    public int getLatitudeI() {
        return latitudeI_;
    }

    /**
     * <code>sfixed32 longitude_i = 2;</code> in 1e-7 degrees
     */
    public int getLongitudeI() {
        return longitudeI_;
    }

    /**
     * <code>int32 altitude = 3;</code> in metres
     */
    public int getAltitude() {
        return altitude_;
    }

    public static MeshProtos$Position getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PositionBuilder newBuilder(MeshProtos$Position prototype) {
        return (PositionBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"latitudeI_", "longitudeI_", "altitude_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\r\u0002\r\u0003\u0004", objects);
            case NEW_MUTABLE_INSTANCE:
                return new MeshProtos$Position();
            case NEW_BUILDER:
                return new PositionBuilder(DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (MeshProtos$Position.class) {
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
