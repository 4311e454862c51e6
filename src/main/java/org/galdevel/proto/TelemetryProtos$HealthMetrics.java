package org.galdevel.proto;

import app.proto.types.HealthMetricsBuilder;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class TelemetryProtos$HealthMetrics extends com.google.protobuf.GeneratedMessageLite implements MessageLiteOrBuilder {
   public static final int HEART_BPM_FIELD_NUMBER = 1;
   private static volatile Parser PARSER;
   public static final int SPO2_FIELD_NUMBER = 2;
   public static final int TEMPERATURE_FIELD_NUMBER = 3;
   private static final TelemetryProtos$HealthMetrics DEFAULT_INSTANCE = new TelemetryProtos$HealthMetrics();
   private int bitField0_;
   private int heartBpm_;
   private int spO2_;
   private float temperature_;

   static {
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(TelemetryProtos$HealthMetrics.class, DEFAULT_INSTANCE);
   }

   public static HealthMetricsBuilder newBuilder() {
      return (HealthMetricsBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static TelemetryProtos$HealthMetrics parseDelimitedFrom(InputStream stream) throws InvalidProtocolBufferException {
      return (TelemetryProtos$HealthMetrics)com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
   }

   public static TelemetryProtos$HealthMetrics parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
      return (TelemetryProtos$HealthMetrics)com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
   }

   public static HealthMetricsBuilder newBuilder(TelemetryProtos$HealthMetrics metrics) {
      return (HealthMetricsBuilder)DEFAULT_INSTANCE.createBuilder(metrics);
   }

   public static TelemetryProtos$HealthMetrics parseDelimitedFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (TelemetryProtos$HealthMetrics)com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
   }

   public static TelemetryProtos$HealthMetrics parseFrom(ByteBuffer buffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (TelemetryProtos$HealthMetrics)com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, extensionRegistry);
   }

   public static TelemetryProtos$HealthMetrics parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (TelemetryProtos$HealthMetrics)com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static TelemetryProtos$HealthMetrics parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (TelemetryProtos$HealthMetrics)com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static TelemetryProtos$HealthMetrics parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
      return (TelemetryProtos$HealthMetrics)com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
   }

   public static TelemetryProtos$HealthMetrics parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (TelemetryProtos$HealthMetrics)com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
   }

   public static TelemetryProtos$HealthMetrics parseFrom(InputStream stream) throws InvalidProtocolBufferException {
      return (TelemetryProtos$HealthMetrics)com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
   }

   public static TelemetryProtos$HealthMetrics parseFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (TelemetryProtos$HealthMetrics)com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
   }

   public static TelemetryProtos$HealthMetrics parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return (TelemetryProtos$HealthMetrics)com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static TelemetryProtos$HealthMetrics parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (TelemetryProtos$HealthMetrics)com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   private TelemetryProtos$HealthMetrics() {}

   private void clearHeartBpm() {
      this.bitField0_ &= -2;
      this.heartBpm_ = 0;
   }

   private void clearSpO2() {
      this.bitField0_ &= -3;
      this.spO2_ = 0;
   }

   private void clearTemperature() {
      this.bitField0_ &= -5;
      this.temperature_ = 0.0F;
   }

   public static TelemetryProtos$HealthMetrics getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Parser parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   private void setHeartBpm(int value) {
      this.bitField0_ |= 1;
      this.heartBpm_ = value;
   }

   private void setSpO2(int value) {
      this.bitField0_ |= 2;
      this.spO2_ = value;
   }

   private void setTemperature(float value) {
      this.bitField0_ |= 4;
      this.temperature_ = value;
   }

   @Override
   public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method.ordinal()) {
      case 3:
         return new TelemetryProtos$HealthMetrics();
      case 0:
         return (byte)1;
      case 1:
         return null;
      case 4:
         return new HealthMetricsBuilder(DEFAULT_INSTANCE);
      case 2:
         Object[] objects = new Object[]{"bitField0_", "heartBpm_", "spO2_", "temperature_"};
         return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\u100b\0\u0002\u100b\u0001\u0003\u1001\u0002", objects);
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         Parser parser = PARSER;
         if(parser == null) {
            Parser localParser;
            synchronized(TelemetryProtos$HealthMetrics.class) {
               localParser = PARSER;
               if(localParser == null) {
                  localParser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                  PARSER = localParser;
               }
            }

            return localParser;
         }

         return parser;
      default:
         throw new UnsupportedOperationException();
      }
   }

   public int getHeartBpm() {
      return this.heartBpm_;
   }

   public int getSpO2() {
      return this.spO2_;
   }

   public float getTemperature() {
      return this.temperature_;
   }

   public boolean hasHeartBpm() {
      boolean present;
      if((this.bitField0_ & 1) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public boolean hasSpO2() {
      boolean present;
      if((this.bitField0_ & 2) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public boolean hasTemperature() {
      boolean present;
      if((this.bitField0_ & 4) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }
}
