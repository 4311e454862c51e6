package app.location.tasks

/** A mesh radio found on the LAN by service discovery. */
data class MeshWifiDevice(val name: String, val host: String, val port: Int)
