/*
 * Protobuf lite builder typed to MeshProtos$RouteDiscovery that also implements
 * ProtoRouteOrBuilder; its constructor forwards the message.
 */
package app.proto.types;

import org.galdevel.proto.MeshProtos$RouteDiscovery;

public final class RouteDiscoveryBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<MeshProtos$RouteDiscovery, RouteDiscoveryBuilder>
        implements ProtoRouteOrBuilder {
    public RouteDiscoveryBuilder(MeshProtos$RouteDiscovery parent) {
        super(parent);
    }
}
