/*
 * Raw-typed protobuf lite builder that also implements ProtoPayloadOrBuilder; its constructor
 * forwards the message.
 */
package app.proto.types;

public final class MeshPacketBuilder extends
        com.google.protobuf.GeneratedMessageLite.Builder
        implements ProtoPayloadOrBuilder {
    public MeshPacketBuilder(com.google.protobuf.GeneratedMessageLite parent) {
        super(parent);
    }
}
