/*
 * Protobuf lite builder whose only code passes the given default message instance to the library
 * Builder constructor.
 */
package org.galdevel.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ProtoWrapperW extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {

  public ProtoWrapperW(GeneratedMessageLite defaultInstance) {
    super(defaultInstance);
  }
}
