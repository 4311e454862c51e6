package app.driver

import app.location.tasks.ConnectionLog
import app.location.tasks.ScannerViewModel
import app.radio.CubeSatTracker
import app.radio.FmRdsScanner
import app.radio.OrbcommTracker
import app.radio.RtlSdrController
import app.spectrum.RtlTcpProtocol
import app.flow.LabelContentLambda
import android.content.Intent
import android.util.Log
import androidx.activity.result.ActivityResult
import com.talsato.MainActivity
import java.io.IOException
import org.hipparchus.CalculusFieldElement
import org.hipparchus.analysis.CalculusFieldBivariateFunction
import org.hipparchus.analysis.CalculusFieldMultivariateFunction
import org.hipparchus.analysis.CalculusFieldMultivariateMatrixFunction
import org.hipparchus.analysis.CalculusFieldMultivariateVectorFunction
import org.hipparchus.analysis.CalculusFieldUnivariateFunction
import org.hipparchus.analysis.CalculusFieldUnivariateMatrixFunction
import org.hipparchus.analysis.CalculusFieldUnivariateVectorFunction
import org.hipparchus.analysis.FieldBivariateFunction
import org.hipparchus.analysis.FieldMultivariateFunction
import org.hipparchus.analysis.FieldMultivariateMatrixFunction
import org.hipparchus.analysis.FieldMultivariateVectorFunction
import org.hipparchus.analysis.FieldUnivariateFunction
import org.hipparchus.analysis.FieldUnivariateMatrixFunction
import org.hipparchus.analysis.FieldUnivariateVectorFunction
import org.hipparchus.analysis.integration.IterativeLegendreFieldGaussIntegrator

/**
 * Shared callback whose behaviour depends on [kind]: it adapts Hipparchus field functions held in [target],
 * removes a registered observer in [unregister], or forwards an activity result in [handleResult].
 */
public class DriverCallback(val target: Any, val kind: Int) : CalculusFieldBivariateFunction,
    CalculusFieldMultivariateFunction,
    CalculusFieldMultivariateMatrixFunction,
    CalculusFieldMultivariateVectorFunction,
    CalculusFieldUnivariateFunction,
    CalculusFieldUnivariateMatrixFunction,
    CalculusFieldUnivariateVectorFunction {
    /**
     * Wraps a two-argument function with kind 0, so every kind-switched path takes its else branch
     * for it.
     */
    public constructor(e: Function2<*, *, *>) : this(target = e, kind = 0)

    /**
     * Kind 7 forwards to a FieldUnivariateFunction target. Every other kind treats target as an
     * IterativeLegendreFieldGaussIntegrator, so a wrong kind fails with ClassCastException rather
     * than a fallback.
     */
    public override fun value(element: CalculusFieldElement): CalculusFieldElement = when (kind) {
        7 -> (target as FieldUnivariateFunction).value(element)
        else -> IterativeLegendreFieldGaussIntegrator.a(target as IterativeLegendreFieldGaussIntegrator, element)
    }
    public override fun value(element: CalculusFieldElement, element1: CalculusFieldElement): CalculusFieldElement =
        (target as FieldBivariateFunction).value(element, element1)

    public override fun value(elements: Array<CalculusFieldElement>): CalculusFieldElement =
        (target as FieldMultivariateFunction).value(*elements)

    public override fun value(element: CalculusFieldElement): Array<CalculusFieldElement> =
        (target as FieldUnivariateVectorFunction).value(element)

    public override fun value(elements: Array<CalculusFieldElement>): Array<CalculusFieldElement> =
        (target as FieldMultivariateVectorFunction).value(*elements)

    public override fun value(element: CalculusFieldElement): Array<Array<CalculusFieldElement>> =
        (target as FieldUnivariateMatrixFunction).value(element)

    public override fun value(elements: Array<CalculusFieldElement>): Array<Array<CalculusFieldElement>> =
        (target as FieldMultivariateMatrixFunction).value(*elements)

    /**
     * Builds a new list without target and swaps it in under the registry lock, so a reader
     * holding the old list never sees it change mid-iteration. If target occurs more than once,
     * only its first occurrence is removed.
     */
    public fun unregister() {
        synchronized(DriverRegistry.lock) {
            DriverRegistry.callbacks = java.util.ArrayList(DriverRegistry.callbacks) - target
        }
    }

    /**
     * Kind 1 passes o to the lambda held by a LabelContentLambda. Any other kind expects target to
     * be a MainActivity and o an ActivityResult, and routes by the current SDR mode ordinal.
     */
    public fun handleResult(o: Any?) {
        when (kind) {
            1 -> ((target as LabelContentLambda).value as (Any?) -> Any?).invoke(o)
            else -> {
                val b = target as MainActivity
                val b_ = o as ActivityResult
                val value = b.viewModelLazy.value
                val a = b_.resultCode
                val b1: Intent? = b_.data
                // Ordinal 0 goes to the ADS-B receiver, 1 to CubeSat, 2 to Orbcomm, 3 to FM RDS, 4
                // to APRS and 5 to the waterfall. Any higher ordinal does nothing.
                val ordinal = value.state.value.sdrMode.ordinal
                if (ordinal != 0) {
                    var s: String? = null
                    // Defaults of -1 and 0 stand in when the intent is null or lacks the extras.
                    // The -1 makes the error-name lookup return null, which becomes
                    // "result_canceled".
                    var i2 = -1
                    var i3 = 0
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                if (ordinal != 4) {
                                    if (ordinal == 5) {
                                        val u2 = value.waterfallSdr
                                        // Result code -1 is Activity.RESULT_OK. The device name is
                                        // read but not kept, so success changes nothing here, and
                                        // only an error already recorded earlier is pushed to
                                        // state below.
                                        if (a == -1) {
                                            if (b1 != null) b1.getStringExtra("deviceName")
                                        } else {
                                            if (b1 != null) i2 = b1.getIntExtra("marto.rtl_tcp_andro.RtlTcpExceptionId", -1)
                                            if (b1 != null) i3 = b1.getIntExtra("detailed_exception_code", 0)
                                            if (b1 != null) s = b1.getStringExtra("detailed_exception_message")
                                            // getOrNull keeps an unknown or negative exception id
                                            // from throwing. Id 2 with code 5 and message "x"
                                            // gives "RTL-SDR driver did not start (<name 2>,
                                            // code=5): x".
                                            val s1 = RtlSdrController.ERROR_NAMES.getOrNull(i2)
                                            val s2 = s1 ?: "result_canceled"
                                            val builder = StringBuilder()
                                            builder.append("RTL-SDR driver did not start (" + s2)
                                            // A zero code is left out, so the text reads "(name)"
                                            // rather than "(name, code=0)".
                                            if (i3 != 0) builder.append(", code=" + i3)
                                            builder.append(")")
                                            if (s != null && !s.isBlank()) builder.append(": " + s)
                                            val s3 = builder.toString()
                                            u2.statusDetail = s3
                                            val e1: String = u2.statusDetail!!
                                            Log.w("SNwf", e1)
                                            // The waterfall receiver marks failure through tuning
                                            // and closes its socket without a lock, unlike the
                                            // other receivers.
                                            u2.tuning = true
                                            try {
                                                u2.socket?.close()
                                            } catch (e2: IOException) {
                                            }
                                        }
                                        // Read back from the receiver rather than from s3, so a
                                        // message left by an earlier failure is also reported
                                        // after a successful result.
                                        val e1: String? = value.waterfallSdr.statusDetail
                                        if (e1 != null) {
                                            val x = value.state
                                            var m0: ConnectionLog
                                            // Retries the compare-and-set until no other writer
                                            // changed the state in between. Each retry appends the
                                            // error to the latest list, so the message is added
                                            // exactly once.
                                            do {
                                                m0 = x.value
                                            } while (!x.compareAndSet(
                                                    m0, m0.copy(isWaterfallRunning = false, errors = m0.errors + e1)
                                                )
                                            )
                                        }
                                    }
                                } else {
                                    // Same error handling as the waterfall branch, but the
                                    // error-name table comes from RtlTcpProtocol and the socket is
                                    // closed under the receiver's lock.
                                    val p1 = value.aprsSdr
                                    if (a == -1) {
                                        if (b1 != null) b1.getStringExtra("deviceName")
                                    } else {
                                        if (b1 != null) i2 = b1.getIntExtra("marto.rtl_tcp_andro.RtlTcpExceptionId", -1)
                                        val intExtra = if (b1 != null) b1.getIntExtra("detailed_exception_code", 0) else 0
                                        if (b1 != null) s = b1.getStringExtra("detailed_exception_message")
                                        val s1 = RtlTcpProtocol.errorNames.getOrNull(i2)
                                        val s2 = s1 ?: "result_canceled"
                                        val builder = StringBuilder()
                                        builder.append("RTL-SDR driver did not start (" + s2)
                                        if (intExtra != 0) builder.append(", code=" + intExtra)
                                        builder.append(")")
                                        if (s != null && !s.isBlank()) builder.append(": " + s)
                                        val s3 = builder.toString()
                                        p1.errorMessage = s3
                                        val h: String = p1.errorMessage!!
                                        Log.w("SNas", h)
                                        p1.hasError = true
                                        // Closing under p1.lock keeps the close from racing with
                                        // code that uses the socket under that lock. An
                                        // IOException from close is ignored, since the receiver is
                                        // already marked failed.
                                        synchronized(p1.lock) {
                                            try {
                                                p1.socket?.close()
                                            } catch (e1: IOException) {
                                            }
                                        }
                                    }
                                    // A non-null message sends the state through
                                    // computeSelectionState, which gives the new scanning flag and
                                    // error list. It is recomputed on each retry from the fresh
                                    // snapshot.
                                    val h: String? = value.aprsSdr.errorMessage
                                    if (h != null) {
                                        val x = value.state
                                        var m0: ConnectionLog
                                        do {
                                            m0 = x.value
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
                                // FM RDS branch: same as APRS, with FmRdsScanner's name table and
                                // t.socketLock.
                                val t = value.fmRdsSdr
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
                                    t.errorMessage = s3
                                    val z: String = t.errorMessage!!
                                    Log.w("SNfm", z)
                                    t.errorReported = true
                                    synchronized(t.socketLock) {
                                        try {
                                            t.socket?.close()
                                        } catch (e1: IOException) {
                                        }
                                    }
                                }
                                val z: String? = value.fmRdsSdr.errorMessage
                                if (z != null) {
                                    val x = value.state
                                    var m0: ConnectionLog
                                    do {
                                        m0 = x.value
                                        val pair = ScannerViewModel.computeSelectionState(m0, m0.isFmRdsScanning, false, z)
                                    } while (!x.compareAndSet(
                                            m0, m0.copy(isFmRdsScanning = pair.first, errors = pair.second)
                                        )
                                    )
                                }
                            }
                        } else {
                            // Orbcomm branch: same as APRS, with OrbcommTracker's name table, and
                            // it flags failure through paused.
                            val r = value.orbcommSdr
                            if (a == -1) {
                                if (b1 != null) b1.getStringExtra("deviceName")
                            } else {
                                if (b1 != null) i2 = b1.getIntExtra("marto.rtl_tcp_andro.RtlTcpExceptionId", -1)
                                val intExtra = if (b1 != null) b1.getIntExtra("detailed_exception_code", 0) else 0
                                if (b1 != null) s = b1.getStringExtra("detailed_exception_message")
                                val s1 = OrbcommTracker.errorCodes.getOrNull(i2)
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
                                r.paused = true
                                synchronized(r.lock) {
                                    try {
                                        r.socket?.close()
                                    } catch (e1: IOException) {
                                    }
                                }
                            }
                            val s1: String? = value.orbcommSdr.errorMessage
                            if (s1 != null) {
                                val x = value.state
                                var m0: ConnectionLog
                                do {
                                    m0 = x.value
                                    val pair = ScannerViewModel.computeSelectionState(m0, m0.isOrbcommScanning, false, s1)
                                } while (!x.compareAndSet(
                                        m0, m0.copy(isOrbcommScanning = pair.first, errors = pair.second)
                                    )
                                )
                            }
                        }
                    } else {
                        // CubeSat branch: same as APRS, with CubeSatTracker's name table and
                        // errorReported.
                        val s1 = value.cubeSatSdr
                        if (a == -1) {
                            if (b1 != null) b1.getStringExtra("deviceName")
                        } else {
                            if (b1 != null) i2 = b1.getIntExtra("marto.rtl_tcp_andro.RtlTcpExceptionId", -1)
                            val intExtra = if (b1 != null) b1.getIntExtra("detailed_exception_code", 0) else 0
                            if (b1 != null) s = b1.getStringExtra("detailed_exception_message")
                            val s2 = CubeSatTracker.errorCodes.getOrNull(i2)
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
                            s1.errorReported = true
                            synchronized(s1.lock) {
                                try {
                                    s1.socket?.close()
                                } catch (e1: IOException) {
                                }
                            }
                        }
                        val t: String? = value.cubeSatSdr.errorMessage
                        if (t != null) {
                            val x = value.state
                            var m0: ConnectionLog
                            do {
                                m0 = x.value
                                val pair = ScannerViewModel.computeSelectionState(m0, m0.isCubeSatScanning, false, t)
                            } while (!x.compareAndSet(
                                    m0, m0.copy(isCubeSatScanning = pair.first, errors = pair.second)
                                )
                            )
                        }
                    }
                } else {
                    // ADS-B handles its own result, so only the stored error message is merged
                    // into state here, also stopping ADS-B scanning.
                    value.adsbSdr.handleActivityResult(a, b1)
                    val n = value.adsbSdr.errorMessage
                    if (n != null) {
                        val x = value.state
                        var m0: ConnectionLog
                        do {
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
