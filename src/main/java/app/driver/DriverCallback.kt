/*
 * Turns the result returned by the RTL-SDR driver activity into error state for the radio receiver
 * that matches the scanner's current SDR mode ordinal. For ordinal 0, the ADS-B receiver consumes
 * the result itself. For ordinals 1 to 5, this class reads the failure extras, builds one message,
 * stores it on that receiver, logs it and closes the receiver's socket. Every branch then checks
 * whether the receiver holds a message and, if so, folds it into the shared UI state with a
 * compare-and-set retry loop, clearing or recomputing that mode's scanning flag. Ordinals above 5
 * change nothing.
 */
package app.driver

import app.location.tasks.SignalUiState
import app.location.tasks.ScannerViewModel
import app.radio.CubeSatTracker
import app.radio.FmRdsScanner
import app.radio.OrbcommTracker
import app.radio.RtlSdrController
import app.spectrum.RtlTcpProtocol
import android.content.Intent
import android.util.Log
import androidx.activity.result.ActivityResult
import com.talsato.MainActivity
import java.io.IOException

/**
 * Forwards the RTL-SDR driver app's activity result ([handleResult]) to the receiver of the SDR
 * mode that launched it.
 */
public class DriverCallback(val target: Any, val kind: Int) {
    /**
     * Expects target to be a MainActivity and o an ActivityResult, and routes by the current SDR
     * mode ordinal.
     */
    public fun handleResult(o: Any?) {
        // Every value of kind takes the single else branch, so routing depends only on the SDR
        // mode read below.
        when (kind) {
            else -> {
                // Both casts are unchecked preconditions: a target that is not a MainActivity, or
                // an o that is null or of another type, throws here before any state changes.
                val b = target as MainActivity
                val b_ = o as ActivityResult
                val value = b.scannerViewModel.value
                // -1 is Activity.RESULT_OK; each branch treats any other code, including
                // RESULT_CANCELED (0), as a failed driver start.
                val a = b_.resultCode
                val b1: Intent? = b_.data
                // The ordinal picks the receiver: 0 adsb, 1 cubeSat, 2 orbcomm, 3 fmRds, 4
                // aprsSdr, 5 waterfallSdr. The nested ifs test them in that order, and any larger
                // ordinal falls through every test without effect.
                val ordinal = value.state.value.sdrMode.ordinal
                if (ordinal != 0) {
                    // These are the defaults used when the intent is null or lacks an extra: no
                    // message, exception id -1 and code 0. Because of the -1 default, getOrNull
                    // returns null and the label falls back to result_canceled.
                    var s: String? = null
                    var i2 = -1
                    var i3 = 0
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                if (ordinal != 4) {
                                    if (ordinal == 5) {
                                        val u2 = value.waterfallSdr
                                        // On success, only the device name is read; the else path
                                        // is where the failure message is built.
                                        if (a == -1) {
                                            if (b1 != null) b1.getStringExtra("deviceName")
                                        } else {
                                            if (b1 != null) i2 = b1.getIntExtra("marto.rtl_tcp_andro.RtlTcpExceptionId", -1)
                                            if (b1 != null) i3 = b1.getIntExtra("detailed_exception_code", 0)
                                            if (b1 != null) s = b1.getStringExtra("detailed_exception_message")
                                            // getOrNull keeps an id outside the table, including
                                            // the -1 default, from throwing; such an id yields
                                            // null and the fallback label is used instead.
                                            val s1 = RtlSdrController.ERROR_NAMES.getOrNull(i2)
                                            val s2 = s1 ?: "result_canceled"
                                            // Worked example: id 2, code 7 and message "busy" give
                                            // "RTL-SDR driver did not start (N, code=7): busy",
                                            // where N is the table entry at index 2. With no
                                            // intent at all, the result is "RTL-SDR driver did not
                                            // start (result_canceled)".
                                            val builder = StringBuilder()
                                            builder.append("RTL-SDR driver did not start (" + s2)
                                            // A zero code is left out, so the default 0 never
                                            // appears as code=0.
                                            if (i3 != 0) builder.append(", code=" + i3)
                                            builder.append(")")
                                            // A null, empty or whitespace-only message is dropped
                                            // rather than appended after a colon.
                                            if (s != null && !s.isBlank()) builder.append(": " + s)
                                            val s3 = builder.toString()
                                            u2.statusDetail = s3
                                            // The !! holds because the field was assigned a
                                            // non-null string on the line above.
                                            val e1: String = u2.statusDetail!!
                                            Log.w("SNwf", e1)
                                            // The flag is set before the socket is closed, the
                                            // same order the orbcomm and cubeSat branches use for
                                            // their own flags.
                                            u2.tuning = true
                                            // An IOException from close is swallowed so that the
                                            // error is still published to the UI state below; a
                                            // null socket skips the close entirely.
                                            try {
                                                u2.socket?.close()
                                            } catch (e2: IOException) {
                                            }
                                        }
                                        // This check runs for both result codes and reports
                                        // whatever message the receiver holds at this point,
                                        // whether it was just built or already present.
                                        val e1: String? = value.waterfallSdr.statusDetail
                                        if (e1 != null) {
                                            val x = value.state
                                            var m0: SignalUiState
                                            // This is an optimistic update: it rereads the current
                                            // state, builds a copy with the scanning flag cleared
                                            // and the message appended, and retries until
                                            // compareAndSet replaces exactly the snapshot it read.
                                            // Concurrent updates are therefore not lost.
                                            do {
                                                m0 = x.value
                                            } while (!x.compareAndSet(
                                                    m0, m0.copy(isWaterfallScanning = false, errors = m0.errors + e1)
                                                )
                                            )
                                        }
                                    }
                                } else {
                                    val p1 = value.aprsSdr
                                    if (a == -1) {
                                        if (b1 != null) b1.getStringExtra("deviceName")
                                    } else {
                                        if (b1 != null) i2 = b1.getIntExtra("marto.rtl_tcp_andro.RtlTcpExceptionId", -1)
                                        // Unlike the waterfall branch, the detailed code is read
                                        // into a local here, defaulting to 0 when there is no
                                        // intent.
                                        val intExtra = if (b1 != null) b1.getIntExtra("detailed_exception_code", 0) else 0
                                        if (b1 != null) s = b1.getStringExtra("detailed_exception_message")
                                        // Each receiver looks up the id in its own name table, so
                                        // the same id can produce a different label in each mode.
                                        val s1 = RtlTcpProtocol.errorNames.getOrNull(i2)
                                        val s2 = s1 ?: "result_canceled"
                                        val builder = StringBuilder()
                                        builder.append("RTL-SDR driver did not start (" + s2)
                                        if (intExtra != 0) builder.append(", code=" + intExtra)
                                        builder.append(")")
                                        if (s != null && !s.isBlank()) builder.append(": " + s)
                                        val s3 = builder.toString()
                                        p1.error = s3
                                        val h: String = p1.error!!
                                        Log.w("SNas", h)
                                        // The socket is closed while holding the receiver's lock,
                                        // so the close cannot interleave with other code
                                        // synchronized on the same lock.
                                        synchronized(p1.lock) {
                                            try {
                                                p1.socket?.close()
                                            } catch (e1: IOException) {
                                            }
                                        }
                                    }
                                    // The field is read again rather than reusing the local, so
                                    // the success path also reaches this check.
                                    val h: String? = value.aprsSdr.error
                                    if (h != null) {
                                        val x = value.state
                                        var m0: SignalUiState
                                        do {
                                            m0 = x.value
                                            // The selection result is recomputed from each fresh
                                            // snapshot inside the loop, so a retry never commits a
                                            // pair derived from stale state. Its first part
                                            // becomes the scanning flag and its second becomes the
                                            // error list.
                                            val pair = ScannerViewModel.computeSelectionState(
                                                m0, m0.isAprsSdrScanning, false, h
                                            )
                                        } while (!x.compareAndSet(
                                                m0, m0.copy(isAprsSdrScanning = pair.first, errors = pair.second)
                                            )
                                        )
                                    }
                                }
                            } else {
                                val t = value.fmRds
                                if (a == -1) {
                                    if (b1 != null) b1.getStringExtra("deviceName")
                                } else {
                                    if (b1 != null) i2 = b1.getIntExtra("marto.rtl_tcp_andro.RtlTcpExceptionId", -1)
                                    val intExtra = if (b1 != null) b1.getIntExtra("detailed_exception_code", 0) else 0
                                    if (b1 != null) s = b1.getStringExtra("detailed_exception_message")
                                    val s1 = FmRdsScanner.errorCodes.getOrNull(i2)
                                    val s2 = s1 ?: "result_canceled"
                                    val builder = StringBuilder()
                                    builder.append("RTL-SDR driver did not start (" + s2)
                                    if (intExtra != 0) builder.append(", code=" + intExtra)
                                    builder.append(")")
                                    if (s != null && !s.isBlank()) builder.append(": " + s)
                                    val s3 = builder.toString()
                                    t.error = s3
                                    val z: String = t.error!!
                                    Log.w("SNfm", z)
                                    // For fmRds the close is guarded by tuneLock instead of a
                                    // field named lock.
                                    synchronized(t.tuneLock) {
                                        try {
                                            t.socket?.close()
                                        } catch (e1: IOException) {
                                        }
                                    }
                                }
                                val z: String? = value.fmRds.error
                                if (z != null) {
                                    val x = value.state
                                    var m0: SignalUiState
                                    do {
                                        m0 = x.value
                                        // The call receives the current FM RDS flag, false and the
                                        // message, matching the aprsSdr, orbcomm and cubeSat
                                        // branches.
                                        val pair = ScannerViewModel.computeSelectionState(m0, m0.isFmRdsScanning, false, z)
                                    } while (!x.compareAndSet(
                                            m0, m0.copy(isFmRdsScanning = pair.first, errors = pair.second)
                                        )
                                    )
                                }
                            }
                        } else {
                            val r = value.orbcomm
                            if (a == -1) {
                                if (b1 != null) b1.getStringExtra("deviceName")
                            } else {
                                if (b1 != null) i2 = b1.getIntExtra("marto.rtl_tcp_andro.RtlTcpExceptionId", -1)
                                val intExtra = if (b1 != null) b1.getIntExtra("detailed_exception_code", 0) else 0
                                if (b1 != null) s = b1.getStringExtra("detailed_exception_message")
                                val s1 = OrbcommTracker.ERROR_CODES.getOrNull(i2)
                                val s2 = s1 ?: "result_canceled"
                                val builder = StringBuilder()
                                builder.append("RTL-SDR driver did not start (" + s2)
                                if (intExtra != 0) builder.append(", code=" + intExtra)
                                builder.append(")")
                                if (s != null && !s.isBlank()) builder.append(": " + s)
                                val s3 = builder.toString()
                                r.errorMessage = s3
                                val s4: String = r.errorMessage!!
                                Log.w("SNo", s4)
                                // orbcomm is marked paused before its lock is taken and the socket
                                // is closed.
                                r.paused = true
                                synchronized(r.lock) {
                                    try {
                                        r.socket?.close()
                                    } catch (e1: IOException) {
                                    }
                                }
                            }
                            val s1: String? = value.orbcomm.errorMessage
                            if (s1 != null) {
                                val x = value.state
                                var m0: SignalUiState
                                do {
                                    m0 = x.value
                                    // The same recompute-inside-the-loop pattern applies, here
                                    // writing isOrbcommScanning.
                                    val pair = ScannerViewModel.computeSelectionState(m0, m0.isOrbcommScanning, false, s1)
                                } while (!x.compareAndSet(
                                        m0, m0.copy(isOrbcommScanning = pair.first, errors = pair.second)
                                    )
                                )
                            }
                        }
                    } else {
                        val s1 = value.cubeSat
                        if (a == -1) {
                            if (b1 != null) b1.getStringExtra("deviceName")
                        } else {
                            if (b1 != null) i2 = b1.getIntExtra("marto.rtl_tcp_andro.RtlTcpExceptionId", -1)
                            val intExtra = if (b1 != null) b1.getIntExtra("detailed_exception_code", 0) else 0
                            if (b1 != null) s = b1.getStringExtra("detailed_exception_message")
                            // cubeSat uses its own table, so the fallback label is result_canceled
                            // whenever the id is absent or out of range.
                            val s2 = CubeSatTracker.DRIVER_ERROR_NAMES.getOrNull(i2)
                            val s3 = s2 ?: "result_canceled"
                            val builder = StringBuilder()
                            builder.append("RTL-SDR driver did not start (" + s3)
                            if (intExtra != 0) builder.append(", code=" + intExtra)
                            builder.append(")")
                            if (s != null && !s.isBlank()) builder.append(": " + s)
                            val s4 = builder.toString()
                            s1.errorMessage = s4
                            val t: String = s1.errorMessage!!
                            Log.w("SNc", t)
                            // cubeSat records hasError alongside the message, set before its lock
                            // is taken.
                            s1.hasError = true
                            synchronized(s1.lock) {
                                try {
                                    // This branch closes rtlSocket rather than a field named
                                    // socket, under the same swallow-IOException rule.
                                    s1.rtlSocket?.close()
                                } catch (e1: IOException) {
                                }
                            }
                        }
                        val t: String? = value.cubeSat.errorMessage
                        if (t != null) {
                            val x = value.state
                            var m0: SignalUiState
                            do {
                                m0 = x.value
                                // This branch passes isCubesatScanning and writes the pair back to
                                // the same flag and the error list.
                                val pair = ScannerViewModel.computeSelectionState(m0, m0.isCubesatScanning, false, t)
                            } while (!x.compareAndSet(
                                    m0, m0.copy(isCubesatScanning = pair.first, errors = pair.second)
                                )
                            )
                        }
                    }
                } else {
                    // ADS-B handles both success and failure itself, receiving the raw result code
                    // and intent; only its resulting error field is read here.
                    value.adsb.onDriverResult(a, b1)
                    val n = value.adsb.error
                    if (n != null) {
                        val x = value.state
                        var m0: SignalUiState
                        do {
                            // This uses the same retry pattern as the waterfall branch: the flag
                            // is cleared and the error appended directly, without
                            // computeSelectionState.
                            m0 = x.value
                        } while (!x.compareAndSet(
                                m0, m0.copy(isAdsbScanning = false, errors = m0.errors + n)
                            )
                        )
                    }
                }
            }
        }
    }
}
