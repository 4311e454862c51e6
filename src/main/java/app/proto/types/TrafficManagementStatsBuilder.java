/*
 * Lite protobuf builder typed to TelemetryProtos$TrafficManagementStats, so inherited methods such
 * as build return that message without a cast; everything else is inherited.
 */
package app.proto.types;

import org.galdevel.proto.TelemetryProtos$TrafficManagementStats;

/**
 * Adds no state of its own; the message's default instance is passed to super.
 */
public final class TrafficManagementStatsBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<TelemetryProtos$TrafficManagementStats, TrafficManagementStatsBuilder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    public TrafficManagementStatsBuilder(TelemetryProtos$TrafficManagementStats parent) {
        super(parent);
    }
}
