package app.proto.types;

/**
 * No fields or methods beyond the constructor that forwards its parent.
 */
public final class MetadataBuilder extends com.google.protobuf.V_2
        implements com.google.protobuf.H0_2 {
    public MetadataBuilder(com.google.protobuf.b0_2 parent) {
        super(parent);
    }
}
