package org.galdevel.proto;

import app.proto.types.PLIBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ATAKProtos$PLI extends GeneratedMessageLite
    implements MessageLiteOrBuilder {
  private ATAKProtos$PLI() {
  }

  public static final int LATITUDE_I_FIELD_NUMBER = 1;
  private int latitudeI_ ;
  /**
   * <code>sfixed32 latitude_i = 1;</code>
   * @return The latitudeI.
   */
  public int getLatitudeI() {
    return latitudeI_;
  }
  /**
   * <code>sfixed32 latitude_i = 1;</code>
   * @param value The latitudeI to set.
   */
  private void setLatitudeI(int value) {
    latitudeI_ = value;
  }
  /**
   * <code>sfixed32 latitude_i = 1;</code>
   */
  private void clearLatitudeI() {

    latitudeI_ = 0;
  }

  public static final int LONGITUDE_I_FIELD_NUMBER = 2;
  private int longitudeI_ ;
  /**
   * <code>sfixed32 longitude_i = 2;</code>
   * @return The longitudeI.
   */
  public int getLongitudeI() {
    return longitudeI_;
  }
  /**
   * <code>sfixed32 longitude_i = 2;</code>
   * @param value The longitudeI to set.
   */
  private void setLongitudeI(int value) {
    longitudeI_ = value;
  }
  /**
   * <code>sfixed32 longitude_i = 2;</code>
   */
  private void clearLongitudeI() {

    longitudeI_ = 0;
  }

  public static final int ALTITUDE_FIELD_NUMBER = 3;
  private int altitude_;
  /**
   * <code>int32 altitude = 3;</code>
   * @return The altitude.
   */
  public int getAltitude() {
    return altitude_;
  }
  /**
   * <code>int32 altitude = 3;</code>
   * @param value The altitude to set.
   */
  private void setAltitude(int value) {

    altitude_ = value;
  }
  /**
   * <code>int32 altitude = 3;</code>
   */
  private void clearAltitude() {

    altitude_ = 0;
  }

  public static final int SPEED_FIELD_NUMBER = 4;
  private int speed_;
  /**
   * <code>uint32 speed = 4;</code>
   * @return The speed.
   */
  public int getSpeed() {
    return speed_;
  }
  /**
   * <code>uint32 speed = 4;</code>
   * @param value The speed to set.
   */
  private void setSpeed(int value) {

    speed_ = value;
  }
  /**
   * <code>uint32 speed = 4;</code>
   */
  private void clearSpeed() {

    speed_ = 0;
  }

  public static final int COURSE_FIELD_NUMBER = 5;
  private int course_;
  /**
   * <code>uint32 course = 5;</code>
   * @return The course.
   */
  public int getCourse() {
    return course_;
  }
  /**
   * <code>uint32 course = 5;</code>
   * @param value The course to set.
   */
  private void setCourse(int value) {

    course_ = value;
  }
  /**
   * <code>uint32 course = 5;</code>
   */
  private void clearCourse() {

    course_ = 0;
  }

  public static ATAKProtos$PLI parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ATAKProtos$PLI parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ATAKProtos$PLI parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ATAKProtos$PLI parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ATAKProtos$PLI parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ATAKProtos$PLI parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ATAKProtos$PLI parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ATAKProtos$PLI parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static ATAKProtos$PLI parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ATAKProtos$PLI parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ATAKProtos$PLI parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ATAKProtos$PLI parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static PLIBuilder newBuilder() {
    return (PLIBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static PLIBuilder newBuilder(ATAKProtos$PLI prototype) {
    return (PLIBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ATAKProtos$PLI();
      }
      case NEW_BUILDER: {
        return new PLIBuilder(DEFAULT_INSTANCE);
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] {
          "latitudeI_",
          "longitudeI_",
          "altitude_",
          "speed_",
          "course_",
        };
        String info =
          "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\r\u0002\r\u0003" +
          "\u0004\u0004\u000b\u0005\u000b";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<ATAKProtos$PLI> parser = PARSER;
        if (parser == null) {
          synchronized (ATAKProtos$PLI.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final ATAKProtos$PLI DEFAULT_INSTANCE;
  static {
    ATAKProtos$PLI defaultInstance = new ATAKProtos$PLI();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      ATAKProtos$PLI.class, defaultInstance);
  }

  public static ATAKProtos$PLI getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<ATAKProtos$PLI> PARSER;

  public static Parser<ATAKProtos$PLI> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
