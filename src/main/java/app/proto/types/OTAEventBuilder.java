/*
 * Builds the nested AdminProtos$AdminMessage.OTAEvent; only the outer class is imported, so the
 * type is reached through it.
 */
package app.proto.types;

import org.galdevel.proto.AdminProtos$AdminMessage;

/**
 * Adds no state of its own; the message's default instance is passed to super.
 */
public final class OTAEventBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<AdminProtos$AdminMessage.OTAEvent, OTAEventBuilder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Accepts only an OTAEvent.
     */
    public OTAEventBuilder(AdminProtos$AdminMessage.OTAEvent parent) {
        super(parent);
    }
}
