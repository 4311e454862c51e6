/*
 * Plain Java enum of ten component kinds plus PAYLOADVARIANT_NOT_SET.
 */
package app.proto.types;

public enum ComponentKind {
    DEVICE, POSITION, POWER, NETWORK, DISPLAY, LORA, BLUETOOTH, SECURITY, SESSIONKEY, DEVICE_UI,
    PAYLOADVARIANT_NOT_SET
}
