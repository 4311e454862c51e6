/*
 * Bound to ConnStatusProtos$DeviceConnectionStatus, so the inherited build() returns that message
 * and chained calls return this builder, with no casts needed.
 */
package app.proto.types;

import org.galdevel.proto.ConnStatusProtos$DeviceConnectionStatus;

/**
 * Adds no state of its own; the message's default instance is passed to super.
 */
public final class DeviceConnectionStatusBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<ConnStatusProtos$DeviceConnectionStatus, DeviceConnectionStatusBuilder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Only that message type compiles as the starting instance.
     */
    public DeviceConnectionStatusBuilder(ConnStatusProtos$DeviceConnectionStatus parent) {
        super(parent);
    }
}
