/*
 * The superclass is raw, so this builder is not tied to one message type and build() needs a cast.
 */
package app.proto.types;

/**
 * Adds no state of its own; the parent is passed to super.
 */
public final class Nau7802ConfigBuilder extends com.google.protobuf.GeneratedMessageLite.Builder
        implements com.google.protobuf.MessageLiteOrBuilder {
    public Nau7802ConfigBuilder(com.google.protobuf.GeneratedMessageLite parent) {
        super(parent);
    }
}
