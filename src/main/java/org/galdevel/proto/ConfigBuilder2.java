/*
 * Raw-typed Lite builder: the default instance passed to the constructor picks the message type,
 * so callers must cast build results.
 */
package org.galdevel.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

        public final class ConfigBuilder2 extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
            public ConfigBuilder2(GeneratedMessageLite defaultInstance) {
                super(defaultInstance);
            }
        }
