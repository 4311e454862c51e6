package org.galdevel.proto;

import app.proto.types.Team;
import app.proto.types.Role;
import app.proto.types.GroupBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Group in ATAK
 */
public final class ATAKProtos$Group extends GeneratedMessageLite
    implements MessageLiteOrBuilder {
  private ATAKProtos$Group() {
  }

  public static final int ROLE_FIELD_NUMBER = 1;
  private int role_;
  /**
   * <pre>
   * Role of the group member
   * </pre>
   *
   * @return The enum numeric value on the wire for role.
   */
  public int getRoleValue() {
    return role_;
  }
  /**
   * <pre>
   * Role of the group member
   * </pre>
   *
   * @return The role.
   */
  public Role getRole() {
    Role result = Role.forNumber(role_);
    return result == null ? Role.UNRECOGNIZED : result;
  }
  /**
   * <pre>
   * Role of the group member
   * </pre>
   *
   * @param value The enum numeric value on the wire for role to set.
   */
  private void setRoleValue(int value) {
      role_ = value;
  }
  /**
   * <pre>
   * Role of the group member
   * </pre>
   *
   * @param value The role to set.
   */
  private void setRole(Role value) {
    role_ = value.getNumber();

  }
  /**
   * <pre>
   * Role of the group member
   * </pre>
   */
  private void clearRole() {

    role_ = 0;
  }

  public static final int TEAM_FIELD_NUMBER = 2;
  private int team_;
  /**
   * <pre>
   * Team
   * </pre>
   *
   * @return The enum numeric value on the wire for team.
   */
  public int getTeamValue() {
    return team_;
  }
  /**
   * <pre>
   * Team
   * </pre>
   *
   * @return The team.
   */
  public Team getTeam() {
    Team result = Team.forNumber(team_);
    return result == null ? Team.UNRECOGNIZED : result;
  }
  /**
   * <pre>
   * Team
   * </pre>
   *
   * @param value The enum numeric value on the wire for team to set.
   */
  private void setTeamValue(int value) {
      team_ = value;
  }
  /**
   * <pre>
   * Team
   * </pre>
   *
   * @param value The team to set.
   */
  private void setTeam(Team value) {
    team_ = value.getNumber();

  }
  /**
   * <pre>
   * Team
   * </pre>
   */
  private void clearTeam() {

    team_ = 0;
  }

  public static ATAKProtos$Group parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ATAKProtos$Group parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ATAKProtos$Group parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ATAKProtos$Group parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ATAKProtos$Group parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ATAKProtos$Group parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ATAKProtos$Group parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ATAKProtos$Group parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static ATAKProtos$Group parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ATAKProtos$Group parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ATAKProtos$Group parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ATAKProtos$Group parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static GroupBuilder newBuilder() {
    return (GroupBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static GroupBuilder newBuilder(ATAKProtos$Group prototype) {
    return (GroupBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ATAKProtos$Group();
      }
      case NEW_BUILDER: {
        return new GroupBuilder(DEFAULT_INSTANCE);
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "role_",
            "team_",
          };
          String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\f\u0002\f";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<ATAKProtos$Group> parser = PARSER;
        if (parser == null) {
          synchronized (ATAKProtos$Group.class) {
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


  private static final ATAKProtos$Group DEFAULT_INSTANCE;
  static {
    ATAKProtos$Group defaultInstance = new ATAKProtos$Group();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      ATAKProtos$Group.class, defaultInstance);
  }

  public static ATAKProtos$Group getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<ATAKProtos$Group> PARSER;

  public static Parser<ATAKProtos$Group> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
