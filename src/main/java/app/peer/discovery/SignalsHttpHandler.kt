/*
 * Embedded HTTP server answering peers' requests. The health path returns fixed JSON with this
 * device's id, and the signals path returns the encoded snapshot currently held in snapshotRef.
 * Any other path gets a 404 plain-text reply.
 */
package app.peer.discovery

import android.util.Log
import app.codec.SignalEncoder
import fi.iki.elonen.NanoHTTPD
import java.util.concurrent.atomic.AtomicReference

internal class SignalsHttpHandler(
    port: Int,
    private val deviceId: String,
) : NanoHTTPD(port) {
    /**
     * Starts as PeerSnapshot.EMPTY. Setting a new value makes it visible to later requests without
     * locking.
     */
    val snapshotRef = AtomicReference<PeerSnapshot>(PeerSnapshot.EMPTY)

    override fun serve(session: NanoHTTPD.IHTTPSession): NanoHTTPD.Response {
        val uri = session.uri.orEmpty()
        val isHealth = uri == "/snls/v1/health"
        return when {
            isHealth -> NanoHTTPD.newFixedLengthResponse(
                NanoHTTPD.Response.Status.OK,
                "application/json",
                "{\"ok\":true,\"version\":1,\"device_id\":\"$deviceId\"}",
            )
            // This is the path that PeerRegistry.fetchSnapshot requests on each peer.
            uri == "/snls/v1/signals" -> {
                val body = try {
                    SignalEncoder.encode(snapshotRef.get())
                } catch (e: Exception) {
                    Log.w("SNsv", "encode failed: ${e.message}")
                    // This return leaves serve directly, so an encode error yields a 500 with a
                    // JSON error body.
                    return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.INTERNAL_ERROR, "application/json", "{\"error\":\"encode_failed\"}")
                }
                NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "application/json", body)
            }
            else -> NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, "text/plain", "not found\n")
        }
    }
}
