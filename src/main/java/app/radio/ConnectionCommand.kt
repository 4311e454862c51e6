package app.radio

/** Sends a batch of command frames while the connection is up and ready. */
internal class ConnectionCommand(private val connection: Wt901Sensor, private val resend: Boolean) : Runnable {

    override fun run() {
        val gatt = connection.gatt
        if (gatt == null || !connection.active || !connection.ready) return
        val frames = if (resend) {
            listOf<ByteArray>()
        } else {
            listOf<ByteArray>()
        }
        connection.writeCommands(gatt, frames, null)
    }
}
