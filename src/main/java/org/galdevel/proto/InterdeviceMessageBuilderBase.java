/*
 * Builder that InterdeviceMessage.newBuilder casts to; it passes the message to the library
 * Builder constructor and adds nothing.
 */
package org.galdevel.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public final class InterdeviceMessageBuilderBase extends com.google.protobuf.GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public InterdeviceMessageBuilderBase(com.google.protobuf.GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
