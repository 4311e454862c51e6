/*
 * Typed builder for ChannelProtos$Channel messages; its generic arguments make inherited build and
 * merge calls return the message and builder types.
 */
package org.galdevel.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

        public final class ChannelBuilder extends GeneratedMessageLite.Builder<ChannelProtos$Channel, ChannelBuilder> implements MessageLiteOrBuilder {
            public ChannelBuilder(ChannelProtos$Channel defaultInstance) {
                super(defaultInstance);
            }
        }
