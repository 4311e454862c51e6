package org.galdevel.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

        public final class ChannelBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
            /**
             * Takes the message's default instance, which the base class builds from.
             */
            public ChannelBuilder(GeneratedMessageLite defaultInstance) {
                super(defaultInstance);
            }
        }
