/*
 * Raw-typed protobuf lite builder whose single constructor only forwards the given message to its
 * superclass.
 */
package app.proto.types;

public final class KeyVerificationFinalBuilder extends com.google.protobuf.GeneratedMessageLite.Builder
        implements com.google.protobuf.MessageLiteOrBuilder {
    public KeyVerificationFinalBuilder(com.google.protobuf.GeneratedMessageLite parent) {
        super(parent);
    }
}
