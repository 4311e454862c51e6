/*
 * Drives an rtl_tcp connection for the waterfall. readLoop runs on the worker thread while running
 * is set: it connects to the host and port stored in preferences, sends the initial tune, then
 * feeds I/Q bytes into the IqTimer tuner, which hands back Frame objects. Other threads ask for a
 * retune by setting the pending fields under lock, and applyRetune picks them up before each read.
 * Each frame is stored in spectrum, and publishStatus turns the current state into WaterfallStatus
 * snapshots for statusListener. stop clears running before closing the socket, so the read error
 * that closing causes is not reported as a failure.
 */
package app.radio

import android.app.Application
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.util.Log
import app.bands.BandPlan
import app.bands.Frame
import app.bands.IqTimer
import app.spectrum.RtlTcpProtocol
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket
import java.net.SocketTimeoutException
import kotlin.math.sign

/**
 * RTL-SDR client for the waterfall scanner. Talks to the rtl_tcp server of the
 * `marto.rtl_tcp_andro` driver app, applies pending retunes and publishes
 * [WaterfallStatus] snapshots.
 */
class RtlSdrController(val context: Application) {

    fun prefs(): SharedPreferences = context.getSharedPreferences("talsato_config", 0)

    @Volatile
    var running = false
    var socket: Socket? = null
    var worker: Thread? = null
    var startListener: ((Frame) -> Unit)? = null
    var statusListener: ((WaterfallStatus) -> Unit)? = null
    /**
     * Despite its name, this counts the frames tuner.process has delivered; it is published as
     * framesEmitted.
     */
    var lastStatusMs = 0L
    private var lastStreamMs = 0L
    var spectrum: Frame? = null
    val tuner = IqTimer()
    @Volatile
    var statusDetail: String? = null
    val lock = Any()

    /** Starts the local driver app with an iqsrc:// intent; set by the activity that can launch it. */
    var driverLauncher: ((Intent) -> Unit)? = null

    @Volatile
    var frequencyHz: Long = 98_100_000L

    @Volatile
    var sampleRateHz: Int = 2_048_000
    /**
     * Until this time, streaming reports carry settling = true; it is set 250 ms after each tune.
     */
    var nextRetuneMs = 0L
    /**
     * A value of -1 means no request is pending.
     */
    var pendingFrequencyHz: Long = -1L
    var pendingRateHz: Int = -1

    @Volatile
    var tuning = false

    @Volatile
    private var onSamples: ((spec: Frame, sampleRateHz: Int, centerHz: Long) -> Unit?)? =
        null

    /** Returns a human message when the local RTL-SDR driver app is missing, else null. */
    fun checkDriverInstalled(): String? {
        val host = prefs().getString("rtl_host", "") ?: ""
        // An empty host counts as local, as do the loopback names, so only those hosts lead to a
        // package check.
        val local = host.isEmpty() || host == "127.0.0.1" || host.equals("localhost", true) || host == "::1"
        if (!local) return null // remote host - the package can't be checked
        return try {
            context.packageManager.getPackageInfo("marto.rtl_tcp_andro", 0)
            null
        } catch (_: PackageManager.NameNotFoundException) {
            "RTL-SDR driver app not installed (marto.rtl_tcp_andro)."
        }
    }

    fun applyRetune(out: OutputStream) {
        val wantFreq: Long
        val wantRate: Int
        // Both requests are read and reset in one block, so a pair written under lock is applied
        // together and never split across loop passes.
        synchronized(lock) {
            wantFreq = pendingFrequencyHz; pendingFrequencyHz = -1
            wantRate = pendingRateHz; pendingRateHz = -1
        }
        // Returns when neither a frequency nor a rate is pending.
        if (wantFreq.sign < 0 && wantRate < 0) return
        try {
            // With rate 1_024_000 pending and frequency -1, only command 0x02 is sent,
            // sampleRateHz becomes 1_024_000 and the tuner is retuned at the old frequency.
            if (wantRate > 0) {
                RtlTcpProtocol.writeCommand(
                    out, 0x02,
                    wantRate.toLong()
                ); sampleRateHz = wantRate
            }
            if (wantFreq.sign > 0) {
                RtlTcpProtocol.writeCommand(out, 0x01, wantFreq); frequencyHz = wantFreq
            }
            out.flush()
            if (wantFreq.sign > 0 || wantRate > 0) {
                tuner.retune(
                    sampleRateHz,
                    frequencyHz
                ); nextRetuneMs = System.currentTimeMillis() + 250
            }
        } catch (e: IOException) {
            // The pending values were already cleared, so a failed write is not retried.
            Log.w("RtlSdr", "Retune failed: ${e.message}")
        }
    }

    fun reportStreaming(now: Long, force: Boolean) {
        // Limits status publishing to once per 500 ms; force does not bypass this and is only
        // passed on as settling.
        if (now - lastStreamMs < 500L) return
        lastStreamMs = now
        publishStatus(RtlState.STREAMING, "", force)
    }

    fun publishStatus(st: RtlState, detail: String, force: Boolean) {
        val sp = spectrum
        // bandKey is the first band whose inclusive range holds frequencyHz; carrierCount keeps
        // the full count while the list is truncated.
        statusListener?.invoke(
            WaterfallStatus(
                link = st,
                detail = detail,
                tunedHz = frequencyHz,
                sampleRateHz = sampleRateHz,
                noiseFloorDb = sp?.noiseFloorDb ?: Float.NaN,
                // only the first 24 carriers are published
                carriers = sp?.carriers?.take(24) ?: emptyList(),
                carrierCount = sp?.carriers?.size ?: 0,
                framesEmitted = lastStatusMs,
                bandKey = BandPlan.bands.firstOrNull { frequencyHz in it.startHz..it.endHz }?.name,
                settling = force
            )
        )
    }

    /**
     * Connects to rtl_tcp, tunes, and turns the I/Q stream into frames until stopped or the link
     * fails; runs on the reader thread.
     */
    fun readLoop() {
        val sdr = this
        val host = sdr.prefs().getString("rtl_host", "") ?: ""
        val port = sdr.prefs().getInt("rtl_port", 14423)
        // The predicate stops the retries as soon as running is cleared.
        val socket = RtlTcpProtocol.connectWithRetry(host, port, "") { !sdr.running }
        if (socket == null) {
            if (sdr.running) {
                // A detail left in statusDetail takes priority over the generic message.
                val err = sdr.statusDetail ?: "Could not reach rtl_tcp at $host:$port."
                Log.w("RtlSdr", "connect failed: $err")
                sdr.running = false
                sdr.publishStatus(RtlState.FAILED, err, false)
            }
            return
        }
        sdr.socket = socket
        try {
            // Reads time out every 500 ms and then count as zero bytes, so the loop keeps applying
            // retunes and checking running even when no data arrives.
            socket.soTimeout = 500
            val out: OutputStream = socket.getOutputStream()
            RtlTcpProtocol.sendTuneCommands(out, sdr.frequencyHz, sdr.sampleRateHz.toLong())
            out.write(ByteArray(0))
            out.write(ByteArray(0))
            // The tuner is configured with the same values that were just sent, and frames are
            // marked settling for the first 250 ms.
            sdr.tuner.configure(sdr.sampleRateHz, sdr.frequencyHz)
            sdr.nextRetuneMs = System.currentTimeMillis() + 250
            sdr.publishStatus(RtlState.CONNECTING, "Waiting for I/Q…", false)
            val `in`: InputStream = socket.getInputStream()
            val buffer = ByteArray(262144)
            var gotData = false
            var lastRxMs = System.currentTimeMillis()
            while (sdr.running && !Thread.currentThread().isInterrupted) {
                sdr.applyRetune(out)
                val n: Int = try {
                    `in`.read(buffer)
                } catch (ignored: SocketTimeoutException) {
                    0
                }
                if (n < 0) {
                    if (sdr.running) {
                        sdr.running = false
                        sdr.publishStatus(
                            RtlState.FAILED,
                            if (gotData) "rtl_tcp closed the stream." else "rtl_tcp closed before sending any I/Q.",
                            false
                        )
                    }
                    break
                }
                val nowMs = System.currentTimeMillis()
                if (n == 0) {
                    // The 4 s limit applies only before the first data arrives. Once samples have
                    // been received, a silent link just keeps waiting.
                    if (!gotData && nowMs - lastRxMs > 4000) {
                        sdr.running = false
                        sdr.publishStatus(
                            RtlState.NO_DATA,
                            "Connected to $host:$port but the SDR sent no samples.",
                            false
                        )
                        break
                    }
                    continue
                }
                // Frames read within 250 ms of a tune are reported as settling.
                val holdoff = nowMs < sdr.nextRetuneMs
                sdr.tuner.process(buffer, n) { frame ->
                    sdr.lastStatusMs++
                    sdr.spectrum = frame
                    sdr.startListener?.invoke(frame)
                }
                sdr.reportStreaming(nowMs, holdoff)
                lastRxMs = nowMs
                gotData = true
            }
        } catch (e: IOException) {
            // If stop already cleared running, the read error it caused is not published.
            if (sdr.running) {
                sdr.running = false
                sdr.publishStatus(RtlState.FAILED, e.message ?: "rtl_tcp read failed.", false)
            }
        } catch (ignored: InterruptedException) {
            // Restores the interrupt flag for the thread's owner.
            Thread.currentThread().interrupt()
        } finally {
            try {
                socket.close()
            } catch (ignored: IOException) {
            }
            sdr.socket = null
        }
    }

    fun stop() {
        // Clearing running first keeps readLoop from reporting its socket error as FAILED.
        running = false
        try {
            socket?.close()
        } catch (_: IOException) {
        }
        worker?.interrupt()
        worker = null
        socket = null
        startListener = null
        // IDLE is published before the listener is dropped, so the last listener sees it.
        publishStatus(RtlState.IDLE, "", force = false)
        statusListener = null
    }

    companion object {
        @JvmField
        val SAMPLE_RATES = listOf(2_048_000, 1_024_000, 256_000)

        @JvmField
        val ERROR_NAMES = arrayOf(
            "unknown_error", "permission_denied", "root_required", "no_devices_found",
            "unsupported_platform", "connection_error", "already_running", "libusb_error", "no_permissions"
        )
    }
}
