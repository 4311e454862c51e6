package app.nmea

import android.util.Log
import java.io.IOException
import java.io.OutputStream
import java.net.ServerSocket
import java.nio.charset.StandardCharsets

// The accept loop of NmeaServer and the writer loop of NmeaWriter, moved out of the merged
// runnables app.map.TaskRunnable (kind 6) and app.sdr.TaskRunner (kind 12), which delegate here.
internal class AcceptLoop(
    private val server: NmeaServer,
    private val srv: ServerSocket,
) : Runnable {
    override fun run() {
        // The loop stops once the server stops or the socket closes; closing the socket
        // unblocks accept().
        while (server.running && !srv.isClosed) {
            val sock = try {
                srv.accept()
            } catch (e: IOException) {
                // An accept error while the server is still running is logged and retried;
                // otherwise it is treated as shutdown and the loop ends.
                if (server.running && !srv.isClosed) {
                    Log.e("SNnsv", "accept failed: ${e.message}")
                    continue
                }
                return
            }
            // At eight clients, a new connection is closed immediately instead of being
            // registered.
            if (server.clients.size >= 8) {
                Log.w("SNnsv", "refusing client, at MAX_CLIENTS=8")
                try { sock.close() } catch (ignored: IOException) {}
                continue
            }
            val client = try {
                NmeaWriter(server, sock)
            } catch (e: IOException) {
                // If setup fails, the socket is closed here so it does not leak, because
                // no client owns it.
                try { sock.close() } catch (ignored: IOException) {}
                Log.e("SNnsv", "client setup failed: ${e.message}")
                continue
            }
            server.clients.add(client)
            // The client is added before the check, so stop() either sees it in the list
            // or this branch shuts it down.
            if (!server.running) { // stop() raced with accept()
                server.clients.remove(client)
                client.shutdown("accepted during shutdown")
                return
            }
            sock.inetAddress?.hostAddress
            server.clients.size
        }
    }
}

internal class WriterLoop(private val client: NmeaWriter) : Runnable {
    override fun run() {
        val server = client.server
        val soc = client.socket
        val out: OutputStream
        try {
            out = soc.getOutputStream()
        } catch (e: IOException) {
            server.clients.remove(client)
            try {
                soc.close()
            } catch (ignored: IOException) {}
            return
        }
        while (true) {
            val line: String
            try {
                line = client.queue.take() as String
            } catch (ignored: InterruptedException) {
                break
            }
            try {
                out.write(line.toByteArray(StandardCharsets.US_ASCII))
                out.flush()
            } catch (e: IOException) {
                server.clients.remove(client)
                try {
                    soc.close()
                } catch (ignored: IOException) {}
                break
            }
        }
    }
}
