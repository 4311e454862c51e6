package org.galdevel.proto;

import app.proto.types.SCD30ConfigBuilder;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class AdminProtos$SCD30_config extends GeneratedMessageLite implements MessageLiteOrBuilder {
   private int bitField0_;
   public static final int SET_ASC_FIELD_NUMBER = 1;
   private boolean setAsc_;
   public static final int SET_TARGET_CO2_CONC_FIELD_NUMBER = 2;
   private int setTargetCo2Conc_;
   public static final int SET_TEMPERATURE_FIELD_NUMBER = 3;
   private float setTemperature_;
   public static final int SET_ALTITUDE_FIELD_NUMBER = 4;
   private int setAltitude_;
   public static final int SET_MEASUREMENT_INTERVAL_FIELD_NUMBER = 5;
   private int setMeasurementInterval_;
   public static final int SOFT_RESET_FIELD_NUMBER = 6;
   private boolean softReset_;
   private static final AdminProtos$SCD30_config DEFAULT_INSTANCE;
   private static volatile Parser PARSER;

   private AdminProtos$SCD30_config() {
   }

   public boolean hasSetAsc() {
      return (this.bitField0_ & 1) != 0;
   }

   public boolean getSetAsc() {
      return this.setAsc_;
   }

   private void setSetAsc(boolean value) {
      this.bitField0_ |= 1;
      this.setAsc_ = value;
   }

   private void clearSetAsc() {
      this.bitField0_ &= -2;
      this.setAsc_ = false;
   }

   public boolean hasSetTargetCo2Conc() {
      return (this.bitField0_ & 2) != 0;
   }

   public int getSetTargetCo2Conc() {
      return this.setTargetCo2Conc_;
   }

   private void setSetTargetCo2Conc(int value) {
      this.bitField0_ |= 2;
      this.setTargetCo2Conc_ = value;
   }

   private void clearSetTargetCo2Conc() {
      this.bitField0_ &= -3;
      this.setTargetCo2Conc_ = 0;
   }

   public boolean hasSetTemperature() {
      return (this.bitField0_ & 4) != 0;
   }

   public float getSetTemperature() {
      return this.setTemperature_;
   }

   private void setSetTemperature(float value) {
      this.bitField0_ |= 4;
      this.setTemperature_ = value;
   }

   private void clearSetTemperature() {
      this.bitField0_ &= -5;
      this.setTemperature_ = 0.0F;
   }

   public boolean hasSetAltitude() {
      return (this.bitField0_ & 8) != 0;
   }

   public int getSetAltitude() {
      return this.setAltitude_;
   }

   private void setSetAltitude(int value) {
      this.bitField0_ |= 8;
      this.setAltitude_ = value;
   }

   private void clearSetAltitude() {
      this.bitField0_ &= -9;
      this.setAltitude_ = 0;
   }

   public boolean hasSetMeasurementInterval() {
      return (this.bitField0_ & 16) != 0;
   }

   public int getSetMeasurementInterval() {
      return this.setMeasurementInterval_;
   }

   private void setSetMeasurementInterval(int value) {
      this.bitField0_ |= 16;
      this.setMeasurementInterval_ = value;
   }

   private void clearSetMeasurementInterval() {
      this.bitField0_ &= -17;
      this.setMeasurementInterval_ = 0;
   }

   public boolean hasSoftReset() {
      return (this.bitField0_ & 32) != 0;
   }

   public boolean getSoftReset() {
      return this.softReset_;
   }

   private void setSoftReset(boolean value) {
      this.bitField0_ |= 32;
      this.softReset_ = value;
   }

   private void clearSoftReset() {
      this.bitField0_ &= -33;
      this.softReset_ = false;
   }

   public static AdminProtos$SCD30_config parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return (AdminProtos$SCD30_config)parseFrom(DEFAULT_INSTANCE, data);
   }

   public static AdminProtos$SCD30_config parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (AdminProtos$SCD30_config)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static AdminProtos$SCD30_config parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (AdminProtos$SCD30_config)parseFrom(DEFAULT_INSTANCE, data);
   }

   public static AdminProtos$SCD30_config parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (AdminProtos$SCD30_config)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static AdminProtos$SCD30_config parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (AdminProtos$SCD30_config)parseFrom(DEFAULT_INSTANCE, data);
   }

   public static AdminProtos$SCD30_config parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (AdminProtos$SCD30_config)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static AdminProtos$SCD30_config parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return (AdminProtos$SCD30_config)parseFrom(DEFAULT_INSTANCE, input);
   }

   public static AdminProtos$SCD30_config parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (AdminProtos$SCD30_config)parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static AdminProtos$SCD30_config parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return (AdminProtos$SCD30_config)parseFrom(DEFAULT_INSTANCE, input);
   }

   public static AdminProtos$SCD30_config parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (AdminProtos$SCD30_config)parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static AdminProtos$SCD30_config parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return (AdminProtos$SCD30_config)parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static AdminProtos$SCD30_config parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (AdminProtos$SCD30_config)parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static SCD30ConfigBuilder newBuilder() {
      return (SCD30ConfigBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static SCD30ConfigBuilder newBuilder(AdminProtos$SCD30_config prototype) {
      return (SCD30ConfigBuilder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static AdminProtos$SCD30_config getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Parser parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
      switch(method.ordinal()) {
         case 0:
            return (byte) 1;
         case 1:
            return null;
         case 2:
            Object[] objects = new Object[]{"bitField0_", "setAsc_", "setTargetCo2Conc_", "setTemperature_", "setAltitude_", "setMeasurementInterval_", "softReset_"};
            return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u1007\u0000\u0002\u100b\u0001\u0003\u1001\u0002\u0004\u100b\u0003\u0005\u100b\u0004\u0006\u1007\u0005", objects);
         case 3:
            return new AdminProtos$SCD30_config();
         case 4:
            return new SCD30ConfigBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            Parser p = PARSER;
            if (p == null) {
               synchronized(AdminProtos$SCD30_config.class) {
                  p = PARSER;
                  if (p == null) {
                     p = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                     PARSER = (Parser)p;
                  }
               }
            }

            return p;
         default:
            throw new UnsupportedOperationException();
      }
   }

   static {
      DEFAULT_INSTANCE = new AdminProtos$SCD30_config();
      GeneratedMessageLite.registerDefaultInstance(AdminProtos$SCD30_config.class, DEFAULT_INSTANCE);
   }
}
