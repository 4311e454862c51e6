package org.galdevel.proto;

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

        public final class ClientOnlyProtos$DeviceProfile extends GeneratedMessageLite implements MessageLiteOrBuilder {
            public static final int LONG_NAME_FIELD_NUMBER = 1;
            public static final int SHORT_NAME_FIELD_NUMBER = 2;
            public static final int CHANNEL_URL_FIELD_NUMBER = 3;
            public static final int CONFIG_FIELD_NUMBER = 4;
            public static final int MODULE_CONFIG_FIELD_NUMBER = 5;
            public static final int FIXED_POSITION_FIELD_NUMBER = 6;
            public static final int RINGTONE_FIELD_NUMBER = 7;
            public static final int CANNED_MESSAGES_FIELD_NUMBER = 8;
            private static final ClientOnlyProtos$DeviceProfile DEFAULT_INSTANCE = new ClientOnlyProtos$DeviceProfile();
            private static volatile Parser PARSER;
            private int bitField0_;
            private String longName_ = "";
            private String shortName_ = "";
            private String channelUrl_ = "";
            private LocalOnlyProtos$LocalConfig config_;
            private LocalOnlyProtos$LocalModuleConfig moduleConfig_;
            private MeshProtos$Position fixedPosition_;
            private String ringtone_ = "";
            private String cannedMessages_ = "";

            static {
                GeneratedMessageLite.registerDefaultInstance(ClientOnlyProtos$DeviceProfile.class, DEFAULT_INSTANCE);
            }

            public static DeviceProfileBuilder newBuilder() {
                return (DeviceProfileBuilder) DEFAULT_INSTANCE.createBuilder();
            }

            public static DeviceProfileBuilder newBuilder(ClientOnlyProtos$DeviceProfile original) {
                return (DeviceProfileBuilder) DEFAULT_INSTANCE.createBuilder(original);
            }

            public static ClientOnlyProtos$DeviceProfile getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            public String getLongName() {
                return longName_;
            }

            private void setLongName(String value) {
                value.getClass();
                bitField0_ |= 1;
                longName_ = value;
            }

            private void clearLongName() {
                bitField0_ &= ~1;
                longName_ = getDefaultInstance().getLongName();
            }

            public String getShortName() {
                return shortName_;
            }

            public ByteString getLongNameBytes() {
                return ByteString.copyFromUtf8(longName_);
            }

            // Lite runtime entry point, dispatched on the ordinal of the requested operation
            @Override
            public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object a, Object b) {
                switch (method.ordinal()) {
                    case 0:  return (byte) 1;
                    case 1:  return null;
                    case 2: {
                        Object[] objects = new Object[]{
                                "bitField0_",
                                "longName_",
                                "shortName_",
                                "channelUrl_",
                                "config_",
                                "moduleConfig_",
                                "fixedPosition_",
                                "ringtone_",
                                "cannedMessages_"
                        };
                        String info =
                                "\0\b\0\u0001\u0001\b\b\0\0\0\u0001\u1208\0\u0002\u1208\u0001\u0003\u1208\u0002\u0004\u1009\u0003\u0005\u1009\u0004\u0006\u1009\u0005\u0007\u1208\u0006\b\u1208\u0007";
                        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
                    }
                    case 3:  return new ClientOnlyProtos$DeviceProfile();
                    case 4:  return new DeviceProfileBuilder(DEFAULT_INSTANCE);
                    case 5:  return DEFAULT_INSTANCE;
                    case 6: {
                        Parser parser = PARSER;
                        if (parser == null) {
                            synchronized (ClientOnlyProtos$DeviceProfile.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    }
                }
                throw new UnsupportedOperationException();
            }

            public boolean hasConfig() {
                return (bitField0_ & 8) != 0;
            }

            public ByteString getShortNameBytes() {
                return ByteString.copyFromUtf8(shortName_);
            }

            public boolean hasShortName() {
                return (bitField0_ & 2) != 0;
            }

            public String getChannelUrl() {
                return channelUrl_;
            }

            private void setChannelUrl(String value) {
                value.getClass();
                bitField0_ |= 4;
                channelUrl_ = value;
            }

            public ByteString getChannelUrlBytes() {
                return ByteString.copyFromUtf8(channelUrl_);
            }

            public boolean hasChannelUrl() {
                return (bitField0_ & 4) != 0;
            }

            private void clearChannelUrl() {
                bitField0_ &= ~4;
                channelUrl_ = ClientOnlyProtos$DeviceProfile.getDefaultInstance().getChannelUrl();
            }

            public LocalOnlyProtos$LocalConfig getConfig() {
                LocalOnlyProtos$LocalConfig config = this.config_;
                if (config == null) {
                    config = LocalOnlyProtos$LocalConfig.getDefaultInstance();
                }
                return config;
            }

            private void setConfig(LocalOnlyProtos$LocalConfig value) {
                value.getClass();
                config_ = value;
                bitField0_ |= 8;
            }

            private void mergeConfig(LocalOnlyProtos$LocalConfig value) {
                value.getClass();
                LocalOnlyProtos$LocalConfig cur = config_;
                if (cur != null && cur != LocalOnlyProtos$LocalConfig.getDefaultInstance()) {
                    config_ = (LocalOnlyProtos$LocalConfig) LocalOnlyProtos$LocalConfig.newBuilder(config_)
                            .mergeFrom(value)
                            .buildPartial();
                } else {
                    config_ = value;
                }
                bitField0_ |= 8;
            }

            private void clearConfig() {
                config_ = null;
                bitField0_ &= ~8;
            }

            public LocalOnlyProtos$LocalModuleConfig getModuleConfig() {
                LocalOnlyProtos$LocalModuleConfig moduleConfig = this.moduleConfig_;
                if (moduleConfig == null) {
                    moduleConfig = LocalOnlyProtos$LocalModuleConfig.getDefaultInstance();
                }
                return moduleConfig;
            }

            private void setModuleConfig(LocalOnlyProtos$LocalModuleConfig value) {
                value.getClass();
                moduleConfig_ = value;
                bitField0_ |= 16;
            }

            private void mergeModuleConfig(LocalOnlyProtos$LocalModuleConfig value) {
                value.getClass();
                LocalOnlyProtos$LocalModuleConfig cur = moduleConfig_;
                if (cur != null && cur != LocalOnlyProtos$LocalModuleConfig.getDefaultInstance()) {
                    moduleConfig_ = (LocalOnlyProtos$LocalModuleConfig) LocalOnlyProtos$LocalModuleConfig.newBuilder(moduleConfig_)
                            .mergeFrom(value)
                            .buildPartial();
                } else {
                    moduleConfig_ = value;
                }
                bitField0_ |= 16;
            }

            private void clearModuleConfig() {
                moduleConfig_ = null;
                bitField0_ &= ~16;
            }

            public boolean hasModuleConfig() {
                return (bitField0_ & 16) != 0;
            }

            public MeshProtos$Position getFixedPosition() {
                MeshProtos$Position fixedPosition = this.fixedPosition_;
                if (fixedPosition == null) {
                    fixedPosition = MeshProtos$Position.getDefaultInstance();
                }
                return fixedPosition;
            }

            private void setFixedPosition(MeshProtos$Position value) {
                value.getClass();
                fixedPosition_ = value;
                bitField0_ |= 32;
            }

            private void mergeFixedPosition(MeshProtos$Position value) {
                value.getClass();
                MeshProtos$Position cur = fixedPosition_;
                if (cur != null && cur != MeshProtos$Position.getDefaultInstance()) {
                    fixedPosition_ = (MeshProtos$Position) MeshProtos$Position.newBuilder(fixedPosition_)
                            .mergeFrom(value)
                            .buildPartial();
                } else {
                    fixedPosition_ = value;
                }
                bitField0_ |= 32;
            }

            private void clearFixedPosition() {
                fixedPosition_ = null;
                bitField0_ &= ~32;
            }

            public String getRingtone() {
                return ringtone_;
            }

            private void setRingtone(String value) {
                value.getClass();
                bitField0_ |= 64;
                ringtone_ = value;
            }

            public ByteString getRingtoneBytes() {
                return ByteString.copyFromUtf8(ringtone_);
            }

            public boolean hasFixedPosition() {
                return (bitField0_ & 32) != 0;
            }

            public String getCannedMessages() {
                return cannedMessages_;
            }

            private void setCannedMessages(String value) {
                value.getClass();
                bitField0_ |= 128;
                cannedMessages_ = value;
            }

            public ByteString getCannedMessagesBytes() {
                return ByteString.copyFromUtf8(cannedMessages_);
            }

            private void clearCannedMessages() {
                bitField0_ &= ~128;
                cannedMessages_ = ClientOnlyProtos$DeviceProfile.getDefaultInstance().getCannedMessages();
            }

            public boolean hasRingtone() {
                return (bitField0_ & 64) != 0;
            }

            private void setChannelUrlBytes(ByteString value) {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                channelUrl_ = value.toStringUtf8();
                bitField0_ |= 4;
            }

            public boolean hasLongName() {
                return (bitField0_ & 1) != 0;
            }

            public boolean hasCannedMessages() {
                return (bitField0_ & 128) != 0;
            }

            private void clearShortName() {
                bitField0_ &= ~2;
                shortName_ = ClientOnlyProtos$DeviceProfile.getDefaultInstance().getShortName();
            }

            private void clearRingtone() {
                bitField0_ &= ~64;
                ringtone_ = ClientOnlyProtos$DeviceProfile.getDefaultInstance().getRingtone();
            }

            private void setCannedMessagesBytes(ByteString value) {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                cannedMessages_ = value.toStringUtf8();
                bitField0_ |= 128;
            }

            private void setLongNameBytes(ByteString value) {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                longName_ = value.toStringUtf8();
                bitField0_ |= 1;
            }

            public static ClientOnlyProtos$DeviceProfile parseFrom(ByteBuffer data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
            }

            public static ClientOnlyProtos$DeviceProfile parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
            }

            public static ClientOnlyProtos$DeviceProfile parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
            }

            public static ClientOnlyProtos$DeviceProfile parseFrom(InputStream stream) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
            }

            private void setShortName(String value) {
                value.getClass();
                bitField0_ |= 2;
                shortName_ = value;
            }

            public static ClientOnlyProtos$DeviceProfile parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static ClientOnlyProtos$DeviceProfile parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
            }

            public static ClientOnlyProtos$DeviceProfile parseFrom(InputStream stream, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
            }

            private void setShortNameBytes(ByteString value) {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                shortName_ = value.toStringUtf8();
                bitField0_ |= 2;
            }

            private ClientOnlyProtos$DeviceProfile() {
            }

            public static ClientOnlyProtos$DeviceProfile parseDelimitedFrom(InputStream stream) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
            }

            public static ClientOnlyProtos$DeviceProfile parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            private void setRingtoneBytes(ByteString value) {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                ringtone_ = value.toStringUtf8();
                bitField0_ |= 64;
            }

            public static ClientOnlyProtos$DeviceProfile parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static ClientOnlyProtos$DeviceProfile parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static ClientOnlyProtos$DeviceProfile parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
            }
        }
