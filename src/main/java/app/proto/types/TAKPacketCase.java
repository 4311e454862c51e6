/*
 * A plain enum, not EnumLite, so it has no getNumber and no UNRECOGNIZED fallback.
 */
package app.proto.types;

/**
 * Which payload a TAKPacket carries; no numbers attached, so reordering changes ordinal() values.
 */
public enum TAKPacketCase {
    PLI,
    CHAT,
    DETAIL,
    PAYLOADVARIANT_NOT_SET
}
