/*
 * Plain enum of DATA, TEXT and PAYLOADVARIANT_NOT_SET, without wire numbers.
 */
package app.proto.types;

public enum PayloadCase {
    DATA,
    TEXT,
    PAYLOADVARIANT_NOT_SET,
    ;
}
