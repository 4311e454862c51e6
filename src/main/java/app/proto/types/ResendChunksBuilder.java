/*
 * Built on the raw Builder, so build() returns an untyped GeneratedMessageLite and the parent may
 * be any message.
 */
package app.proto.types;

/**
 * Adds no state of its own; the parent is passed to super.
 */
public final class ResendChunksBuilder extends com.google.protobuf.GeneratedMessageLite.Builder
        implements com.google.protobuf.MessageLiteOrBuilder {
    public ResendChunksBuilder(com.google.protobuf.GeneratedMessageLite parent) {
        super(parent);
    }
}
