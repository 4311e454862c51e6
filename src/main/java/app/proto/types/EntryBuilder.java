package app.proto.types;

/**
 * Adds no state of its own; the parent goes straight to super.
 */
public final class EntryBuilder extends com.google.protobuf.V_2 implements com.google.protobuf.H0_2 {
    public EntryBuilder(final com.google.protobuf.b0_2 parent) {
        super(parent);
    }
}
