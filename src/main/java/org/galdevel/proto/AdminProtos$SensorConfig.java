package org.galdevel.proto;

import app.proto.types.SensorConfigBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class AdminProtos$SensorConfig extends com.google.protobuf.GeneratedMessageLite implements MessageLiteOrBuilder {
   private static volatile Parser PARSER;
   private static final AdminProtos$SensorConfig DEFAULT_INSTANCE;
   public static final int SCD30_CONFIG_FIELD_NUMBER = 3;
   public static final int SCD4X_CONFIG_FIELD_NUMBER = 1;
   public static final int SEN5X_CONFIG_FIELD_NUMBER = 2;
   public static final int SHTXX_CONFIG_FIELD_NUMBER = 4;
   private int bitField0_;
   private AdminProtos$SCD30_config scd30Config_;
   private AdminProtos$SCD4X_config scd4XConfig_;
   private AdminProtos$SEN5X_config sen5XConfig_;
   private AdminProtos$SHTXX_config shtxxConfig_;

   static {
      AdminProtos$SensorConfig defaultInstance = new AdminProtos$SensorConfig();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(AdminProtos$SensorConfig.class, defaultInstance);
   }

   public static AdminProtos$SensorConfig parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static AdminProtos$SensorConfig parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   private AdminProtos$SensorConfig() {
   }

   private void clearScd30Config() {
      this.scd30Config_ = null;
      this.bitField0_ &= ~4;
   }

   private void clearScd4XConfig() {
      this.scd4XConfig_ = null;
      this.bitField0_ &= ~1;
   }

   private void clearSen5XConfig() {
      this.sen5XConfig_ = null;
      this.bitField0_ &= ~2;
   }

   private void clearShtxxConfig() {
      this.shtxxConfig_ = null;
      this.bitField0_ &= ~8;
   }

   public static AdminProtos$SensorConfig getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   // Merges into an existing non-default value, otherwise replaces it.
   private void mergeScd30Config(AdminProtos$SCD30_config value) {
      value.getClass();
      AdminProtos$SCD30_config current = this.scd30Config_;
      if (current != null && current != AdminProtos$SCD30_config.getDefaultInstance()) {
         GeneratedMessageLite.Builder builder = AdminProtos$SCD30_config.newBuilder(this.scd30Config_);
         builder.mergeFrom(value);
         this.scd30Config_ = (AdminProtos$SCD30_config)builder.buildPartial();
      } else {
         this.scd30Config_ = value;
      }
      this.bitField0_ |= 4;
   }

   private void mergeScd4XConfig(AdminProtos$SCD4X_config value) {
      value.getClass();
      AdminProtos$SCD4X_config current = this.scd4XConfig_;
      if (current != null && current != AdminProtos$SCD4X_config.getDefaultInstance()) {
         GeneratedMessageLite.Builder builder = AdminProtos$SCD4X_config.newBuilder(this.scd4XConfig_);
         builder.mergeFrom(value);
         this.scd4XConfig_ = (AdminProtos$SCD4X_config)builder.buildPartial();
      } else {
         this.scd4XConfig_ = value;
      }
      this.bitField0_ |= 1;
   }

   private void mergeSen5XConfig(AdminProtos$SEN5X_config value) {
      value.getClass();
      AdminProtos$SEN5X_config current = this.sen5XConfig_;
      if (current != null && current != AdminProtos$SEN5X_config.getDefaultInstance()) {
         GeneratedMessageLite.Builder builder = AdminProtos$SEN5X_config.newBuilder(this.sen5XConfig_);
         builder.mergeFrom(value);
         this.sen5XConfig_ = (AdminProtos$SEN5X_config)builder.buildPartial();
      } else {
         this.sen5XConfig_ = value;
      }
      this.bitField0_ |= 2;
   }

   private void mergeShtxxConfig(AdminProtos$SHTXX_config value) {
      value.getClass();
      AdminProtos$SHTXX_config current = this.shtxxConfig_;
      if (current != null && current != AdminProtos$SHTXX_config.getDefaultInstance()) {
         GeneratedMessageLite.Builder builder = AdminProtos$SHTXX_config.newBuilder(this.shtxxConfig_);
         builder.mergeFrom(value);
         this.shtxxConfig_ = (AdminProtos$SHTXX_config)builder.buildPartial();
      } else {
         this.shtxxConfig_ = value;
      }
      this.bitField0_ |= 8;
   }

   public static SensorConfigBuilder newBuilder() {
      return (SensorConfigBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static AdminProtos$SensorConfig parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
   }

   public static AdminProtos$SensorConfig parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static AdminProtos$SensorConfig parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static AdminProtos$SensorConfig parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static AdminProtos$SensorConfig parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static AdminProtos$SensorConfig parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
   }

   public static AdminProtos$SensorConfig parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
   }

   public static AdminProtos$SensorConfig parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
   }

   public static AdminProtos$SensorConfig parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static SensorConfigBuilder newBuilder(AdminProtos$SensorConfig prototype) {
      return ((SensorConfigBuilder)DEFAULT_INSTANCE.createBuilder(prototype));
   }

   public static AdminProtos$SensorConfig parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static Parser parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   private void setScd30Config(AdminProtos$SCD30_config value) {
      value.getClass();
      this.scd30Config_ = value;
      this.bitField0_ |= 4;
   }

   private void setScd4XConfig(AdminProtos$SCD4X_config value) {
      value.getClass();
      this.scd4XConfig_ = value;
      this.bitField0_ |= 1;
   }

   private void setSen5XConfig(AdminProtos$SEN5X_config value) {
      value.getClass();
      this.sen5XConfig_ = value;
      this.bitField0_ |= 2;
   }

   private void setShtxxConfig(AdminProtos$SHTXX_config value) {
      value.getClass();
      this.shtxxConfig_ = value;
      this.bitField0_ |= 8;
   }

   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method.ordinal()) {
         case 0:
            return (byte)1;
         case 1:
            return null;
         case 2: {
            Object[] fields = {"bitField0_", "scd4XConfig_", "sen5XConfig_", "scd30Config_", "shtxxConfig_"};
            return GeneratedMessageLite.newMessageInfo(
               DEFAULT_INSTANCE,
               "\0\u0004\0\u0001\u0001\u0004\u0004\0\0\0\u0001\u1009\0\u0002\u1009\u0001\u0003\u1009\u0002\u0004\u1009\u0003",
               fields
            );
         }
         case 3:
            return new AdminProtos$SensorConfig();
         case 4:
            return new SensorConfigBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6: {
            // Lazily create the shared parser with double-checked locking.
            Parser parser = PARSER;
            if (parser == null) {
               Parser lockedParser;
               synchronized (AdminProtos$SensorConfig.class) {
                  lockedParser = PARSER;
                  if (lockedParser == null) {
                     lockedParser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                     PARSER = lockedParser;
                  }
               }
               return lockedParser;
            }
            return parser;
         }
         default:
            throw new UnsupportedOperationException();
      }
   }

   public AdminProtos$SCD30_config getScd30Config() {
      AdminProtos$SCD30_config config = this.scd30Config_;
      if (config != null) {
         return config;
      } else {
         return AdminProtos$SCD30_config.getDefaultInstance();
      }
   }

   public AdminProtos$SCD4X_config getScd4XConfig() {
      AdminProtos$SCD4X_config config = this.scd4XConfig_;
      if (config != null) {
         return config;
      } else {
         return AdminProtos$SCD4X_config.getDefaultInstance();
      }
   }

   public AdminProtos$SEN5X_config getSen5XConfig() {
      AdminProtos$SEN5X_config config = this.sen5XConfig_;
      if (config != null) {
         return config;
      } else {
         return AdminProtos$SEN5X_config.getDefaultInstance();
      }
   }

   public AdminProtos$SHTXX_config getShtxxConfig() {
      AdminProtos$SHTXX_config config = this.shtxxConfig_;
      if (config != null) {
         return config;
      } else {
         return AdminProtos$SHTXX_config.getDefaultInstance();
      }
   }

   public boolean hasScd30Config() {
      return (this.bitField0_ & 4) != 0;
   }

   public boolean hasScd4XConfig() {
      return (this.bitField0_ & 1) != 0;
   }

   public boolean hasSen5XConfig() {
      return (this.bitField0_ & 2) != 0;
   }

   public boolean hasShtxxConfig() {
      return (this.bitField0_ & 8) != 0;
   }
}
