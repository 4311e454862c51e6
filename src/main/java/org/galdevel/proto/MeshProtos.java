package org.galdevel.proto;

import app.proto.types.ToRadioCase;
import app.proto.types.FromRadioBuilder;
import app.proto.types.FromRadioCase;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.Builder;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Outer class of the radio stream's messages: the links read FromRadio and write ToRadio, with a
 * Heartbeat inside to keep a TCP link open.
 */
public final class MeshProtos {
    private MeshProtos() {
    }

    public static final class FromRadio extends com.google.protobuf.GeneratedMessageLite<FromRadio, FromRadioBuilder> implements MessageLiteOrBuilder {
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
        private static final FromRadio DEFAULT_INSTANCE = new FromRadio();
        private int id_;
        private Object payloadVariant_;
        private int payloadVariantCase_ = 0;

        static {
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(FromRadio.class, DEFAULT_INSTANCE);
        }

        public static FromRadioBuilder newBuilder() {
            return (FromRadioBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static FromRadio parseDelimitedFrom(InputStream stream) throws InvalidProtocolBufferException {
            return (FromRadio) com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
        }

        public static FromRadio parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (FromRadio) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FromRadioBuilder newBuilder(FromRadio prototype) {
            return (FromRadioBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static FromRadio parseDelimitedFrom(InputStream stream, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (FromRadio) com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
        }

        public static FromRadio parseFrom(ByteBuffer data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (FromRadio) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FromRadio parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
            return (FromRadio) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FromRadio parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (FromRadio) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FromRadio parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (FromRadio) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FromRadio parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (FromRadio) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FromRadio parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return (FromRadio) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static FromRadio parseFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (FromRadio) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static FromRadio parseFrom(com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException {
            return (FromRadio) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static FromRadio parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (FromRadio) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        private FromRadio() {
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

        public static FromRadio getDefaultInstance() {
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
                    return new FromRadio();
                case 4:
                    return new FromRadioBuilder(DEFAULT_INSTANCE);
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (FromRadio.class) {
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

        public FromRadioCase getPayloadVariantCase() {
            switch (this.payloadVariantCase_) {
                case 0:
                    return FromRadioCase.PAYLOADVARIANT_NOT_SET;
                case 2:
                    return FromRadioCase.PACKET;
                case 3:
                    return FromRadioCase.MY_INFO;
                case 4:
                    return FromRadioCase.NODE_INFO;
                case 5:
                    return FromRadioCase.CONFIG;
                case 6:
                    return FromRadioCase.LOG_RECORD;
                case 7:
                    return FromRadioCase.CONFIG_COMPLETE_ID;
                case 8:
                    return FromRadioCase.REBOOTED;
                case 9:
                    return FromRadioCase.MODULECONFIG;
                case 10:
                    return FromRadioCase.CHANNEL;
                case 11:
                    return FromRadioCase.QUEUESTATUS;
                case 12:
                    return FromRadioCase.XMODEMPACKET;
                case 13:
                    return FromRadioCase.METADATA;
                case 14:
                    return FromRadioCase.MQTTCLIENTPROXYMESSAGE;
                case 15:
                    return FromRadioCase.FILEINFO;
                case 16:
                    return FromRadioCase.CLIENTNOTIFICATION;
                case 17:
                    return FromRadioCase.DEVICEUICONFIG;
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

    public static final class ToRadio extends com.google.protobuf.GeneratedMessageLite<ToRadio, ToRadioBuilder> implements MessageLiteOrBuilder {
       public static final int PACKET_FIELD_NUMBER = 1;
       public static final int WANT_CONFIG_ID_FIELD_NUMBER = 3;
       public static final int DISCONNECT_FIELD_NUMBER = 4;
       public static final int XMODEMPACKET_FIELD_NUMBER = 5;
       public static final int MQTTCLIENTPROXYMESSAGE_FIELD_NUMBER = 6;
       public static final int HEARTBEAT_FIELD_NUMBER = 7;
       private static volatile Parser PARSER;
       private static final ToRadio DEFAULT_INSTANCE = new ToRadio();
       private int payloadVariantCase_ = 0;
       private Object payloadVariant_;

       private ToRadio() {
       }

       public ToRadioCase getPayloadVariantCase() {
          switch (this.payloadVariantCase_) {
             case 0:
                return ToRadioCase.PAYLOADVARIANT_NOT_SET;
             case 1:
                return ToRadioCase.PACKET;
             case 2:
             default:
                return null;
             case 3:
                return ToRadioCase.WANT_CONFIG_ID;
             case 4:
                return ToRadioCase.DISCONNECT;
             case 5:
                return ToRadioCase.XMODEMPACKET;
             case 6:
                return ToRadioCase.MQTTCLIENTPROXYMESSAGE;
             case 7:
                return ToRadioCase.HEARTBEAT;
          }
       }

       private void clearPayloadVariant() {
          this.payloadVariantCase_ = 0;
          this.payloadVariant_ = null;
       }

       public boolean hasPacket() {
          return this.payloadVariantCase_ == 1;
       }

       public MeshProtos$MeshPacket getPacket() {
          return this.payloadVariantCase_ == 1 ? (MeshProtos$MeshPacket)this.payloadVariant_ : MeshProtos$MeshPacket.getDefaultInstance();
       }

       private void setPacket(MeshProtos$MeshPacket value) {
          value.getClass();
          this.payloadVariant_ = value;
          this.payloadVariantCase_ = 1;
       }

       private void mergePacket(MeshProtos$MeshPacket value) {
          value.getClass();
          if (this.payloadVariantCase_ == 1 && this.payloadVariant_ != MeshProtos$MeshPacket.getDefaultInstance()) {
             Builder builder = MeshProtos$MeshPacket.newBuilder((MeshProtos$MeshPacket)this.payloadVariant_);
             builder.mergeFrom(value);
             this.payloadVariant_ = builder.buildPartial();
          } else {
             this.payloadVariant_ = value;
          }

          this.payloadVariantCase_ = 1;
       }

       private void clearPacket() {
          if (this.payloadVariantCase_ == 1) {
             this.payloadVariantCase_ = 0;
             this.payloadVariant_ = null;
          }

       }

       public boolean hasWantConfigId() {
          return this.payloadVariantCase_ == 3;
       }

       public int getWantConfigId() {
          return this.payloadVariantCase_ == 3 ? (Integer)this.payloadVariant_ : 0;
       }

       private void setWantConfigId(int value) {
          this.payloadVariantCase_ = 3;
          this.payloadVariant_ = value;
       }

       private void clearWantConfigId() {
          if (this.payloadVariantCase_ == 3) {
             this.payloadVariantCase_ = 0;
             this.payloadVariant_ = null;
          }

       }

       public boolean hasDisconnect() {
          return this.payloadVariantCase_ == 4;
       }

       public boolean getDisconnect() {
          return this.payloadVariantCase_ == 4 ? (Boolean)this.payloadVariant_ : false;
       }

       private void setDisconnect(boolean value) {
          this.payloadVariantCase_ = 4;
          this.payloadVariant_ = value;
       }

       private void clearDisconnect() {
          if (this.payloadVariantCase_ == 4) {
             this.payloadVariantCase_ = 0;
             this.payloadVariant_ = null;
          }

       }

       public boolean hasXmodemPacket() {
          return this.payloadVariantCase_ == 5;
       }

       public XmodemProtos$XModem getXmodemPacket() {
          return this.payloadVariantCase_ == 5 ? (XmodemProtos$XModem)this.payloadVariant_ : XmodemProtos$XModem.getDefaultInstance();
       }

       private void setXmodemPacket(XmodemProtos$XModem value) {
          value.getClass();
          this.payloadVariant_ = value;
          this.payloadVariantCase_ = 5;
       }

       private void mergeXmodemPacket(XmodemProtos$XModem value) {
          value.getClass();
          if (this.payloadVariantCase_ == 5 && this.payloadVariant_ != XmodemProtos$XModem.getDefaultInstance()) {
             Builder builder = XmodemProtos$XModem.newBuilder((XmodemProtos$XModem)this.payloadVariant_);
             builder.mergeFrom(value);
             this.payloadVariant_ = builder.buildPartial();
          } else {
             this.payloadVariant_ = value;
          }

          this.payloadVariantCase_ = 5;
       }

       private void clearXmodemPacket() {
          if (this.payloadVariantCase_ == 5) {
             this.payloadVariantCase_ = 0;
             this.payloadVariant_ = null;
          }

       }

       public boolean hasMqttClientProxyMessage() {
          return this.payloadVariantCase_ == 6;
       }

       public MeshProtos$MqttClientProxyMessage getMqttClientProxyMessage() {
          return this.payloadVariantCase_ == 6 ? (MeshProtos$MqttClientProxyMessage)this.payloadVariant_ : MeshProtos$MqttClientProxyMessage.getDefaultInstance();
       }

       private void setMqttClientProxyMessage(MeshProtos$MqttClientProxyMessage value) {
          value.getClass();
          this.payloadVariant_ = value;
          this.payloadVariantCase_ = 6;
       }

       private void mergeMqttClientProxyMessage(MeshProtos$MqttClientProxyMessage value) {
          value.getClass();
          if (this.payloadVariantCase_ == 6 && this.payloadVariant_ != MeshProtos$MqttClientProxyMessage.getDefaultInstance()) {
             Builder builder = MeshProtos$MqttClientProxyMessage.newBuilder((MeshProtos$MqttClientProxyMessage)this.payloadVariant_);
             builder.mergeFrom(value);
             this.payloadVariant_ = builder.buildPartial();
          } else {
             this.payloadVariant_ = value;
          }

          this.payloadVariantCase_ = 6;
       }

       private void clearMqttClientProxyMessage() {
          if (this.payloadVariantCase_ == 6) {
             this.payloadVariantCase_ = 0;
             this.payloadVariant_ = null;
          }

       }

       public boolean hasHeartbeat() {
          return this.payloadVariantCase_ == 7;
       }

       public Heartbeat getHeartbeat() {
          return this.payloadVariantCase_ == 7 ? (Heartbeat)this.payloadVariant_ : Heartbeat.getDefaultInstance();
       }

       private void setHeartbeat(Heartbeat value) {
          value.getClass();
          this.payloadVariant_ = value;
          this.payloadVariantCase_ = 7;
       }

       private void mergeHeartbeat(Heartbeat value) {
          value.getClass();
          if (this.payloadVariantCase_ == 7 && this.payloadVariant_ != Heartbeat.getDefaultInstance()) {
             Builder builder = Heartbeat.newBuilder((Heartbeat)this.payloadVariant_);
             builder.mergeFrom(value);
             this.payloadVariant_ = builder.buildPartial();
          } else {
             this.payloadVariant_ = value;
          }

          this.payloadVariantCase_ = 7;
       }

       private void clearHeartbeat() {
          if (this.payloadVariantCase_ == 7) {
             this.payloadVariantCase_ = 0;
             this.payloadVariant_ = null;
          }

       }

       // Static entry points so the builder can reach the private setters.
       public static void applyHeartbeat(ToRadio radio, Heartbeat heartbeat) {
          radio.setHeartbeat(heartbeat);
       }

       public static void applyWantConfigId(ToRadio radio, int value) {
          radio.setWantConfigId(value);
       }

       public static ToRadio parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
          return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
       }

       public static ToRadio parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
          return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
       }

       public static ToRadio parseFrom(ByteString data) throws InvalidProtocolBufferException {
          return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
       }

       public static ToRadio parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
          return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
       }

       public static ToRadio parseFrom(byte[] data) throws InvalidProtocolBufferException {
          return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
       }

       public static ToRadio parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
          return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
       }

       public static ToRadio parseFrom(InputStream input) throws InvalidProtocolBufferException {
          return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
       }

       public static ToRadio parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
          return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
       }

       public static ToRadio parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
          return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
       }

       public static ToRadio parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
          return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
       }

       public static ToRadio parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
          return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
       }

       public static ToRadio parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
          return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
       }

       public static ToRadioBuilder newBuilder() {
          return (ToRadioBuilder)DEFAULT_INSTANCE.createBuilder();
       }

       public static ToRadioBuilder newBuilder(ToRadio prototype) {
          return (ToRadioBuilder)DEFAULT_INSTANCE.createBuilder(prototype);
       }

       static {
          GeneratedMessageLite.registerDefaultInstance(ToRadio.class, DEFAULT_INSTANCE);
       }

       @Override
       public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
          switch (method.ordinal()) {
             case 0:
                return (byte)1;
             case 1:
                return null;
             case 2:
                Object[] objects = new Object[]{"payloadVariant_", "payloadVariantCase_", MeshProtos$MeshPacket.class, XmodemProtos$XModem.class, MeshProtos$MqttClientProxyMessage.class, Heartbeat.class};
                String info = "\u0000\u0006\u0001\u0000\u0001\u0007\u0006\u0000\u0000\u0000\u0001<\u0000\u0003>\u0000\u0004:\u0000\u0005<\u0000\u0006<\u0000\u0007<\u0000";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
             case 3:
                return new ToRadio();
             case 4:
                return new ToRadioBuilder(DEFAULT_INSTANCE);
             case 5:
                return DEFAULT_INSTANCE;
             case 6:
                Parser parser = PARSER;
                if (parser == null) {
                   synchronized(ToRadio.class) {
                      parser = PARSER;
                      if (parser == null) {
                         PARSER = parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                      }
                   }
                }

                return parser;
             default:
                throw new UnsupportedOperationException();
          }
       }

       public static ToRadio getDefaultInstance() {
          return DEFAULT_INSTANCE;
       }

       public static Parser parser() {
          return DEFAULT_INSTANCE.getParserForType();
       }
    }

    public static final class Heartbeat extends GeneratedMessageLite<Heartbeat, HeartbeatBuilder>
            implements MessageLiteOrBuilder {
        public static final int NONCE_FIELD_NUMBER = 1;
        private static final Heartbeat DEFAULT_INSTANCE;
        private static volatile Parser PARSER;
        private int nonce_;

        static {
            Heartbeat messageLite = new Heartbeat();
            DEFAULT_INSTANCE = messageLite;
            GeneratedMessageLite.registerDefaultInstance(Heartbeat.class, messageLite);
        }

        private Heartbeat() {
        }

        private void clearNonce() {
            nonce_ = 0;
        }

        public static Heartbeat getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static HeartbeatBuilder newBuilder() {
            return (HeartbeatBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static HeartbeatBuilder newBuilder(Heartbeat prototype) {
            return (HeartbeatBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static Heartbeat parseDelimitedFrom(InputStream inputStream)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Heartbeat parseDelimitedFrom(InputStream inputStream,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static Heartbeat parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Heartbeat parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
        }

        public static Heartbeat parseFrom(com.google.protobuf.ByteString byteString)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static Heartbeat parseFrom(com.google.protobuf.ByteString byteString,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
        }

        public static Heartbeat parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static Heartbeat parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
        }

        public static Heartbeat parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Heartbeat parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static Heartbeat parseFrom(CodedInputStream codedInputStream)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static Heartbeat parseFrom(CodedInputStream codedInputStream,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
        }

        public static Parser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setNonce(int nonce) {
            nonce_ = nonce;
        }

        // Runtime hooks selected by the ordinal of the requested operation.
        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
            switch (methodToInvoke.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u000b", new Object[]{"nonce_"});
                case 3:
                    return new Heartbeat();
                case 4:
                    return new HeartbeatBuilder(DEFAULT_INSTANCE);
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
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
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public int getNonce() {
            return nonce_;
        }
    }

    /**
     * Sets the fields that the radio links send; each setter copies the message before it writes.
     */
    public static final class ToRadioBuilder extends GeneratedMessageLite.Builder<ToRadio, ToRadioBuilder>
            implements MessageLiteOrBuilder {
        public ToRadioBuilder(ToRadio defaultInstance) {
            super(defaultInstance);
        }

        public ToRadioBuilder setWantConfigId(int value) {
            copyOnWrite();
            instance.setWantConfigId(value);
            return this;
        }

        public ToRadioBuilder setHeartbeat(Heartbeat value) {
            copyOnWrite();
            instance.setHeartbeat(value);
            return this;
        }
    }

    /**
     * Adds no state of its own; the default instance is passed to super.
     */
    public static final class HeartbeatBuilder extends GeneratedMessageLite.Builder<Heartbeat, HeartbeatBuilder>
            implements MessageLiteOrBuilder {
        public HeartbeatBuilder(Heartbeat defaultInstance) {
            super(defaultInstance);
        }
    }
}
