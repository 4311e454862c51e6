package org.galdevel.proto;

import app.proto.types.Language;
import app.proto.types.GpsFormat;
import app.proto.types.Theme;
import app.proto.types.CompassMode;
import app.proto.types.DeviceUIConfigBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class DeviceUIProtos$DeviceUIConfig extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int ALERT_ENABLED_FIELD_NUMBER = 8;
    public static final int BANNER_ENABLED_FIELD_NUMBER = 9;
    public static final int CALIBRATION_DATA_FIELD_NUMBER = 14;
    public static final int COMPASS_MODE_FIELD_NUMBER = 16;
    private static final DeviceUIProtos$DeviceUIConfig DEFAULT_INSTANCE;
    public static final int GPS_FORMAT_FIELD_NUMBER = 19;
    public static final int IS_CLOCKFACE_ANALOG_FIELD_NUMBER = 18;
    public static final int LANGUAGE_FIELD_NUMBER = 11;
    public static final int MAP_DATA_FIELD_NUMBER = 15;
    public static final int NODE_FILTER_FIELD_NUMBER = 12;
    public static final int NODE_HIGHLIGHT_FIELD_NUMBER = 13;
    private static volatile Parser PARSER = null;
    public static final int PIN_CODE_FIELD_NUMBER = 6;
    public static final int RING_TONE_ID_FIELD_NUMBER = 10;
    public static final int SCREEN_BRIGHTNESS_FIELD_NUMBER = 2;
    public static final int SCREEN_LOCK_FIELD_NUMBER = 4;
    public static final int SCREEN_RGB_COLOR_FIELD_NUMBER = 17;
    public static final int SCREEN_TIMEOUT_FIELD_NUMBER = 3;
    public static final int SETTINGS_LOCK_FIELD_NUMBER = 5;
    public static final int THEME_FIELD_NUMBER = 7;
    public static final int VERSION_FIELD_NUMBER = 1;
    private boolean alertEnabled_;
    private boolean bannerEnabled_;
    private int bitField0_;
    private int compassMode_;
    private int gpsFormat_;
    private boolean isClockfaceAnalog_;
    private int language_;
    private DeviceUIProtos$Map mapData_;
    private DeviceUIProtos$NodeFilter nodeFilter_;
    private DeviceUIProtos$NodeHighlight nodeHighlight_;
    private int pinCode_;
    private int ringToneId_;
    private int screenBrightness_;
    private boolean screenLock_;
    private int screenRgbColor_;
    private int screenTimeout_;
    private boolean settingsLock_;
    private int theme_;
    private int version_;
    private ByteString calibrationData_ = ByteString.EMPTY;

    private DeviceUIProtos$DeviceUIConfig() {
    }

    private void clearAlertEnabled() {
        this.alertEnabled_ = false;
    }

    private void clearBannerEnabled() {
        this.bannerEnabled_ = false;
    }

    private void clearCalibrationData() {
        this.calibrationData_ = getDefaultInstance().getCalibrationData();
    }

    private void clearCompassMode() {
        this.compassMode_ = 0;
    }

    private void clearGpsFormat() {
        this.gpsFormat_ = 0;
    }

    private void clearIsClockfaceAnalog() {
        this.isClockfaceAnalog_ = false;
    }

    private void clearLanguage() {
        this.language_ = 0;
    }

    private void clearMapData() {
        this.mapData_ = null;
        this.bitField0_ &= -5;
    }

    private void clearNodeFilter() {
        this.nodeFilter_ = null;
        this.bitField0_ &= -2;
    }

    private void clearNodeHighlight() {
        this.nodeHighlight_ = null;
        this.bitField0_ &= -3;
    }

    private void clearPinCode() {
        this.pinCode_ = 0;
    }

    private void clearRingToneId() {
        this.ringToneId_ = 0;
    }

    private void clearScreenBrightness() {
        this.screenBrightness_ = 0;
    }

    private void clearScreenLock() {
        this.screenLock_ = false;
    }

    private void clearScreenRgbColor() {
        this.screenRgbColor_ = 0;
    }

    private void clearScreenTimeout() {
        this.screenTimeout_ = 0;
    }

    private void clearSettingsLock() {
        this.settingsLock_ = false;
    }

    private void clearTheme() {
        this.theme_ = 0;
    }

    private void clearVersion() {
        this.version_ = 0;
    }

    public static DeviceUIProtos$DeviceUIConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeMapData(DeviceUIProtos$Map value) {
        value.getClass();
        DeviceUIProtos$Map current = this.mapData_;
        if (current != null && current != DeviceUIProtos$Map.getDefaultInstance()) {
            this.mapData_ = (DeviceUIProtos$Map) DeviceUIProtos$Map.newBuilder(this.mapData_).mergeFrom(value).buildPartial();
        } else {
            this.mapData_ = value;
        }
        this.bitField0_ |= 4;
    }

    private void mergeNodeFilter(DeviceUIProtos$NodeFilter value) {
        value.getClass();
        DeviceUIProtos$NodeFilter current = this.nodeFilter_;
        if (current != null && current != DeviceUIProtos$NodeFilter.getDefaultInstance()) {
            this.nodeFilter_ = (DeviceUIProtos$NodeFilter) DeviceUIProtos$NodeFilter.newBuilder(this.nodeFilter_).mergeFrom(value).buildPartial();
        } else {
            this.nodeFilter_ = value;
        }
        this.bitField0_ |= 1;
    }

    private void mergeNodeHighlight(DeviceUIProtos$NodeHighlight value) {
        value.getClass();
        DeviceUIProtos$NodeHighlight current = this.nodeHighlight_;
        if (current != null && current != DeviceUIProtos$NodeHighlight.getDefaultInstance()) {
            this.nodeHighlight_ = (DeviceUIProtos$NodeHighlight) DeviceUIProtos$NodeHighlight.newBuilder(this.nodeHighlight_).mergeFrom(value).buildPartial();
        } else {
            this.nodeHighlight_ = value;
        }
        this.bitField0_ |= 2;
    }

    public static DeviceUIConfigBuilder newBuilder() {
        return (DeviceUIConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static DeviceUIProtos$DeviceUIConfig parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static DeviceUIProtos$DeviceUIConfig parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setAlertEnabled(boolean value) {
        this.alertEnabled_ = value;
    }

    private void setBannerEnabled(boolean value) {
        this.bannerEnabled_ = value;
    }

    private void setCalibrationData(ByteString byteString) {
        byteString.getClass();
        this.calibrationData_ = byteString;
    }

    private void setCompassMode(CompassMode compassMode) {
        this.compassMode_ = compassMode.getNumber();
    }

    private void setCompassModeValue(int value) {
        this.compassMode_ = value;
    }

    private void setGpsFormat(GpsFormat gpsFormat) {
        this.gpsFormat_ = gpsFormat.getNumber();
    }

    private void setGpsFormatValue(int value) {
        this.gpsFormat_ = value;
    }

    private void setIsClockfaceAnalog(boolean value) {
        this.isClockfaceAnalog_ = value;
    }

    private void setLanguage(Language language) {
        this.language_ = language.getNumber();
    }

    private void setLanguageValue(int value) {
        this.language_ = value;
    }

    private void setMapData(DeviceUIProtos$Map value) {
        value.getClass();
        this.mapData_ = value;
        this.bitField0_ |= 4;
    }

    private void setNodeFilter(DeviceUIProtos$NodeFilter value) {
        value.getClass();
        this.nodeFilter_ = value;
        this.bitField0_ |= 1;
    }

    private void setNodeHighlight(DeviceUIProtos$NodeHighlight value) {
        value.getClass();
        this.nodeHighlight_ = value;
        this.bitField0_ |= 2;
    }

    private void setPinCode(int value) {
        this.pinCode_ = value;
    }

    private void setRingToneId(int value) {
        this.ringToneId_ = value;
    }

    private void setScreenBrightness(int value) {
        this.screenBrightness_ = value;
    }

    private void setScreenLock(boolean value) {
        this.screenLock_ = value;
    }

    private void setScreenRgbColor(int value) {
        this.screenRgbColor_ = value;
    }

    private void setScreenTimeout(int value) {
        this.screenTimeout_ = value;
    }

    private void setSettingsLock(boolean value) {
        this.settingsLock_ = value;
    }

    private void setTheme(Theme theme) {
        this.theme_ = theme.getNumber();
    }

    private void setThemeValue(int value) {
        this.theme_ = value;
    }

    private void setVersion(int value) {
        this.version_ = value;
    }

    public boolean getAlertEnabled() {
        return this.alertEnabled_;
    }

    public boolean getBannerEnabled() {
        return this.bannerEnabled_;
    }

    public ByteString getCalibrationData() {
        return this.calibrationData_;
    }

    public CompassMode getCompassMode() {
        switch (this.compassMode_) {
            case 0:
                return CompassMode.DYNAMIC;
            case 1:
                return CompassMode.FIXED_RING;
            case 2:
                return CompassMode.FREEZE_HEADING;
            default:
                return CompassMode.UNRECOGNIZED;
        }
    }

    public int getCompassModeValue() {
        return this.compassMode_;
    }

    public GpsFormat getGpsFormat() {
        switch (this.gpsFormat_) {
            case 0:
                return GpsFormat.DEC;
            case 1:
                return GpsFormat.DMS;
            case 2:
                return GpsFormat.UTM;
            case 3:
                return GpsFormat.MGRS;
            case 4:
                return GpsFormat.OLC;
            case 5:
                return GpsFormat.OSGR;
            case 6:
                return GpsFormat.MLS;
            default:
                return GpsFormat.UNRECOGNIZED;
        }
    }

    public int getGpsFormatValue() {
        return this.gpsFormat_;
    }

    public boolean getIsClockfaceAnalog() {
        return this.isClockfaceAnalog_;
    }

    public Language getLanguage() {
        switch (this.language_) {
            case 0:
                return Language.ENGLISH;
            case 1:
                return Language.FRENCH;
            case 2:
                return Language.GERMAN;
            case 3:
                return Language.ITALIAN;
            case 4:
                return Language.PORTUGUESE;
            case 5:
                return Language.SPANISH;
            case 6:
                return Language.SWEDISH;
            case 7:
                return Language.FINNISH;
            case 8:
                return Language.POLISH;
            case 9:
                return Language.TURKISH;
            case 10:
                return Language.SERBIAN;
            case 11:
                return Language.RUSSIAN;
            case 12:
                return Language.DUTCH;
            case 13:
                return Language.GREEK;
            case 14:
                return Language.NORWEGIAN;
            case 15:
                return Language.SLOVENIAN;
            case 16:
                return Language.UKRAINIAN;
            case 17:
                return Language.BULGARIAN;
            case 18:
                return Language.CZECH;
            case 19:
                return Language.DANISH;
            case 30:
                return Language.SIMPLIFIED_CHINESE;
            case 31:
                return Language.TRADITIONAL_CHINESE;
            default:
                return Language.UNRECOGNIZED;
        }
    }

    public int getLanguageValue() {
        return this.language_;
    }

    public DeviceUIProtos$Map getMapData() {
        DeviceUIProtos$Map mapData = this.mapData_;
        return mapData == null ? DeviceUIProtos$Map.getDefaultInstance() : mapData;
    }

    public DeviceUIProtos$NodeFilter getNodeFilter() {
        DeviceUIProtos$NodeFilter nodeFilter = this.nodeFilter_;
        return nodeFilter == null ? DeviceUIProtos$NodeFilter.getDefaultInstance() : nodeFilter;
    }

    public DeviceUIProtos$NodeHighlight getNodeHighlight() {
        DeviceUIProtos$NodeHighlight nodeHighlight = this.nodeHighlight_;
        return nodeHighlight == null ? DeviceUIProtos$NodeHighlight.getDefaultInstance() : nodeHighlight;
    }

    public int getPinCode() {
        return this.pinCode_;
    }

    public int getRingToneId() {
        return this.ringToneId_;
    }

    public int getScreenBrightness() {
        return this.screenBrightness_;
    }

    public boolean getScreenLock() {
        return this.screenLock_;
    }

    public int getScreenRgbColor() {
        return this.screenRgbColor_;
    }

    public int getScreenTimeout() {
        return this.screenTimeout_;
    }

    public boolean getSettingsLock() {
        return this.settingsLock_;
    }

    public Theme getTheme() {
        switch (this.theme_) {
            case 0:
                return Theme.DARK;
            case 1:
                return Theme.LIGHT;
            case 2:
                return Theme.RED;
            default:
                return Theme.UNRECOGNIZED;
        }
    }

    public int getThemeValue() {
        return this.theme_;
    }

    public int getVersion() {
        return this.version_;
    }

    public boolean hasMapData() {
        return (this.bitField0_ & 4) != 0;
    }

    public boolean hasNodeFilter() {
        return (this.bitField0_ & 1) != 0;
    }

    public boolean hasNodeHighlight() {
        return (this.bitField0_ & 2) != 0;
    }

    public static DeviceUIConfigBuilder newBuilder(DeviceUIProtos$DeviceUIConfig prototype) {
        return (DeviceUIConfigBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static DeviceUIProtos$DeviceUIConfig parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static DeviceUIProtos$DeviceUIConfig parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static DeviceUIProtos$DeviceUIConfig parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static DeviceUIProtos$DeviceUIConfig parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static DeviceUIProtos$DeviceUIConfig parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static DeviceUIProtos$DeviceUIConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DeviceUIProtos$DeviceUIConfig parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static DeviceUIProtos$DeviceUIConfig parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static DeviceUIProtos$DeviceUIConfig parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static DeviceUIProtos$DeviceUIConfig parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object firstArg, Object secondArg) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0013\0\u0001\u0001\u0013\u0013\0\0\0\u0001\u000b\u0002\u000b\u0003\u000b\u0004\u0007\u0005\u0007\u0006\u000b\u0007\f\b\u0007\t\u0007\n\u000b\u000b\f\f\u1009\0\r\u1009\u0001\u000e\n\u000f\u1009\u0002\u0010\f\u0011\u000b\u0012\u0007\u0013\f", new Object[]{"bitField0_", "version_", "screenBrightness_", "screenTimeout_", "screenLock_", "settingsLock_", "pinCode_", "theme_", "alertEnabled_", "bannerEnabled_", "ringToneId_", "language_", "nodeFilter_", "nodeHighlight_", "calibrationData_", "mapData_", "compassMode_", "screenRgbColor_", "isClockfaceAnalog_", "gpsFormat_"});
            case 3:
                return new DeviceUIProtos$DeviceUIConfig();
            case 4:
                return new DeviceUIConfigBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (DeviceUIProtos$DeviceUIConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        DeviceUIProtos$DeviceUIConfig instance = new DeviceUIProtos$DeviceUIConfig();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(DeviceUIProtos$DeviceUIConfig.class, instance);
    }
}
