/*
 * Builder type for a lite protobuf message; GeneratedMessageLite.Builder supplies every operation,
 * working from the message given to the constructor.
 */
package org.galdevel.proto;

/**
 * Adds no state of its own; the parent is passed to super.
 */
public final class StoreAndForwardBuilder extends com.google.protobuf.GeneratedMessageLite.Builder
        implements com.google.protobuf.MessageLiteOrBuilder {
    public StoreAndForwardBuilder(com.google.protobuf.GeneratedMessageLite parent) {
        super(parent);
    }
}
