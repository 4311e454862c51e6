/*
 * Protobuf lite builder typed to XmodemProtos$XModem; its constructor passes the given message
 * straight to the superclass.
 */
package app.proto.types;

import org.galdevel.proto.XmodemProtos$XModem;

public final class XModemBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<XmodemProtos$XModem, XModemBuilder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    public XModemBuilder(XmodemProtos$XModem parent) {
        super(parent);
    }
}
