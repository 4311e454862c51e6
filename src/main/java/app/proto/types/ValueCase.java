/*
 * Plain enum of FLOAT_VALUE, UINT32_VALUE and DATA_NOT_SET, holding no numbers.
 */
package app.proto.types;

public enum ValueCase {
    FLOAT_VALUE, UINT32_VALUE, DATA_NOT_SET
}
