/*
 * Typed to ConnStatusProtos$NetworkConnectionStatus: the inherited build() returns that message
 * and chained calls return this builder, with no casts.
 */
package app.proto.types;

import org.galdevel.proto.ConnStatusProtos$NetworkConnectionStatus;

/**
 * Adds no state of its own; the message's default instance is passed to super.
 */
public final class NetworkConnectionStatusBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<ConnStatusProtos$NetworkConnectionStatus, NetworkConnectionStatusBuilder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Another message type here is a compile error, not a runtime one.
     */
    public NetworkConnectionStatusBuilder(ConnStatusProtos$NetworkConnectionStatus parent) {
        super(parent);
    }
}
