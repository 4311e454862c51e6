package app.radio

/** Sends a batch of command frames while the connection is up and ready. */
internal class ConnectionCommand(private val connection: Wt901Sensor, private val resend: Boolean) : Runnable {

    override fun run() {
        val gatt = connection.gatt
        if (gatt == null || !connection.active || !connection.ready) return
        // WT901 register writes after the unlock frame: CALSW 7 starts the magnetometer calibration,
        // CALSW 0 ends it and the last frame saves the result.
        val unlock = byteArrayOf(0xFF.toByte(), 0xAA.toByte(), 0x69, 0x88.toByte(), 0xB5.toByte())
        val frames = if (resend) {
            listOf(unlock, byteArrayOf(0xFF.toByte(), 0xAA.toByte(), 0x01, 0x07, 0x00))
        } else {
            listOf(unlock, byteArrayOf(0xFF.toByte(), 0xAA.toByte(), 0x01, 0x00, 0x00), byteArrayOf(0xFF.toByte(), 0xAA.toByte(), 0x00, 0x00, 0x00))
        }
        connection.writeCommands(gatt, frames, null)
    }
}
