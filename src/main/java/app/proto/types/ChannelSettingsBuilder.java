/*
 * Typed builder for ChannelProtos$ChannelSettings, so the inherited build() yields that message
 * without a cast.
 */
package app.proto.types;

import org.galdevel.proto.ChannelProtos$ChannelSettings;

/**
 * Adds no state of its own; the message's default instance is passed to super.
 */
public final class ChannelSettingsBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<ChannelProtos$ChannelSettings, ChannelSettingsBuilder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Only a ChannelSettings instance fits here, which is checked at compile time.
     */
    public ChannelSettingsBuilder(ChannelProtos$ChannelSettings parent) {
        super(parent);
    }
}
