package org.galdevel.proto;

import app.proto.types.Sen5xConfigBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class AdminProtos$SEN5X_config extends com.google.protobuf.GeneratedMessageLite implements MessageLiteOrBuilder {
   private static volatile Parser PARSER;
   private static final AdminProtos$SEN5X_config DEFAULT_INSTANCE;
   public static final int SET_ONE_SHOT_MODE_FIELD_NUMBER = 2;
   public static final int SET_TEMPERATURE_FIELD_NUMBER = 1;
   private int bitField0_;
   private boolean setOneShotMode_;
   private float setTemperature_;

   static {
      AdminProtos$SEN5X_config defaultInstance = new AdminProtos$SEN5X_config();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(AdminProtos$SEN5X_config.class, defaultInstance);
   }

   public static AdminProtos$SEN5X_config parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static AdminProtos$SEN5X_config parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   private AdminProtos$SEN5X_config() {
   }

   public static AdminProtos$SEN5X_config getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Sen5xConfigBuilder newBuilder() {
      return (Sen5xConfigBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static AdminProtos$SEN5X_config parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
   }

   public static AdminProtos$SEN5X_config parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static AdminProtos$SEN5X_config parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static AdminProtos$SEN5X_config parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static AdminProtos$SEN5X_config parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static AdminProtos$SEN5X_config parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
   }

   public static AdminProtos$SEN5X_config parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
   }

   public static AdminProtos$SEN5X_config parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
   }

   public static AdminProtos$SEN5X_config parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static Sen5xConfigBuilder newBuilder(AdminProtos$SEN5X_config prototype) {
      return ((Sen5xConfigBuilder)DEFAULT_INSTANCE.createBuilder(prototype));
   }

   public static AdminProtos$SEN5X_config parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static Parser parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   private void clearSetOneShotMode() {
      this.bitField0_ &= ~2;
      this.setOneShotMode_ = false;
   }

   private void clearSetTemperature() {
      this.bitField0_ &= ~1;
      this.setTemperature_ = 0.0F;
   }

   private void setSetOneShotMode(boolean value) {
      this.bitField0_ |= 2;
      this.setOneShotMode_ = value;
   }

   private void setSetTemperature(float value) {
      this.bitField0_ |= 1;
      this.setTemperature_ = value;
   }

   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method.ordinal()) {
         case 0:
            return (byte)1;
         case 1:
            return null;
         case 2: {
            Object[] fields = {"bitField0_", "setTemperature_", "setOneShotMode_"};
            return GeneratedMessageLite.newMessageInfo(
               DEFAULT_INSTANCE, "\0\u0002\0\u0001\u0001\u0002\u0002\0\0\0\u0001\u1001\0\u0002\u1007\u0001", fields
            );
         }
         case 3:
            return new AdminProtos$SEN5X_config();
         case 4:
            return new Sen5xConfigBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6: {
            // Lazily create the shared parser with double-checked locking.
            Parser parser = PARSER;
            if (parser == null) {
               Parser lockedParser;
               synchronized (AdminProtos$SEN5X_config.class) {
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

   public float getSetTemperature() {
      return this.setTemperature_;
   }

   public boolean getSetOneShotMode() {
      return this.setOneShotMode_;
   }

   public boolean hasSetTemperature() {
      return (this.bitField0_ & 1) != 0;
   }

   public boolean hasSetOneShotMode() {
      return (this.bitField0_ & 2) != 0;
   }
}
