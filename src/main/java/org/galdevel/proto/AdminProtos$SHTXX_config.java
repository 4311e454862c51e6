package org.galdevel.proto;

import app.proto.types.ShtxxConfigBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class AdminProtos$SHTXX_config extends com.google.protobuf.GeneratedMessageLite implements MessageLiteOrBuilder {
   private static volatile Parser PARSER;
   private static final AdminProtos$SHTXX_config DEFAULT_INSTANCE;
   public static final int SET_ACCURACY_FIELD_NUMBER = 1;
   private int bitField0_;
   private int setAccuracy_;

   static {
      AdminProtos$SHTXX_config defaultInstance = new AdminProtos$SHTXX_config();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(AdminProtos$SHTXX_config.class, defaultInstance);
   }

   public static AdminProtos$SHTXX_config parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static AdminProtos$SHTXX_config parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   private AdminProtos$SHTXX_config() {
   }

   public static AdminProtos$SHTXX_config getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static ShtxxConfigBuilder newBuilder() {
      return (ShtxxConfigBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static AdminProtos$SHTXX_config parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
   }

   public static AdminProtos$SHTXX_config parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static AdminProtos$SHTXX_config parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static AdminProtos$SHTXX_config parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static AdminProtos$SHTXX_config parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static AdminProtos$SHTXX_config parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
   }

   public static AdminProtos$SHTXX_config parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
   }

   public static AdminProtos$SHTXX_config parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
   }

   public static AdminProtos$SHTXX_config parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static ShtxxConfigBuilder newBuilder(AdminProtos$SHTXX_config prototype) {
      return ((ShtxxConfigBuilder)DEFAULT_INSTANCE.createBuilder(prototype));
   }

   public static AdminProtos$SHTXX_config parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static Parser parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   private void clearSetAccuracy() {
      this.bitField0_ &= ~1;
      this.setAccuracy_ = 0;
   }

   private void setSetAccuracy(int value) {
      this.bitField0_ |= 1;
      this.setAccuracy_ = value;
   }

   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method.ordinal()) {
         case 0:
            return (byte)1;
         case 1:
            return null;
         case 2: {
            Object[] fields = {"bitField0_", "setAccuracy_"};
            return GeneratedMessageLite.newMessageInfo(
               DEFAULT_INSTANCE, "\0\u0001\0\u0001\u0001\u0001\u0001\0\0\0\u0001\u100b\0", fields
            );
         }
         case 3:
            return new AdminProtos$SHTXX_config();
         case 4:
            return new ShtxxConfigBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6: {
            // Lazily create the shared parser with double-checked locking.
            Parser parser = PARSER;
            if (parser == null) {
               Parser lockedParser;
               synchronized (AdminProtos$SHTXX_config.class) {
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

   public int getSetAccuracy() {
      return this.setAccuracy_;
   }

   public boolean hasSetAccuracy() {
      return (this.bitField0_ & 1) != 0;
   }
}
