/*
 * Raw-typed protobuf lite builder whose constructor only forwards the given message to its
 * superclass.
 */
package app.proto.types;

public final class QueueStatusBuilder extends com.google.protobuf.GeneratedMessageLite.Builder
        implements com.google.protobuf.MessageLiteOrBuilder {
    public QueueStatusBuilder(com.google.protobuf.GeneratedMessageLite parent) {
        super(parent);
    }
}
