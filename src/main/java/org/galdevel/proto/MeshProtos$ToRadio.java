package org.galdevel.proto;

import proto.ToRadioBuilder;
import app.proto.types.ToRadioCase;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.V_2;
import com.google.protobuf.W_2;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class MeshProtos$ToRadio extends com.google.protobuf.GeneratedMessageLite implements MessageLiteOrBuilder {
   public static final int PACKET_FIELD_NUMBER = 1;
   public static final int WANT_CONFIG_ID_FIELD_NUMBER = 3;
   public static final int DISCONNECT_FIELD_NUMBER = 4;
   public static final int XMODEMPACKET_FIELD_NUMBER = 5;
   public static final int MQTTCLIENTPROXYMESSAGE_FIELD_NUMBER = 6;
   public static final int HEARTBEAT_FIELD_NUMBER = 7;
   private static volatile Parser PARSER;
   private static final MeshProtos$ToRadio DEFAULT_INSTANCE = new MeshProtos$ToRadio();
   private int payloadVariantCase_ = 0;
   private Object payloadVariant_;

   private MeshProtos$ToRadio() {
   }

   public ToRadioCase getPayloadVariantCase() {
      switch (this.payloadVariantCase_) {
         case 0:
            return ToRadioCase.PAYLOADVARIANT_NOT_SET;
         case 1:
            return ToRadioCase.PACKET;
         case 2:
         default:
            return null;
         case 3:
            return ToRadioCase.WANT_CONFIG_ID;
         case 4:
            return ToRadioCase.DISCONNECT;
         case 5:
            return ToRadioCase.XMODEMPACKET;
         case 6:
            return ToRadioCase.MQTTCLIENTPROXYMESSAGE;
         case 7:
            return ToRadioCase.HEARTBEAT;
      }
   }

   private void clearPayloadVariant() {
      this.payloadVariantCase_ = 0;
      this.payloadVariant_ = null;
   }

   public boolean hasPacket() {
      return this.payloadVariantCase_ == 1;
   }

   public MeshProtos$MeshPacket getPacket() {
      return this.payloadVariantCase_ == 1 ? (MeshProtos$MeshPacket)this.payloadVariant_ : MeshProtos$MeshPacket.getDefaultInstance();
   }

   private void setPacket(MeshProtos$MeshPacket value) {
      value.getClass();
      this.payloadVariant_ = value;
      this.payloadVariantCase_ = 1;
   }

   private void mergePacket(MeshProtos$MeshPacket value) {
      value.getClass();
      if (this.payloadVariantCase_ == 1 && this.payloadVariant_ != MeshProtos$MeshPacket.getDefaultInstance()) {
         V_2 builder = MeshProtos$MeshPacket.newBuilder((MeshProtos$MeshPacket)this.payloadVariant_);
         builder.e(value);
         this.payloadVariant_ = builder.c();
      } else {
         this.payloadVariant_ = value;
      }

      this.payloadVariantCase_ = 1;
   }

   private void clearPacket() {
      if (this.payloadVariantCase_ == 1) {
         this.payloadVariantCase_ = 0;
         this.payloadVariant_ = null;
      }

   }

   public boolean hasWantConfigId() {
      return this.payloadVariantCase_ == 3;
   }

   public int getWantConfigId() {
      return this.payloadVariantCase_ == 3 ? (Integer)this.payloadVariant_ : 0;
   }

   private void setWantConfigId(int value) {
      this.payloadVariantCase_ = 3;
      this.payloadVariant_ = value;
   }

   private void clearWantConfigId() {
      if (this.payloadVariantCase_ == 3) {
         this.payloadVariantCase_ = 0;
         this.payloadVariant_ = null;
      }

   }

   public boolean hasDisconnect() {
      return this.payloadVariantCase_ == 4;
   }

   public boolean getDisconnect() {
      return this.payloadVariantCase_ == 4 ? (Boolean)this.payloadVariant_ : false;
   }

   private void setDisconnect(boolean value) {
      this.payloadVariantCase_ = 4;
      this.payloadVariant_ = value;
   }

   private void clearDisconnect() {
      if (this.payloadVariantCase_ == 4) {
         this.payloadVariantCase_ = 0;
         this.payloadVariant_ = null;
      }

   }

   public boolean hasXmodemPacket() {
      return this.payloadVariantCase_ == 5;
   }

   public XmodemProtos$XModem getXmodemPacket() {
      return this.payloadVariantCase_ == 5 ? (XmodemProtos$XModem)this.payloadVariant_ : XmodemProtos$XModem.getDefaultInstance();
   }

   private void setXmodemPacket(XmodemProtos$XModem value) {
      value.getClass();
      this.payloadVariant_ = value;
      this.payloadVariantCase_ = 5;
   }

   private void mergeXmodemPacket(XmodemProtos$XModem value) {
      value.getClass();
      if (this.payloadVariantCase_ == 5 && this.payloadVariant_ != XmodemProtos$XModem.getDefaultInstance()) {
         V_2 builder = XmodemProtos$XModem.newBuilder((XmodemProtos$XModem)this.payloadVariant_);
         builder.e(value);
         this.payloadVariant_ = builder.c();
      } else {
         this.payloadVariant_ = value;
      }

      this.payloadVariantCase_ = 5;
   }

   private void clearXmodemPacket() {
      if (this.payloadVariantCase_ == 5) {
         this.payloadVariantCase_ = 0;
         this.payloadVariant_ = null;
      }

   }

   public boolean hasMqttClientProxyMessage() {
      return this.payloadVariantCase_ == 6;
   }

   public MeshProtos$MqttClientProxyMessage getMqttClientProxyMessage() {
      return this.payloadVariantCase_ == 6 ? (MeshProtos$MqttClientProxyMessage)this.payloadVariant_ : MeshProtos$MqttClientProxyMessage.getDefaultInstance();
   }

   private void setMqttClientProxyMessage(MeshProtos$MqttClientProxyMessage value) {
      value.getClass();
      this.payloadVariant_ = value;
      this.payloadVariantCase_ = 6;
   }

   private void mergeMqttClientProxyMessage(MeshProtos$MqttClientProxyMessage value) {
      value.getClass();
      if (this.payloadVariantCase_ == 6 && this.payloadVariant_ != MeshProtos$MqttClientProxyMessage.getDefaultInstance()) {
         V_2 builder = MeshProtos$MqttClientProxyMessage.newBuilder((MeshProtos$MqttClientProxyMessage)this.payloadVariant_);
         builder.e(value);
         this.payloadVariant_ = builder.c();
      } else {
         this.payloadVariant_ = value;
      }

      this.payloadVariantCase_ = 6;
   }

   private void clearMqttClientProxyMessage() {
      if (this.payloadVariantCase_ == 6) {
         this.payloadVariantCase_ = 0;
         this.payloadVariant_ = null;
      }

   }

   public boolean hasHeartbeat() {
      return this.payloadVariantCase_ == 7;
   }

   public MeshProtos$Heartbeat getHeartbeat() {
      return this.payloadVariantCase_ == 7 ? (MeshProtos$Heartbeat)this.payloadVariant_ : MeshProtos$Heartbeat.getDefaultInstance();
   }

   private void setHeartbeat(MeshProtos$Heartbeat value) {
      value.getClass();
      this.payloadVariant_ = value;
      this.payloadVariantCase_ = 7;
   }

   private void mergeHeartbeat(MeshProtos$Heartbeat value) {
      value.getClass();
      if (this.payloadVariantCase_ == 7 && this.payloadVariant_ != MeshProtos$Heartbeat.getDefaultInstance()) {
         V_2 builder = MeshProtos$Heartbeat.newBuilder((MeshProtos$Heartbeat)this.payloadVariant_);
         builder.e(value);
         this.payloadVariant_ = builder.c();
      } else {
         this.payloadVariant_ = value;
      }

      this.payloadVariantCase_ = 7;
   }

   private void clearHeartbeat() {
      if (this.payloadVariantCase_ == 7) {
         this.payloadVariantCase_ = 0;
         this.payloadVariant_ = null;
      }

   }

   // Static entry points so the builder can reach the private setters.
   public static void applyHeartbeat(MeshProtos$ToRadio radio, MeshProtos$Heartbeat heartbeat) {
      radio.setHeartbeat(heartbeat);
   }

   public static void applyWantConfigId(MeshProtos$ToRadio radio, int value) {
      radio.setWantConfigId(value);
   }

   public static MeshProtos$ToRadio parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static MeshProtos$ToRadio parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static MeshProtos$ToRadio parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static MeshProtos$ToRadio parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static MeshProtos$ToRadio parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static MeshProtos$ToRadio parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static MeshProtos$ToRadio parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static MeshProtos$ToRadio parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static MeshProtos$ToRadio parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static MeshProtos$ToRadio parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static MeshProtos$ToRadio parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static MeshProtos$ToRadio parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static ToRadioBuilder newBuilder() {
      return (ToRadioBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static ToRadioBuilder newBuilder(MeshProtos$ToRadio prototype) {
      return (ToRadioBuilder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   static {
      GeneratedMessageLite.registerDefaultInstance(MeshProtos$ToRadio.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object dynamicMethod(com.google.protobuf.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method.ordinal()) {
         case 0:
            return (byte)1;
         case 1:
            return null;
         case 2:
            Object[] objects = new Object[]{"payloadVariant_", "payloadVariantCase_", MeshProtos$MeshPacket.class, XmodemProtos$XModem.class, MeshProtos$MqttClientProxyMessage.class, MeshProtos$Heartbeat.class};
            String info = "\u0000\u0006\u0001\u0000\u0001\u0007\u0006\u0000\u0000\u0000\u0001<\u0000\u0003>\u0000\u0004:\u0000\u0005<\u0000\u0006<\u0000\u0007<\u0000";
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
         case 3:
            return new MeshProtos$ToRadio();
         case 4:
            return new ToRadioBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            Parser parser = PARSER;
            if (parser == null) {
               synchronized(MeshProtos$ToRadio.class) {
                  parser = PARSER;
                  if (parser == null) {
                     PARSER = parser = new W_2();
                  }
               }
            }

            return parser;
         default:
            throw new UnsupportedOperationException();
      }
   }

   public static MeshProtos$ToRadio getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Parser parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }
}
