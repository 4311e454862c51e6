package app.proto.types;

/**
 * Adds no state of its own; the parent goes straight to super.
 */
public final class LocalConfigBuilder extends com.google.protobuf.V_2
        implements com.google.protobuf.H0_2 {
    public LocalConfigBuilder(com.google.protobuf.b0_2 parent) {
        super(parent);
    }
}
