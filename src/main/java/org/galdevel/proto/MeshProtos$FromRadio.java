package org.galdevel.proto;

import DeviceUIProtoHelpers.ConnectionLog;
import DeviceUIProtoHelpers.NodeUpdatePacket;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class MeshProtos$FromRadio extends com.google.protobuf.GeneratedMessageLite<MeshProtos$FromRadio, ConnectionLog> implements MessageLiteOrBuilder {
    public static final int CHANNEL_FIELD_NUMBER = 10;
    public static final int CLIENTNOTIFICATION_FIELD_NUMBER = 16;
    public static final int CONFIG_COMPLETE_ID_FIELD_NUMBER = 7;
    public static final int CONFIG_FIELD_NUMBER = 5;
    public static final int DEVICEUICONFIG_FIELD_NUMBER = 17;
    public static final int FILEINFO_FIELD_NUMBER = 15;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int LOG_RECORD_FIELD_NUMBER = 6;
    public static final int METADATA_FIELD_NUMBER = 13;
    public static final int MODULECONFIG_FIELD_NUMBER = 9;
    public static final int MQTTCLIENTPROXYMESSAGE_FIELD_NUMBER = 14;
    public static final int MY_INFO_FIELD_NUMBER = 3;
    public static final int NODE_INFO_FIELD_NUMBER = 4;
    public static final int PACKET_FIELD_NUMBER = 2;
    private static volatile Parser PARSER = null;
    public static final int QUEUESTATUS_FIELD_NUMBER = 11;
    public static final int REBOOTED_FIELD_NUMBER = 8;
    public static final int XMODEMPACKET_FIELD_NUMBER = 12;
    private static final MeshProtos$FromRadio DEFAULT_INSTANCE = new MeshProtos$FromRadio();
    private int id_;
    private Object payloadVariant_;
    private int payloadVariantCase_ = 0;

    static {
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(MeshProtos$FromRadio.class, DEFAULT_INSTANCE);
    }

    public static ConnectionLog newBuilder() {
        return (ConnectionLog) DEFAULT_INSTANCE.createBuilder();
    }

    public static MeshProtos$FromRadio parseDelimitedFrom(InputStream stream) throws InvalidProtocolBufferException {
        return (MeshProtos$FromRadio) com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
    }

    public static MeshProtos$FromRadio parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (MeshProtos$FromRadio) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ConnectionLog newBuilder(MeshProtos$FromRadio prototype) {
        return (ConnectionLog) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static MeshProtos$FromRadio parseDelimitedFrom(InputStream stream, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MeshProtos$FromRadio) com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
    }

    public static MeshProtos$FromRadio parseFrom(ByteBuffer data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MeshProtos$FromRadio) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MeshProtos$FromRadio parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
        return (MeshProtos$FromRadio) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MeshProtos$FromRadio parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MeshProtos$FromRadio) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MeshProtos$FromRadio parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (MeshProtos$FromRadio) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MeshProtos$FromRadio parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MeshProtos$FromRadio) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MeshProtos$FromRadio parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (MeshProtos$FromRadio) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MeshProtos$FromRadio parseFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MeshProtos$FromRadio) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MeshProtos$FromRadio parseFrom(com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException {
        return (MeshProtos$FromRadio) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MeshProtos$FromRadio parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MeshProtos$FromRadio) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    private MeshProtos$FromRadio() {
    }

    private void clearChannel() {
        if (this.payloadVariantCase_ == 10) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    private void clearClientNotification() {
        if (this.payloadVariantCase_ == 16) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    private void clearConfig() {
        if (this.payloadVariantCase_ == 5) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    private void clearConfigCompleteId() {
        if (this.payloadVariantCase_ == 7) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    private void clearDeviceuiConfig() {
        if (this.payloadVariantCase_ == 17) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    private void clearFileInfo() {
        if (this.payloadVariantCase_ == 15) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    private void clearId() {
        this.id_ = 0;
    }

    private void clearLogRecord() {
        if (this.payloadVariantCase_ == 6) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    private void clearMetadata() {
        if (this.payloadVariantCase_ == 13) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    private void clearModuleConfig() {
        if (this.payloadVariantCase_ == 9) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    private void clearMqttClientProxyMessage() {
        if (this.payloadVariantCase_ == 14) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    private void clearMyInfo() {
        if (this.payloadVariantCase_ == 3) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    private void clearNodeInfo() {
        if (this.payloadVariantCase_ == 4) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    private void clearPacket() {
        if (this.payloadVariantCase_ == 2) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    private void clearPayloadVariant() {
        this.payloadVariantCase_ = 0;
        this.payloadVariant_ = null;
    }

    private void clearQueueStatus() {
        if (this.payloadVariantCase_ == 11) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    private void clearRebooted() {
        if (this.payloadVariantCase_ == 8) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    private void clearXmodemPacket() {
        if (this.payloadVariantCase_ == 12) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    public static MeshProtos$FromRadio getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeChannel(ChannelProtos$Channel value) {
        value.getClass();
        if (this.payloadVariantCase_ != 10 || this.payloadVariant_ == ChannelProtos$Channel.getDefaultInstance()) {
            this.payloadVariant_ = value;
        } else {
            com.google.protobuf.GeneratedMessageLite.Builder builder = ChannelProtos$Channel.newBuilder((ChannelProtos$Channel) this.payloadVariant_);
            builder.mergeFrom(value);
            this.payloadVariant_ = builder.buildPartial();
        }
        this.payloadVariantCase_ = 10;
    }

    private void mergeClientNotification(MeshProtos$ClientNotification value) {
        value.getClass();
        if (this.payloadVariantCase_ != 16 || this.payloadVariant_ == MeshProtos$ClientNotification.getDefaultInstance()) {
            this.payloadVariant_ = value;
        } else {
            com.google.protobuf.GeneratedMessageLite.Builder builder = MeshProtos$ClientNotification.newBuilder((MeshProtos$ClientNotification) this.payloadVariant_);
            builder.mergeFrom(value);
            this.payloadVariant_ = builder.buildPartial();
        }
        this.payloadVariantCase_ = 16;
    }

    private void mergeConfig(ConfigProtos$Config value) {
        value.getClass();
        if (this.payloadVariantCase_ != 5 || this.payloadVariant_ == ConfigProtos$Config.getDefaultInstance()) {
            this.payloadVariant_ = value;
        } else {
            com.google.protobuf.GeneratedMessageLite.Builder builder = ConfigProtos$Config.newBuilder((ConfigProtos$Config) this.payloadVariant_);
            builder.mergeFrom(value);
            this.payloadVariant_ = builder.buildPartial();
        }
        this.payloadVariantCase_ = 5;
    }

    private void mergeDeviceuiConfig(DeviceUIProtos$DeviceUIConfig value) {
        value.getClass();
        if (this.payloadVariantCase_ != 17 || this.payloadVariant_ == DeviceUIProtos$DeviceUIConfig.getDefaultInstance()) {
            this.payloadVariant_ = value;
        } else {
            com.google.protobuf.GeneratedMessageLite.Builder builder = DeviceUIProtos$DeviceUIConfig.newBuilder((DeviceUIProtos$DeviceUIConfig) this.payloadVariant_);
            builder.mergeFrom(value);
            this.payloadVariant_ = builder.buildPartial();
        }
        this.payloadVariantCase_ = 17;
    }

    private void mergeFileInfo(MeshProtos$FileInfo value) {
        value.getClass();
        if (this.payloadVariantCase_ != 15 || this.payloadVariant_ == MeshProtos$FileInfo.getDefaultInstance()) {
            this.payloadVariant_ = value;
        } else {
            com.google.protobuf.GeneratedMessageLite.Builder builder = MeshProtos$FileInfo.newBuilder((MeshProtos$FileInfo) this.payloadVariant_);
            builder.mergeFrom(value);
            this.payloadVariant_ = builder.buildPartial();
        }
        this.payloadVariantCase_ = 15;
    }

    private void mergeLogRecord(MeshProtos$LogRecord value) {
        value.getClass();
        if (this.payloadVariantCase_ != 6 || this.payloadVariant_ == MeshProtos$LogRecord.getDefaultInstance()) {
            this.payloadVariant_ = value;
        } else {
            com.google.protobuf.GeneratedMessageLite.Builder builder = MeshProtos$LogRecord.newBuilder((MeshProtos$LogRecord) this.payloadVariant_);
            builder.mergeFrom(value);
            this.payloadVariant_ = builder.buildPartial();
        }
        this.payloadVariantCase_ = 6;
    }

    private void mergeMetadata(MeshProtos$DeviceMetadata value) {
        value.getClass();
        if (this.payloadVariantCase_ != 13 || this.payloadVariant_ == MeshProtos$DeviceMetadata.getDefaultInstance()) {
            this.payloadVariant_ = value;
        } else {
            com.google.protobuf.GeneratedMessageLite.Builder builder = MeshProtos$DeviceMetadata.newBuilder((MeshProtos$DeviceMetadata) this.payloadVariant_);
            builder.mergeFrom(value);
            this.payloadVariant_ = builder.buildPartial();
        }
        this.payloadVariantCase_ = 13;
    }

    private void mergeModuleConfig(ModuleConfigProtos$ModuleConfig value) {
        value.getClass();
        if (this.payloadVariantCase_ != 9 || this.payloadVariant_ == ModuleConfigProtos$ModuleConfig.getDefaultInstance()) {
            this.payloadVariant_ = value;
        } else {
            com.google.protobuf.GeneratedMessageLite.Builder builder = ModuleConfigProtos$ModuleConfig.newBuilder((ModuleConfigProtos$ModuleConfig) this.payloadVariant_);
            builder.mergeFrom(value);
            this.payloadVariant_ = builder.buildPartial();
        }
        this.payloadVariantCase_ = 9;
    }

    private void mergeMqttClientProxyMessage(MeshProtos$MqttClientProxyMessage value) {
        value.getClass();
        if (this.payloadVariantCase_ != 14 || this.payloadVariant_ == MeshProtos$MqttClientProxyMessage.getDefaultInstance()) {
            this.payloadVariant_ = value;
        } else {
            com.google.protobuf.GeneratedMessageLite.Builder builder = MeshProtos$MqttClientProxyMessage.newBuilder((MeshProtos$MqttClientProxyMessage) this.payloadVariant_);
            builder.mergeFrom(value);
            this.payloadVariant_ = builder.buildPartial();
        }
        this.payloadVariantCase_ = 14;
    }

    private void mergeMyInfo(MeshProtos$MyNodeInfo value) {
        value.getClass();
        if (this.payloadVariantCase_ != 3 || this.payloadVariant_ == MeshProtos$MyNodeInfo.getDefaultInstance()) {
            this.payloadVariant_ = value;
        } else {
            com.google.protobuf.GeneratedMessageLite.Builder builder = MeshProtos$MyNodeInfo.newBuilder((MeshProtos$MyNodeInfo) this.payloadVariant_);
            builder.mergeFrom(value);
            this.payloadVariant_ = builder.buildPartial();
        }
        this.payloadVariantCase_ = 3;
    }

    private void mergeNodeInfo(MeshProtos$NodeInfo value) {
        value.getClass();
        if (this.payloadVariantCase_ != 4 || this.payloadVariant_ == MeshProtos$NodeInfo.getDefaultInstance()) {
            this.payloadVariant_ = value;
        } else {
            com.google.protobuf.GeneratedMessageLite.Builder builder = MeshProtos$NodeInfo.newBuilder((MeshProtos$NodeInfo) this.payloadVariant_);
            builder.mergeFrom(value);
            this.payloadVariant_ = builder.buildPartial();
        }
        this.payloadVariantCase_ = 4;
    }

    private void mergePacket(MeshProtos$MeshPacket value) {
        value.getClass();
        if (this.payloadVariantCase_ != 2 || this.payloadVariant_ == MeshProtos$MeshPacket.getDefaultInstance()) {
            this.payloadVariant_ = value;
        } else {
            com.google.protobuf.GeneratedMessageLite.Builder builder = MeshProtos$MeshPacket.newBuilder((MeshProtos$MeshPacket) this.payloadVariant_);
            builder.mergeFrom(value);
            this.payloadVariant_ = builder.buildPartial();
        }
        this.payloadVariantCase_ = 2;
    }

    private void mergeQueueStatus(MeshProtos$QueueStatus value) {
        value.getClass();
        if (this.payloadVariantCase_ != 11 || this.payloadVariant_ == MeshProtos$QueueStatus.getDefaultInstance()) {
            this.payloadVariant_ = value;
        } else {
            com.google.protobuf.GeneratedMessageLite.Builder builder = MeshProtos$QueueStatus.newBuilder((MeshProtos$QueueStatus) this.payloadVariant_);
            builder.mergeFrom(value);
            this.payloadVariant_ = builder.buildPartial();
        }
        this.payloadVariantCase_ = 11;
    }

    private void mergeXmodemPacket(XmodemProtos$XModem value) {
        value.getClass();
        if (this.payloadVariantCase_ != 12 || this.payloadVariant_ == XmodemProtos$XModem.getDefaultInstance()) {
            this.payloadVariant_ = value;
        } else {
            com.google.protobuf.GeneratedMessageLite.Builder builder = XmodemProtos$XModem.newBuilder((XmodemProtos$XModem) this.payloadVariant_);
            builder.mergeFrom(value);
            this.payloadVariant_ = builder.buildPartial();
        }
        this.payloadVariantCase_ = 12;
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setChannel(ChannelProtos$Channel value) {
        value.getClass();
        this.payloadVariant_ = value;
        this.payloadVariantCase_ = 10;
    }

    private void setClientNotification(MeshProtos$ClientNotification value) {
        value.getClass();
        this.payloadVariant_ = value;
        this.payloadVariantCase_ = 16;
    }

    private void setConfig(ConfigProtos$Config value) {
        value.getClass();
        this.payloadVariant_ = value;
        this.payloadVariantCase_ = 5;
    }

    private void setConfigCompleteId(int value) {
        this.payloadVariantCase_ = 7;
        this.payloadVariant_ = Integer.valueOf(value);
    }

    private void setDeviceuiConfig(DeviceUIProtos$DeviceUIConfig value) {
        value.getClass();
        this.payloadVariant_ = value;
        this.payloadVariantCase_ = 17;
    }

    private void setFileInfo(MeshProtos$FileInfo value) {
        value.getClass();
        this.payloadVariant_ = value;
        this.payloadVariantCase_ = 15;
    }

    private void setId(int value) {
        this.id_ = value;
    }

    private void setLogRecord(MeshProtos$LogRecord value) {
        value.getClass();
        this.payloadVariant_ = value;
        this.payloadVariantCase_ = 6;
    }

    private void setMetadata(MeshProtos$DeviceMetadata value) {
        value.getClass();
        this.payloadVariant_ = value;
        this.payloadVariantCase_ = 13;
    }

    private void setModuleConfig(ModuleConfigProtos$ModuleConfig value) {
        value.getClass();
        this.payloadVariant_ = value;
        this.payloadVariantCase_ = 9;
    }

    private void setMqttClientProxyMessage(MeshProtos$MqttClientProxyMessage value) {
        value.getClass();
        this.payloadVariant_ = value;
        this.payloadVariantCase_ = 14;
    }

    private void setMyInfo(MeshProtos$MyNodeInfo value) {
        value.getClass();
        this.payloadVariant_ = value;
        this.payloadVariantCase_ = 3;
    }

    private void setNodeInfo(MeshProtos$NodeInfo value) {
        value.getClass();
        this.payloadVariant_ = value;
        this.payloadVariantCase_ = 4;
    }

    private void setPacket(MeshProtos$MeshPacket value) {
        value.getClass();
        this.payloadVariant_ = value;
        this.payloadVariantCase_ = 2;
    }

    private void setQueueStatus(MeshProtos$QueueStatus value) {
        value.getClass();
        this.payloadVariant_ = value;
        this.payloadVariantCase_ = 11;
    }

    private void setRebooted(boolean value) {
        this.payloadVariantCase_ = 8;
        this.payloadVariant_ = Boolean.valueOf(value);
    }

    private void setXmodemPacket(XmodemProtos$XModem value) {
        value.getClass();
        this.payloadVariant_ = value;
        this.payloadVariantCase_ = 12;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"payloadVariant_", "payloadVariantCase_", "id_", MeshProtos$MeshPacket.class, MeshProtos$MyNodeInfo.class, MeshProtos$NodeInfo.class, ConfigProtos$Config.class, MeshProtos$LogRecord.class, ModuleConfigProtos$ModuleConfig.class, ChannelProtos$Channel.class, MeshProtos$QueueStatus.class, XmodemProtos$XModem.class, MeshProtos$DeviceMetadata.class, MeshProtos$MqttClientProxyMessage.class, MeshProtos$FileInfo.class, MeshProtos$ClientNotification.class, DeviceUIProtos$DeviceUIConfig.class};
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0011\u0001\u0000\u0001\u0011\u0011\u0000\u0000\u0000\u0001\u000b\u0002<\u0000\u0003<\u0000\u0004<\u0000\u0005<\u0000\u0006<\u0000\u0007>\u0000\b:\u0000\t<\u0000\n<\u0000\u000b<\u0000\f<\u0000\r<\u0000\u000e<\u0000\u000f<\u0000\u0010<\u0000\u0011<\u0000", objects);
            case 3:
                return new MeshProtos$FromRadio();
            case 4:
                return new ConnectionLog(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (MeshProtos$FromRadio.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new com.google.protobuf.W_2();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public ChannelProtos$Channel getChannel() {
        if (this.payloadVariantCase_ == 10) {
            return (ChannelProtos$Channel) this.payloadVariant_;
        }
        return ChannelProtos$Channel.getDefaultInstance();
    }

    public MeshProtos$ClientNotification getClientNotification() {
        if (this.payloadVariantCase_ == 16) {
            return (MeshProtos$ClientNotification) this.payloadVariant_;
        }
        return MeshProtos$ClientNotification.getDefaultInstance();
    }

    public ConfigProtos$Config getConfig() {
        if (this.payloadVariantCase_ == 5) {
            return (ConfigProtos$Config) this.payloadVariant_;
        }
        return ConfigProtos$Config.getDefaultInstance();
    }

    public int getConfigCompleteId() {
        if (this.payloadVariantCase_ == 7) {
            return ((Integer) this.payloadVariant_).intValue();
        }
        return 0;
    }

    public DeviceUIProtos$DeviceUIConfig getDeviceuiConfig() {
        if (this.payloadVariantCase_ == 17) {
            return (DeviceUIProtos$DeviceUIConfig) this.payloadVariant_;
        }
        return DeviceUIProtos$DeviceUIConfig.getDefaultInstance();
    }

    public MeshProtos$FileInfo getFileInfo() {
        if (this.payloadVariantCase_ == 15) {
            return (MeshProtos$FileInfo) this.payloadVariant_;
        }
        return MeshProtos$FileInfo.getDefaultInstance();
    }

    public int getId() {
        return this.id_;
    }

    public MeshProtos$LogRecord getLogRecord() {
        if (this.payloadVariantCase_ == 6) {
            return (MeshProtos$LogRecord) this.payloadVariant_;
        }
        return MeshProtos$LogRecord.getDefaultInstance();
    }

    public MeshProtos$DeviceMetadata getMetadata() {
        if (this.payloadVariantCase_ == 13) {
            return (MeshProtos$DeviceMetadata) this.payloadVariant_;
        }
        return MeshProtos$DeviceMetadata.getDefaultInstance();
    }

    public ModuleConfigProtos$ModuleConfig getModuleConfig() {
        if (this.payloadVariantCase_ == 9) {
            return (ModuleConfigProtos$ModuleConfig) this.payloadVariant_;
        }
        return ModuleConfigProtos$ModuleConfig.getDefaultInstance();
    }

    public MeshProtos$MqttClientProxyMessage getMqttClientProxyMessage() {
        if (this.payloadVariantCase_ == 14) {
            return (MeshProtos$MqttClientProxyMessage) this.payloadVariant_;
        }
        return MeshProtos$MqttClientProxyMessage.getDefaultInstance();
    }

    public MeshProtos$MyNodeInfo getMyInfo() {
        if (this.payloadVariantCase_ == 3) {
            return (MeshProtos$MyNodeInfo) this.payloadVariant_;
        }
        return MeshProtos$MyNodeInfo.getDefaultInstance();
    }

    public MeshProtos$NodeInfo getNodeInfo() {
        if (this.payloadVariantCase_ == 4) {
            return (MeshProtos$NodeInfo) this.payloadVariant_;
        }
        return MeshProtos$NodeInfo.getDefaultInstance();
    }

    public MeshProtos$MeshPacket getPacket() {
        if (this.payloadVariantCase_ == 2) {
            return (MeshProtos$MeshPacket) this.payloadVariant_;
        }
        return MeshProtos$MeshPacket.getDefaultInstance();
    }

    public NodeUpdatePacket getPayloadVariantCase() {
        switch (this.payloadVariantCase_) {
            case 0:
                return NodeUpdatePacket.PAYLOADVARIANT_NOT_SET;
            case 2:
                return NodeUpdatePacket.PACKET;
            case 3:
                return NodeUpdatePacket.MY_INFO;
            case 4:
                return NodeUpdatePacket.NODE_INFO;
            case 5:
                return NodeUpdatePacket.CONFIG;
            case 6:
                return NodeUpdatePacket.LOG_RECORD;
            case 7:
                return NodeUpdatePacket.CONFIG_COMPLETE_ID;
            case 8:
                return NodeUpdatePacket.REBOOTED;
            case 9:
                return NodeUpdatePacket.MODULECONFIG;
            case 10:
                return NodeUpdatePacket.CHANNEL;
            case 11:
                return NodeUpdatePacket.QUEUESTATUS;
            case 12:
                return NodeUpdatePacket.XMODEMPACKET;
            case 13:
                return NodeUpdatePacket.METADATA;
            case 14:
                return NodeUpdatePacket.MQTTCLIENTPROXYMESSAGE;
            case 15:
                return NodeUpdatePacket.FILEINFO;
            case 16:
                return NodeUpdatePacket.CLIENTNOTIFICATION;
            case 17:
                return NodeUpdatePacket.DEVICEUICONFIG;
            default:
                return null;
        }
    }

    public MeshProtos$QueueStatus getQueueStatus() {
        if (this.payloadVariantCase_ == 11) {
            return (MeshProtos$QueueStatus) this.payloadVariant_;
        }
        return MeshProtos$QueueStatus.getDefaultInstance();
    }

    public boolean getRebooted() {
        if (this.payloadVariantCase_ == 8) {
            return ((Boolean) this.payloadVariant_).booleanValue();
        }
        return false;
    }

    public XmodemProtos$XModem getXmodemPacket() {
        if (this.payloadVariantCase_ == 12) {
            return (XmodemProtos$XModem) this.payloadVariant_;
        }
        return XmodemProtos$XModem.getDefaultInstance();
    }

    public boolean hasChannel() {
        return this.payloadVariantCase_ == 10;
    }

    public boolean hasClientNotification() {
        return this.payloadVariantCase_ == 16;
    }

    public boolean hasConfig() {
        return this.payloadVariantCase_ == 5;
    }

    public boolean hasConfigCompleteId() {
        return this.payloadVariantCase_ == 7;
    }

    public boolean hasDeviceuiConfig() {
        return this.payloadVariantCase_ == 17;
    }

    public boolean hasFileInfo() {
        return this.payloadVariantCase_ == 15;
    }

    public boolean hasLogRecord() {
        return this.payloadVariantCase_ == 6;
    }

    public boolean hasMetadata() {
        return this.payloadVariantCase_ == 13;
    }

    public boolean hasModuleConfig() {
        return this.payloadVariantCase_ == 9;
    }

    public boolean hasMqttClientProxyMessage() {
        return this.payloadVariantCase_ == 14;
    }

    public boolean hasMyInfo() {
        return this.payloadVariantCase_ == 3;
    }

    public boolean hasNodeInfo() {
        return this.payloadVariantCase_ == 4;
    }

    public boolean hasPacket() {
        return this.payloadVariantCase_ == 2;
    }

    public boolean hasQueueStatus() {
        return this.payloadVariantCase_ == 11;
    }

    public boolean hasRebooted() {
        return this.payloadVariantCase_ == 8;
    }

    public boolean hasXmodemPacket() {
        return this.payloadVariantCase_ == 12;
    }
}
