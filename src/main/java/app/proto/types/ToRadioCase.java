/*
 * Plain enum of six variants plus PAYLOADVARIANT_NOT_SET, without wire numbers.
 */
package app.proto.types;

public enum ToRadioCase {
    PACKET,
    WANT_CONFIG_ID,
    DISCONNECT,
    XMODEMPACKET,
    MQTTCLIENTPROXYMESSAGE,
    HEARTBEAT,
    PAYLOADVARIANT_NOT_SET
}
