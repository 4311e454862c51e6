/*
 * Protobuf lite builder typed to AdminProtos$AdminMessage.InputEvent; its only constructor passes
 * the given message straight to the superclass.
 */
package app.proto.types;

import org.galdevel.proto.AdminProtos$AdminMessage;

public final class InputEventBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<AdminProtos$AdminMessage.InputEvent, InputEventBuilder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    public InputEventBuilder(AdminProtos$AdminMessage.InputEvent parent) {
        super(parent);
    }
}
