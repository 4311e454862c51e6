package app.proto.types;

public final class XModemBuilder extends
        com.google.protobuf.V_2
        implements com.google.protobuf.H0_2 {
    /**
     * Adds no state of its own; the parent goes straight to super.
     */
    public XModemBuilder(com.google.protobuf.b0_2 parent) {
        super(parent);
    }
}
