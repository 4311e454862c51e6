/*
 * Builder for ClientOnlyProtos$DeviceProfile, which its newBuilder methods and dynamicMethod
 * create; raw typing means callers cast what build returns.
 */
package org.galdevel.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

        public final class DeviceProfileBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
            public DeviceProfileBuilder(GeneratedMessageLite defaultInstance) {
                super(defaultInstance);
            }
        }
