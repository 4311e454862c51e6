package org.galdevel.proto;

import app.proto.types.NodeRemoteHardwarePinBuilder;
import app.proto.types.ProtoRouteOrBuilder;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class MeshProtos$NodeRemoteHardwarePin extends GeneratedMessageLite implements ProtoRouteOrBuilder {
   private int bitField0_;
   public static final int NODE_NUM_FIELD_NUMBER = 1;
   private int nodeNum_;
   public static final int PIN_FIELD_NUMBER = 2;
   private ModuleConfigProtos$RemoteHardwarePin pin_;
   private static final MeshProtos$NodeRemoteHardwarePin DEFAULT_INSTANCE = new MeshProtos$NodeRemoteHardwarePin();
   private static volatile Parser PARSER;

   private MeshProtos$NodeRemoteHardwarePin() {
   }

   public int getNodeNum() {
      return this.nodeNum_;
   }

   private void clearNodeNum() {
      this.nodeNum_ = 0;
   }

   private void setNodeNum(int value) {
      this.nodeNum_ = value;
   }

   public boolean hasPin() {
      return (this.bitField0_ & 1) != 0;
   }

   public ModuleConfigProtos$RemoteHardwarePin getPin() {
      ModuleConfigProtos$RemoteHardwarePin result = this.pin_;
      if (result == null) {
         result = ModuleConfigProtos$RemoteHardwarePin.getDefaultInstance();
      }

      return result;
   }

   private void setPin(ModuleConfigProtos$RemoteHardwarePin value) {
      value.getClass();
      this.pin_ = value;
      this.bitField0_ |= 1;
   }

   private void mergePin(ModuleConfigProtos$RemoteHardwarePin value) {
      value.getClass();
      if (this.pin_ != null && this.pin_ != ModuleConfigProtos$RemoteHardwarePin.getDefaultInstance()) {
         GeneratedMessageLite.Builder builder = ModuleConfigProtos$RemoteHardwarePin.newBuilder(this.pin_);
         builder.mergeFrom(value);
         this.pin_ = (ModuleConfigProtos$RemoteHardwarePin)builder.buildPartial();
      } else {
         this.pin_ = value;
      }

      this.bitField0_ |= 1;
   }

   private void clearPin() {
      this.pin_ = null;
      this.bitField0_ &= -2;
   }

   public static MeshProtos$NodeRemoteHardwarePin getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Parser parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   public static MeshProtos$NodeRemoteHardwarePin parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static MeshProtos$NodeRemoteHardwarePin parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static MeshProtos$NodeRemoteHardwarePin parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static MeshProtos$NodeRemoteHardwarePin parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static MeshProtos$NodeRemoteHardwarePin parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static MeshProtos$NodeRemoteHardwarePin parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static MeshProtos$NodeRemoteHardwarePin parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static MeshProtos$NodeRemoteHardwarePin parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static MeshProtos$NodeRemoteHardwarePin parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static MeshProtos$NodeRemoteHardwarePin parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static MeshProtos$NodeRemoteHardwarePin parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static MeshProtos$NodeRemoteHardwarePin parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static NodeRemoteHardwarePinBuilder newBuilder() {
      return (NodeRemoteHardwarePinBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static NodeRemoteHardwarePinBuilder newBuilder(MeshProtos$NodeRemoteHardwarePin prototype) {
      return (NodeRemoteHardwarePinBuilder)DEFAULT_INSTANCE.createBuilder(prototype);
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
            Object[] objects = new Object[]{"bitField0_", "nodeNum_", "pin_"};
            String info = "\0\u0002\0\u0001\u0001\u0002\u0002\0\0\0\u0001\u000b\u0002\u1009\0";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
         case 3:
            return new MeshProtos$NodeRemoteHardwarePin();
         case 4:
            return new NodeRemoteHardwarePinBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            // Lazily create the shared parser with double-checked locking
            Parser tmpPARSER = PARSER;
            if (tmpPARSER == null) {
               synchronized(MeshProtos$NodeRemoteHardwarePin.class) {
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
      GeneratedMessageLite.registerDefaultInstance(MeshProtos$NodeRemoteHardwarePin.class, DEFAULT_INSTANCE);
   }
}
