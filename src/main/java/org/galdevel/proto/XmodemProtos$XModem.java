package org.galdevel.proto;

import app.proto.types.AsciiControl;
import app.proto.types.XModemBuilder;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class XmodemProtos$XModem extends
        GeneratedMessageLite<
                XmodemProtos$XModem, XModemBuilder> implements
        MessageLiteOrBuilder {
    private XmodemProtos$XModem() {
        buffer_ = com.google.protobuf.ByteString.EMPTY;
    }
    public static final int CONTROL_FIELD_NUMBER = 1;
    private int control_;
    /**
     * @return The enum numeric value on the wire for control.
     */
    public int getControlValue() {
        return control_;
    }
    /**
     * @return The control; wire values without a constant read as UNRECOGNIZED.
     */
    public AsciiControl getControl() {
        AsciiControl result;
        switch (control_) {
            case 0:
                result = AsciiControl.NUL;
                break;
            case 1:
                result = AsciiControl.SOH;
                break;
            case 2:
                result = AsciiControl.STX;
                break;
            case 4:
                result = AsciiControl.EOT;
                break;
            case 6:
                result = AsciiControl.ACK;
                break;
            case 21:
                result = AsciiControl.NAK;
                break;
            case 24:
                result = AsciiControl.CAN;
                break;
            case 26:
                result = AsciiControl.CTRLZ;
                break;
            default:
                result = null;
                break;
        }
        if(result == null) {
            result = AsciiControl.UNRECOGNIZED;
        }
        return result;
    }
    /**
     * @param value The enum numeric value on the wire for control to set.
     */
    private void setControlValue(int value) {
        control_ = value;
    }
    /**
     * @param value The control to set.
     */
    private void setControl(AsciiControl value) {
        control_ = value.getNumber();

    }

    private void clearControl() {

        control_ = 0;
    }

    public static final int SEQ_FIELD_NUMBER = 2;
    private int seq_;

    public int getSeq() {
        return seq_;
    }

    private void setSeq(int value) {

        seq_ = value;
    }

    private void clearSeq() {

        seq_ = 0;
    }

    public static final int CRC16_FIELD_NUMBER = 3;
    private int crc16_;

    public int getCrc16() {
        return crc16_;
    }

    private void setCrc16(int value) {

        crc16_ = value;
    }

    private void clearCrc16() {

        crc16_ = 0;
    }

    public static final int BUFFER_FIELD_NUMBER = 4;
    private com.google.protobuf.ByteString buffer_;

    public com.google.protobuf.ByteString getBuffer() {
        return buffer_;
    }

    private void setBuffer(com.google.protobuf.ByteString value) {
        value.getClass();
        buffer_ = value;
    }

    private void clearBuffer() {
        buffer_ = getDefaultInstance().getBuffer();
    }

    public static XmodemProtos$XModem parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static XmodemProtos$XModem parseFrom(
            ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static XmodemProtos$XModem parseFrom(com.google.protobuf.ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static XmodemProtos$XModem parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static XmodemProtos$XModem parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static XmodemProtos$XModem parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static XmodemProtos$XModem parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static XmodemProtos$XModem parseFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static XmodemProtos$XModem parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static XmodemProtos$XModem parseDelimitedFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static XmodemProtos$XModem parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static XmodemProtos$XModem parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static XModemBuilder newBuilder() {
        return (XModemBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    public static XModemBuilder newBuilder(XmodemProtos$XModem prototype) {
        return (XModemBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        // Dispatches on the ordinal of the requested operation.
        switch (method.ordinal()) {
            case 0: {
                return (byte) 1;
            }
            case 1: {
                return null;
            }
            case 2: {
                // Field names in field-number order, described by the info string.
                Object[] objects = {"control_", "seq_", "crc16_", "buffer_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u0004\0\0\u0001\u0004\u0004\0\0\0\u0001\f\u0002\u000b\u0003\u000b\u0004\n", objects);
            }
            case 3: {
                return new XmodemProtos$XModem();
            }
            case 4: {
                return new XModemBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (XmodemProtos$XModem.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final XmodemProtos$XModem DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new XmodemProtos$XModem();
        GeneratedMessageLite.registerDefaultInstance(XmodemProtos$XModem.class, DEFAULT_INSTANCE);
    }

    public static XmodemProtos$XModem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser PARSER;

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
