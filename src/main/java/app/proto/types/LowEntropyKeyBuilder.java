/*
 * Typed builder for MeshProtos$LowEntropyKey, so the inherited build() returns that message and
 * chained calls return this builder.
 */
package app.proto.types;

import org.galdevel.proto.MeshProtos$LowEntropyKey;

/**
 * Adds no state of its own; the message's default instance is passed to super.
 */
public final class LowEntropyKeyBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<MeshProtos$LowEntropyKey, LowEntropyKeyBuilder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Other message types fail to compile here.
     */
    public LowEntropyKeyBuilder(MeshProtos$LowEntropyKey parent) {
        super(parent);
    }
}
