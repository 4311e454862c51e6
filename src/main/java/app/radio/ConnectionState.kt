/*
 * Lists the link states of a mesh radio socket, aliased as PacketSource.
 */
package app.radio

/** State of a mesh radio socket link; app/map and app/location name it PacketSource. */
enum class ConnectionState { IDLE, CONNECTING, CONNECTED, RETRYING, FAILED }

typealias PacketSource = ConnectionState
