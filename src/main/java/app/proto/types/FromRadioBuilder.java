package app.proto.types;

/**
 * Adds no state; implements ProtoMessageOrBuilder and forwards the parent to super.
 */
public final class FromRadioBuilder extends
        com.google.protobuf.V_2
        implements ProtoMessageOrBuilder {
    public FromRadioBuilder(com.google.protobuf.b0_2 parent) {
        super(parent);
    }
}
