/*
 * Protobuf lite builder typed to MeshProtos$FileInfo; its constructor passes the given message
 * straight to the superclass.
 */
package app.proto.types;

import org.galdevel.proto.MeshProtos$FileInfo;

public final class FileInfoBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<MeshProtos$FileInfo, FileInfoBuilder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    public FileInfoBuilder(MeshProtos$FileInfo parent) {
        super(parent);
    }
}
