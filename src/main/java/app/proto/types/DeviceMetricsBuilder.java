/*
 * Protobuf lite builder typed to TelemetryProtos$DeviceMetrics; its only constructor passes the
 * given message straight to the superclass.
 */
package app.proto.types;

import org.galdevel.proto.TelemetryProtos$DeviceMetrics;

public final class DeviceMetricsBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<TelemetryProtos$DeviceMetrics, DeviceMetricsBuilder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    public DeviceMetricsBuilder(TelemetryProtos$DeviceMetrics parent) {
        super(parent);
    }
}
