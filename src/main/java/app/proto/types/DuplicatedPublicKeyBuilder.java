/*
 * Builds MeshProtos$DuplicatedPublicKey with exact types: the type arguments flow into the
 * inherited build() and chained calls.
 */
package app.proto.types;

import org.galdevel.proto.MeshProtos$DuplicatedPublicKey;

/**
 * Adds no state of its own; the message's default instance is passed to super.
 */
public final class DuplicatedPublicKeyBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<MeshProtos$DuplicatedPublicKey, DuplicatedPublicKeyBuilder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Passing any other message here fails to compile.
     */
    public DuplicatedPublicKeyBuilder(MeshProtos$DuplicatedPublicKey parent) {
        super(parent);
    }
}
