package org.galdevel.proto;

/**
 * Adds no state of its own; the parent is passed to super.
 */
public final class DeviceConfigBuilder extends com.google.protobuf.GeneratedMessageLite.Builder
        implements com.google.protobuf.MessageLiteOrBuilder {
    public DeviceConfigBuilder(com.google.protobuf.GeneratedMessageLite parent) {
        super(parent);
    }
}
