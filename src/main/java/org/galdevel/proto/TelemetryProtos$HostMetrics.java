package org.galdevel.proto;


import app.proto.types.HostMetricsBuilder;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class TelemetryProtos$HostMetrics extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int DISKFREE1_BYTES_FIELD_NUMBER = 3;
    public static final int DISKFREE2_BYTES_FIELD_NUMBER = 4;
    public static final int DISKFREE3_BYTES_FIELD_NUMBER = 5;
    public static final int FREEMEM_BYTES_FIELD_NUMBER = 2;
    public static final int LOAD15_FIELD_NUMBER = 8;
    public static final int LOAD1_FIELD_NUMBER = 6;
    public static final int LOAD5_FIELD_NUMBER = 7;
    private static volatile Parser PARSER;
    public static final int UPTIME_SECONDS_FIELD_NUMBER = 1;
    public static final int USER_STRING_FIELD_NUMBER = 9;
    private static final TelemetryProtos$HostMetrics DEFAULT_INSTANCE;
    // Presence bits for the optional fields.
    private int bitField0_;
    private long diskfree1Bytes_;
    private long diskfree2Bytes_;
    private long diskfree3Bytes_;
    private long freememBytes_;
    private int load15_;
    private int load1_;
    private int load5_;
    private int uptimeSeconds_;
    private String userString_;

    static {
        TelemetryProtos$HostMetrics d = new TelemetryProtos$HostMetrics();
        DEFAULT_INSTANCE = d;
        GeneratedMessageLite.registerDefaultInstance(TelemetryProtos$HostMetrics.class, d);
    }

    private TelemetryProtos$HostMetrics() {
        this.userString_ = "";
    }

    private void clearDiskfree1Bytes() {
        this.diskfree1Bytes_ = 0L;
    }

    private void clearDiskfree2Bytes() {
        this.bitField0_ &= -2;
        this.diskfree2Bytes_ = 0L;
    }

    private void clearDiskfree3Bytes() {
        this.bitField0_ &= -3;
        this.diskfree3Bytes_ = 0L;
    }

    private void clearFreememBytes() {
        this.freememBytes_ = 0L;
    }

    private void clearLoad1() {
        this.load1_ = 0;
    }

    private void clearLoad15() {
        this.load15_ = 0;
    }

    private void clearLoad5() {
        this.load5_ = 0;
    }

    private void clearUptimeSeconds() {
        this.uptimeSeconds_ = 0;
    }

    private void clearUserString() {
        this.bitField0_ &= -5;
        this.userString_ = getDefaultInstance().getUserString();
    }

    public static TelemetryProtos$HostMetrics getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static HostMetricsBuilder newBuilder() {
        return (HostMetricsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static HostMetricsBuilder newBuilder(TelemetryProtos$HostMetrics info) {
        return (HostMetricsBuilder) DEFAULT_INSTANCE.createBuilder(info);
    }

    public static TelemetryProtos$HostMetrics parseDelimitedFrom(InputStream in) throws InvalidProtocolBufferException {
        return (TelemetryProtos$HostMetrics) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, in);
    }

    public static TelemetryProtos$HostMetrics parseDelimitedFrom(InputStream in, ExtensionRegistryLite r) throws InvalidProtocolBufferException {
        return (TelemetryProtos$HostMetrics) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, in, r);
    }

    public static TelemetryProtos$HostMetrics parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (TelemetryProtos$HostMetrics) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TelemetryProtos$HostMetrics parseFrom(ByteString data, ExtensionRegistryLite r) throws InvalidProtocolBufferException {
        return (TelemetryProtos$HostMetrics) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, r);
    }

    public static TelemetryProtos$HostMetrics parseFrom(CodedInputStream reader) throws InvalidProtocolBufferException {
        return (TelemetryProtos$HostMetrics) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, reader);
    }

    public static TelemetryProtos$HostMetrics parseFrom(CodedInputStream reader, ExtensionRegistryLite r) throws InvalidProtocolBufferException {
        return (TelemetryProtos$HostMetrics) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, reader, r);
    }

    public static TelemetryProtos$HostMetrics parseFrom(InputStream in) throws InvalidProtocolBufferException {
        return (TelemetryProtos$HostMetrics) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, in);
    }

    public static TelemetryProtos$HostMetrics parseFrom(InputStream in, ExtensionRegistryLite r) throws InvalidProtocolBufferException {
        return (TelemetryProtos$HostMetrics) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, in, r);
    }

    public static TelemetryProtos$HostMetrics parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (TelemetryProtos$HostMetrics) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TelemetryProtos$HostMetrics parseFrom(ByteBuffer data, ExtensionRegistryLite r) throws InvalidProtocolBufferException {
        return (TelemetryProtos$HostMetrics) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, r);
    }

    public static TelemetryProtos$HostMetrics parseFrom(byte[] data, ExtensionRegistryLite r) throws InvalidProtocolBufferException {
        return (TelemetryProtos$HostMetrics) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, r);
    }

    public static TelemetryProtos$HostMetrics parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (TelemetryProtos$HostMetrics) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setDiskfree1Bytes(long v) {
        this.diskfree1Bytes_ = v;
    }

    private void setDiskfree2Bytes(long v) {
        this.bitField0_ |= 1;
        this.diskfree2Bytes_ = v;
    }

    private void setDiskfree3Bytes(long v) {
        this.bitField0_ |= 2;
        this.diskfree3Bytes_ = v;
    }

    private void setFreememBytes(long v) {
        this.freememBytes_ = v;
    }

    private void setLoad1(int v) {
        this.load1_ = v;
    }

    private void setLoad15(int v) {
        this.load15_ = v;
    }

    private void setLoad5(int v) {
        this.load5_ = v;
    }

    private void setUptimeSeconds(int v) {
        this.uptimeSeconds_ = v;
    }

    private void setUserString(String v) {
        v.getClass();
        this.bitField0_ |= 4;
        this.userString_ = v;
    }

    private void setUserStringBytes(ByteString v) {
        AbstractMessageLite.checkByteStringIsUtf8(v);
        this.userString_ = v.toStringUtf8();
        this.bitField0_ |= 4;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[]{"bitField0_", "uptimeSeconds_", "freememBytes_", "diskfree1Bytes_", "diskfree2Bytes_", "diskfree3Bytes_", "load1_", "load5_", "load15_", "userString_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\t\u0000\u0001\u0001\t\t\u0000\u0000\u0000\u0001\u000b\u0002\u0003\u0003\u0003\u0004\u1003\u0000\u0005\u1003\u0001\u0006\u000b\u0007\u000b\b\u000b\t\u1208\u0002", objects);
            case 3:
                return new TelemetryProtos$HostMetrics();
            case 4:
                return new HostMetricsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (TelemetryProtos$HostMetrics.class) {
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

    public long getDiskfree1Bytes() {
        return this.diskfree1Bytes_;
    }

    public long getDiskfree2Bytes() {
        return this.diskfree2Bytes_;
    }

    public long getDiskfree3Bytes() {
        return this.diskfree3Bytes_;
    }

    public long getFreememBytes() {
        return this.freememBytes_;
    }

    public int getLoad1() {
        return this.load1_;
    }

    public int getLoad15() {
        return this.load15_;
    }

    public int getLoad5() {
        return this.load5_;
    }

    public int getUptimeSeconds() {
        return this.uptimeSeconds_;
    }

    public String getUserString() {
        return this.userString_;
    }

    public ByteString getUserStringBytes() {
        return ByteString.copyFromUtf8(this.userString_);
    }

    public boolean hasDiskfree2Bytes() {
        boolean z = true;
        if ((this.bitField0_ & 1) == 0) {
            z = false;
        }
        return z;
    }

    public boolean hasDiskfree3Bytes() {
        boolean z = true;
        if ((this.bitField0_ & 2) == 0) {
            z = false;
        }
        return z;
    }

    public boolean hasUserString() {
        boolean z = true;
        if ((this.bitField0_ & 4) == 0) {
            z = false;
        }
        return z;
    }
}
