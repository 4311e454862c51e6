/*
 * Receives APRS from an rtl_tcp server. readLoop runs with a generation number: it connects to the
 * configured host and port, tunes the region's channel and feeds each I/Q read to the demodulator.
 * Each decoded frame sets lastPacket, and a frame that carries a position also updates the
 * stations map, keyed by callsign. publish drops stations older than 30 minutes and hands the rest
 * to onUpdate, newest first. stop raises the generation and closes the shared socket under lock,
 * which ends a blocked read, and a loop that is no longer current exits without reporting an
 * error.
 */
package app.radio

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import app.spectrum.RtlTcpProtocol
import com.talsato.model.AprsSignal
import com.talsato.model.AprsSource
import com.talsato.scanner.aprs.AprsDemod
import java.io.IOException
import java.net.Socket
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * APRS over the RTL-SDR: tunes rtl_tcp to the [region]'s APRS channel at
 * [AprsDemod.SAMPLE_RATE], runs the I/Q through the AFSK demodulator and publishes the stations
 * heard, with a position, through [onUpdate].
 */
class AprsSdrReceiver(val context: Application) {
    /**
     * Read only when readLoop tunes, so a change takes effect on the next connection.
     */
    @Volatile var region = AprsRegion.NA
    @Volatile var running = false
    @Volatile var streaming = false
    @Volatile var error: String? = null

    /** The last packet decoded, as a TNC-2 line. */
    @Volatile var lastPacket: String? = null
    @Volatile var onUpdate: ((List<AprsSignal>) -> Unit)? = null

    /** Starts the local driver app with an iqsrc:// intent; set by the activity that can launch it. */
    @Volatile var driverLauncher: ((Intent) -> Unit)? = null
    /**
     * Run counter: a readLoop keeps going only while running is true and its gen equals this
     * value, so stop() retires any loop in flight.
     */
    val generation = AtomicInteger(0)
    val demodLock = Any()
    var demod: AprsDemod? = null
    var thread: Thread? = null
    /**
     * Guards socket, so stop() on another thread can close the socket a reader is blocked on.
     */
    val lock = Any()
    var socket: Socket? = null
    /**
     * Holds the latest positioned report per callsign; a newer packet from the same callsign
     * replaces the older one.
     */
    val stations = ConcurrentHashMap<String, AprsSignal>()
    private var lastPublishMs = 0L

    /**
     * Reads the rtl_tcp host from the shared preferences and falls back to the loopback address
     * when the key is absent.
     */
    fun host(): String = context.getSharedPreferences("talsato_config", 0).getString("rtl_host", "127.0.0.1") ?: "127.0.0.1"

    /** A message when the host is this phone and the RTL-SDR driver app is missing, else null. */
    fun checkDriver(): String? {
        val host = host()
        // Only a loopback host means the server runs on this phone, so any other host needs no
        // local driver app.
        if (host != "127.0.0.1" && !host.equals("localhost", true) && host != "::1") return null
        return try {
            // The lookup throws NameNotFoundException when the package is not installed, and that
            // is turned into the message.
            context.packageManager.getPackageInfo("marto.rtl_tcp_andro", 0)
            null
        } catch (_: PackageManager.NameNotFoundException) {
            "RTL-SDR driver app not installed (marto.rtl_tcp_andro)."
        }
    }

    private fun isCurrent(gen: Int) = running && gen == generation.get()

    /** Hands the stations heard in the last 30 minutes to [onUpdate], at most once a second unless [force]. */
    fun publish(force: Boolean) {
        val now = System.currentTimeMillis()
        // Unless forced, a call within 1000 ms of the last publish returns without trimming or
        // notifying.
        if (!force && now - lastPublishMs < 1000) return
        lastPublishMs = now
        // Stations last heard more than 30 minutes before now are removed from the map itself, not
        // just from the list handed out.
        stations.values.removeAll { it.timestamp < now - STATION_TTL_MS }
        onUpdate?.invoke(stations.values.sortedByDescending { it.timestamp })
    }

    /** Connects to rtl_tcp, tunes it and demodulates with [demod] until [stop] or a failure. */
    fun readLoop(gen: Int, demod: AprsDemod) {
        val host = host()
        val port = context.getSharedPreferences("talsato_config", 0).getInt("rtl_port", 14423)
        val s = RtlTcpProtocol.connectWithRetry(host, port, "APRS") { !isCurrent(gen) }
        if (s == null) {
            // A failed connect is reported only while this run is current, because after stop() a
            // null result is expected.
            if (isCurrent(gen)) stopWith("Could not reach rtl_tcp at $host:$port.")
            return
        }
        synchronized(lock) { socket = s }
        try {
            // With a 4 s read timeout a silent server raises a SocketTimeoutException, which is an
            // IOException, so the run ends with an error.
            s.soTimeout = 4000
            RtlTcpProtocol.sendTuneCommands(s.getOutputStream(), region.frequencyHz, AprsDemod.SAMPLE_RATE.toLong())
            val input = s.getInputStream()
            val buf = ByteArray(65536)
            while (isCurrent(gen)) {
                val n = input.read(buf)
                if (n < 0) throw IOException("rtl_tcp closed the stream")
                // The first bytes received turn streaming on and force one publish, so listeners
                // see the change at once.
                if (!streaming) {
                    streaming = true
                    publish(true)
                }
                for (frame in demod.process(buf, n)) {
                    // Every decoded frame is recorded as text, even one that parses to no station
                    // or carries no position.
                    lastPacket = ax25ToTnc2(frame)
                    val station = parseAprsFrame(frame, AprsSource.SDR) ?: continue
                    if (station.hasPosition) stations[station.callsign] = station
                }
                publish(false)
            }
        } catch (e: IOException) {
            // An IOException after stop() comes from the socket being closed on purpose, so it is
            // not reported.
            if (isCurrent(gen)) stopWith("APRS SDR: ${e.message}")
        } finally {
            try {
                s.close()
            } catch (_: IOException) {
                // swallowed
            }
            synchronized(lock) { socket = null }
        }
    }

    /**
     * Ends the run with an error: it records the message, clears running and streaming, and forces
     * a publish so listeners see the failure.
     */
    private fun stopWith(message: String) {
        Log.w("SNas", message)
        error = message
        running = false
        streaming = false
        publish(true)
    }

    /**
     * Raising the generation and closing the socket inside the lock makes a blocked read fail at
     * once, and its loop then finds itself no longer current.
     */
    fun stop() {
        synchronized(lock) {
            running = false
            generation.incrementAndGet()
            try {
                socket?.close()
            } catch (_: IOException) {
                // swallowed
            }
            socket = null
        }
        thread?.interrupt()
        thread = null
        streaming = false
    }

    private companion object {
        /**
         * 30 minutes in milliseconds: 30 × 60 × 1000 = 1,800,000.
         */
        const val STATION_TTL_MS = 30 * 60 * 1000L
    }
}
