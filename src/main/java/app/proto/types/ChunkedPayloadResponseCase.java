/*
 * A plain enum, not EnumLite, so its constants have no getNumber and no wire number.
 */
package app.proto.types;

/**
 * Which payload a ChunkedPayloadResponse carries; no numbers attached, so reordering changes ordinal() values.
 */
public enum ChunkedPayloadResponseCase {
    REQUEST_TRANSFER,
    ACCEPT_TRANSFER,
    RESEND_CHUNKS,
    PAYLOADVARIANT_NOT_SET
}
