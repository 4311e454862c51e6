package app.peer.discovery

/** Peer-sharing mode: nothing, serving this device's signals, or polling peers. */
enum class ConnectionMode { Off, Server, Client }
