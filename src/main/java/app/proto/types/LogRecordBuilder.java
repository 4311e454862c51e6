/*
 * Protobuf lite builder typed to MeshProtos$LogRecord; its constructor passes the given message
 * straight to the superclass.
 */
package app.proto.types;

import org.galdevel.proto.MeshProtos$LogRecord;

public final class LogRecordBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<MeshProtos$LogRecord, LogRecordBuilder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    public LogRecordBuilder(MeshProtos$LogRecord parent) {
        super(parent);
    }
}
