/*
 * Builds TelemetryProtos$AirQualityMetrics; its type arguments let the inherited build() return
 * that message type directly.
 */
package app.proto.types;

import org.galdevel.proto.TelemetryProtos$AirQualityMetrics;

/**
 * Adds no state of its own; the message's default instance is passed to super.
 */
public final class AirQualityMetricsBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<TelemetryProtos$AirQualityMetrics, AirQualityMetricsBuilder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Only that message type compiles here as the starting instance.
     */
    public AirQualityMetricsBuilder(TelemetryProtos$AirQualityMetrics parent) {
        super(parent);
    }
}
