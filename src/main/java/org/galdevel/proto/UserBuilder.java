/*
 * Raw-typed Lite builder; the default instance handed to its constructor decides the message type,
 * and build results need casting.
 */
package org.galdevel.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

        public final class UserBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
            public UserBuilder(GeneratedMessageLite defaultInstance) {
                super(defaultInstance);
            }
        }
