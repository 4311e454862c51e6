/*
 * Lite protobuf builder typed to MeshProtos$Routing, so inherited methods such as build return
 * that message without a cast.
 */
package app.proto.types;

import org.galdevel.proto.MeshProtos$Routing;

/**
 * Adds no state of its own; the message's default instance is passed to super.
 */
public final class RoutingBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<MeshProtos$Routing, RoutingBuilder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    public RoutingBuilder(MeshProtos$Routing parent) {
        super(parent);
    }
}
