/*
 * Protobuf lite builder typed to MeshProtos.FromRadio that also implements ProtoMessageOrBuilder;
 * its constructor forwards the message.
 */
package app.proto.types;

import org.galdevel.proto.MeshProtos;

public final class FromRadioBuilder extends
        com.google.protobuf.GeneratedMessageLite.Builder<MeshProtos.FromRadio, FromRadioBuilder>
        implements ProtoMessageOrBuilder {
    public FromRadioBuilder(MeshProtos.FromRadio parent) {
        super(parent);
    }
}
