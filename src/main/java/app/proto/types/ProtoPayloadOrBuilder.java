/*
 * Extends MessageLiteOrBuilder without adding members; MeshPacketBuilder implements it.
 */
package app.proto.types;

public interface ProtoPayloadOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {

}
