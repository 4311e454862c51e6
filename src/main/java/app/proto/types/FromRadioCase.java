/*
 * Lists the payload variants of a FromRadio as sixteen constants plus a trailing
 * PAYLOADVARIANT_NOT_SET; without EnumLite, these carry no wire numbers at all.
 */
package app.proto.types;

/**
 * Which payload a FromRadio carries; no numbers attached, so reordering changes ordinal() values.
 */
public enum FromRadioCase {
    PACKET,
    MY_INFO,
    NODE_INFO,
    CONFIG,
    LOG_RECORD,
    CONFIG_COMPLETE_ID,
    REBOOTED,
    MODULECONFIG,
    CHANNEL,
    QUEUESTATUS,
    XMODEMPACKET,
    METADATA,
    MQTTCLIENTPROXYMESSAGE,
    FILEINFO,
    CLIENTNOTIFICATION,
    DEVICEUICONFIG,
    PAYLOADVARIANT_NOT_SET
}
