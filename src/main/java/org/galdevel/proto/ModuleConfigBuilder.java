/*
 * Raw-typed Lite builder whose message type is set by the default instance given to its
 * constructor, so built results need a cast.
 */
package org.galdevel.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

        public final class ModuleConfigBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
            public ModuleConfigBuilder(GeneratedMessageLite defaultInstance) {
                super(defaultInstance);
            }
        }
