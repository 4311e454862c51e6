/*
 * Extends MessageLiteOrBuilder without adding members; FromRadioBuilder implements it.
 */
package app.proto.types;

public interface ProtoMessageOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {
}
