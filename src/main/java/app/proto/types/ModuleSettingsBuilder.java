/*
 * Bound to ChannelProtos$ModuleSettings, so the inherited build() returns that message type
 * without any cast.
 */
package app.proto.types;

import org.galdevel.proto.ChannelProtos$ModuleSettings;

/**
 * Adds no state of its own; the message's default instance is passed to super.
 */
public final class ModuleSettingsBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<ChannelProtos$ModuleSettings, ModuleSettingsBuilder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * The parameter type blocks any other message at compile time.
     */
    public ModuleSettingsBuilder(ChannelProtos$ModuleSettings parent) {
        super(parent);
    }
}
