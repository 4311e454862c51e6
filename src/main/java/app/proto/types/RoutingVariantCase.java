/*
 * Plain enum of three routing variants plus VARIANT_NOT_SET, with no numbers.
 */
package app.proto.types;

public enum RoutingVariantCase {
    ROUTE_REQUEST, ROUTE_REPLY, ERROR_REASON, VARIANT_NOT_SET
}
