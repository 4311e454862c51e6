package app.radio

import android.app.Application
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.util.Log
import app.bands.BandPlan
import app.bands.IqTimer
import java.io.IOException
import java.io.OutputStream
import java.net.Socket
import kotlin.math.sign

/**
 * RTL-SDR client for the waterfall scanner. Talks to the rtl_tcp server of the
 * `marto.rtl_tcp_andro` driver app, applies pending retunes and publishes
 * [WaterfallStatus] snapshots.
 */
class RtlSdrController(private val context: Application) {

    private fun prefs(): SharedPreferences = context.getSharedPreferences("talsato_config", 0)

    @Volatile
    var running = false
        private set
    private var socket: Socket? = null
    private var worker: Thread? = null
    private var startListener: ((ok: Boolean, msg: String) -> Unit)? = null
    private var statusListener: ((WaterfallStatus) -> Unit)? = null
    private var lastStatusMs = 0L
    private var lastStreamMs = 0L
    private var spectrum: SpectrumProcessor? = null
    private val tuner = IqTimer()
    @Volatile
    var statusDetail: String = ""
        private set
    private val lock = Any()

    @Volatile
    var frequencyHz: Long = 98_100_000L
        private set

    @Volatile
    var sampleRateHz: Int = 2_048_000
        private set
    private var nextRetuneMs = 0L
    private var pendingFrequencyHz: Long = -1L
    private var pendingRateHz: Int = -1

    @Volatile
    var tuning = false
        private set

    @Volatile
    private var onSamples: ((spec: SpectrumFrame, sampleRateHz: Int, centerHz: Long) -> Unit?)? =
        null

    /** Returns a human message when the local RTL-SDR driver app is missing, else null. */
    fun checkDriverInstalled(): String? {
        val host = prefs().getString("rtl_host", "") ?: ""
        val local = host.isEmpty() || host.equals("localhost", true) || host == "::1"
        if (!local) return null // remote host - the package can't be checked
        return try {
            context.packageManager.getPackageInfo("marto.rtl_tcp_andro", 0)
            null
        } catch (_: PackageManager.NameNotFoundException) {
            "RTL-SDR driver app not installed (marto.rtl_tcp_andro)."
        }
    }

    private fun applyRetune(out: OutputStream) {
        val wantFreq: Long
        val wantRate: Int
        synchronized(lock) {
            wantFreq = pendingFrequencyHz; pendingFrequencyHz = -1
            wantRate = pendingRateHz; pendingRateHz = -1
        }
        if (wantFreq.sign < 0 && wantRate < 0) return
        try {
            if (wantRate > 0) {
                out.write(
                    RtlTcpClient.setSampleRateCmd(
                        wantRate.toLong()
                    )
                ); sampleRateHz = wantRate
            }
            if (wantFreq.sign > 0) {
                out.write(RtlTcpClient.setCenterFreqCmd(wantFreq)); frequencyHz = wantFreq
            }
            out.flush()
            if (wantFreq.sign > 0 || wantRate > 0) {
                tuner.retune(
                    sampleRateHz,
                    frequencyHz
                ); nextRetuneMs = System.currentTimeMillis() + 250
            }
        } catch (e: IOException) {
            Log.w("RtlSdr", "Retune failed: ${e.message}")
        }
    }

    private fun reportStreaming(now: Long, force: Boolean) {
        if (now - lastStreamMs < 500L) return
        lastStreamMs = now
        publishStatus(RtlState.STREAMING, "", force)
    }

    private fun publishStatus(st: RtlState, detail: String, force: Boolean) {
        val sp = spectrum
        statusListener?.invoke(
            WaterfallStatus(
                link = st,
                detail = detail,
                tunedHz = frequencyHz,
                sampleRateHz = sampleRateHz,
                noiseFloorDb = sp?.noiseFloorDb ?: Float.NaN,
                // only the first 24 carriers are published
                carriers = sp?.carriers?.take(24)?.map { it.powerDb } ?: emptyList(),
                carrierCount = sp?.carriers?.size ?: 0,
                framesEmitted = lastStatusMs,
                bandKey = BandPlan.bands.firstOrNull { frequencyHz in it.startHz..it.endHz }?.name,
                settling = force
            )
        )
    }

    fun stop() {
        running = false
        try {
            socket?.close()
        } catch (_: IOException) {
        }
        worker?.interrupt()
        worker = null
        socket = null
        startListener = null
        publishStatus(RtlState.IDLE, "", force = false)
        statusListener = null
    }

    companion object {
        @JvmField
        val SAMPLE_RATES = listOf(2_048_000, 1_024_000, 256_000)

        @JvmField
        val DRIVER_ERRORS = arrayOf(
            "unknown_error", "permission_denied", "root_required", "no_devices_found",
            "unsupported_platform", "connection_error", "already_running", "libusb_error", "no_permissions"
        )
    }
}
