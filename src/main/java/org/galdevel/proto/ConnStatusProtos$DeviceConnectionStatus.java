package org.galdevel.proto;

import app.proto.types.DeviceConnectionStatusBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ConnStatusProtos$DeviceConnectionStatus
        extends GeneratedMessageLite<ConnStatusProtos$DeviceConnectionStatus, DeviceConnectionStatusBuilder>
        implements MessageLiteOrBuilder {

    public static final int BLUETOOTH_FIELD_NUMBER = 3;
    private static final ConnStatusProtos$DeviceConnectionStatus DEFAULT_INSTANCE;
    public static final int ETHERNET_FIELD_NUMBER = 2;
    private static volatile Parser<ConnStatusProtos$DeviceConnectionStatus> PARSER = null;
    public static final int SERIAL_FIELD_NUMBER = 4;
    public static final int WIFI_FIELD_NUMBER = 1;
    private int bitField0_;
    private ConnStatusProtos$BluetoothConnectionStatus bluetooth_;
    private ConnStatusProtos$EthernetConnectionStatus ethernet_;
    private ConnStatusProtos$SerialConnectionStatus serial_;
    private ConnStatusProtos$WifiConnectionStatus wifi_;

    static {
        ConnStatusProtos$DeviceConnectionStatus defaultInstance = new ConnStatusProtos$DeviceConnectionStatus();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                ConnStatusProtos$DeviceConnectionStatus.class, defaultInstance);
    }

    private ConnStatusProtos$DeviceConnectionStatus() {}

    private void clearBluetooth() {
        this.bluetooth_ = null;
        this.bitField0_ &= -5;
    }

    private void clearEthernet() {
        this.ethernet_ = null;
        this.bitField0_ &= -3;
    }

    private void clearSerial() {
        this.serial_ = null;
        this.bitField0_ &= -9;
    }

    private void clearWifi() {
        this.wifi_ = null;
        this.bitField0_ &= -2;
    }

    public static ConnStatusProtos$DeviceConnectionStatus getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeBluetooth(ConnStatusProtos$BluetoothConnectionStatus value) {
        value.getClass();
        ConnStatusProtos$BluetoothConnectionStatus current = this.bluetooth_;
        if (current == null || current == ConnStatusProtos$BluetoothConnectionStatus.getDefaultInstance()) {
            this.bluetooth_ = value;
        } else {
            GeneratedMessageLite.Builder builder = ConnStatusProtos$BluetoothConnectionStatus.newBuilder(this.bluetooth_);
            builder.mergeFrom(value);
            this.bluetooth_ = (ConnStatusProtos$BluetoothConnectionStatus) builder.buildPartial();
        }
        this.bitField0_ |= 4;
    }

    private void mergeEthernet(ConnStatusProtos$EthernetConnectionStatus value) {
        value.getClass();
        ConnStatusProtos$EthernetConnectionStatus current = this.ethernet_;
        if (current == null || current == ConnStatusProtos$EthernetConnectionStatus.getDefaultInstance()) {
            this.ethernet_ = value;
        } else {
            GeneratedMessageLite.Builder builder = ConnStatusProtos$EthernetConnectionStatus.newBuilder(this.ethernet_);
            builder.mergeFrom(value);
            this.ethernet_ = (ConnStatusProtos$EthernetConnectionStatus) builder.buildPartial();
        }
        this.bitField0_ |= 2;
    }

    private void mergeSerial(ConnStatusProtos$SerialConnectionStatus value) {
        value.getClass();
        ConnStatusProtos$SerialConnectionStatus current = this.serial_;
        if (current == null || current == ConnStatusProtos$SerialConnectionStatus.getDefaultInstance()) {
            this.serial_ = value;
        } else {
            GeneratedMessageLite.Builder builder = ConnStatusProtos$SerialConnectionStatus.newBuilder(this.serial_);
            builder.mergeFrom(value);
            this.serial_ = (ConnStatusProtos$SerialConnectionStatus) builder.buildPartial();
        }
        this.bitField0_ |= 8;
    }

    private void mergeWifi(ConnStatusProtos$WifiConnectionStatus value) {
        value.getClass();
        ConnStatusProtos$WifiConnectionStatus current = this.wifi_;
        if (current == null || current == ConnStatusProtos$WifiConnectionStatus.getDefaultInstance()) {
            this.wifi_ = value;
        } else {
            GeneratedMessageLite.Builder builder = ConnStatusProtos$WifiConnectionStatus.newBuilder(this.wifi_);
            builder.mergeFrom(value);
            this.wifi_ = (ConnStatusProtos$WifiConnectionStatus) builder.buildPartial();
        }
        this.bitField0_ |= 1;
    }

    public static Parser<ConnStatusProtos$DeviceConnectionStatus> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static DeviceConnectionStatusBuilder newBuilder() {
        return (DeviceConnectionStatusBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static DeviceConnectionStatusBuilder newBuilder(ConnStatusProtos$DeviceConnectionStatus prototype) {
        return (DeviceConnectionStatusBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static ConnStatusProtos$DeviceConnectionStatus parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$DeviceConnectionStatus) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ConnStatusProtos$DeviceConnectionStatus parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$DeviceConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static ConnStatusProtos$DeviceConnectionStatus parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$DeviceConnectionStatus) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static ConnStatusProtos$DeviceConnectionStatus parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$DeviceConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static ConnStatusProtos$DeviceConnectionStatus parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$DeviceConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static ConnStatusProtos$DeviceConnectionStatus parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$DeviceConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static ConnStatusProtos$DeviceConnectionStatus parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$DeviceConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static ConnStatusProtos$DeviceConnectionStatus parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$DeviceConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static ConnStatusProtos$DeviceConnectionStatus parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$DeviceConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ConnStatusProtos$DeviceConnectionStatus parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$DeviceConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static ConnStatusProtos$DeviceConnectionStatus parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$DeviceConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static ConnStatusProtos$DeviceConnectionStatus parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ConnStatusProtos$DeviceConnectionStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }

    private void setBluetooth(ConnStatusProtos$BluetoothConnectionStatus value) {
        value.getClass();
        this.bluetooth_ = value;
        this.bitField0_ |= 4;
    }

    private void setEthernet(ConnStatusProtos$EthernetConnectionStatus value) {
        value.getClass();
        this.ethernet_ = value;
        this.bitField0_ |= 2;
    }

    private void setSerial(ConnStatusProtos$SerialConnectionStatus value) {
        value.getClass();
        this.serial_ = value;
        this.bitField0_ |= 8;
    }

    private void setWifi(ConnStatusProtos$WifiConnectionStatus value) {
        value.getClass();
        this.wifi_ = value;
        this.bitField0_ |= 1;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object firstArg, Object secondArg) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0004\0\u0001\u0001\u0004\u0004\0\0\0\u0001\u1009\0\u0002\u1009\u0001\u0003\u1009\u0002\u0004\u1009\u0003", new Object[]{"bitField0_", "wifi_", "ethernet_", "bluetooth_", "serial_"});
            case 3:
                return new ConnStatusProtos$DeviceConnectionStatus();
            case 4:
                return new DeviceConnectionStatusBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Lazily creates the shared parser with double-checked locking
                Parser<ConnStatusProtos$DeviceConnectionStatus> parser = PARSER;
                if (parser == null) {
                    synchronized (ConnStatusProtos$DeviceConnectionStatus.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public ConnStatusProtos$BluetoothConnectionStatus getBluetooth() {
        ConnStatusProtos$BluetoothConnectionStatus bluetooth = this.bluetooth_;
        return bluetooth == null ? ConnStatusProtos$BluetoothConnectionStatus.getDefaultInstance() : bluetooth;
    }

    public ConnStatusProtos$EthernetConnectionStatus getEthernet() {
        ConnStatusProtos$EthernetConnectionStatus ethernet = this.ethernet_;
        return ethernet == null ? ConnStatusProtos$EthernetConnectionStatus.getDefaultInstance() : ethernet;
    }

    public ConnStatusProtos$SerialConnectionStatus getSerial() {
        ConnStatusProtos$SerialConnectionStatus serial = this.serial_;
        return serial == null ? ConnStatusProtos$SerialConnectionStatus.getDefaultInstance() : serial;
    }

    public ConnStatusProtos$WifiConnectionStatus getWifi() {
        ConnStatusProtos$WifiConnectionStatus wifi = this.wifi_;
        return wifi == null ? ConnStatusProtos$WifiConnectionStatus.getDefaultInstance() : wifi;
    }

    public boolean hasBluetooth() {
        return (this.bitField0_ & 4) != 0;
    }

    public boolean hasEthernet() {
        return (this.bitField0_ & 2) != 0;
    }

    public boolean hasSerial() {
        return (this.bitField0_ & 8) != 0;
    }

    public boolean hasWifi() {
        return (this.bitField0_ & 1) != 0;
    }
}
