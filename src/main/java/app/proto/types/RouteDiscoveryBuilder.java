package app.proto.types;

/**
 * Adds no state; implements ProtoRouteOrBuilder and forwards the parent to super.
 */
public final class RouteDiscoveryBuilder extends com.google.protobuf.V_2
        implements ProtoRouteOrBuilder {
    public RouteDiscoveryBuilder(com.google.protobuf.b0_2 parent) {
        super(parent);
    }
}
