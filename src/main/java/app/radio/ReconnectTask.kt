/*
 * Runs one deferred step of a MeshCore BLE link, chosen by kind; every kind other than 0 and 1
 * writes the contact-list request byte.
 */
package app.radio

/**
 * Timed steps of a [BleTncLink], posted on its handler: kind 0 is the connect timeout, 1 the
 * reconnect after a failure, 2 the request for the contact list that follows the app-start frame.
 */
class ReconnectTask(private val link: BleTncLink, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> link.failConnection("MeshCore: BLE connect timed out")
            1 -> link.connect()
            else -> link.write(byteArrayOf(4))
        }
    }
}
