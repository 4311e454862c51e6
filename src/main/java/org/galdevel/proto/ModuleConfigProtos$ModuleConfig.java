package org.galdevel.proto;


import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * A module's settings; nothing here reads them, so they are kept as unknown fields when parsed.
 */
public final class ModuleConfigProtos$ModuleConfig extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final ModuleConfigProtos$ModuleConfig DEFAULT_INSTANCE = new ModuleConfigProtos$ModuleConfig();
    private static volatile Parser PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(ModuleConfigProtos$ModuleConfig.class, DEFAULT_INSTANCE);
    }

    private ModuleConfigProtos$ModuleConfig() {
    }

    public static ModuleConfigProtos$ModuleConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ModuleConfigBuilder newBuilder(ModuleConfigProtos$ModuleConfig prototype) {
        return (ModuleConfigBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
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
                return new ModuleConfigProtos$ModuleConfig();
            case NEW_BUILDER:
                return new ModuleConfigBuilder(DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ModuleConfigProtos$ModuleConfig.class) {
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

    public static final class MQTTConfig extends GeneratedMessageLite implements MessageLiteOrBuilder {
        private static final MQTTConfig DEFAULT_INSTANCE = new MQTTConfig();
        private static volatile Parser PARSER;

        static {
            GeneratedMessageLite.registerDefaultInstance(MQTTConfig.class, DEFAULT_INSTANCE);
        }

        private MQTTConfig() {
        }

        public static MQTTConfig getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static ProtoWrapperA newBuilder(MQTTConfig prototype) {
            return (ProtoWrapperA) DEFAULT_INSTANCE.createBuilder(prototype);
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
                    return new MQTTConfig();
                case NEW_BUILDER:
                    return new ProtoWrapperA(DEFAULT_INSTANCE);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (MQTTConfig.class) {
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

    public static final class SerialConfig extends GeneratedMessageLite implements MessageLiteOrBuilder {
        private static final SerialConfig DEFAULT_INSTANCE = new SerialConfig();
        private static volatile Parser PARSER;

        static {
            GeneratedMessageLite.registerDefaultInstance(SerialConfig.class, DEFAULT_INSTANCE);
        }

        private SerialConfig() {
        }

        public static SerialConfig getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static ProtoWrapperB newBuilder(SerialConfig prototype) {
            return (ProtoWrapperB) DEFAULT_INSTANCE.createBuilder(prototype);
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
                    return new SerialConfig();
                case NEW_BUILDER:
                    return new ProtoWrapperB(DEFAULT_INSTANCE);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (SerialConfig.class) {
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

    public static final class ExternalNotificationConfig extends GeneratedMessageLite implements MessageLiteOrBuilder {
        private static final ExternalNotificationConfig DEFAULT_INSTANCE = new ExternalNotificationConfig();
        private static volatile Parser PARSER;

        static {
            GeneratedMessageLite.registerDefaultInstance(ExternalNotificationConfig.class, DEFAULT_INSTANCE);
        }

        private ExternalNotificationConfig() {
        }

        public static ExternalNotificationConfig getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static ProtoWrapperB0 newBuilder(ExternalNotificationConfig prototype) {
            return (ProtoWrapperB0) DEFAULT_INSTANCE.createBuilder(prototype);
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
                    return new ExternalNotificationConfig();
                case NEW_BUILDER:
                    return new ProtoWrapperB0(DEFAULT_INSTANCE);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (ExternalNotificationConfig.class) {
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

    public static final class StoreForwardConfig extends GeneratedMessageLite implements MessageLiteOrBuilder {
        private static final StoreForwardConfig DEFAULT_INSTANCE = new StoreForwardConfig();
        private static volatile Parser PARSER;

        static {
            GeneratedMessageLite.registerDefaultInstance(StoreForwardConfig.class, DEFAULT_INSTANCE);
        }

        private StoreForwardConfig() {
        }

        public static StoreForwardConfig getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static ProtoWrapperC newBuilder(StoreForwardConfig prototype) {
            return (ProtoWrapperC) DEFAULT_INSTANCE.createBuilder(prototype);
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
                    return new StoreForwardConfig();
                case NEW_BUILDER:
                    return new ProtoWrapperC(DEFAULT_INSTANCE);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (StoreForwardConfig.class) {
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

    public static final class RangeTestConfig extends GeneratedMessageLite implements MessageLiteOrBuilder {
        private static final RangeTestConfig DEFAULT_INSTANCE = new RangeTestConfig();
        private static volatile Parser PARSER;

        static {
            GeneratedMessageLite.registerDefaultInstance(RangeTestConfig.class, DEFAULT_INSTANCE);
        }

        private RangeTestConfig() {
        }

        public static RangeTestConfig getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static ProtoWrapperC0 newBuilder(RangeTestConfig prototype) {
            return (ProtoWrapperC0) DEFAULT_INSTANCE.createBuilder(prototype);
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
                    return new RangeTestConfig();
                case NEW_BUILDER:
                    return new ProtoWrapperC0(DEFAULT_INSTANCE);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (RangeTestConfig.class) {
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

    public static final class TelemetryConfig extends GeneratedMessageLite implements MessageLiteOrBuilder {
        private static final TelemetryConfig DEFAULT_INSTANCE = new TelemetryConfig();
        private static volatile Parser PARSER;

        static {
            GeneratedMessageLite.registerDefaultInstance(TelemetryConfig.class, DEFAULT_INSTANCE);
        }

        private TelemetryConfig() {
        }

        public static TelemetryConfig getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static ProtoWrapperD newBuilder(TelemetryConfig prototype) {
            return (ProtoWrapperD) DEFAULT_INSTANCE.createBuilder(prototype);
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
                    return new TelemetryConfig();
                case NEW_BUILDER:
                    return new ProtoWrapperD(DEFAULT_INSTANCE);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (TelemetryConfig.class) {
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

    public static final class CannedMessageConfig extends GeneratedMessageLite implements MessageLiteOrBuilder {
        private static final CannedMessageConfig DEFAULT_INSTANCE = new CannedMessageConfig();
        private static volatile Parser PARSER;

        static {
            GeneratedMessageLite.registerDefaultInstance(CannedMessageConfig.class, DEFAULT_INSTANCE);
        }

        private CannedMessageConfig() {
        }

        public static CannedMessageConfig getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static ProtoWrapperD0 newBuilder(CannedMessageConfig prototype) {
            return (ProtoWrapperD0) DEFAULT_INSTANCE.createBuilder(prototype);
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
                    return new CannedMessageConfig();
                case NEW_BUILDER:
                    return new ProtoWrapperD0(DEFAULT_INSTANCE);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (CannedMessageConfig.class) {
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

    public static final class AudioConfig extends GeneratedMessageLite implements MessageLiteOrBuilder {
        private static final AudioConfig DEFAULT_INSTANCE = new AudioConfig();
        private static volatile Parser PARSER;

        static {
            GeneratedMessageLite.registerDefaultInstance(AudioConfig.class, DEFAULT_INSTANCE);
        }

        private AudioConfig() {
        }

        public static AudioConfig getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static ProtoWrapperE0 newBuilder(AudioConfig prototype) {
            return (ProtoWrapperE0) DEFAULT_INSTANCE.createBuilder(prototype);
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
                    return new AudioConfig();
                case NEW_BUILDER:
                    return new ProtoWrapperE0(DEFAULT_INSTANCE);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (AudioConfig.class) {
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

    public static final class RemoteHardwareConfig extends GeneratedMessageLite implements MessageLiteOrBuilder {
        private static final RemoteHardwareConfig DEFAULT_INSTANCE = new RemoteHardwareConfig();
        private static volatile Parser PARSER;

        static {
            GeneratedMessageLite.registerDefaultInstance(RemoteHardwareConfig.class, DEFAULT_INSTANCE);
        }

        private RemoteHardwareConfig() {
        }

        public static RemoteHardwareConfig getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static ProtoWrapperF0 newBuilder(RemoteHardwareConfig prototype) {
            return (ProtoWrapperF0) DEFAULT_INSTANCE.createBuilder(prototype);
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
                    return new RemoteHardwareConfig();
                case NEW_BUILDER:
                    return new ProtoWrapperF0(DEFAULT_INSTANCE);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (RemoteHardwareConfig.class) {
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

    public static final class NeighborInfoConfig extends GeneratedMessageLite implements MessageLiteOrBuilder {
        private static final NeighborInfoConfig DEFAULT_INSTANCE = new NeighborInfoConfig();
        private static volatile Parser PARSER;

        static {
            GeneratedMessageLite.registerDefaultInstance(NeighborInfoConfig.class, DEFAULT_INSTANCE);
        }

        private NeighborInfoConfig() {
        }

        public static NeighborInfoConfig getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static ProtoWrapperG0 newBuilder(NeighborInfoConfig prototype) {
            return (ProtoWrapperG0) DEFAULT_INSTANCE.createBuilder(prototype);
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
                    return new NeighborInfoConfig();
                case NEW_BUILDER:
                    return new ProtoWrapperG0(DEFAULT_INSTANCE);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (NeighborInfoConfig.class) {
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

    public static final class AmbientLightingConfig extends GeneratedMessageLite implements MessageLiteOrBuilder {
        private static final AmbientLightingConfig DEFAULT_INSTANCE = new AmbientLightingConfig();
        private static volatile Parser PARSER;

        static {
            GeneratedMessageLite.registerDefaultInstance(AmbientLightingConfig.class, DEFAULT_INSTANCE);
        }

        private AmbientLightingConfig() {
        }

        public static AmbientLightingConfig getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static ProtoWrapperH0 newBuilder(AmbientLightingConfig prototype) {
            return (ProtoWrapperH0) DEFAULT_INSTANCE.createBuilder(prototype);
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
                    return new AmbientLightingConfig();
                case NEW_BUILDER:
                    return new ProtoWrapperH0(DEFAULT_INSTANCE);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (AmbientLightingConfig.class) {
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

    public static final class DetectionSensorConfig extends GeneratedMessageLite implements MessageLiteOrBuilder {
        private static final DetectionSensorConfig DEFAULT_INSTANCE = new DetectionSensorConfig();
        private static volatile Parser PARSER;

        static {
            GeneratedMessageLite.registerDefaultInstance(DetectionSensorConfig.class, DEFAULT_INSTANCE);
        }

        private DetectionSensorConfig() {
        }

        public static DetectionSensorConfig getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static ProtoWrapperU newBuilder(DetectionSensorConfig prototype) {
            return (ProtoWrapperU) DEFAULT_INSTANCE.createBuilder(prototype);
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
                    return new DetectionSensorConfig();
                case NEW_BUILDER:
                    return new ProtoWrapperU(DEFAULT_INSTANCE);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (DetectionSensorConfig.class) {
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

    public static final class PaxcounterConfig extends GeneratedMessageLite implements MessageLiteOrBuilder {
        private static final PaxcounterConfig DEFAULT_INSTANCE = new PaxcounterConfig();
        private static volatile Parser PARSER;

        static {
            GeneratedMessageLite.registerDefaultInstance(PaxcounterConfig.class, DEFAULT_INSTANCE);
        }

        private PaxcounterConfig() {
        }

        public static PaxcounterConfig getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static ProtoWrapperV newBuilder(PaxcounterConfig prototype) {
            return (ProtoWrapperV) DEFAULT_INSTANCE.createBuilder(prototype);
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
                    return new PaxcounterConfig();
                case NEW_BUILDER:
                    return new ProtoWrapperV(DEFAULT_INSTANCE);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (PaxcounterConfig.class) {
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

    public static final class StatusMessageConfig extends GeneratedMessageLite implements MessageLiteOrBuilder {
        private static final StatusMessageConfig DEFAULT_INSTANCE = new StatusMessageConfig();
        private static volatile Parser PARSER;

        static {
            GeneratedMessageLite.registerDefaultInstance(StatusMessageConfig.class, DEFAULT_INSTANCE);
        }

        private StatusMessageConfig() {
        }

        public static StatusMessageConfig getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static ProtoWrapperW newBuilder(StatusMessageConfig prototype) {
            return (ProtoWrapperW) DEFAULT_INSTANCE.createBuilder(prototype);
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
                    return new StatusMessageConfig();
                case NEW_BUILDER:
                    return new ProtoWrapperW(DEFAULT_INSTANCE);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (StatusMessageConfig.class) {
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

    public static final class TrafficManagementConfig extends GeneratedMessageLite implements MessageLiteOrBuilder {
        private static final TrafficManagementConfig DEFAULT_INSTANCE = new TrafficManagementConfig();
        private static volatile Parser PARSER;

        static {
            GeneratedMessageLite.registerDefaultInstance(TrafficManagementConfig.class, DEFAULT_INSTANCE);
        }

        private TrafficManagementConfig() {
        }

        public static TrafficManagementConfig getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static ProtoWrapperX newBuilder(TrafficManagementConfig prototype) {
            return (ProtoWrapperX) DEFAULT_INSTANCE.createBuilder(prototype);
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
                    return new TrafficManagementConfig();
                case NEW_BUILDER:
                    return new ProtoWrapperX(DEFAULT_INSTANCE);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (TrafficManagementConfig.class) {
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

    public static final class TAKConfig extends GeneratedMessageLite implements MessageLiteOrBuilder {
        private static final TAKConfig DEFAULT_INSTANCE = new TAKConfig();
        private static volatile Parser PARSER;

        static {
            GeneratedMessageLite.registerDefaultInstance(TAKConfig.class, DEFAULT_INSTANCE);
        }

        private TAKConfig() {
        }

        public static TAKConfig getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static ProtoWrapperY newBuilder(TAKConfig prototype) {
            return (ProtoWrapperY) DEFAULT_INSTANCE.createBuilder(prototype);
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
                    return new TAKConfig();
                case NEW_BUILDER:
                    return new ProtoWrapperY(DEFAULT_INSTANCE);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (TAKConfig.class) {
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
}
