package org.galdevel.proto;

import app.proto.types.NodeInfoBuilder;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class MeshProtos$NodeInfo extends GeneratedMessageLite implements MessageLiteOrBuilder {
   private int bitField0_;
   public static final int NUM_FIELD_NUMBER = 1;
   private int num_;
   public static final int USER_FIELD_NUMBER = 2;
   private MeshProtos$User user_;
   public static final int POSITION_FIELD_NUMBER = 3;
   private MeshProtos$Position position_;
   public static final int SNR_FIELD_NUMBER = 4;
   private float snr_;
   public static final int LAST_HEARD_FIELD_NUMBER = 5;
   private int lastHeard_;
   public static final int DEVICE_METRICS_FIELD_NUMBER = 6;
   private TelemetryProtos$DeviceMetrics deviceMetrics_;
   public static final int CHANNEL_FIELD_NUMBER = 7;
   private int channel_;
   public static final int VIA_MQTT_FIELD_NUMBER = 8;
   private boolean viaMqtt_;
   public static final int HOPS_AWAY_FIELD_NUMBER = 9;
   private int hopsAway_;
   public static final int IS_FAVORITE_FIELD_NUMBER = 10;
   private boolean isFavorite_;
   public static final int IS_IGNORED_FIELD_NUMBER = 11;
   private boolean isIgnored_;
   public static final int IS_KEY_MANUALLY_VERIFIED_FIELD_NUMBER = 12;
   private boolean isKeyManuallyVerified_;
   public static final int IS_MUTED_FIELD_NUMBER = 13;
   private boolean isMuted_;
   private static final MeshProtos$NodeInfo DEFAULT_INSTANCE = new MeshProtos$NodeInfo();
   private static volatile Parser PARSER;

   private MeshProtos$NodeInfo() {
   }

   public int getNum() {
      return this.num_;
   }

   private void clearNum() {
      this.num_ = 0;
   }

   private void setNum(int value) {
      this.num_ = value;
   }

   public boolean hasUser() {
      return (this.bitField0_ & 1) != 0;
   }

   public MeshProtos$User getUser() {
      MeshProtos$User result = this.user_;
      if (result == null) {
         result = MeshProtos$User.getDefaultInstance();
      }

      return result;
   }

   private void setUser(MeshProtos$User value) {
      value.getClass();
      this.user_ = value;
      this.bitField0_ |= 1;
   }

   private void mergeUser(MeshProtos$User value) {
      value.getClass();
      if (this.user_ != null && this.user_ != MeshProtos$User.getDefaultInstance()) {
         GeneratedMessageLite.Builder builder = MeshProtos$User.newBuilder(this.user_);
         builder.mergeFrom(value);
         this.user_ = (MeshProtos$User)builder.buildPartial();
      } else {
         this.user_ = value;
      }

      this.bitField0_ |= 1;
   }

   private void clearUser() {
      this.user_ = null;
      this.bitField0_ &= -2;
   }

   public boolean hasPosition() {
      return (this.bitField0_ & 2) != 0;
   }

   public MeshProtos$Position getPosition() {
      MeshProtos$Position result = this.position_;
      if (result == null) {
         result = MeshProtos$Position.getDefaultInstance();
      }

      return result;
   }

   private void setPosition(MeshProtos$Position value) {
      value.getClass();
      this.position_ = value;
      this.bitField0_ |= 2;
   }

   private void mergePosition(MeshProtos$Position value) {
      value.getClass();
      if (this.position_ != null && this.position_ != MeshProtos$Position.getDefaultInstance()) {
         GeneratedMessageLite.Builder builder = MeshProtos$Position.newBuilder(this.position_);
         builder.mergeFrom(value);
         this.position_ = (MeshProtos$Position)builder.buildPartial();
      } else {
         this.position_ = value;
      }

      this.bitField0_ |= 2;
   }

   private void clearPosition() {
      this.position_ = null;
      this.bitField0_ &= -3;
   }

   public float getSnr() {
      return this.snr_;
   }

   private void clearSnr() {
      this.snr_ = 0.0F;
   }

   private void setSnr(float value) {
      this.snr_ = value;
   }

   public int getLastHeard() {
      return this.lastHeard_;
   }

   private void clearLastHeard() {
      this.lastHeard_ = 0;
   }

   private void setLastHeard(int value) {
      this.lastHeard_ = value;
   }

   public boolean hasDeviceMetrics() {
      return (this.bitField0_ & 4) != 0;
   }

   public TelemetryProtos$DeviceMetrics getDeviceMetrics() {
      TelemetryProtos$DeviceMetrics result = this.deviceMetrics_;
      if (result == null) {
         result = TelemetryProtos$DeviceMetrics.getDefaultInstance();
      }

      return result;
   }

   private void setDeviceMetrics(TelemetryProtos$DeviceMetrics value) {
      value.getClass();
      this.deviceMetrics_ = value;
      this.bitField0_ |= 4;
   }

   private void mergeDeviceMetrics(TelemetryProtos$DeviceMetrics value) {
      value.getClass();
      if (this.deviceMetrics_ != null && this.deviceMetrics_ != TelemetryProtos$DeviceMetrics.getDefaultInstance()) {
         GeneratedMessageLite.Builder builder = TelemetryProtos$DeviceMetrics.newBuilder(this.deviceMetrics_);
         builder.mergeFrom(value);
         this.deviceMetrics_ = (TelemetryProtos$DeviceMetrics)builder.buildPartial();
      } else {
         this.deviceMetrics_ = value;
      }

      this.bitField0_ |= 4;
   }

   private void clearDeviceMetrics() {
      this.deviceMetrics_ = null;
      this.bitField0_ &= -5;
   }

   public int getChannel() {
      return this.channel_;
   }

   private void clearChannel() {
      this.channel_ = 0;
   }

   private void setChannel(int value) {
      this.channel_ = value;
   }

   public boolean getViaMqtt() {
      return this.viaMqtt_;
   }

   private void clearViaMqtt() {
      this.viaMqtt_ = false;
   }

   private void setViaMqtt(boolean value) {
      this.viaMqtt_ = value;
   }

   public boolean hasHopsAway() {
      return (this.bitField0_ & 8) != 0;
   }

   public int getHopsAway() {
      return this.hopsAway_;
   }

   private void clearHopsAway() {
      this.bitField0_ &= -9;
      this.hopsAway_ = 0;
   }

   private void setHopsAway(int value) {
      this.bitField0_ |= 8;
      this.hopsAway_ = value;
   }

   public boolean getIsFavorite() {
      return this.isFavorite_;
   }

   private void clearIsFavorite() {
      this.isFavorite_ = false;
   }

   private void setIsFavorite(boolean value) {
      this.isFavorite_ = value;
   }

   public boolean getIsIgnored() {
      return this.isIgnored_;
   }

   private void clearIsIgnored() {
      this.isIgnored_ = false;
   }

   private void setIsIgnored(boolean value) {
      this.isIgnored_ = value;
   }

   public boolean getIsKeyManuallyVerified() {
      return this.isKeyManuallyVerified_;
   }

   private void clearIsKeyManuallyVerified() {
      this.isKeyManuallyVerified_ = false;
   }

   private void setIsKeyManuallyVerified(boolean value) {
      this.isKeyManuallyVerified_ = value;
   }

   public boolean getIsMuted() {
      return this.isMuted_;
   }

   private void clearIsMuted() {
      this.isMuted_ = false;
   }

   private void setIsMuted(boolean value) {
      this.isMuted_ = value;
   }

   public static MeshProtos$NodeInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Parser parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   public static MeshProtos$NodeInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static MeshProtos$NodeInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static MeshProtos$NodeInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static MeshProtos$NodeInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static MeshProtos$NodeInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static MeshProtos$NodeInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static MeshProtos$NodeInfo parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static MeshProtos$NodeInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static MeshProtos$NodeInfo parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static MeshProtos$NodeInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static MeshProtos$NodeInfo parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static MeshProtos$NodeInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static NodeInfoBuilder newBuilder() {
      return (NodeInfoBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static NodeInfoBuilder newBuilder(MeshProtos$NodeInfo prototype) {
      return (NodeInfoBuilder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   @Override
   public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method.ordinal()) {
         case 0:
            return (byte)1;
         case 1:
            return null;
         case 2:
            // Field layout descriptor consumed by the lite runtime
            Object[] objects = new Object[]{"bitField0_", "num_", "user_", "position_", "snr_", "lastHeard_", "deviceMetrics_", "channel_", "viaMqtt_", "hopsAway_", "isFavorite_", "isIgnored_", "isKeyManuallyVerified_", "isMuted_"};
            String info = "\0\r\0\u0001\u0001\r\r\0\0\0\u0001\u000b\u0002\u1009\0\u0003\u1009\u0001\u0004\u0001\u0005\u0006\u0006\u1009\u0002\u0007\u000b\b\u0007\t\u100b\u0003\n\u0007\u000b\u0007\f\u0007\r\u0007";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
         case 3:
            return new MeshProtos$NodeInfo();
         case 4:
            return new NodeInfoBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            // Lazily create the shared parser with double-checked locking
            Parser tmpPARSER = PARSER;
            if (tmpPARSER == null) {
               synchronized(MeshProtos$NodeInfo.class) {
                  tmpPARSER = PARSER;
                  if (tmpPARSER == null) {
                     PARSER = tmpPARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                  }
               }
            }

            return tmpPARSER;
         default:
            throw new UnsupportedOperationException();
      }
   }

   static {
      GeneratedMessageLite.registerDefaultInstance(MeshProtos$NodeInfo.class, DEFAULT_INSTANCE);
   }
}
