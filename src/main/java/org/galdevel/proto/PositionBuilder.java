/*
 * Raw-typed Lite builder; the message it edits and builds is chosen by the default instance its
 * constructor receives.
 */
package org.galdevel.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

        public final class PositionBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
            public PositionBuilder(GeneratedMessageLite defaultInstance) {
                super(defaultInstance);
            }
        }
