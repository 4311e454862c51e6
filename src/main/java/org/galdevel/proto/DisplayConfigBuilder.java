package org.galdevel.proto;

/**
 * Adds no state of its own; the parent is passed to super.
 */
public final class DisplayConfigBuilder extends com.google.protobuf.GeneratedMessageLite.Builder
        implements com.google.protobuf.MessageLiteOrBuilder {
    public DisplayConfigBuilder(com.google.protobuf.GeneratedMessageLite parent) {
        super(parent);
    }
}
