package app.proto.types;

/**
 * No fields or methods beyond the constructor that forwards its parent.
 */
public final class KeyVerificationFinalBuilder extends com.google.protobuf.V_2
        implements com.google.protobuf.H0_2 {
    public KeyVerificationFinalBuilder(com.google.protobuf.b0_2 parent) {
        super(parent);
    }
}
