/*
 * Lite protobuf builder typed to TelemetryProtos$Telemetry, so inherited methods such as build
 * return that message without a cast.
 */
package app.proto.types;

import org.galdevel.proto.TelemetryProtos$Telemetry;

/**
 * Adds no state of its own; the message's default instance is passed to super.
 */
public final class TelemetryBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<TelemetryProtos$Telemetry, TelemetryBuilder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    public TelemetryBuilder(TelemetryProtos$Telemetry parent) {
        super(parent);
    }
}
