package org.galdevel.proto;

import org.galdevel.proto.ConfigProtos$Config.DeviceConfig.Role;
import app.proto.types.HwModel;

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

public final class MeshProtos$User extends com.google.protobuf.GeneratedMessageLite implements MessageLiteOrBuilder {
   public static final int ID_FIELD_NUMBER = 1;
   public static final int LONG_NAME_FIELD_NUMBER = 2;
   public static final int SHORT_NAME_FIELD_NUMBER = 3;
   public static final int MACADDR_FIELD_NUMBER = 4;
   public static final int HW_MODEL_FIELD_NUMBER = 5;
   public static final int IS_LICENSED_FIELD_NUMBER = 6;
   public static final int ROLE_FIELD_NUMBER = 7;
   public static final int PUBLIC_KEY_FIELD_NUMBER = 8;
   public static final int IS_UNMESSAGABLE_FIELD_NUMBER = 9;
   private int bitField0_;
   private String id_ = "";
   private String longName_ = "";
   private String shortName_ = "";
   private ByteString macaddr_;
   private int hwModel_;
   private boolean isLicensed_;
   private int role_;
   private ByteString publicKey_;
   private boolean isUnmessagable_;
   private static volatile Parser PARSER;
   private static final MeshProtos$User DEFAULT_INSTANCE = new MeshProtos$User();

   private MeshProtos$User() {
      this.macaddr_ = ByteString.EMPTY;
      this.publicKey_ = ByteString.EMPTY;
   }

   public String getId() {
      return this.id_;
   }

   public ByteString getIdBytes() {
      return ByteString.copyFromUtf8(this.id_);
   }

   private void setId(String value) {
      value.getClass();
      this.id_ = value;
   }

   private void setIdBytes(ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      this.id_ = value.toStringUtf8();
   }

   private void clearId() {
      this.id_ = getDefaultInstance().getId();
   }

   public String getLongName() {
      return this.longName_;
   }

   public ByteString getLongNameBytes() {
      return ByteString.copyFromUtf8(this.longName_);
   }

   private void setLongName(String value) {
      value.getClass();
      this.longName_ = value;
   }

   private void setLongNameBytes(ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      this.longName_ = value.toStringUtf8();
   }

   private void clearLongName() {
      this.longName_ = getDefaultInstance().getLongName();
   }

   public String getShortName() {
      return this.shortName_;
   }

   public ByteString getShortNameBytes() {
      return ByteString.copyFromUtf8(this.shortName_);
   }

   private void setShortName(String value) {
      value.getClass();
      this.shortName_ = value;
   }

   private void setShortNameBytes(ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      this.shortName_ = value.toStringUtf8();
   }

   private void clearShortName() {
      this.shortName_ = getDefaultInstance().getShortName();
   }

   @Deprecated
   public ByteString getMacaddr() {
      return this.macaddr_;
   }

   private void setMacaddr(ByteString value) {
      value.getClass();
      this.macaddr_ = value;
   }

   private void clearMacaddr() {
      this.macaddr_ = getDefaultInstance().getMacaddr();
   }

   public int getHwModelValue() {
      return this.hwModel_;
   }

   public HwModel getHwModel() {
      HwModel result = HwModel.forNumber(this.hwModel_);
      return result == null ? HwModel.UNRECOGNIZED : result;
   }

   private void setHwModelValue(int value) {
      this.hwModel_ = value;
   }

   private void setHwModel(HwModel value) {
      this.hwModel_ = value.getNumber();
   }

   private void clearHwModel() {
      this.hwModel_ = 0;
   }

   public boolean getIsLicensed() {
      return this.isLicensed_;
   }

   private void setIsLicensed(boolean value) {
      this.isLicensed_ = value;
   }

   private void clearIsLicensed() {
      this.isLicensed_ = false;
   }

   public int getRoleValue() {
      return this.role_;
   }

   public Role getRole() {
      Role result = Role.forNumber(this.role_);
      return result == null ? Role.UNRECOGNIZED : result;
   }

   private void setRoleValue(int value) {
      this.role_ = value;
   }

   private void setRole(Role value) {
      this.role_ = value.getNumber();
   }

   private void clearRole() {
      this.role_ = 0;
   }

   public ByteString getPublicKey() {
      return this.publicKey_;
   }

   private void setPublicKey(ByteString value) {
      value.getClass();
      this.publicKey_ = value;
   }

   private void clearPublicKey() {
      this.publicKey_ = getDefaultInstance().getPublicKey();
   }

   public boolean hasIsUnmessagable() {
      return (this.bitField0_ & 1) != 0;
   }

   public boolean getIsUnmessagable() {
      return this.isUnmessagable_;
   }

   private void setIsUnmessagable(boolean value) {
      this.bitField0_ |= 1;
      this.isUnmessagable_ = value;
   }

   private void clearIsUnmessagable() {
      this.bitField0_ &= -2;
      this.isUnmessagable_ = false;
   }

   public static MeshProtos$User parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static MeshProtos$User parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static MeshProtos$User parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static MeshProtos$User parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static MeshProtos$User parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static MeshProtos$User parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static MeshProtos$User parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static MeshProtos$User parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static MeshProtos$User parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static MeshProtos$User parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static MeshProtos$User parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static MeshProtos$User parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static UserBuilder newBuilder() {
      return (UserBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static UserBuilder newBuilder(MeshProtos$User prototype) {
      return (UserBuilder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   @Override
   public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method.ordinal()) {
         case 0:
            return (byte)1;
         case 1:
            return null;
         case 2:
            Object[] objects = new Object[]{"bitField0_", "id_", "longName_", "shortName_", "macaddr_", "hwModel_", "isLicensed_", "role_", "publicKey_", "isUnmessagable_"};
            String info = "\u0000\t\u0000\u0001\u0001\t\t\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\n\u0005\f\u0006\u0007\u0007\f\b\n\t\u1007\u0000";
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
         case 3:
            return new MeshProtos$User();
         case 4:
            return new UserBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            Parser parser = PARSER;
            if (parser == null) {
               synchronized(MeshProtos$User.class) {
                  parser = PARSER;
                  if (parser == null) {
                     PARSER = parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                  }
               }
            }

            return parser;
         default:
            throw new UnsupportedOperationException();
      }
   }

   public static MeshProtos$User getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Parser parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   static {
      GeneratedMessageLite.registerDefaultInstance(MeshProtos$User.class, DEFAULT_INSTANCE);
   }
}
