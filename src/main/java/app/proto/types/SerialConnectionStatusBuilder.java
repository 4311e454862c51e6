/*
 * Lite protobuf builder typed to ConnStatusProtos$SerialConnectionStatus, so inherited methods
 * such as build return that message without a cast; all building and merging logic comes from
 * GeneratedMessageLite.Builder.
 */
package app.proto.types;

import org.galdevel.proto.ConnStatusProtos$SerialConnectionStatus;

/**
 * Adds no state of its own; the message's default instance is passed to super.
 */
public final class SerialConnectionStatusBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<ConnStatusProtos$SerialConnectionStatus, SerialConnectionStatusBuilder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    public SerialConnectionStatusBuilder(ConnStatusProtos$SerialConnectionStatus parent) {
        super(parent);
    }
}
