/*
 * Raw-typed protobuf lite builder whose constructor only forwards the given message to its
 * superclass.
 */
package app.proto.types;

public final class GeoPointBuilder extends
        com.google.protobuf.GeneratedMessageLite.Builder
        implements com.google.protobuf.MessageLiteOrBuilder {
    public GeoPointBuilder(com.google.protobuf.GeneratedMessageLite parent) {
        super(parent);
    }
}
