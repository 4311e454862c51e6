package org.galdevel.proto;

/**
 * Adds no state of its own; the parent is passed to super.
 */
public final class IpV4ConfigBuilder extends com.google.protobuf.GeneratedMessageLite.Builder
        implements com.google.protobuf.MessageLiteOrBuilder {
    public IpV4ConfigBuilder(com.google.protobuf.GeneratedMessageLite parent) {
        super(parent);
    }
}
