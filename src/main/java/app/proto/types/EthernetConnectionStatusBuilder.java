/*
 * Typed to ConnStatusProtos$EthernetConnectionStatus, so the inherited build() yields that message
 * and chained builder calls need no casts.
 */
package app.proto.types;

import org.galdevel.proto.ConnStatusProtos$EthernetConnectionStatus;

/**
 * Adds no state of its own; the message's default instance is passed to super.
 */
public final class EthernetConnectionStatusBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<ConnStatusProtos$EthernetConnectionStatus, EthernetConnectionStatusBuilder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * A message of any other type is refused at compile time.
     */
    public EthernetConnectionStatusBuilder(ConnStatusProtos$EthernetConnectionStatus parent) {
        super(parent);
    }
}
