/*
 * Lite protobuf builder typed to ConnStatusProtos$WifiConnectionStatus, so inherited methods such
 * as build return that message without a cast; everything else is inherited.
 */
package app.proto.types;

import org.galdevel.proto.ConnStatusProtos$WifiConnectionStatus;

/**
 * Adds no state of its own; the message's default instance is passed to super.
 */
public final class WifiConnectionStatusBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<ConnStatusProtos$WifiConnectionStatus, WifiConnectionStatusBuilder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    public WifiConnectionStatusBuilder(ConnStatusProtos$WifiConnectionStatus parent) {
        super(parent);
    }
}
