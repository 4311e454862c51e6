/*
 * Raw-typed lite protobuf builder: it is bound to no message class and inherits all building and
 * merging behaviour.
 */
package app.proto.types;

/**
 * Adds no state of its own; the parent is passed to super.
 */
public final class SCD4XConfigBuilder extends com.google.protobuf.GeneratedMessageLite.Builder
        implements com.google.protobuf.MessageLiteOrBuilder {
    public SCD4XConfigBuilder(com.google.protobuf.GeneratedMessageLite parent) {
        super(parent);
    }
}
