/*
 * Builds MeshProtos$KeyVerification; the type arguments give the inherited build() that exact
 * return type, with no cast.
 */
package app.proto.types;

import org.galdevel.proto.MeshProtos$KeyVerification;

/**
 * Adds no state of its own; the message's default instance is passed to super.
 */
public final class KeyVerificationBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<MeshProtos$KeyVerification, KeyVerificationBuilder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Only a KeyVerification compiles as the starting instance.
     */
    public KeyVerificationBuilder(MeshProtos$KeyVerification parent) {
        super(parent);
    }
}
