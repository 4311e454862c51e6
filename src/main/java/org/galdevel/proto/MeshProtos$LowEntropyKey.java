/*
 * Defines a protobuf-lite message type that declares no fields of its own. A single default
 * instance, registered with the runtime when the class loads, anchors the rest: builders, the
 * lazily created parser and every static parse method start from it. The protobuf runtime reaches
 * the type's behaviour through dynamicMethod, which returns the default instance, new instances,
 * builders, the schema description or the parser on request.
 */
package org.galdevel.proto;

import app.proto.types.LowEntropyKeyBuilder;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class MeshProtos$LowEntropyKey extends com.google.protobuf.GeneratedMessageLite<MeshProtos$LowEntropyKey, LowEntropyKeyBuilder> implements MessageLiteOrBuilder {
    /**
     * Declared before the static block so it is already built when registration runs, because
     * static initializers execute in source order.
     */
    private static final MeshProtos$LowEntropyKey DEFAULT_INSTANCE = new MeshProtos$LowEntropyKey();
    /**
     * Volatile so that a parser published inside the lock in dynamicMethod is seen fully built by
     * threads that read it without locking.
     */
    private static volatile Parser<MeshProtos$LowEntropyKey> PARSER;

    /**
     * Private, so new instances come only from the default instance, dynamicMethod and the parse
     * methods.
     */
    private MeshProtos$LowEntropyKey() {}

    public static LowEntropyKeyBuilder newBuilder() {
        return (LowEntropyKeyBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * The returned builder starts from the contents of prototype instead of the empty default.
     */
    public static LowEntropyKeyBuilder newBuilder(MeshProtos$LowEntropyKey prototype) {
        return (LowEntropyKeyBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Dispatches on the position of the requested operation in MethodToInvoke
        switch (method.ordinal()) {
            // Memoized initialization check: the constant 1 reports the message as always
            // initialized, as there are no required fields to check.
            case 0:
                return (byte) 1;
            // Storing the memoized flag does nothing here, because the value is fixed at 1 above.
            case 1:
                return null;
            case 2:
                // No field names are passed because the message declares no fields.
                Object[] objects = null;
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\0", objects);
            case 3:
                return new MeshProtos$LowEntropyKey();
            case 4:
                return new LowEntropyKeyBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the unlocked read skips the lock once a parser exists,
                // and the second read inside the lock stops two threads that both saw null from
                // creating separate parsers.
                Parser<MeshProtos$LowEntropyKey> parser = PARSER;
                if (parser == null) {
                    synchronized (MeshProtos$LowEntropyKey.class) {
                        parser = PARSER;
                        if (parser == null) {
                            Parser<MeshProtos$LowEntropyKey> parsers = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parsers;
                            parser = parsers;
                        }
                    }
                }
                return parser;
            // Any operation ordinal outside 0 to 6 is rejected.
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Registers the singleton under its class so the runtime can look up the default instance
        // from the class alone.
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(MeshProtos$LowEntropyKey.class, DEFAULT_INSTANCE);
    }

    public static MeshProtos$LowEntropyKey getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same shared parser that dynamicMethod creates on its first request.
     */
    public static com.google.protobuf.Parser<MeshProtos$LowEntropyKey> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Reads a varint length prefix and then that many bytes, so several messages can share one
     * stream; returns null if the stream is already at its end.
     */
    public static MeshProtos$LowEntropyKey parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (MeshProtos$LowEntropyKey) com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static MeshProtos$LowEntropyKey parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (MeshProtos$LowEntropyKey) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * Same as above, with extensionRegistry used to resolve any extensions met while parsing.
     */
    public static MeshProtos$LowEntropyKey parseDelimitedFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MeshProtos$LowEntropyKey) com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MeshProtos$LowEntropyKey parseFrom(ByteBuffer data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MeshProtos$LowEntropyKey) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MeshProtos$LowEntropyKey parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
        return (MeshProtos$LowEntropyKey) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MeshProtos$LowEntropyKey parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MeshProtos$LowEntropyKey) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Each parseFrom overload treats its whole input as one message and throws
     * InvalidProtocolBufferException when the bytes are malformed.
     */
    public static MeshProtos$LowEntropyKey parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (MeshProtos$LowEntropyKey) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MeshProtos$LowEntropyKey parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MeshProtos$LowEntropyKey) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MeshProtos$LowEntropyKey parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (MeshProtos$LowEntropyKey) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MeshProtos$LowEntropyKey parseFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MeshProtos$LowEntropyKey) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MeshProtos$LowEntropyKey parseFrom(com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException {
        return (MeshProtos$LowEntropyKey) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    /**
     * Like the other overloads that take an ExtensionRegistryLite, this one hands the registry to
     * the runtime unchanged.
     */
    public static MeshProtos$LowEntropyKey parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MeshProtos$LowEntropyKey) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
