/*
 * Feeds decoder output into its WifiTransport: kind 0 stores a node number, while any other kind
 * parses bytes as FromRadio and reacts to the result.
 */
package app.radio

import android.util.Log
import org.galdevel.proto.MeshProtos

class RadioCallback(private val owner: WifiTransport, private val kind: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> owner.myNodeNum = (value as Number).toInt()
            else -> try {
                val raw = value as ByteArray
                val t = owner
                // Any value handleRadioMessage hands to the kind-0 callback is stored in
                // owner.myNodeNum.
                val packet = handleRadioMessage(MeshProtos.FromRadio.parseFrom(raw), t.myNodeNum, t.nodes, t.decoder, RadioCallback(t, 0))
                when {
                    packet is CompleteResult -> t.notifyNodes()
                    // A want-config request is sent only while a socket is open.
                    packet is DecodedPacketResult -> t.socket?.let { t.sendWantConfig(it) }
                    packet is NodeAddedResult -> t.notifyNodes()
                    packet is UnknownPacket -> {
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                // Bad bytes and non-ByteArray values are only logged.
                Log.w("SNmt", "Failed to parse FromRadio: ${e.message}")
            }
        }
        return Unit
    }
}
