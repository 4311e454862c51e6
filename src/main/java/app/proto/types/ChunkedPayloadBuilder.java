/*
 * Protobuf lite builder typed to MeshProtos$ChunkedPayload; its only constructor passes the given
 * message straight to the builder superclass.
 */
package app.proto.types;

import org.galdevel.proto.MeshProtos$ChunkedPayload;

public final class ChunkedPayloadBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<MeshProtos$ChunkedPayload, ChunkedPayloadBuilder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    public ChunkedPayloadBuilder(MeshProtos$ChunkedPayload parent) {
        super(parent);
    }
}
