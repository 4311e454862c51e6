package org.galdevel.proto;

import app.proto.types.RebootOtaMode;
import app.proto.types.ModuleConfigType;
import app.proto.types.ConfigType;
import app.proto.types.BackupLocation;
import app.proto.types.AdminMessageCase;
import app.proto.types.OTAEventBuilder;
import app.proto.types.InputEventBuilder;
import app.proto.types.AdminMessageBuilder;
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

public final class AdminProtos$AdminMessage extends GeneratedMessageLite<AdminProtos$AdminMessage, AdminMessageBuilder> implements MessageLiteOrBuilder {
    public static final int ADD_CONTACT_FIELD_NUMBER = 66;
    public static final int BACKUP_PREFERENCES_FIELD_NUMBER = 24;
    public static final int BEGIN_EDIT_SETTINGS_FIELD_NUMBER = 64;
    public static final int COMMIT_EDIT_SETTINGS_FIELD_NUMBER = 65;
    public static final int DELETE_FILE_REQUEST_FIELD_NUMBER = 22;
    public static final int ENTER_DFU_MODE_REQUEST_FIELD_NUMBER = 21;
    public static final int EXIT_SIMULATOR_FIELD_NUMBER = 96;
    public static final int FACTORY_RESET_CONFIG_FIELD_NUMBER = 99;
    public static final int FACTORY_RESET_DEVICE_FIELD_NUMBER = 94;
    public static final int GET_CANNED_MESSAGE_MODULE_MESSAGES_REQUEST_FIELD_NUMBER = 10;
    public static final int GET_CANNED_MESSAGE_MODULE_MESSAGES_RESPONSE_FIELD_NUMBER = 11;
    public static final int GET_CHANNEL_REQUEST_FIELD_NUMBER = 1;
    public static final int GET_CHANNEL_RESPONSE_FIELD_NUMBER = 2;
    public static final int GET_CONFIG_REQUEST_FIELD_NUMBER = 5;
    public static final int GET_CONFIG_RESPONSE_FIELD_NUMBER = 6;
    public static final int GET_DEVICE_CONNECTION_STATUS_REQUEST_FIELD_NUMBER = 16;
    public static final int GET_DEVICE_CONNECTION_STATUS_RESPONSE_FIELD_NUMBER = 17;
    public static final int GET_DEVICE_METADATA_REQUEST_FIELD_NUMBER = 12;
    public static final int GET_DEVICE_METADATA_RESPONSE_FIELD_NUMBER = 13;
    public static final int GET_MODULE_CONFIG_REQUEST_FIELD_NUMBER = 7;
    public static final int GET_MODULE_CONFIG_RESPONSE_FIELD_NUMBER = 8;
    public static final int GET_NODE_REMOTE_HARDWARE_PINS_REQUEST_FIELD_NUMBER = 19;
    public static final int GET_NODE_REMOTE_HARDWARE_PINS_RESPONSE_FIELD_NUMBER = 20;
    public static final int GET_OWNER_REQUEST_FIELD_NUMBER = 3;
    public static final int GET_OWNER_RESPONSE_FIELD_NUMBER = 4;
    public static final int GET_RINGTONE_REQUEST_FIELD_NUMBER = 14;
    public static final int GET_RINGTONE_RESPONSE_FIELD_NUMBER = 15;
    public static final int GET_UI_CONFIG_REQUEST_FIELD_NUMBER = 44;
    public static final int GET_UI_CONFIG_RESPONSE_FIELD_NUMBER = 45;
    public static final int KEY_VERIFICATION_FIELD_NUMBER = 67;
    public static final int NODEDB_RESET_FIELD_NUMBER = 100;
    public static final int OTA_REQUEST_FIELD_NUMBER = 102;
    private static volatile Parser<AdminProtos$AdminMessage> PARSER = null;
    public static final int REBOOT_OTA_SECONDS_FIELD_NUMBER = 95;
    public static final int REBOOT_SECONDS_FIELD_NUMBER = 97;
    public static final int REMOVE_BACKUP_PREFERENCES_FIELD_NUMBER = 26;
    public static final int REMOVE_BY_NODENUM_FIELD_NUMBER = 38;
    public static final int REMOVE_FAVORITE_NODE_FIELD_NUMBER = 40;
    public static final int REMOVE_FIXED_POSITION_FIELD_NUMBER = 42;
    public static final int REMOVE_IGNORED_NODE_FIELD_NUMBER = 48;
    public static final int RESTORE_PREFERENCES_FIELD_NUMBER = 25;
    public static final int SEND_INPUT_EVENT_FIELD_NUMBER = 27;
    public static final int SENSOR_CONFIG_FIELD_NUMBER = 103;
    public static final int SESSION_PASSKEY_FIELD_NUMBER = 101;
    public static final int SET_CANNED_MESSAGE_MODULE_MESSAGES_FIELD_NUMBER = 36;
    public static final int SET_CHANNEL_FIELD_NUMBER = 33;
    public static final int SET_CONFIG_FIELD_NUMBER = 34;
    public static final int SET_FAVORITE_NODE_FIELD_NUMBER = 39;
    public static final int SET_FIXED_POSITION_FIELD_NUMBER = 41;
    public static final int SET_HAM_MODE_FIELD_NUMBER = 18;
    public static final int SET_IGNORED_NODE_FIELD_NUMBER = 47;
    public static final int SET_MODULE_CONFIG_FIELD_NUMBER = 35;
    public static final int SET_OWNER_FIELD_NUMBER = 32;
    public static final int SET_RINGTONE_MESSAGE_FIELD_NUMBER = 37;
    public static final int SET_SCALE_FIELD_NUMBER = 23;
    public static final int SET_TIME_ONLY_FIELD_NUMBER = 43;
    public static final int SHUTDOWN_SECONDS_FIELD_NUMBER = 98;
    public static final int STORE_UI_CONFIG_FIELD_NUMBER = 46;
    public static final int TOGGLE_MUTED_NODE_FIELD_NUMBER = 49;
    private static final AdminProtos$AdminMessage DEFAULT_INSTANCE = new AdminProtos$AdminMessage();
    private int payloadVariantCase_ = 0;
    private Object payloadVariant_;
    private ByteString sessionPasskey_ = ByteString.EMPTY;

    static {
        GeneratedMessageLite.registerDefaultInstance(AdminProtos$AdminMessage.class, DEFAULT_INSTANCE);
    }

    public static final class InputEvent extends GeneratedMessageLite<InputEvent, InputEventBuilder> implements MessageLiteOrBuilder {
        public static final int EVENT_CODE_FIELD_NUMBER = 1;
        public static final int KB_CHAR_FIELD_NUMBER = 2;
        private static volatile Parser<InputEvent> PARSER = null;
        public static final int TOUCH_X_FIELD_NUMBER = 3;
        public static final int TOUCH_Y_FIELD_NUMBER = 4;
        private static final InputEvent DEFAULT_INSTANCE;
        private int eventCode_;
        private int kbChar_;
        private int touchX_;
        private int touchY_;

        private InputEvent() {
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new InputEvent();
                case NEW_BUILDER:
                    return new InputEventBuilder(DEFAULT_INSTANCE);
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0004\0\0\u0001\u0004\u0004\0\0\0\u0001\u000b\u0002\u000b\u0003\u000b\u0004\u000b", new Object[]{"eventCode_", "kbChar_", "touchX_", "touchY_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<InputEvent> parser = PARSER;
                    if (parser == null) {
                        synchronized (InputEvent.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public int getEventCode() {
            return this.eventCode_;
        }

        private void setEventCode(int i) {
            this.eventCode_ = i;
        }

        private void clearEventCode() {
            this.eventCode_ = 0;
        }

        public int getKbChar() {
            return this.kbChar_;
        }

        private void setKbChar(int i) {
            this.kbChar_ = i;
        }

        private void clearKbChar() {
            this.kbChar_ = 0;
        }

        public int getTouchX() {
            return this.touchX_;
        }

        private void setTouchX(int i) {
            this.touchX_ = i;
        }

        private void clearTouchX() {
            this.touchX_ = 0;
        }

        public int getTouchY() {
            return this.touchY_;
        }

        private void setTouchY(int i) {
            this.touchY_ = i;
        }

        private void clearTouchY() {
            this.touchY_ = 0;
        }

        public static InputEvent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        static {
            InputEvent inputEvent = new InputEvent();
            DEFAULT_INSTANCE = inputEvent;
            GeneratedMessageLite.registerDefaultInstance(InputEvent.class, inputEvent);
        }

        public static Parser<InputEvent> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static InputEventBuilder newBuilder() {
            return (InputEventBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static InputEventBuilder newBuilder(InputEvent event) {
            return (InputEventBuilder) DEFAULT_INSTANCE.createBuilder(event);
        }

        public static InputEvent parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static InputEvent parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static InputEvent parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static InputEvent parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static InputEvent parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static InputEvent parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static InputEvent parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static InputEvent parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        public static InputEvent parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static InputEvent parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static InputEvent parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static InputEvent parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }
    }

    private void clearBeginEditSettings() {
        if (this.payloadVariantCase_ == 64) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    private void clearBackupPreferences() {
        if (this.payloadVariantCase_ == 24) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    private void clearNodedbReset() {
        if (this.payloadVariantCase_ == 100) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    public AdminMessageCase getPayloadVariantCase() {
        int variantCase = this.payloadVariantCase_;
        if (variantCase != 102) {
            if (variantCase != 103) {
                switch (variantCase) {
                    case 0:
                        return AdminMessageCase.PAYLOADVARIANT_NOT_SET;
                    case 1:
                        return AdminMessageCase.GET_CHANNEL_REQUEST;
                    case 2:
                        return AdminMessageCase.GET_CHANNEL_RESPONSE;
                    case 3:
                        return AdminMessageCase.GET_OWNER_REQUEST;
                    case 4:
                        return AdminMessageCase.GET_OWNER_RESPONSE;
                    case 5:
                        return AdminMessageCase.GET_CONFIG_REQUEST;
                    case 6:
                        return AdminMessageCase.GET_CONFIG_RESPONSE;
                    case 7:
                        return AdminMessageCase.GET_MODULE_CONFIG_REQUEST;
                    case 8:
                        return AdminMessageCase.GET_MODULE_CONFIG_RESPONSE;
                    default:
                        switch (variantCase) {
                            case 10:
                                return AdminMessageCase.GET_CANNED_MESSAGE_MODULE_MESSAGES_REQUEST;
                            case 11:
                                return AdminMessageCase.GET_CANNED_MESSAGE_MODULE_MESSAGES_RESPONSE;
                            case 12:
                                return AdminMessageCase.GET_DEVICE_METADATA_REQUEST;
                            case 13:
                                return AdminMessageCase.GET_DEVICE_METADATA_RESPONSE;
                            case 14:
                                return AdminMessageCase.GET_RINGTONE_REQUEST;
                            case 15:
                                return AdminMessageCase.GET_RINGTONE_RESPONSE;
                            case 16:
                                return AdminMessageCase.GET_DEVICE_CONNECTION_STATUS_REQUEST;
                            case 17:
                                return AdminMessageCase.GET_DEVICE_CONNECTION_STATUS_RESPONSE;
                            case 18:
                                return AdminMessageCase.SET_HAM_MODE;
                            case 19:
                                return AdminMessageCase.GET_NODE_REMOTE_HARDWARE_PINS_REQUEST;
                            case 20:
                                return AdminMessageCase.GET_NODE_REMOTE_HARDWARE_PINS_RESPONSE;
                            case 21:
                                return AdminMessageCase.ENTER_DFU_MODE_REQUEST;
                            case 22:
                                return AdminMessageCase.DELETE_FILE_REQUEST;
                            case 23:
                                return AdminMessageCase.SET_SCALE;
                            case 24:
                                return AdminMessageCase.BACKUP_PREFERENCES;
                            case 25:
                                return AdminMessageCase.RESTORE_PREFERENCES;
                            case 26:
                                return AdminMessageCase.REMOVE_BACKUP_PREFERENCES;
                            case 27:
                                return AdminMessageCase.SEND_INPUT_EVENT;
                            default:
                                switch (variantCase) {
                                    case 32:
                                        return AdminMessageCase.SET_OWNER;
                                    case 33:
                                        return AdminMessageCase.SET_CHANNEL;
                                    case 34:
                                        return AdminMessageCase.SET_CONFIG;
                                    case 35:
                                        return AdminMessageCase.SET_MODULE_CONFIG;
                                    case 36:
                                        return AdminMessageCase.SET_CANNED_MESSAGE_MODULE_MESSAGES;
                                    case 37:
                                        return AdminMessageCase.SET_RINGTONE_MESSAGE;
                                    case 38:
                                        return AdminMessageCase.REMOVE_BY_NODENUM;
                                    case 39:
                                        return AdminMessageCase.SET_FAVORITE_NODE;
                                    case 40:
                                        return AdminMessageCase.REMOVE_FAVORITE_NODE;
                                    case 41:
                                        return AdminMessageCase.SET_FIXED_POSITION;
                                    case 42:
                                        return AdminMessageCase.REMOVE_FIXED_POSITION;
                                    case 43:
                                        return AdminMessageCase.SET_TIME_ONLY;
                                    case 44:
                                        return AdminMessageCase.GET_UI_CONFIG_REQUEST;
                                    case 45:
                                        return AdminMessageCase.GET_UI_CONFIG_RESPONSE;
                                    case 46:
                                        return AdminMessageCase.STORE_UI_CONFIG;
                                    case 47:
                                        return AdminMessageCase.SET_IGNORED_NODE;
                                    case 48:
                                        return AdminMessageCase.REMOVE_IGNORED_NODE;
                                    case 49:
                                        return AdminMessageCase.TOGGLE_MUTED_NODE;
                                    default:
                                        switch (variantCase) {
                                            case 64:
                                                return AdminMessageCase.BEGIN_EDIT_SETTINGS;
                                            case 65:
                                                return AdminMessageCase.COMMIT_EDIT_SETTINGS;
                                            case 66:
                                                return AdminMessageCase.ADD_CONTACT;
                                            case 67:
                                                return AdminMessageCase.KEY_VERIFICATION;
                                            default:
                                                switch (variantCase) {
                                                    case 94:
                                                        return AdminMessageCase.FACTORY_RESET_DEVICE;
                                                    case 95:
                                                        return AdminMessageCase.REBOOT_OTA_SECONDS;
                                                    case 96:
                                                        return AdminMessageCase.EXIT_SIMULATOR;
                                                    case 97:
                                                        return AdminMessageCase.REBOOT_SECONDS;
                                                    case 98:
                                                        return AdminMessageCase.SHUTDOWN_SECONDS;
                                                    case 99:
                                                        return AdminMessageCase.FACTORY_RESET_CONFIG;
                                                    case 100:
                                                        return AdminMessageCase.NODEDB_RESET;
                                                    default:
                                                        return null;
                                                }
                                        }
                                }
                        }
                }
            }
            return AdminMessageCase.SENSOR_CONFIG;
        }
        return AdminMessageCase.OTA_REQUEST;
    }

    private void clearPayloadVariant() {
        this.payloadVariantCase_ = 0;
        this.payloadVariant_ = null;
    }

    private void clearCommitEditSettings() {
        if (this.payloadVariantCase_ == 65) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    public ByteString getSessionPasskey() {
        return this.sessionPasskey_;
    }

    private void setSessionPasskey(ByteString byteString) {
        byteString.getClass();
        this.sessionPasskey_ = byteString;
    }

    private void clearSessionPasskey() {
        this.sessionPasskey_ = getDefaultInstance().getSessionPasskey();
    }

    public boolean hasGetChannelRequest() {
        return this.payloadVariantCase_ == 1;
    }

    public int getGetChannelRequest() {
        if (this.payloadVariantCase_ == 1) {
            return ((Integer) this.payloadVariant_).intValue();
        }
        return 0;
    }

    private void setGetChannelRequest(int i) {
        this.payloadVariantCase_ = 1;
        this.payloadVariant_ = Integer.valueOf(i);
    }

    private void clearGetChannelRequest() {
        if (this.payloadVariantCase_ == 1) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    public boolean hasGetChannelResponse() {
        return this.payloadVariantCase_ == 2;
    }

    public ChannelProtos$Channel getGetChannelResponse() {
        if (this.payloadVariantCase_ == 2) {
            return (ChannelProtos$Channel) this.payloadVariant_;
        }
        return ChannelProtos$Channel.getDefaultInstance();
    }

    private void setGetChannelResponse(ChannelProtos$Channel value) {
        value.getClass();
        this.payloadVariant_ = value;
        this.payloadVariantCase_ = 2;
    }

    private void mergeGetChannelResponse(ChannelProtos$Channel value) {
        value.getClass();
        if (this.payloadVariantCase_ != 2 || this.payloadVariant_ == ChannelProtos$Channel.getDefaultInstance()) {
            this.payloadVariant_ = value;
        } else {
            Object obj = this.payloadVariant_;
            this.payloadVariant_ = ChannelProtos$Channel.newBuilder((ChannelProtos$Channel) obj).mergeFrom(value).buildPartial();
        }
        this.payloadVariantCase_ = 2;
    }

    private void clearGetChannelResponse() {
        if (this.payloadVariantCase_ == 2) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    public boolean hasGetOwnerRequest() {
        return this.payloadVariantCase_ == 3;
    }

    public boolean getGetOwnerRequest() {
        if (this.payloadVariantCase_ == 3) {
            return ((Boolean) this.payloadVariant_).booleanValue();
        }
        return false;
    }

    private void setGetOwnerRequest(boolean value) {
        this.payloadVariantCase_ = 3;
        this.payloadVariant_ = Boolean.valueOf(value);
    }

    private void clearGetOwnerRequest() {
        if (this.payloadVariantCase_ == 3) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    public boolean hasGetOwnerResponse() {
        return this.payloadVariantCase_ == 4;
    }

    public MeshProtos$User getGetOwnerResponse() {
        if (this.payloadVariantCase_ == 4) {
            return (MeshProtos$User) this.payloadVariant_;
        }
        return MeshProtos$User.getDefaultInstance();
    }

    private void setGetOwnerResponse(MeshProtos$User value) {
        value.getClass();
        this.payloadVariant_ = value;
        this.payloadVariantCase_ = 4;
    }

    private void mergeGetOwnerResponse(MeshProtos$User value) {
        value.getClass();
        if (this.payloadVariantCase_ != 4 || this.payloadVariant_ == MeshProtos$User.getDefaultInstance()) {
            this.payloadVariant_ = value;
        } else {
            Object obj = this.payloadVariant_;
            this.payloadVariant_ = MeshProtos$User.newBuilder((MeshProtos$User) obj).mergeFrom(value).buildPartial();
        }
        this.payloadVariantCase_ = 4;
    }

    private void clearGetOwnerResponse() {
        if (this.payloadVariantCase_ == 4) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    public boolean hasGetConfigRequest() {
        return this.payloadVariantCase_ == 5;
    }

    public int getGetConfigRequestValue() {
        if (this.payloadVariantCase_ == 5) {
            return ((Integer) this.payloadVariant_).intValue();
        }
        return 0;
    }

    public ConfigType getGetConfigRequest() {
        if (this.payloadVariantCase_ == 5) {
            ConfigType configType;
            switch (((Integer) this.payloadVariant_).intValue()) {
                case 0:
                    configType = ConfigType.DEVICE_CONFIG;
                    break;
                case 1:
                    configType = ConfigType.POSITION_CONFIG;
                    break;
                case 2:
                    configType = ConfigType.POWER_CONFIG;
                    break;
                case 3:
                    configType = ConfigType.NETWORK_CONFIG;
                    break;
                case 4:
                    configType = ConfigType.DISPLAY_CONFIG;
                    break;
                case 5:
                    configType = ConfigType.LORA_CONFIG;
                    break;
                case 6:
                    configType = ConfigType.BLUETOOTH_CONFIG;
                    break;
                case 7:
                    configType = ConfigType.SECURITY_CONFIG;
                    break;
                case 8:
                    configType = ConfigType.SESSIONKEY_CONFIG;
                    break;
                case 9:
                    configType = ConfigType.DEVICEUI_CONFIG;
                    break;
                default:
                    configType = null;
                    break;
            }
            return configType == null ? ConfigType.UNRECOGNIZED : configType;
        }
        return ConfigType.DEVICE_CONFIG;
    }

    private void setGetConfigRequestValue(int i) {
        this.payloadVariantCase_ = 5;
        this.payloadVariant_ = Integer.valueOf(i);
    }

    private void setGetConfigRequest(ConfigType configType) {
        this.payloadVariant_ = Integer.valueOf(configType.getNumber());
        this.payloadVariantCase_ = 5;
    }

    private void clearGetConfigRequest() {
        if (this.payloadVariantCase_ == 5) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    public boolean hasGetConfigResponse() {
        return this.payloadVariantCase_ == 6;
    }

    public ConfigProtos$Config getGetConfigResponse() {
        if (this.payloadVariantCase_ == 6) {
            return (ConfigProtos$Config) this.payloadVariant_;
        }
        return ConfigProtos$Config.getDefaultInstance();
    }

    private void setGetConfigResponse(ConfigProtos$Config value) {
        value.getClass();
        this.payloadVariant_ = value;
        this.payloadVariantCase_ = 6;
    }

    private void mergeGetConfigResponse(ConfigProtos$Config value) {
        value.getClass();
        if (this.payloadVariantCase_ != 6 || this.payloadVariant_ == ConfigProtos$Config.getDefaultInstance()) {
            this.payloadVariant_ = value;
        } else {
            Object obj = this.payloadVariant_;
            this.payloadVariant_ = ConfigProtos$Config.newBuilder((ConfigProtos$Config) obj).mergeFrom(value).buildPartial();
        }
        this.payloadVariantCase_ = 6;
    }

    private void clearGetConfigResponse() {
        if (this.payloadVariantCase_ == 6) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    public boolean hasGetModuleConfigRequest() {
        return this.payloadVariantCase_ == 7;
    }

    public int getGetModuleConfigRequestValue() {
        if (this.payloadVariantCase_ == 7) {
            return ((Integer) this.payloadVariant_).intValue();
        }
        return 0;
    }

    public ModuleConfigType getGetModuleConfigRequest() {
        if (this.payloadVariantCase_ == 7) {
            ModuleConfigType moduleConfigType;
            switch (((Integer) this.payloadVariant_).intValue()) {
                case 0:
                    moduleConfigType = ModuleConfigType.MQTT_CONFIG;
                    break;
                case 1:
                    moduleConfigType = ModuleConfigType.SERIAL_CONFIG;
                    break;
                case 2:
                    moduleConfigType = ModuleConfigType.EXTNOTIF_CONFIG;
                    break;
                case 3:
                    moduleConfigType = ModuleConfigType.STOREFORWARD_CONFIG;
                    break;
                case 4:
                    moduleConfigType = ModuleConfigType.RANGETEST_CONFIG;
                    break;
                case 5:
                    moduleConfigType = ModuleConfigType.TELEMETRY_CONFIG;
                    break;
                case 6:
                    moduleConfigType = ModuleConfigType.CANNEDMSG_CONFIG;
                    break;
                case 7:
                    moduleConfigType = ModuleConfigType.AUDIO_CONFIG;
                    break;
                case 8:
                    moduleConfigType = ModuleConfigType.REMOTEHARDWARE_CONFIG;
                    break;
                case 9:
                    moduleConfigType = ModuleConfigType.NEIGHBORINFO_CONFIG;
                    break;
                case 10:
                    moduleConfigType = ModuleConfigType.AMBIENTLIGHTING_CONFIG;
                    break;
                case 11:
                    moduleConfigType = ModuleConfigType.DETECTIONSENSOR_CONFIG;
                    break;
                case 12:
                    moduleConfigType = ModuleConfigType.PAXCOUNTER_CONFIG;
                    break;
                case 13:
                    moduleConfigType = ModuleConfigType.STATUSMESSAGE_CONFIG;
                    break;
                case 14:
                    moduleConfigType = ModuleConfigType.TRAFFICMANAGEMENT_CONFIG;
                    break;
                case 15:
                    moduleConfigType = ModuleConfigType.TAK_CONFIG;
                    break;
                default:
                    moduleConfigType = null;
                    break;
            }
            return moduleConfigType == null ? ModuleConfigType.UNRECOGNIZED : moduleConfigType;
        }
        return ModuleConfigType.MQTT_CONFIG;
    }

    private void setGetModuleConfigRequestValue(int i) {
        this.payloadVariantCase_ = 7;
        this.payloadVariant_ = Integer.valueOf(i);
    }

    private void setGetModuleConfigRequest(ModuleConfigType moduleConfigType) {
        this.payloadVariant_ = Integer.valueOf(moduleConfigType.getNumber());
        this.payloadVariantCase_ = 7;
    }

    private void clearGetModuleConfigRequest() {
        if (this.payloadVariantCase_ == 7) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    public boolean hasGetModuleConfigResponse() {
        return this.payloadVariantCase_ == 8;
    }

    public ModuleConfigProtos$ModuleConfig getGetModuleConfigResponse() {
        if (this.payloadVariantCase_ == 8) {
            return (ModuleConfigProtos$ModuleConfig) this.payloadVariant_;
        }
        return ModuleConfigProtos$ModuleConfig.getDefaultInstance();
    }

    private void setGetModuleConfigResponse(ModuleConfigProtos$ModuleConfig value) {
        value.getClass();
        this.payloadVariant_ = value;
        this.payloadVariantCase_ = 8;
    }

    private void mergeGetModuleConfigResponse(ModuleConfigProtos$ModuleConfig value) {
        value.getClass();
        if (this.payloadVariantCase_ != 8 || this.payloadVariant_ == ModuleConfigProtos$ModuleConfig.getDefaultInstance()) {
            this.payloadVariant_ = value;
        } else {
            Object obj = this.payloadVariant_;
            this.payloadVariant_ = ModuleConfigProtos$ModuleConfig.newBuilder((ModuleConfigProtos$ModuleConfig) obj).mergeFrom(value).buildPartial();
        }
        this.payloadVariantCase_ = 8;
    }

    private void clearGetModuleConfigResponse() {
        if (this.payloadVariantCase_ == 8) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    public boolean hasGetCannedMessageModuleMessagesRequest() {
        return this.payloadVariantCase_ == 10;
    }

    public boolean getGetCannedMessageModuleMessagesRequest() {
        if (this.payloadVariantCase_ == 10) {
            return ((Boolean) this.payloadVariant_).booleanValue();
        }
        return false;
    }

    private void setGetCannedMessageModuleMessagesRequest(boolean value) {
        this.payloadVariantCase_ = 10;
        this.payloadVariant_ = Boolean.valueOf(value);
    }

    private void clearGetCannedMessageModuleMessagesRequest() {
        if (this.payloadVariantCase_ == 10) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    public boolean hasGetCannedMessageModuleMessagesResponse() {
        return this.payloadVariantCase_ == 11;
    }

    public String getGetCannedMessageModuleMessagesResponse() {
        if (this.payloadVariantCase_ == 11) {
            return (String) this.payloadVariant_;
        }
        return "";
    }

    public ByteString getGetCannedMessageModuleMessagesResponseBytes() {
        Object obj;
        if (this.payloadVariantCase_ == 11) {
            obj = this.payloadVariant_;
        } else {
            obj = "";
        }
        return ByteString.copyFromUtf8((String) obj);
    }

    private void setGetCannedMessageModuleMessagesResponse(String str) {
        str.getClass();
        this.payloadVariantCase_ = 11;
        this.payloadVariant_ = str;
    }

    private void clearGetCannedMessageModuleMessagesResponse() {
        if (this.payloadVariantCase_ == 11) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    private void setGetCannedMessageModuleMessagesResponseBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.payloadVariant_ = byteString.toStringUtf8();
        this.payloadVariantCase_ = 11;
    }

    public boolean hasGetDeviceMetadataRequest() {
        return this.payloadVariantCase_ == 12;
    }

    public boolean getGetDeviceMetadataRequest() {
        if (this.payloadVariantCase_ == 12) {
            return ((Boolean) this.payloadVariant_).booleanValue();
        }
        return false;
    }

    private void setGetDeviceMetadataRequest(boolean value) {
        this.payloadVariantCase_ = 12;
        this.payloadVariant_ = Boolean.valueOf(value);
    }

    private void clearGetDeviceMetadataRequest() {
        if (this.payloadVariantCase_ == 12) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    public boolean hasGetDeviceMetadataResponse() {
        return this.payloadVariantCase_ == 13;
    }

    public MeshProtos$DeviceMetadata getGetDeviceMetadataResponse() {
        if (this.payloadVariantCase_ == 13) {
            return (MeshProtos$DeviceMetadata) this.payloadVariant_;
        }
        return MeshProtos$DeviceMetadata.getDefaultInstance();
    }

    private void setGetDeviceMetadataResponse(MeshProtos$DeviceMetadata value) {
        value.getClass();
        this.payloadVariant_ = value;
        this.payloadVariantCase_ = 13;
    }

    private void mergeGetDeviceMetadataResponse(MeshProtos$DeviceMetadata value) {
        value.getClass();
        if (this.payloadVariantCase_ != 13 || this.payloadVariant_ == MeshProtos$DeviceMetadata.getDefaultInstance()) {
            this.payloadVariant_ = value;
        } else {
            Object obj = this.payloadVariant_;
            this.payloadVariant_ = MeshProtos$DeviceMetadata.newBuilder((MeshProtos$DeviceMetadata) obj).mergeFrom(value).buildPartial();
        }
        this.payloadVariantCase_ = 13;
    }

    private void clearGetDeviceMetadataResponse() {
        if (this.payloadVariantCase_ == 13) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    public boolean hasGetRingtoneRequest() {
        return this.payloadVariantCase_ == 14;
    }

    public boolean getGetRingtoneRequest() {
        if (this.payloadVariantCase_ == 14) {
            return ((Boolean) this.payloadVariant_).booleanValue();
        }
        return false;
    }

    private void setGetRingtoneRequest(boolean value) {
        this.payloadVariantCase_ = 14;
        this.payloadVariant_ = Boolean.valueOf(value);
    }

    private void clearGetRingtoneRequest() {
        if (this.payloadVariantCase_ == 14) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    public boolean hasGetRingtoneResponse() {
        return this.payloadVariantCase_ == 15;
    }

    public String getGetRingtoneResponse() {
        if (this.payloadVariantCase_ == 15) {
            return (String) this.payloadVariant_;
        }
        return "";
    }

    public ByteString getGetRingtoneResponseBytes() {
        Object obj;
        if (this.payloadVariantCase_ == 15) {
            obj = this.payloadVariant_;
        } else {
            obj = "";
        }
        return ByteString.copyFromUtf8((String) obj);
    }

    private void setGetRingtoneResponse(String str) {
        str.getClass();
        this.payloadVariantCase_ = 15;
        this.payloadVariant_ = str;
    }

    private void clearGetRingtoneResponse() {
        if (this.payloadVariantCase_ == 15) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    private void setGetRingtoneResponseBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.payloadVariant_ = byteString.toStringUtf8();
        this.payloadVariantCase_ = 15;
    }

    public boolean hasGetDeviceConnectionStatusRequest() {
        return this.payloadVariantCase_ == 16;
    }

    public boolean getGetDeviceConnectionStatusRequest() {
        if (this.payloadVariantCase_ == 16) {
            return ((Boolean) this.payloadVariant_).booleanValue();
        }
        return false;
    }

    private void setGetDeviceConnectionStatusRequest(boolean value) {
        this.payloadVariantCase_ = 16;
        this.payloadVariant_ = Boolean.valueOf(value);
    }

    private void clearGetDeviceConnectionStatusRequest() {
        if (this.payloadVariantCase_ == 16) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    public boolean hasGetDeviceConnectionStatusResponse() {
        return this.payloadVariantCase_ == 17;
    }

    public ConnStatusProtos$DeviceConnectionStatus getGetDeviceConnectionStatusResponse() {
        if (this.payloadVariantCase_ == 17) {
            return (ConnStatusProtos$DeviceConnectionStatus) this.payloadVariant_;
        }
        return ConnStatusProtos$DeviceConnectionStatus.getDefaultInstance();
    }

    private void setGetDeviceConnectionStatusResponse(ConnStatusProtos$DeviceConnectionStatus value) {
        value.getClass();
        this.payloadVariant_ = value;
        this.payloadVariantCase_ = 17;
    }

    private void mergeGetDeviceConnectionStatusResponse(ConnStatusProtos$DeviceConnectionStatus value) {
        value.getClass();
        if (this.payloadVariantCase_ != 17 || this.payloadVariant_ == ConnStatusProtos$DeviceConnectionStatus.getDefaultInstance()) {
            this.payloadVariant_ = value;
        } else {
            Object obj = this.payloadVariant_;
            this.payloadVariant_ = ConnStatusProtos$DeviceConnectionStatus.newBuilder((ConnStatusProtos$DeviceConnectionStatus) obj).mergeFrom(value).buildPartial();
        }
        this.payloadVariantCase_ = 17;
    }

    private void clearGetDeviceConnectionStatusResponse() {
        if (this.payloadVariantCase_ == 17) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    public boolean hasSetHamMode() {
        return this.payloadVariantCase_ == 18;
    }

    public AdminProtos$HamParameters getSetHamMode() {
        if (this.payloadVariantCase_ == 18) {
            return (AdminProtos$HamParameters) this.payloadVariant_;
        }
        return AdminProtos$HamParameters.getDefaultInstance();
    }

    private void setSetHamMode(AdminProtos$HamParameters value) {
        value.getClass();
        this.payloadVariant_ = value;
        this.payloadVariantCase_ = 18;
    }

    private void mergeSetHamMode(AdminProtos$HamParameters value) {
        value.getClass();
        if (this.payloadVariantCase_ != 18 || this.payloadVariant_ == AdminProtos$HamParameters.getDefaultInstance()) {
            this.payloadVariant_ = value;
        } else {
            Object obj = this.payloadVariant_;
            this.payloadVariant_ = AdminProtos$HamParameters.newBuilder((AdminProtos$HamParameters) obj).mergeFrom(value).buildPartial();
        }
        this.payloadVariantCase_ = 18;
    }

    private void clearSetHamMode() {
        if (this.payloadVariantCase_ == 18) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    public boolean hasGetNodeRemoteHardwarePinsRequest() {
        return this.payloadVariantCase_ == 19;
    }

    public boolean getGetNodeRemoteHardwarePinsRequest() {
        if (this.payloadVariantCase_ == 19) {
            return ((Boolean) this.payloadVariant_).booleanValue();
        }
        return false;
    }

    private void setGetNodeRemoteHardwarePinsRequest(boolean value) {
        this.payloadVariantCase_ = 19;
        this.payloadVariant_ = Boolean.valueOf(value);
    }

    private void clearGetNodeRemoteHardwarePinsRequest() {
        if (this.payloadVariantCase_ == 19) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    public boolean hasGetNodeRemoteHardwarePinsResponse() {
        return this.payloadVariantCase_ == 20;
    }

    public AdminProtos$NodeRemoteHardwarePinsResponse getGetNodeRemoteHardwarePinsResponse() {
        if (this.payloadVariantCase_ == 20) {
            return (AdminProtos$NodeRemoteHardwarePinsResponse) this.payloadVariant_;
        }
        return AdminProtos$NodeRemoteHardwarePinsResponse.getDefaultInstance();
    }

    private void setGetNodeRemoteHardwarePinsResponse(AdminProtos$NodeRemoteHardwarePinsResponse value) {
        value.getClass();
        this.payloadVariant_ = value;
        this.payloadVariantCase_ = 20;
    }

    private void mergeGetNodeRemoteHardwarePinsResponse(AdminProtos$NodeRemoteHardwarePinsResponse value) {
        value.getClass();
        if (this.payloadVariantCase_ != 20 || this.payloadVariant_ == AdminProtos$NodeRemoteHardwarePinsResponse.getDefaultInstance()) {
            this.payloadVariant_ = value;
        } else {
            Object obj = this.payloadVariant_;
            this.payloadVariant_ = AdminProtos$NodeRemoteHardwarePinsResponse.newBuilder((AdminProtos$NodeRemoteHardwarePinsResponse) obj).mergeFrom(value).buildPartial();
        }
        this.payloadVariantCase_ = 20;
    }

    private void clearGetNodeRemoteHardwarePinsResponse() {
        if (this.payloadVariantCase_ == 20) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    public boolean hasEnterDfuModeRequest() {
        return this.payloadVariantCase_ == 21;
    }

    public boolean getEnterDfuModeRequest() {
        if (this.payloadVariantCase_ == 21) {
            return ((Boolean) this.payloadVariant_).booleanValue();
        }
        return false;
    }

    private void setEnterDfuModeRequest(boolean value) {
        this.payloadVariantCase_ = 21;
        this.payloadVariant_ = Boolean.valueOf(value);
    }

    private void clearEnterDfuModeRequest() {
        if (this.payloadVariantCase_ == 21) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    public boolean hasDeleteFileRequest() {
        return this.payloadVariantCase_ == 22;
    }

    public String getDeleteFileRequest() {
        if (this.payloadVariantCase_ == 22) {
            return (String) this.payloadVariant_;
        }
        return "";
    }

    public ByteString getDeleteFileRequestBytes() {
        Object obj;
        if (this.payloadVariantCase_ == 22) {
            obj = this.payloadVariant_;
        } else {
            obj = "";
        }
        return ByteString.copyFromUtf8((String) obj);
    }

    private void setDeleteFileRequest(String str) {
        str.getClass();
        this.payloadVariantCase_ = 22;
        this.payloadVariant_ = str;
    }

    private void clearDeleteFileRequest() {
        if (this.payloadVariantCase_ == 22) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    private void setDeleteFileRequestBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.payloadVariant_ = byteString.toStringUtf8();
        this.payloadVariantCase_ = 22;
    }

    public boolean hasSetScale() {
        return this.payloadVariantCase_ == 23;
    }

    public int getSetScale() {
        if (this.payloadVariantCase_ == 23) {
            return ((Integer) this.payloadVariant_).intValue();
        }
        return 0;
    }

    private void setSetScale(int i) {
        this.payloadVariantCase_ = 23;
        this.payloadVariant_ = Integer.valueOf(i);
    }

    private void clearSetScale() {
        if (this.payloadVariantCase_ == 23) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    public boolean hasBackupPreferences() {
        return this.payloadVariantCase_ == 24;
    }

    public int getBackupPreferencesValue() {
        if (this.payloadVariantCase_ == 24) {
            return ((Integer) this.payloadVariant_).intValue();
        }
        return 0;
    }

    public BackupLocation getBackupPreferences() {
        if (this.payloadVariantCase_ == 24) {
            BackupLocation forNumber = BackupLocation.forNumber(((Integer) this.payloadVariant_).intValue());
            return forNumber == null ? BackupLocation.UNRECOGNIZED : forNumber;
        }
        return BackupLocation.FLASH;
    }

    private void setBackupPreferencesValue(int i) {
        this.payloadVariantCase_ = 24;
        this.payloadVariant_ = Integer.valueOf(i);
    }

    private void setBackupPreferences(BackupLocation backupLocation) {
        this.payloadVariant_ = Integer.valueOf(backupLocation.getNumber());
        this.payloadVariantCase_ = 24;
    }

    public boolean hasRestorePreferences() {
        return this.payloadVariantCase_ == 25;
    }

    public int getRestorePreferencesValue() {
        if (this.payloadVariantCase_ == 25) {
            return ((Integer) this.payloadVariant_).intValue();
        }
        return 0;
    }

    public BackupLocation getRestorePreferences() {
        if (this.payloadVariantCase_ == 25) {
            BackupLocation forNumber = BackupLocation.forNumber(((Integer) this.payloadVariant_).intValue());
            return forNumber == null ? BackupLocation.UNRECOGNIZED : forNumber;
        }
        return BackupLocation.FLASH;
    }

    private void setRestorePreferencesValue(int i) {
        this.payloadVariantCase_ = 25;
        this.payloadVariant_ = Integer.valueOf(i);
    }

    private void setRestorePreferences(BackupLocation backupLocation) {
        this.payloadVariant_ = Integer.valueOf(backupLocation.getNumber());
        this.payloadVariantCase_ = 25;
    }

    private void clearRestorePreferences() {
        if (this.payloadVariantCase_ == 25) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    public boolean hasRemoveBackupPreferences() {
        return this.payloadVariantCase_ == 26;
    }

    public int getRemoveBackupPreferencesValue() {
        if (this.payloadVariantCase_ == 26) {
            return ((Integer) this.payloadVariant_).intValue();
        }
        return 0;
    }

    public BackupLocation getRemoveBackupPreferences() {
        if (this.payloadVariantCase_ == 26) {
            BackupLocation forNumber = BackupLocation.forNumber(((Integer) this.payloadVariant_).intValue());
            return forNumber == null ? BackupLocation.UNRECOGNIZED : forNumber;
        }
        return BackupLocation.FLASH;
    }

    private void setRemoveBackupPreferencesValue(int i) {
        this.payloadVariantCase_ = 26;
        this.payloadVariant_ = Integer.valueOf(i);
    }

    private void setRemoveBackupPreferences(BackupLocation backupLocation) {
        this.payloadVariant_ = Integer.valueOf(backupLocation.getNumber());
        this.payloadVariantCase_ = 26;
    }

    private void clearRemoveBackupPreferences() {
        if (this.payloadVariantCase_ == 26) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    public boolean hasSendInputEvent() {
        return this.payloadVariantCase_ == 27;
    }

    public InputEvent getSendInputEvent() {
        if (this.payloadVariantCase_ == 27) {
            return (InputEvent) this.payloadVariant_;
        }
        return InputEvent.getDefaultInstance();
    }

    private void setSendInputEvent(InputEvent inputEvent) {
        inputEvent.getClass();
        this.payloadVariant_ = inputEvent;
        this.payloadVariantCase_ = 27;
    }

    private void mergeSendInputEvent(InputEvent inputEvent) {
        inputEvent.getClass();
        if (this.payloadVariantCase_ != 27 || this.payloadVariant_ == InputEvent.getDefaultInstance()) {
            this.payloadVariant_ = inputEvent;
        } else {
            Object obj = this.payloadVariant_;
            this.payloadVariant_ = InputEvent.newBuilder((InputEvent) obj).mergeFrom(inputEvent).buildPartial();
        }
        this.payloadVariantCase_ = 27;
    }

    private void clearSendInputEvent() {
        if (this.payloadVariantCase_ == 27) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    public boolean hasSetOwner() {
        return this.payloadVariantCase_ == 32;
    }

    public MeshProtos$User getSetOwner() {
        if (this.payloadVariantCase_ == 32) {
            return (MeshProtos$User) this.payloadVariant_;
        }
        return MeshProtos$User.getDefaultInstance();
    }

    private void setSetOwner(MeshProtos$User value) {
        value.getClass();
        this.payloadVariant_ = value;
        this.payloadVariantCase_ = 32;
    }

    private void mergeSetOwner(MeshProtos$User value) {
        value.getClass();
        if (this.payloadVariantCase_ != 32 || this.payloadVariant_ == MeshProtos$User.getDefaultInstance()) {
            this.payloadVariant_ = value;
        } else {
            Object obj = this.payloadVariant_;
            this.payloadVariant_ = MeshProtos$User.newBuilder((MeshProtos$User) obj).mergeFrom(value).buildPartial();
        }
        this.payloadVariantCase_ = 32;
    }

    private void clearSetOwner() {
        if (this.payloadVariantCase_ == 32) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    public boolean hasSetChannel() {
        return this.payloadVariantCase_ == 33;
    }

    public ChannelProtos$Channel getSetChannel() {
        if (this.payloadVariantCase_ == 33) {
            return (ChannelProtos$Channel) this.payloadVariant_;
        }
        return ChannelProtos$Channel.getDefaultInstance();
    }

    private void setSetChannel(ChannelProtos$Channel value) {
        value.getClass();
        this.payloadVariant_ = value;
        this.payloadVariantCase_ = 33;
    }

    private void mergeSetChannel(ChannelProtos$Channel value) {
        value.getClass();
        if (this.payloadVariantCase_ != 33 || this.payloadVariant_ == ChannelProtos$Channel.getDefaultInstance()) {
            this.payloadVariant_ = value;
        } else {
            Object obj = this.payloadVariant_;
            this.payloadVariant_ = ChannelProtos$Channel.newBuilder((ChannelProtos$Channel) obj).mergeFrom(value).buildPartial();
        }
        this.payloadVariantCase_ = 33;
    }

    private void clearSetChannel() {
        if (this.payloadVariantCase_ == 33) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    public boolean hasSetConfig() {
        return this.payloadVariantCase_ == 34;
    }

    public ConfigProtos$Config getSetConfig() {
        if (this.payloadVariantCase_ == 34) {
            return (ConfigProtos$Config) this.payloadVariant_;
        }
        return ConfigProtos$Config.getDefaultInstance();
    }

    private void setSetConfig(ConfigProtos$Config value) {
        value.getClass();
        this.payloadVariant_ = value;
        this.payloadVariantCase_ = 34;
    }

    private void mergeSetConfig(ConfigProtos$Config value) {
        value.getClass();
        if (this.payloadVariantCase_ != 34 || this.payloadVariant_ == ConfigProtos$Config.getDefaultInstance()) {
            this.payloadVariant_ = value;
        } else {
            Object obj = this.payloadVariant_;
            this.payloadVariant_ = ConfigProtos$Config.newBuilder((ConfigProtos$Config) obj).mergeFrom(value).buildPartial();
        }
        this.payloadVariantCase_ = 34;
    }

    private void clearSetConfig() {
        if (this.payloadVariantCase_ == 34) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    public boolean hasSetModuleConfig() {
        return this.payloadVariantCase_ == 35;
    }

    public ModuleConfigProtos$ModuleConfig getSetModuleConfig() {
        if (this.payloadVariantCase_ == 35) {
            return (ModuleConfigProtos$ModuleConfig) this.payloadVariant_;
        }
        return ModuleConfigProtos$ModuleConfig.getDefaultInstance();
    }

    private void setSetModuleConfig(ModuleConfigProtos$ModuleConfig value) {
        value.getClass();
        this.payloadVariant_ = value;
        this.payloadVariantCase_ = 35;
    }

    private void mergeSetModuleConfig(ModuleConfigProtos$ModuleConfig value) {
        value.getClass();
        if (this.payloadVariantCase_ != 35 || this.payloadVariant_ == ModuleConfigProtos$ModuleConfig.getDefaultInstance()) {
            this.payloadVariant_ = value;
        } else {
            Object obj = this.payloadVariant_;
            this.payloadVariant_ = ModuleConfigProtos$ModuleConfig.newBuilder((ModuleConfigProtos$ModuleConfig) obj).mergeFrom(value).buildPartial();
        }
        this.payloadVariantCase_ = 35;
    }

    private void clearSetModuleConfig() {
        if (this.payloadVariantCase_ == 35) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    public boolean hasSetCannedMessageModuleMessages() {
        return this.payloadVariantCase_ == 36;
    }

    public String getSetCannedMessageModuleMessages() {
        if (this.payloadVariantCase_ == 36) {
            return (String) this.payloadVariant_;
        }
        return "";
    }

    public ByteString getSetCannedMessageModuleMessagesBytes() {
        Object obj;
        if (this.payloadVariantCase_ == 36) {
            obj = this.payloadVariant_;
        } else {
            obj = "";
        }
        return ByteString.copyFromUtf8((String) obj);
    }

    private void setSetCannedMessageModuleMessages(String str) {
        str.getClass();
        this.payloadVariantCase_ = 36;
        this.payloadVariant_ = str;
    }

    private void clearSetCannedMessageModuleMessages() {
        if (this.payloadVariantCase_ == 36) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    private void setSetCannedMessageModuleMessagesBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.payloadVariant_ = byteString.toStringUtf8();
        this.payloadVariantCase_ = 36;
    }

    public boolean hasSetRingtoneMessage() {
        return this.payloadVariantCase_ == 37;
    }

    public String getSetRingtoneMessage() {
        if (this.payloadVariantCase_ == 37) {
            return (String) this.payloadVariant_;
        }
        return "";
    }

    public ByteString getSetRingtoneMessageBytes() {
        Object obj;
        if (this.payloadVariantCase_ == 37) {
            obj = this.payloadVariant_;
        } else {
            obj = "";
        }
        return ByteString.copyFromUtf8((String) obj);
    }

    private void setSetRingtoneMessage(String str) {
        str.getClass();
        this.payloadVariantCase_ = 37;
        this.payloadVariant_ = str;
    }

    private void clearSetRingtoneMessage() {
        if (this.payloadVariantCase_ == 37) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    private void setSetRingtoneMessageBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.payloadVariant_ = byteString.toStringUtf8();
        this.payloadVariantCase_ = 37;
    }

    public boolean hasRemoveByNodenum() {
        return this.payloadVariantCase_ == 38;
    }

    public int getRemoveByNodenum() {
        if (this.payloadVariantCase_ == 38) {
            return ((Integer) this.payloadVariant_).intValue();
        }
        return 0;
    }

    private void setRemoveByNodenum(int i) {
        this.payloadVariantCase_ = 38;
        this.payloadVariant_ = Integer.valueOf(i);
    }

    private void clearRemoveByNodenum() {
        if (this.payloadVariantCase_ == 38) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    public boolean hasSetFavoriteNode() {
        return this.payloadVariantCase_ == 39;
    }

    public int getSetFavoriteNode() {
        if (this.payloadVariantCase_ == 39) {
            return ((Integer) this.payloadVariant_).intValue();
        }
        return 0;
    }

    private void setSetFavoriteNode(int i) {
        this.payloadVariantCase_ = 39;
        this.payloadVariant_ = Integer.valueOf(i);
    }

    private void clearSetFavoriteNode() {
        if (this.payloadVariantCase_ == 39) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    public boolean hasRemoveFavoriteNode() {
        return this.payloadVariantCase_ == 40;
    }

    public int getRemoveFavoriteNode() {
        if (this.payloadVariantCase_ == 40) {
            return ((Integer) this.payloadVariant_).intValue();
        }
        return 0;
    }

    private void setRemoveFavoriteNode(int i) {
        this.payloadVariantCase_ = 40;
        this.payloadVariant_ = Integer.valueOf(i);
    }

    private void clearRemoveFavoriteNode() {
        if (this.payloadVariantCase_ == 40) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    public boolean hasSetFixedPosition() {
        return this.payloadVariantCase_ == 41;
    }

    public MeshProtos$Position getSetFixedPosition() {
        if (this.payloadVariantCase_ == 41) {
            return (MeshProtos$Position) this.payloadVariant_;
        }
        return MeshProtos$Position.getDefaultInstance();
    }

    private void setSetFixedPosition(MeshProtos$Position value) {
        value.getClass();
        this.payloadVariant_ = value;
        this.payloadVariantCase_ = 41;
    }

    private void mergeSetFixedPosition(MeshProtos$Position value) {
        value.getClass();
        if (this.payloadVariantCase_ != 41 || this.payloadVariant_ == MeshProtos$Position.getDefaultInstance()) {
            this.payloadVariant_ = value;
        } else {
            Object obj = this.payloadVariant_;
            this.payloadVariant_ = MeshProtos$Position.newBuilder((MeshProtos$Position) obj).mergeFrom(value).buildPartial();
        }
        this.payloadVariantCase_ = 41;
    }

    private void clearSetFixedPosition() {
        if (this.payloadVariantCase_ == 41) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    public boolean hasRemoveFixedPosition() {
        return this.payloadVariantCase_ == 42;
    }

    public boolean getRemoveFixedPosition() {
        if (this.payloadVariantCase_ == 42) {
            return ((Boolean) this.payloadVariant_).booleanValue();
        }
        return false;
    }

    private void setRemoveFixedPosition(boolean value) {
        this.payloadVariantCase_ = 42;
        this.payloadVariant_ = Boolean.valueOf(value);
    }

    private void clearRemoveFixedPosition() {
        if (this.payloadVariantCase_ == 42) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    public boolean hasSetTimeOnly() {
        return this.payloadVariantCase_ == 43;
    }

    public int getSetTimeOnly() {
        if (this.payloadVariantCase_ == 43) {
            return ((Integer) this.payloadVariant_).intValue();
        }
        return 0;
    }

    private void setSetTimeOnly(int i) {
        this.payloadVariantCase_ = 43;
        this.payloadVariant_ = Integer.valueOf(i);
    }

    private void clearSetTimeOnly() {
        if (this.payloadVariantCase_ == 43) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    public boolean hasGetUiConfigRequest() {
        return this.payloadVariantCase_ == 44;
    }

    public boolean getGetUiConfigRequest() {
        if (this.payloadVariantCase_ == 44) {
            return ((Boolean) this.payloadVariant_).booleanValue();
        }
        return false;
    }

    private void setGetUiConfigRequest(boolean value) {
        this.payloadVariantCase_ = 44;
        this.payloadVariant_ = Boolean.valueOf(value);
    }

    private void clearGetUiConfigRequest() {
        if (this.payloadVariantCase_ == 44) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    public boolean hasGetUiConfigResponse() {
        return this.payloadVariantCase_ == 45;
    }

    public DeviceUIProtos$DeviceUIConfig getGetUiConfigResponse() {
        if (this.payloadVariantCase_ == 45) {
            return (DeviceUIProtos$DeviceUIConfig) this.payloadVariant_;
        }
        return DeviceUIProtos$DeviceUIConfig.getDefaultInstance();
    }

    private void setGetUiConfigResponse(DeviceUIProtos$DeviceUIConfig value) {
        value.getClass();
        this.payloadVariant_ = value;
        this.payloadVariantCase_ = 45;
    }

    private void mergeGetUiConfigResponse(DeviceUIProtos$DeviceUIConfig value) {
        value.getClass();
        if (this.payloadVariantCase_ != 45 || this.payloadVariant_ == DeviceUIProtos$DeviceUIConfig.getDefaultInstance()) {
            this.payloadVariant_ = value;
        } else {
            Object obj = this.payloadVariant_;
            this.payloadVariant_ = DeviceUIProtos$DeviceUIConfig.newBuilder((DeviceUIProtos$DeviceUIConfig) obj).mergeFrom(value).buildPartial();
        }
        this.payloadVariantCase_ = 45;
    }

    private void clearGetUiConfigResponse() {
        if (this.payloadVariantCase_ == 45) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    public boolean hasStoreUiConfig() {
        return this.payloadVariantCase_ == 46;
    }

    public DeviceUIProtos$DeviceUIConfig getStoreUiConfig() {
        if (this.payloadVariantCase_ == 46) {
            return (DeviceUIProtos$DeviceUIConfig) this.payloadVariant_;
        }
        return DeviceUIProtos$DeviceUIConfig.getDefaultInstance();
    }

    private void setStoreUiConfig(DeviceUIProtos$DeviceUIConfig value) {
        value.getClass();
        this.payloadVariant_ = value;
        this.payloadVariantCase_ = 46;
    }

    private void mergeStoreUiConfig(DeviceUIProtos$DeviceUIConfig value) {
        value.getClass();
        if (this.payloadVariantCase_ != 46 || this.payloadVariant_ == DeviceUIProtos$DeviceUIConfig.getDefaultInstance()) {
            this.payloadVariant_ = value;
        } else {
            Object obj = this.payloadVariant_;
            this.payloadVariant_ = DeviceUIProtos$DeviceUIConfig.newBuilder((DeviceUIProtos$DeviceUIConfig) obj).mergeFrom(value).buildPartial();
        }
        this.payloadVariantCase_ = 46;
    }

    private void clearStoreUiConfig() {
        if (this.payloadVariantCase_ == 46) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    public boolean hasSetIgnoredNode() {
        return this.payloadVariantCase_ == 47;
    }

    public int getSetIgnoredNode() {
        if (this.payloadVariantCase_ == 47) {
            return ((Integer) this.payloadVariant_).intValue();
        }
        return 0;
    }

    private void setSetIgnoredNode(int i) {
        this.payloadVariantCase_ = 47;
        this.payloadVariant_ = Integer.valueOf(i);
    }

    private void clearSetIgnoredNode() {
        if (this.payloadVariantCase_ == 47) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    public boolean hasRemoveIgnoredNode() {
        return this.payloadVariantCase_ == 48;
    }

    public int getRemoveIgnoredNode() {
        if (this.payloadVariantCase_ == 48) {
            return ((Integer) this.payloadVariant_).intValue();
        }
        return 0;
    }

    private void setRemoveIgnoredNode(int i) {
        this.payloadVariantCase_ = 48;
        this.payloadVariant_ = Integer.valueOf(i);
    }

    private void clearRemoveIgnoredNode() {
        if (this.payloadVariantCase_ == 48) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    public boolean hasToggleMutedNode() {
        return this.payloadVariantCase_ == 49;
    }

    public int getToggleMutedNode() {
        if (this.payloadVariantCase_ == 49) {
            return ((Integer) this.payloadVariant_).intValue();
        }
        return 0;
    }

    private void setToggleMutedNode(int i) {
        this.payloadVariantCase_ = 49;
        this.payloadVariant_ = Integer.valueOf(i);
    }

    private void clearToggleMutedNode() {
        if (this.payloadVariantCase_ == 49) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    public boolean hasBeginEditSettings() {
        return this.payloadVariantCase_ == 64;
    }

    public boolean getBeginEditSettings() {
        if (this.payloadVariantCase_ == 64) {
            return ((Boolean) this.payloadVariant_).booleanValue();
        }
        return false;
    }

    private void setBeginEditSettings(boolean value) {
        this.payloadVariantCase_ = 64;
        this.payloadVariant_ = Boolean.valueOf(value);
    }

    public boolean hasCommitEditSettings() {
        return this.payloadVariantCase_ == 65;
    }

    public boolean getCommitEditSettings() {
        if (this.payloadVariantCase_ == 65) {
            return ((Boolean) this.payloadVariant_).booleanValue();
        }
        return false;
    }

    private void setCommitEditSettings(boolean value) {
        this.payloadVariantCase_ = 65;
        this.payloadVariant_ = Boolean.valueOf(value);
    }

    public boolean hasAddContact() {
        return this.payloadVariantCase_ == 66;
    }

    public AdminProtos$SharedContact getAddContact() {
        if (this.payloadVariantCase_ == 66) {
            return (AdminProtos$SharedContact) this.payloadVariant_;
        }
        return AdminProtos$SharedContact.getDefaultInstance();
    }

    private void setAddContact(AdminProtos$SharedContact value) {
        value.getClass();
        this.payloadVariant_ = value;
        this.payloadVariantCase_ = 66;
    }

    private void mergeAddContact(AdminProtos$SharedContact value) {
        value.getClass();
        if (this.payloadVariantCase_ != 66 || this.payloadVariant_ == AdminProtos$SharedContact.getDefaultInstance()) {
            this.payloadVariant_ = value;
        } else {
            Object obj = this.payloadVariant_;
            this.payloadVariant_ = AdminProtos$SharedContact.newBuilder((AdminProtos$SharedContact) obj).mergeFrom(value).buildPartial();
        }
        this.payloadVariantCase_ = 66;
    }

    private void clearAddContact() {
        if (this.payloadVariantCase_ == 66) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    public boolean hasKeyVerification() {
        return this.payloadVariantCase_ == 67;
    }

    public AdminProtos$KeyVerificationAdmin getKeyVerification() {
        if (this.payloadVariantCase_ == 67) {
            return (AdminProtos$KeyVerificationAdmin) this.payloadVariant_;
        }
        return AdminProtos$KeyVerificationAdmin.getDefaultInstance();
    }

    private void setKeyVerification(AdminProtos$KeyVerificationAdmin value) {
        value.getClass();
        this.payloadVariant_ = value;
        this.payloadVariantCase_ = 67;
    }

    private void mergeKeyVerification(AdminProtos$KeyVerificationAdmin value) {
        value.getClass();
        if (this.payloadVariantCase_ != 67 || this.payloadVariant_ == AdminProtos$KeyVerificationAdmin.getDefaultInstance()) {
            this.payloadVariant_ = value;
        } else {
            Object obj = this.payloadVariant_;
            this.payloadVariant_ = AdminProtos$KeyVerificationAdmin.newBuilder((AdminProtos$KeyVerificationAdmin) obj).mergeFrom(value).buildPartial();
        }
        this.payloadVariantCase_ = 67;
    }

    private void clearKeyVerification() {
        if (this.payloadVariantCase_ == 67) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    public boolean hasFactoryResetDevice() {
        return this.payloadVariantCase_ == 94;
    }

    public int getFactoryResetDevice() {
        if (this.payloadVariantCase_ == 94) {
            return ((Integer) this.payloadVariant_).intValue();
        }
        return 0;
    }

    private void setFactoryResetDevice(int i) {
        this.payloadVariantCase_ = 94;
        this.payloadVariant_ = Integer.valueOf(i);
    }

    private void clearFactoryResetDevice() {
        if (this.payloadVariantCase_ == 94) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    @Deprecated
    public boolean hasRebootOtaSeconds() {
        return this.payloadVariantCase_ == 95;
    }

    @Deprecated
    public int getRebootOtaSeconds() {
        if (this.payloadVariantCase_ == 95) {
            return ((Integer) this.payloadVariant_).intValue();
        }
        return 0;
    }

    private void setRebootOtaSeconds(int i) {
        this.payloadVariantCase_ = 95;
        this.payloadVariant_ = Integer.valueOf(i);
    }

    private void clearRebootOtaSeconds() {
        if (this.payloadVariantCase_ == 95) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    public boolean hasExitSimulator() {
        return this.payloadVariantCase_ == 96;
    }

    public boolean getExitSimulator() {
        if (this.payloadVariantCase_ == 96) {
            return ((Boolean) this.payloadVariant_).booleanValue();
        }
        return false;
    }

    private void setExitSimulator(boolean value) {
        this.payloadVariantCase_ = 96;
        this.payloadVariant_ = Boolean.valueOf(value);
    }

    private void clearExitSimulator() {
        if (this.payloadVariantCase_ == 96) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    public boolean hasRebootSeconds() {
        return this.payloadVariantCase_ == 97;
    }

    public int getRebootSeconds() {
        if (this.payloadVariantCase_ == 97) {
            return ((Integer) this.payloadVariant_).intValue();
        }
        return 0;
    }

    private void setRebootSeconds(int i) {
        this.payloadVariantCase_ = 97;
        this.payloadVariant_ = Integer.valueOf(i);
    }

    private void clearRebootSeconds() {
        if (this.payloadVariantCase_ == 97) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    public boolean hasShutdownSeconds() {
        return this.payloadVariantCase_ == 98;
    }

    public int getShutdownSeconds() {
        if (this.payloadVariantCase_ == 98) {
            return ((Integer) this.payloadVariant_).intValue();
        }
        return 0;
    }

    private void setShutdownSeconds(int i) {
        this.payloadVariantCase_ = 98;
        this.payloadVariant_ = Integer.valueOf(i);
    }

    private void clearShutdownSeconds() {
        if (this.payloadVariantCase_ == 98) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    public boolean hasFactoryResetConfig() {
        return this.payloadVariantCase_ == 99;
    }

    public int getFactoryResetConfig() {
        if (this.payloadVariantCase_ == 99) {
            return ((Integer) this.payloadVariant_).intValue();
        }
        return 0;
    }

    private void setFactoryResetConfig(int i) {
        this.payloadVariantCase_ = 99;
        this.payloadVariant_ = Integer.valueOf(i);
    }

    private void clearFactoryResetConfig() {
        if (this.payloadVariantCase_ == 99) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    public boolean hasNodedbReset() {
        return this.payloadVariantCase_ == 100;
    }

    public boolean getNodedbReset() {
        if (this.payloadVariantCase_ == 100) {
            return ((Boolean) this.payloadVariant_).booleanValue();
        }
        return false;
    }

    private void setNodedbReset(boolean value) {
        this.payloadVariantCase_ = 100;
        this.payloadVariant_ = Boolean.valueOf(value);
    }

    public boolean hasOtaRequest() {
        return this.payloadVariantCase_ == 102;
    }

    public OTAEvent getOtaRequest() {
        if (this.payloadVariantCase_ == 102) {
            return (OTAEvent) this.payloadVariant_;
        }
        return OTAEvent.getDefaultInstance();
    }

    private void setOtaRequest(OTAEvent value) {
        value.getClass();
        this.payloadVariant_ = value;
        this.payloadVariantCase_ = 102;
    }

    private void mergeOtaRequest(OTAEvent value) {
        value.getClass();
        if (this.payloadVariantCase_ != 102 || this.payloadVariant_ == OTAEvent.getDefaultInstance()) {
            this.payloadVariant_ = value;
        } else {
            Object obj = this.payloadVariant_;
            this.payloadVariant_ = OTAEvent.newBuilder((OTAEvent) obj).mergeFrom(value).buildPartial();
        }
        this.payloadVariantCase_ = 102;
    }

    private void clearOtaRequest() {
        if (this.payloadVariantCase_ == 102) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    public boolean hasSensorConfig() {
        return this.payloadVariantCase_ == 103;
    }

    public AdminProtos$SensorConfig getSensorConfig() {
        if (this.payloadVariantCase_ == 103) {
            return (AdminProtos$SensorConfig) this.payloadVariant_;
        }
        return AdminProtos$SensorConfig.getDefaultInstance();
    }

    private void setSensorConfig(AdminProtos$SensorConfig value) {
        value.getClass();
        this.payloadVariant_ = value;
        this.payloadVariantCase_ = 103;
    }

    private void mergeSensorConfig(AdminProtos$SensorConfig value) {
        value.getClass();
        if (this.payloadVariantCase_ != 103 || this.payloadVariant_ == AdminProtos$SensorConfig.getDefaultInstance()) {
            this.payloadVariant_ = value;
        } else {
            Object obj = this.payloadVariant_;
            this.payloadVariant_ = AdminProtos$SensorConfig.newBuilder((AdminProtos$SensorConfig) obj).mergeFrom(value).buildPartial();
        }
        this.payloadVariantCase_ = 103;
    }

    private void clearSensorConfig() {
        if (this.payloadVariantCase_ == 103) {
            this.payloadVariantCase_ = 0;
            this.payloadVariant_ = null;
        }
    }

    public static AdminProtos$AdminMessage parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static AdminProtos$AdminMessage parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static AdminProtos$AdminMessage parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static AdminProtos$AdminMessage parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static AdminProtos$AdminMessage parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static AdminProtos$AdminMessage parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static AdminProtos$AdminMessage parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static AdminProtos$AdminMessage parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static AdminProtos$AdminMessage parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static AdminProtos$AdminMessage parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static AdminProtos$AdminMessage parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static AdminProtos$AdminMessage parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static AdminMessageBuilder newBuilder() {
        return (AdminMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static AdminMessageBuilder newBuilder(AdminProtos$AdminMessage message) {
        return (AdminMessageBuilder) DEFAULT_INSTANCE.createBuilder(message);
    }

    public static AdminProtos$AdminMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AdminProtos$AdminMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new AdminProtos$AdminMessage();
            case NEW_BUILDER:
                return new AdminMessageBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0:\u0001\0\u0001g:\0\0\0\u0001>\0\u0002<\0\u0003:\0\u0004<\0\u0005?\0\u0006<\0\u0007?\0\b<\0\n:\0\u000b\u023b\0\f:\0\r<\0\u000e:\0\u000f\u023b\0\u0010:\0\u0011<\0\u0012<\0\u0013:\0\u0014<\0\u0015:\0\u0016\u023b\0\u0017>\0\u0018?\0\u0019?\0\u001a?\0\u001b<\0 <\0!<\0\"<\0#<\0$\u023b\0%\u023b\0&>\0'>\0(>\0)<\0*:\0+9\0,:\0-<\0.<\0/>\u00000>\u00001>\0@:\0A:\0B<\0C<\0^7\0_7\0`:\0a7\0b7\0c7\0d:\0e\nf<\0g<\0", new Object[]{"payloadVariant_", "payloadVariantCase_", ChannelProtos$Channel.class, MeshProtos$User.class, ConfigProtos$Config.class, ModuleConfigProtos$ModuleConfig.class, MeshProtos$DeviceMetadata.class, ConnStatusProtos$DeviceConnectionStatus.class, AdminProtos$HamParameters.class, AdminProtos$NodeRemoteHardwarePinsResponse.class, InputEvent.class, MeshProtos$User.class, ChannelProtos$Channel.class, ConfigProtos$Config.class, ModuleConfigProtos$ModuleConfig.class, MeshProtos$Position.class, DeviceUIProtos$DeviceUIConfig.class, DeviceUIProtos$DeviceUIConfig.class, AdminProtos$SharedContact.class, AdminProtos$KeyVerificationAdmin.class, "sessionPasskey_", OTAEvent.class, AdminProtos$SensorConfig.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<AdminProtos$AdminMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (AdminProtos$AdminMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class OTAEvent extends GeneratedMessageLite<OTAEvent, OTAEventBuilder> implements MessageLiteOrBuilder {
        private static final OTAEvent DEFAULT_INSTANCE;
        public static final int OTA_HASH_FIELD_NUMBER = 2;
        private static volatile Parser<OTAEvent> PARSER = null;
        public static final int REBOOT_OTA_MODE_FIELD_NUMBER = 1;
        private ByteString otaHash_ = ByteString.EMPTY;
        private int rebootOtaMode_;

        private OTAEvent() {
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new OTAEvent();
                case NEW_BUILDER:
                    return new OTAEventBuilder(DEFAULT_INSTANCE);
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\f\u0002\n", new Object[]{"rebootOtaMode_", "otaHash_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<OTAEvent> parser = PARSER;
                    if (parser == null) {
                        synchronized (OTAEvent.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public int getRebootOtaModeValue() {
            return this.rebootOtaMode_;
        }

        public RebootOtaMode getRebootOtaMode() {
            RebootOtaMode rebootOtaMode;
            int i = this.rebootOtaMode_;
            if (i == 0) {
                rebootOtaMode = RebootOtaMode.NO_REBOOT_OTA;
            } else if (i == 1) {
                rebootOtaMode = RebootOtaMode.OTA_BLE;
            } else {
                rebootOtaMode = i != 2 ? null : RebootOtaMode.OTA_WIFI;
            }
            return rebootOtaMode == null ? RebootOtaMode.UNRECOGNIZED : rebootOtaMode;
        }

        private void setRebootOtaModeValue(int i) {
            this.rebootOtaMode_ = i;
        }

        private void setRebootOtaMode(RebootOtaMode rebootOtaMode) {
            this.rebootOtaMode_ = rebootOtaMode.getNumber();
        }

        private void clearRebootOtaMode() {
            this.rebootOtaMode_ = 0;
        }

        public ByteString getOtaHash() {
            return this.otaHash_;
        }

        private void setOtaHash(ByteString byteString) {
            byteString.getClass();
            this.otaHash_ = byteString;
        }

        private void clearOtaHash() {
            this.otaHash_ = getDefaultInstance().getOtaHash();
        }

        public static OTAEvent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        static {
            OTAEvent oTAEvent = new OTAEvent();
            DEFAULT_INSTANCE = oTAEvent;
            GeneratedMessageLite.registerDefaultInstance(OTAEvent.class, oTAEvent);
        }

        public static Parser<OTAEvent> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static OTAEventBuilder newBuilder() {
            return (OTAEventBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static OTAEventBuilder newBuilder(OTAEvent event) {
            return (OTAEventBuilder) DEFAULT_INSTANCE.createBuilder(event);
        }

        public static OTAEvent parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static OTAEvent parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static OTAEvent parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static OTAEvent parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static OTAEvent parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static OTAEvent parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static OTAEvent parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static OTAEvent parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        public static OTAEvent parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static OTAEvent parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static OTAEvent parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static OTAEvent parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }
    }

    private AdminProtos$AdminMessage() {
    }
}
