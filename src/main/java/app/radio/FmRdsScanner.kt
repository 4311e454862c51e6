/*
 * Receives FM broadcast from an rtl_tcp server and decodes RDS. readLoop runs for one generation:
 * it tunes the stored frequency and turns each read into MPX samples for the decoder, whose
 * onGroup callback fills the station table, the PS names and the radio text. During a sweep the
 * same I/Q also feeds a spectrum timer, whose latest frame step reads. retune writes the new
 * frequency on the open command stream and bumps a tune counter, and the reader notices that
 * before its next buffer, resets the chain and skips settling bytes. sweep calls step window by
 * window, and each step picks strong channels and dwells on each one. stop raises the generation,
 * closes the socket and interrupts thread.
 */
package app.radio

import android.app.Application
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.util.Log
import app.bands.Frame
import app.bands.IqTimer
import app.spectrum.RtlTcpProtocol
import com.talsato.model.RdsStation
import com.talsato.scanner.fm.RdsDecoder
import com.talsato.scanner.fm.RdsGroup
import com.talsato.scanner.fm.WfmDemod
import java.io.IOException
import java.io.OutputStream
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.pow

/**
 * FM broadcast receiver over rtl_tcp: tunes 87.5-108 MHz, demodulates and decodes RDS in
 * libsndsp ([WfmDemod], [RdsDecoder]), keeps the stations heard with their PS name and radio
 * text, and sweeps the band for stations.
 */
class FmRdsScanner(val context: Application) {

    private fun prefs(): SharedPreferences = context.getSharedPreferences("talsato_config", 0)

    @Volatile var running = false
    @Volatile var streaming = false
    @Volatile var error: String? = null
    @Volatile var stereo = false
    /**
     * The frequency the next connection tunes to, and the one the latest retune asked for.
     */
    @Volatile var frequencyHz = 98_100_000L
    @Volatile var radioText: String? = null

    /** Latest PS name by frequency. */
    @Volatile var psNames: Map<Long, String> = emptyMap()

    /** The latest decoded groups, oldest first. */
    val rdsGroups = ArrayList<RdsGroup>()
    @Volatile var onUpdate: ((FmRdsScanner) -> Unit)? = null
    var driverLauncher: ((Intent) -> Unit)? = null
    var thread: Thread? = null
    /**
     * Run counter: a reader keeps going only while running is set and its gen matches this value,
     * and stop bumps it.
     */
    val generation = AtomicInteger()
    val demodLock = Any()
    val demod = WfmDemod()
    val signalLock = Any()
    /**
     * Time of the latest decoded RDS group, or -1 before any, guarded by signalLock.
     */
    var lastSignalAt = -1L
    /**
     * Serialises commands on the link: the initial tune and every retune write under it, and the
     * reader clears activeSource under it before closing.
     */
    val tuneLock = Any()

    /** Command stream of the open rtl_tcp link; null while none is open. */
    @Volatile var activeSource: OutputStream? = null

    /** Stops a running sweep at its next step. */
    @Volatile var cancelled = false

    /** Used on the reader thread only; its groups come back to [onGroup]. */
    private val decoder by lazy { RdsDecoder().also { it.onGroup = ::onGroup } }
    /**
     * Keyed by tuned frequency and locked on itself, because the reader thread writes it while
     * stations() and dwell read it.
     */
    internal val stations = LinkedHashMap<Long, RdsStation>()
    /**
     * A spectrum of the raw I/Q, fed only while sweeping; its frames are how step finds channels.
     */
    private val sweepSpectrum = IqTimer()
    /**
     * The latest spectrum frame; step clears it and waits for one whose centre matches its window.
     */
    @Volatile private var sweepFrame: Frame? = null
    @Volatile var sweeping = false
    /** The thread of a sweep RadioActionLambda started, and the number of that start. */
    @Volatile var sweepThread: Thread? = null
    val sweepGeneration = AtomicInteger()
    /**
     * Counts retune calls; the reader compares it with the count it last applied to detect a
     * retune.
     */
    private val tunes = AtomicInteger()
    /**
     * Captured when the reader applies a retune, so groups are filed under the frequency actually
     * decoded rather than one just requested.
     */
    @Volatile private var decodingHz = 0L
    @Volatile var socket: Socket? = null
    private var lastPublishMs = 0L

    fun host(): String = prefs().getString("rtl_host", "127.0.0.1") ?: "127.0.0.1"

    /** A message when the host is this phone and the local driver app is missing, else null. */
    fun checkDriver(): String? {
        val host = host()
        if (host != "127.0.0.1" && !host.equals("localhost", true) && host != "::1") return null
        return try {
            context.packageManager.getPackageInfo("marto.rtl_tcp_andro", 0)
            null
        } catch (_: PackageManager.NameNotFoundException) {
            "RTL-SDR driver app not installed (marto.rtl_tcp_andro)."
        }
    }

    /** Reads the rtl_tcp link of run [gen] until stopped: I/Q to MPX to RDS groups. */
    fun readLoop(gen: Int) {
        val host = host()
        val port = prefs().getInt("rtl_port", 14423)
        val link = RtlTcpProtocol.connectWithRetry(host, port, "") { !running || generation.get() != gen }
        if (link == null) {
            if (running && generation.get() == gen) {
                error = "Could not reach rtl_tcp at $host:$port."
                running = false
                publish(true)
            }
            return
        }
        socket = link
        val buf = ByteArray(65536)
        // One MPX value is allowed per 8 bytes of I/Q: 65536 / 8 = 8192.
        val mpx = DoubleArray(buf.size / 8)
        // The tune count last acted on; starting at -1 forces a reset on the first buffer, since
        // tunes starts at 0.
        var applied = -1
        var settle = 0
        // Holds an odd byte left over from the last read, carried to buf[0] so the I/Q bytes stay
        // paired.
        var kept = 0
        try {
            // With a 500 ms timeout the loop re-checks running and the generation even when no
            // data arrives, and a timeout counts as zero bytes.
            link.soTimeout = 500
            synchronized(tuneLock) {
                RtlTcpProtocol.sendTuneCommands(link.getOutputStream(), frequencyHz, WfmDemod.IQ_RATE.toLong())
                // The command stream is published only after the initial tune and under the same
                // lock, so no retune can write ahead of that tune.
                activeSource = link.getOutputStream()
            }
            val input = link.getInputStream()
            while (running && generation.get() == gen) {
                val n = try {
                    input.read(buf, kept, buf.size - kept)
                } catch (_: SocketTimeoutException) {
                    0
                }
                if (n < 0) {
                    error = "rtl_tcp closed the stream."
                    break
                }
                // A retune resets the chain and drops the samples still in flight from the old frequency.
                val tune = tunes.get()
                if (tune != applied) {
                    applied = tune
                    decodingHz = frequencyHz
                    synchronized(demodLock) { demod.reset() }
                    decoder.reset()
                    sweepSpectrum.configure(WfmDemod.IQ_RATE, decodingHz)
                    stereo = false
                    radioText = null
                    // From here on, 300,000 bytes (150,000 I/Q pairs) are dropped before decoding
                    // resumes.
                    settle = SETTLE_BYTES
                }
                val total = kept + n
                // Rounds the count down to an even number: 7 bytes give 6 processed and 1 kept.
                val even = total and 1.inv()
                if (settle > 0) {
                    // settle can go negative; the rest of that buffer is still discarded, and
                    // decoding starts with the next read.
                    settle -= even
                } else if (even > 0) {
                    val count = synchronized(demodLock) { demod.process(buf, even, mpx) }
                    decoder.processMpx(mpx, count)
                    if (sweeping) sweepSpectrum.process(buf, even) { sweepFrame = it }
                    stereo = decoder.isPilotLocked()
                    streaming = true
                    publish(false)
                }
                kept = total - even
                if (kept > 0) buf[0] = buf[even]
            }
        } catch (e: IOException) {
            // A read failure after stop comes from the closed socket and leaves error unchanged.
            if (running && generation.get() == gen) error = e.message ?: "rtl_tcp read failed."
        } finally {
            synchronized(tuneLock) { activeSource = null }
            try {
                link.close()
            } catch (_: IOException) {
            }
            // Only the current run resets the flags, so a retired loop cannot clear those of a run
            // started after it.
            if (generation.get() == gen) {
                running = false
                streaming = false
                stereo = false
                publish(true)
            }
        }
    }

    /** Tunes the open link to [hz]; the reader resets demodulator and RDS before its next buffer. */
    fun retune(hz: Long) {
        synchronized(tuneLock) {
            frequencyHz = hz
            val out = activeSource
            // Without an open link the frequency is only stored, and the next connection tunes to
            // it.
            if (out != null) {
                try {
                    RtlTcpProtocol.writeCommand(out, 0x01, hz)
                    out.flush()
                } catch (e: IOException) {
                    Log.w("SNfm", "Retune failed: ${e.message}")
                }
            }
        }
        // Bumped after the write, so the reader resets the chain for the new frequency before its
        // next buffer.
        tunes.incrementAndGet()
    }

    /**
     * Called by the decoder on the reader thread for each group, and files the group under
     * decodingHz.
     */
    private fun onGroup(pi: Int, pty: Int, tp: Boolean, ta: Boolean, ps: String, rt: String, ctUtcMs: Long, ctOffsetHalfHours: Int) {
        val freq = decodingHz
        synchronized(rdsGroups) {
            rdsGroups.add(RdsGroup(pi, pty, tp, ta, ps, rt, ctUtcMs, ctOffsetHalfHours))
            // The list is capped at 64 entries by dropping the oldest.
            if (rdsGroups.size > MAX_GROUPS) rdsGroups.removeAt(0)
        }
        synchronized(signalLock) { lastSignalAt = System.currentTimeMillis() }
        synchronized(stations) {
            // Earlier names are kept only if the PI code matches, so a group with an empty PS
            // keeps the stored name of the same PI, while a different PI on that frequency starts
            // fresh.
            val old = stations[freq]?.takeIf { it.piCode == pi }
            stations[freq] = RdsStation(freq, pi, ps.ifEmpty { old?.programService ?: "" }, rt.ifEmpty { old?.radioText ?: "" })
        }
        // The map is replaced rather than changed, so readers of the volatile field never see a
        // partial update.
        if (ps.isNotEmpty()) psNames = psNames + (freq to ps)
        if (rt.isNotEmpty()) radioText = rt
    }

    /** Stations heard so far, by frequency. */
    fun stations(): List<RdsStation> = synchronized(stations) { stations.values.sortedBy { it.freqHz } }

    /** Hands this scanner to [onUpdate], at most twice a second unless [force]. */
    fun publish(force: Boolean) {
        val now = System.currentTimeMillis()
        if (!force && now - lastPublishMs < 500L) return
        lastPublishMs = now
        onUpdate?.invoke(this)
    }

    /**
     * One sweep step: tunes the [index]th 1.6 MHz window of the band, takes the 100 kHz channels
     * standing 10 dB or more above the floor (local maxima only) and dwells on each until its PS
     * name and radio text are in. False once the window lies past the band or the scanner stopped.
     */
    fun step(index: Int): Boolean {
        // Window 0 is centred at 87.5 + 0.8 = 88.3 MHz and each index moves it by 1.6 MHz; window
        // 13 would start at 108.3 MHz, past the band top, so stepping ends there.
        val center = BAND_LOW_HZ + WINDOW_HZ / 2 + index * WINDOW_HZ
        if (center - WINDOW_HZ / 2 >= BAND_HIGH_HZ || !running) return false
        // Cleared first, so a frame from the previous window cannot be taken for this one; the
        // centre check guards against that as well.
        sweepFrame = null
        retune(center)
        val deadline = System.currentTimeMillis() + FRAME_WAIT_MS
        var frame = sweepFrame
        while ((frame == null || frame.centerHz != center) && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            frame = sweepFrame
        }
        // With no frame within 3 s the window is skipped, but the sweep goes on while the scanner
        // runs.
        if (frame == null || frame.centerHz != center) return running
        for (channel in channels(frame, center)) {
            if (cancelled || !running) return false
            retune(channel)
            dwell(channel)
        }
        return true
    }

    private fun channels(frame: Frame, center: Long): List<Long> {
        // The bin width is the sample rate over the bin count, and bin size/2 is frame.centerHz,
        // hence the half-size offset.
        val binHz = frame.sampleRateHz.toDouble() / frame.spectrum.size
        // The floor is converted from dB to linear power, as each bin is in level.
        val floor = 10.0.pow(frame.noiseFloorDb / 10.0)
        fun level(hz: Long): Double {
            // level averages the linear power of the bins within ±75 kHz of hz and divides it by
            // the floor, so 10.0 means 10 dB above it.
            val from = ((hz - CHANNEL_HALF_HZ - frame.centerHz) / binHz).toInt() + frame.spectrum.size / 2
            val to = ((hz + CHANNEL_HALF_HZ - frame.centerHz) / binHz).toInt() + frame.spectrum.size / 2
            return (from.coerceAtLeast(0)..to.coerceAtMost(frame.spectrum.size - 1))
                .map { 10.0.pow(frame.spectrum[it] / 10.0) }.average() / floor
        }
        // Rounds the window start up to the 100 kHz grid and clamps the range to the band: window
        // 87.5–89.1 MHz yields 87.5 through 89.0 MHz.
        val first = maxOf(BAND_LOW_HZ, (center - WINDOW_HZ / 2 + GRID_HZ - 1) / GRID_HZ * GRID_HZ)
        val last = minOf(BAND_HIGH_HZ, center + WINDOW_HZ / 2 - 1)
        return (first..last step GRID_HZ).filter {
            val l = level(it)
            // Peak test: ties with the lower neighbour pass and ties with the upper one fail, so a
            // flat pair yields only its upper channel.
            l >= 10.0 && l >= level(it - GRID_HZ) && l > level(it + GRID_HZ)
        }
    }

    /**
     * Polls every 50 ms until the channel's station has both names or 4 s pass; after 800 ms it
     * leaves early if nothing has decoded and no stereo pilot is locked.
     */
    private fun dwell(channel: Long) {
        val start = System.currentTimeMillis()
        while (!cancelled && running) {
            val station = synchronized(stations) { stations[channel] }
            if (station != null && station.programService.isNotEmpty() && station.radioText.isNotEmpty()) return
            val elapsed = System.currentTimeMillis() - start
            if (elapsed > DWELL_MS || (elapsed > PROBE_MS && station == null && !stereo)) return
            Thread.sleep(50)
        }
    }

    /**
     * Sweeps the band step by step until a step ends it, the thread is interrupted or [cancelled]
     * is set (the rule of the sweep predicate), then tunes back to the stored FM frequency.
     */
    fun sweep() {
        cancelled = false
        // Setting sweeping makes the reader feed the spectrum timer that step reads.
        sweeping = true
        try {
            var index = 0
            while (app.compose.ActionLambda(index, 6, this)() == false) index++
        } catch (_: InterruptedException) {
            Thread.currentThread().interrupt()
        } finally {
            sweeping = false
            // Tunes back to the frequency stored in preferences rather than to frequencyHz, which
            // the sweep has changed.
            retune(prefs().getLong("fm_rds_freq_hz", 98_100_000L))
            publish(true)
        }
    }

    fun stop() {
        // cancelled also ends a sweep's step and dwell, and closing the socket unblocks a pending
        // read.
        running = false
        cancelled = true
        generation.incrementAndGet()
        try {
            socket?.close()
        } catch (_: IOException) {
        }
        thread?.interrupt()
        thread = null
        streaming = false
        publish(true)
    }

    companion object {
        @JvmField
        val errorCodes: Array<String> = RtlTcpProtocol.errorNames

        const val BAND_LOW_HZ = 87_500_000L
        const val BAND_HIGH_HZ = 108_000_000L
        private const val WINDOW_HZ = 1_600_000L
        private const val GRID_HZ = 100_000L
        private const val CHANNEL_HALF_HZ = 75_000L
        private const val SETTLE_BYTES = 300_000
        private const val FRAME_WAIT_MS = 3_000L
        private const val PROBE_MS = 800L
        private const val DWELL_MS = 4_000L
        private const val MAX_GROUPS = 64
    }
}
