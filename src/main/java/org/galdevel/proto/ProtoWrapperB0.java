/*
 * Protobuf lite builder whose only code passes the given default message instance to the library
 * Builder constructor.
 */
package org.galdevel.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ProtoWrapperB0 extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {

  public ProtoWrapperB0(GeneratedMessageLite defaultInstance) {
    super(defaultInstance);
  }
}
