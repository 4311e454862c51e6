/*
 * With raw generics, build() returns a plain GeneratedMessageLite and the constructor takes any
 * message instance.
 */
package app.proto.types;

/**
 * Adds no state of its own; the parent is passed to super.
 */
public final class GeoChatBuilder extends com.google.protobuf.GeneratedMessageLite.Builder
        implements com.google.protobuf.MessageLiteOrBuilder {
    public GeoChatBuilder(com.google.protobuf.GeneratedMessageLite parent) {
        super(parent);
    }
}
