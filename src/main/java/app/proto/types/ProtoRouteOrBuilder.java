/*
 * Extends MessageLiteOrBuilder without adding members; RouteDiscoveryBuilder implements it.
 */
package app.proto.types;

public interface ProtoRouteOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
}
