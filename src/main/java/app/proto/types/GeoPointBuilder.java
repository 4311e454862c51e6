package app.proto.types;

/**
 * Adds no state of its own; the parent is passed to super.
 */
public final class GeoPointBuilder extends
        com.google.protobuf.V_2
        implements com.google.protobuf.H0_2 {
    public GeoPointBuilder(com.google.protobuf.b0_2 parent) {
        super(parent);
    }
}
