package app.proto.types;

/**
 * Adds no state; implements ProtoPayloadOrBuilder and forwards the parent to super.
 */
public final class MeshPacketBuilder extends
        com.google.protobuf.V_2
        implements ProtoPayloadOrBuilder {
    public MeshPacketBuilder(com.google.protobuf.b0_2 parent) {
        super(parent);
    }
}
