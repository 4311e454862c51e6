/*
 * Builds MeshProtos$ChunkedPayloadResponse; the builder's type arguments make the inherited
 * build() and chained calls return exact types.
 */
package app.proto.types;

import org.galdevel.proto.MeshProtos$ChunkedPayloadResponse;

/**
 * Adds no state of its own; the message's default instance is passed to super.
 */
public final class ChunkedPayloadResponseBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<MeshProtos$ChunkedPayloadResponse, ChunkedPayloadResponseBuilder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Any other message type fails to compile as the starting instance.
     */
    public ChunkedPayloadResponseBuilder(MeshProtos$ChunkedPayloadResponse parent) {
        super(parent);
    }
}
