/*
 * Turns decoded serial frames into node updates by parsing the bytes as a FromRadio message and
 * passing it to handleRadioMessage with the owner's node id, node map and decoder. A kind-0
 * handler is passed along so the parser can write the node number back to the owner. The result
 * type decides whether nodes are published or another config request is written, and any parse
 * error is logged and the frame is dropped.
 */
package app.radio

import android.util.Log
import org.galdevel.proto.MeshProtos

// Callbacks used while decoding radio frames: node number updates (kind 0) and FromRadio payloads (otherwise).
class RadioPayloadHandler(private val owner: UsbRadioConnection, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (kind) {
            // The value must be a Number, because this branch has no try and a failed cast is not
            // caught here.
            0 -> { owner.myNodeId = (o as Number).toInt() }
            else -> {
                // parse incoming FromRadio frame bytes
                val data = o as ByteArray
                try {
                    val meshPkt = MeshProtos.FromRadio.parseFrom(data)
                    val result = handleRadioMessage(
                        meshPkt,
                        owner.myNodeId,
                        owner.discoveredNodes,
                        owner.decoder,
                        RadioPayloadHandler(owner, 0)
                    )
                    // Every result type is matched, and UnknownPacket deliberately does nothing.
                    when (result) {
                        is CompleteResult -> owner.publishNodes()
                        is DecodedPacketResult -> owner.sendToRadio()
                        is NodeAddedResult -> owner.publishNodes()
                        is UnknownPacket -> Unit
                    }
                } catch (e: Exception) {
                    Log.w("SNm", "Failed to parse FromRadio: " + e.message)
                }
            }
        }
    }
}
