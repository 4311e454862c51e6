/*
 * Builder type for a lite protobuf message; every building operation is inherited from
 * GeneratedMessageLite.Builder, which receives the constructor's message.
 */
package org.galdevel.proto;

/**
 * Adds no state of its own; the parent is passed to super.
 */
public final class PositionConfigBuilder extends com.google.protobuf.GeneratedMessageLite.Builder
        implements com.google.protobuf.MessageLiteOrBuilder {
    public PositionConfigBuilder(com.google.protobuf.GeneratedMessageLite parent) {
        super(parent);
    }
}
