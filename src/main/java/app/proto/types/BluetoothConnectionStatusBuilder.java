/*
 * A builder bound to ConnStatusProtos$BluetoothConnectionStatus, so the inherited build() and
 * chained calls are typed without casts.
 */
package app.proto.types;

import org.galdevel.proto.ConnStatusProtos$BluetoothConnectionStatus;

/**
 * Adds no state of its own; the message's default instance is passed to super.
 */
public final class BluetoothConnectionStatusBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<ConnStatusProtos$BluetoothConnectionStatus, BluetoothConnectionStatusBuilder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Any other message type is rejected at compile time; building starts from the message passed
     * in.
     */
    public BluetoothConnectionStatusBuilder(ConnStatusProtos$BluetoothConnectionStatus parent) {
        super(parent);
    }
}
