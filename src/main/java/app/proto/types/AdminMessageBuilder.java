/*
 * Typed builder for AdminProtos$AdminMessage: the type arguments make the inherited build() return
 * that message and make chained calls return this builder, without casts.
 */
package app.proto.types;

import org.galdevel.proto.AdminProtos$AdminMessage;

/**
 * Adds no state of its own; the message's default instance is passed to super.
 */
public final class AdminMessageBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<AdminProtos$AdminMessage, AdminMessageBuilder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    public AdminMessageBuilder(AdminProtos$AdminMessage parent) {
        super(parent);
    }
}
