package org.galdevel.proto;

import app.proto.types.HeartbeatBuilder;
import app.proto.types.HistoryBuilder;
import app.proto.types.StatisticsBuilder;
import app.proto.types.RequestResponse;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class StoreAndForwardProtos$StoreAndForward extends com.google.protobuf.GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int HEARTBEAT_FIELD_NUMBER = 4;
    public static final int HISTORY_FIELD_NUMBER = 3;
    private static volatile Parser PARSER = null;
    public static final int RR_FIELD_NUMBER = 1;
    public static final int STATS_FIELD_NUMBER = 2;
    public static final int TEXT_FIELD_NUMBER = 5;
    private static final StoreAndForwardProtos$StoreAndForward DEFAULT_INSTANCE;
    private int rr_;
    private Object variant_;
    private int variantCase_ = 0;

    public static final class Statistics extends com.google.protobuf.GeneratedMessageLite implements MessageLiteOrBuilder {
        public static final int HEARTBEAT_FIELD_NUMBER = 7;
        public static final int MESSAGES_MAX_FIELD_NUMBER = 3;
        public static final int MESSAGES_SAVED_FIELD_NUMBER = 2;
        public static final int MESSAGES_TOTAL_FIELD_NUMBER = 1;
        private static volatile Parser PARSER = null;
        public static final int REQUESTS_FIELD_NUMBER = 5;
        public static final int REQUESTS_HISTORY_FIELD_NUMBER = 6;
        public static final int RETURN_MAX_FIELD_NUMBER = 8;
        public static final int RETURN_WINDOW_FIELD_NUMBER = 9;
        public static final int UP_TIME_FIELD_NUMBER = 4;
        private static final Statistics DEFAULT_INSTANCE;
        private boolean heartbeat_;
        private int messagesMax_;
        private int messagesSaved_;
        private int messagesTotal_;
        private int requestsHistory_;
        private int requests_;
        private int returnMax_;
        private int returnWindow_;
        private int upTime_;

        private Statistics() {
        }

        private void clearHeartbeat() {
            this.heartbeat_ = false;
        }

        private void clearMessagesMax() {
            this.messagesMax_ = 0;
        }

        private void clearMessagesSaved() {
            this.messagesSaved_ = 0;
        }

        private void clearMessagesTotal() {
            this.messagesTotal_ = 0;
        }

        private void clearRequests() {
            this.requests_ = 0;
        }

        private void clearRequestsHistory() {
            this.requestsHistory_ = 0;
        }

        private void clearReturnMax() {
            this.returnMax_ = 0;
        }

        private void clearReturnWindow() {
            this.returnWindow_ = 0;
        }

        private void clearUpTime() {
            this.upTime_ = 0;
        }

        public static Statistics getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setHeartbeat(boolean value) {
            this.heartbeat_ = value;
        }

        private void setMessagesMax(int value) {
            this.messagesMax_ = value;
        }

        private void setMessagesSaved(int value) {
            this.messagesSaved_ = value;
        }

        private void setMessagesTotal(int value) {
            this.messagesTotal_ = value;
        }

        private void setRequests(int value) {
            this.requests_ = value;
        }

        private void setRequestsHistory(int value) {
            this.requestsHistory_ = value;
        }

        private void setReturnMax(int value) {
            this.returnMax_ = value;
        }

        private void setReturnWindow(int value) {
            this.returnWindow_ = value;
        }

        private void setUpTime(int value) {
            this.upTime_ = value;
        }

        public static StatisticsBuilder newBuilder() {
            return (StatisticsBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static StatisticsBuilder newBuilder(Statistics prototype) {
            return (StatisticsBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static Statistics parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Statistics parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Statistics parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Statistics parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Statistics parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Statistics parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Statistics parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Statistics parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Statistics parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Statistics parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Statistics parseFrom(ByteBuffer input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Statistics parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public boolean getHeartbeat() {
            return this.heartbeat_;
        }

        public int getMessagesMax() {
            return this.messagesMax_;
        }

        public int getMessagesSaved() {
            return this.messagesSaved_;
        }

        public int getMessagesTotal() {
            return this.messagesTotal_;
        }

        public int getRequests() {
            return this.requests_;
        }

        public int getRequestsHistory() {
            return this.requestsHistory_;
        }

        public int getReturnMax() {
            return this.returnMax_;
        }

        public int getReturnWindow() {
            return this.returnWindow_;
        }

        public int getUpTime() {
            return this.upTime_;
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case BUILD_MESSAGE_INFO:
                    return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\t\u0000\u0000\u0001\t\t\u0000\u0000\u0000\u0001\u000b\u0002\u000b\u0003\u000b\u0004\u000b\u0005\u000b\u0006\u000b\u0007\u0007\b\u000b\t\u000b", new Object[]{"messagesTotal_", "messagesSaved_", "messagesMax_", "upTime_", "requests_", "requestsHistory_", "heartbeat_", "returnMax_", "returnWindow_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (Statistics.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return Byte.valueOf((byte) 1);
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                case NEW_MUTABLE_INSTANCE:
                    return new Statistics();
                case NEW_BUILDER:
                    return new StatisticsBuilder(DEFAULT_INSTANCE);
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            Statistics statistics = new Statistics();
            DEFAULT_INSTANCE = statistics;
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(Statistics.class, statistics);
        }
    }

    public static final class History extends com.google.protobuf.GeneratedMessageLite implements MessageLiteOrBuilder {
        public static final int HISTORY_MESSAGES_FIELD_NUMBER = 1;
        public static final int LAST_REQUEST_FIELD_NUMBER = 3;
        private static volatile Parser PARSER = null;
        public static final int WINDOW_FIELD_NUMBER = 2;
        private static final History DEFAULT_INSTANCE;
        private int historyMessages_;
        private int lastRequest_;
        private int window_;

        private History() {
        }

        private void clearHistoryMessages() {
            this.historyMessages_ = 0;
        }

        private void clearLastRequest() {
            this.lastRequest_ = 0;
        }

        private void clearWindow() {
            this.window_ = 0;
        }

        public static History getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setHistoryMessages(int value) {
            this.historyMessages_ = value;
        }

        private void setLastRequest(int value) {
            this.lastRequest_ = value;
        }

        private void setWindow(int value) {
            this.window_ = value;
        }

        public static HistoryBuilder newBuilder() {
            return (HistoryBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static HistoryBuilder newBuilder(History prototype) {
            return (HistoryBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static History parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static History parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static History parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static History parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static History parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static History parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static History parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static History parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static History parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static History parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static History parseFrom(ByteBuffer input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static History parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public int getHistoryMessages() {
            return this.historyMessages_;
        }

        public int getLastRequest() {
            return this.lastRequest_;
        }

        public int getWindow() {
            return this.window_;
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case BUILD_MESSAGE_INFO:
                    return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u000b\u0002\u000b\u0003\u000b", new Object[]{"historyMessages_", "window_", "lastRequest_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (History.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return Byte.valueOf((byte) 1);
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                case NEW_MUTABLE_INSTANCE:
                    return new History();
                case NEW_BUILDER:
                    return new HistoryBuilder(DEFAULT_INSTANCE);
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            History history = new History();
            DEFAULT_INSTANCE = history;
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(History.class, history);
        }
    }

    public static final class Heartbeat extends com.google.protobuf.GeneratedMessageLite implements MessageLiteOrBuilder {
        private static volatile Parser PARSER = null;
        public static final int PERIOD_FIELD_NUMBER = 1;
        public static final int SECONDARY_FIELD_NUMBER = 2;
        private static final Heartbeat DEFAULT_INSTANCE;
        private int period_;
        private int secondary_;

        private Heartbeat() {
        }

        private void clearPeriod() {
            this.period_ = 0;
        }

        private void clearSecondary() {
            this.secondary_ = 0;
        }

        public static Heartbeat getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setPeriod(int value) {
            this.period_ = value;
        }

        private void setSecondary(int value) {
            this.secondary_ = value;
        }

        public static HeartbeatBuilder newBuilder() {
            return (HeartbeatBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static HeartbeatBuilder newBuilder(Heartbeat prototype) {
            return (HeartbeatBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static Heartbeat parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Heartbeat parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Heartbeat parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Heartbeat parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Heartbeat parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Heartbeat parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Heartbeat parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Heartbeat parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Heartbeat parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Heartbeat parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Heartbeat parseFrom(ByteBuffer input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Heartbeat parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public int getPeriod() {
            return this.period_;
        }

        public int getSecondary() {
            return this.secondary_;
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case BUILD_MESSAGE_INFO:
                    return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u000b\u0002\u000b", new Object[]{"period_", "secondary_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (Heartbeat.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return Byte.valueOf((byte) 1);
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                case NEW_MUTABLE_INSTANCE:
                    return new Heartbeat();
                case NEW_BUILDER:
                    return new HeartbeatBuilder(DEFAULT_INSTANCE);
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            Heartbeat heartbeat = new Heartbeat();
            DEFAULT_INSTANCE = heartbeat;
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(Heartbeat.class, heartbeat);
        }
    }

    private StoreAndForwardProtos$StoreAndForward() {
    }

    public static StoreAndForwardBuilder newBuilder() {
        return (StoreAndForwardBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static StoreAndForwardBuilder newBuilder(StoreAndForwardProtos$StoreAndForward prototype) {
        return (StoreAndForwardBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static StoreAndForwardProtos$StoreAndForward parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static StoreAndForwardProtos$StoreAndForward parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static StoreAndForwardProtos$StoreAndForward parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static StoreAndForwardProtos$StoreAndForward parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StoreAndForwardProtos$StoreAndForward parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static StoreAndForwardProtos$StoreAndForward parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StoreAndForwardProtos$StoreAndForward parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static StoreAndForwardProtos$StoreAndForward parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static StoreAndForwardProtos$StoreAndForward parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static StoreAndForwardProtos$StoreAndForward parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static StoreAndForwardProtos$StoreAndForward parseFrom(ByteBuffer input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static StoreAndForwardProtos$StoreAndForward parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    private void clearHeartbeat() {
        if (this.variantCase_ == 4) {
            this.variantCase_ = 0;
            this.variant_ = null;
        }
    }

    private void clearHistory() {
        if (this.variantCase_ == 3) {
            this.variantCase_ = 0;
            this.variant_ = null;
        }
    }

    private void clearRr() {
        this.rr_ = 0;
    }

    private void clearStats() {
        if (this.variantCase_ == 2) {
            this.variantCase_ = 0;
            this.variant_ = null;
        }
    }

    private void clearText() {
        if (this.variantCase_ == 5) {
            this.variantCase_ = 0;
            this.variant_ = null;
        }
    }

    private void clearVariant() {
        this.variantCase_ = 0;
        this.variant_ = null;
    }

    public static StoreAndForwardProtos$StoreAndForward getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public Heartbeat getHeartbeat() {
        return this.variantCase_ == 4 ? (Heartbeat) this.variant_ : Heartbeat.getDefaultInstance();
    }

    public History getHistory() {
        return this.variantCase_ == 3 ? (History) this.variant_ : History.getDefaultInstance();
    }

    public RequestResponse getRr() {
        RequestResponse result;
        int i = this.rr_;
        switch (i) {
            case 106:
                result = RequestResponse.CLIENT_ABORT;
                break;
            default:
                switch (i) {
                    case 0:
                        result = RequestResponse.UNSET;
                        break;
                    case 1:
                        result = RequestResponse.ROUTER_ERROR;
                        break;
                    case 2:
                        result = RequestResponse.ROUTER_HEARTBEAT;
                        break;
                    case 3:
                        result = RequestResponse.ROUTER_PING;
                        break;
                    case 4:
                        result = RequestResponse.ROUTER_PONG;
                        break;
                    case 5:
                        result = RequestResponse.ROUTER_BUSY;
                        break;
                    case 6:
                        result = RequestResponse.ROUTER_HISTORY;
                        break;
                    case 7:
                        result = RequestResponse.ROUTER_STATS;
                        break;
                    case 8:
                        result = RequestResponse.ROUTER_TEXT_DIRECT;
                        break;
                    case 9:
                        result = RequestResponse.ROUTER_TEXT_BROADCAST;
                        break;
                    default:
                        switch (i) {
                            case 64:
                                result = RequestResponse.CLIENT_ERROR;
                                break;
                            case 65:
                                result = RequestResponse.CLIENT_HISTORY;
                                break;
                            case 66:
                                result = RequestResponse.CLIENT_STATS;
                                break;
                            case 67:
                                result = RequestResponse.CLIENT_PING;
                                break;
                            case 68:
                                result = RequestResponse.CLIENT_PONG;
                                break;
                            default:
                                result = null;
                                break;
                        }
                }
        }
        return result == null ? RequestResponse.UNRECOGNIZED : result;
    }

    public int getRrValue() {
        return this.rr_;
    }

    private void setHeartbeat(Heartbeat value) {
        value.getClass();
        this.variant_ = value;
        this.variantCase_ = 4;
    }

    private void setHistory(History value) {
        value.getClass();
        this.variant_ = value;
        this.variantCase_ = 3;
    }

    private void setRr(RequestResponse value) {
        this.rr_ = value.getNumber();
    }

    private void setRrValue(int value) {
        this.rr_ = value;
    }

    public Statistics getStats() {
        return this.variantCase_ == 2 ? (Statistics) this.variant_ : Statistics.getDefaultInstance();
    }

    public ByteString getText() {
        return this.variantCase_ == 5 ? (ByteString) this.variant_ : ByteString.EMPTY;
    }

    private void setStats(Statistics value) {
        value.getClass();
        this.variant_ = value;
        this.variantCase_ = 2;
    }

    private void setText(ByteString value) {
        value.getClass();
        this.variantCase_ = 5;
        this.variant_ = value;
    }

    public VariantCase getVariantCase() {
        switch (this.variantCase_) {
            case 0:
                return VariantCase.VARIANT_NOT_SET;
            case 2:
                return VariantCase.STATS;
            case 3:
                return VariantCase.HISTORY;
            case 4:
                return VariantCase.HEARTBEAT;
            case 5:
                return VariantCase.TEXT;
            default:
                return null;
        }
    }

    public boolean hasHeartbeat() {
        return this.variantCase_ == 4;
    }

    public boolean hasHistory() {
        return this.variantCase_ == 3;
    }

    public boolean hasStats() {
        return this.variantCase_ == 2;
    }

    public boolean hasText() {
        return this.variantCase_ == 5;
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void mergeHeartbeat(Heartbeat value) {
        value.getClass();
        if (this.variantCase_ == 4 && this.variant_ != Heartbeat.getDefaultInstance()) {
            com.google.protobuf.GeneratedMessageLite.Builder builder = Heartbeat.newBuilder((Heartbeat) this.variant_);
            builder.mergeFrom(value);
            this.variant_ = builder.buildPartial();
        } else {
            this.variant_ = value;
        }
        this.variantCase_ = 4;
    }

    private void mergeHistory(History value) {
        value.getClass();
        if (this.variantCase_ == 3 && this.variant_ != History.getDefaultInstance()) {
            com.google.protobuf.GeneratedMessageLite.Builder builder = History.newBuilder((History) this.variant_);
            builder.mergeFrom(value);
            this.variant_ = builder.buildPartial();
        } else {
            this.variant_ = value;
        }
        this.variantCase_ = 3;
    }

    private void mergeStats(Statistics value) {
        value.getClass();
        if (this.variantCase_ == 2 && this.variant_ != Statistics.getDefaultInstance()) {
            com.google.protobuf.GeneratedMessageLite.Builder builder = Statistics.newBuilder((Statistics) this.variant_);
            builder.mergeFrom(value);
            this.variant_ = builder.buildPartial();
        } else {
            this.variant_ = value;
        }
        this.variantCase_ = 2;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case BUILD_MESSAGE_INFO:
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0001\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\f\u0002<\u0000\u0003<\u0000\u0004<\u0000\u0005=\u0000", new Object[]{"variant_", "variantCase_", "rr_", Statistics.class, History.class, Heartbeat.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (StoreAndForwardProtos$StoreAndForward.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case NEW_MUTABLE_INSTANCE:
                return new StoreAndForwardProtos$StoreAndForward();
            case NEW_BUILDER:
                return new StoreAndForwardBuilder(DEFAULT_INSTANCE);
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        StoreAndForwardProtos$StoreAndForward storeAndForwardProtos$StoreAndForward = new StoreAndForwardProtos$StoreAndForward();
        DEFAULT_INSTANCE = storeAndForwardProtos$StoreAndForward;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(StoreAndForwardProtos$StoreAndForward.class, storeAndForwardProtos$StoreAndForward);
    }

    /**
     * Which payload a StoreAndForward carries; no numbers attached, so reordering changes ordinal() values.
     */
    public enum VariantCase {
        STATS,
        HISTORY,
        HEARTBEAT,
        TEXT,
        VARIANT_NOT_SET
    }
}
