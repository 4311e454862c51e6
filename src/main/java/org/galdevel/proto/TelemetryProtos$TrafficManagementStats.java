package org.galdevel.proto;

import app.proto.types.TrafficManagementStatsBuilder;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class TelemetryProtos$TrafficManagementStats extends
    GeneratedMessageLite<
        TelemetryProtos$TrafficManagementStats, TrafficManagementStatsBuilder> implements
    MessageLiteOrBuilder {
  private TelemetryProtos$TrafficManagementStats() {
  }
  public static final int PACKETS_INSPECTED_FIELD_NUMBER = 1;
  private int packetsInspected_;

  public int getPacketsInspected() {
    return packetsInspected_;
  }

  private void setPacketsInspected(int value) {
    
    packetsInspected_ = value;
  }

  private void clearPacketsInspected() {

    packetsInspected_ = 0;
  }

  public static final int POSITION_DEDUP_DROPS_FIELD_NUMBER = 2;
  private int positionDedupDrops_;

  public int getPositionDedupDrops() {
    return positionDedupDrops_;
  }

  private void setPositionDedupDrops(int value) {
    
    positionDedupDrops_ = value;
  }

  private void clearPositionDedupDrops() {

    positionDedupDrops_ = 0;
  }

  public static final int NODEINFO_CACHE_HITS_FIELD_NUMBER = 3;
  private int nodeinfoCacheHits_;

  public int getNodeinfoCacheHits() {
    return nodeinfoCacheHits_;
  }

  private void setNodeinfoCacheHits(int value) {
    
    nodeinfoCacheHits_ = value;
  }

  private void clearNodeinfoCacheHits() {

    nodeinfoCacheHits_ = 0;
  }

  public static final int RATE_LIMIT_DROPS_FIELD_NUMBER = 4;
  private int rateLimitDrops_;

  public int getRateLimitDrops() {
    return rateLimitDrops_;
  }

  private void setRateLimitDrops(int value) {
    
    rateLimitDrops_ = value;
  }

  private void clearRateLimitDrops() {

    rateLimitDrops_ = 0;
  }

  public static final int UNKNOWN_PACKET_DROPS_FIELD_NUMBER = 5;
  private int unknownPacketDrops_;

  public int getUnknownPacketDrops() {
    return unknownPacketDrops_;
  }

  private void setUnknownPacketDrops(int value) {
    
    unknownPacketDrops_ = value;
  }

  private void clearUnknownPacketDrops() {

    unknownPacketDrops_ = 0;
  }

  public static final int HOP_EXHAUSTED_PACKETS_FIELD_NUMBER = 6;
  private int hopExhaustedPackets_;

  public int getHopExhaustedPackets() {
    return hopExhaustedPackets_;
  }

  private void setHopExhaustedPackets(int value) {
    
    hopExhaustedPackets_ = value;
  }

  private void clearHopExhaustedPackets() {

    hopExhaustedPackets_ = 0;
  }

  public static final int ROUTER_HOPS_PRESERVED_FIELD_NUMBER = 7;
  private int routerHopsPreserved_;

  public int getRouterHopsPreserved() {
    return routerHopsPreserved_;
  }

  private void setRouterHopsPreserved(int value) {
    
    routerHopsPreserved_ = value;
  }

  private void clearRouterHopsPreserved() {

    routerHopsPreserved_ = 0;
  }

  public static TelemetryProtos$TrafficManagementStats parseFrom(
      com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static TelemetryProtos$TrafficManagementStats parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static TelemetryProtos$TrafficManagementStats parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static TelemetryProtos$TrafficManagementStats parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static TelemetryProtos$TrafficManagementStats parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static TelemetryProtos$TrafficManagementStats parseFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static TelemetryProtos$TrafficManagementStats parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static TelemetryProtos$TrafficManagementStats parseDelimitedFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static TelemetryProtos$TrafficManagementStats parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static TelemetryProtos$TrafficManagementStats parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static TelemetryProtos$TrafficManagementStats parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
  }
  public static TelemetryProtos$TrafficManagementStats parseFrom(
      ByteBuffer buffer,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, extensionRegistry);
}
  public static TrafficManagementStatsBuilder newBuilder() {
    return (TrafficManagementStatsBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static TrafficManagementStatsBuilder newBuilder(TelemetryProtos$TrafficManagementStats prototype) {
    return (TrafficManagementStatsBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    // Dispatches on the ordinal of the requested operation.
    switch (method.ordinal()) {
      case 0: {
        return (byte) 1;
      }
      case 1: {
        return null;
      }
      case 2: {
        // Field names in field-number order, described by the info string.
        Object[] objects = {"packetsInspected_", "positionDedupDrops_", "nodeinfoCacheHits_", "rateLimitDrops_",
            "unknownPacketDrops_", "hopExhaustedPackets_", "routerHopsPreserved_"};
        return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
            "\0\u0007\0\0\u0001\u0007\u0007\0\0\0\u0001\u000b\u0002\u000b\u0003\u000b\u0004\u000b\u0005\u000b\u0006\u000b\u0007\u000b",
            objects);
      }
      case 3: {
        return new TelemetryProtos$TrafficManagementStats();
      }
      case 4: {
        return new TrafficManagementStatsBuilder(DEFAULT_INSTANCE);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (TelemetryProtos$TrafficManagementStats.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final TelemetryProtos$TrafficManagementStats DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new TelemetryProtos$TrafficManagementStats();
    GeneratedMessageLite.registerDefaultInstance(TelemetryProtos$TrafficManagementStats.class, DEFAULT_INSTANCE);
  }

  public static TelemetryProtos$TrafficManagementStats getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<TelemetryProtos$TrafficManagementStats> PARSER;

  public static Parser<TelemetryProtos$TrafficManagementStats> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
