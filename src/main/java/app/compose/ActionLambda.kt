/*
 * Runs one of several actions when invoked with no arguments. kind picks the action, index
 * supplies its value, and target is cast to whatever type that kind needs. The actions are: look
 * up a text line, pass index to a handler or an Int function, store index in an int state, apply a
 * waterfall sample rate on a scanner view model, or step an FM RDS scanner and report whether to
 * stop.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose

import androidx.compose.foundation.text.selection.SelectableInfo
import androidx.compose.runtime.MutableIntState
import app.location.tasks.ScannerViewModel
import app.map.SettingsToggleHandler
import app.radio.FmRdsScanner
import app.radio.RtlSdrController
import app.radio.RtlState
import kotlin.jvm.internal.Lambda

/**
 * target must have the type its kind expects, or invoke throws ClassCastException. Any kind
 * outside 0 to 5 takes the last branch, which behaves exactly like kind 5.
 */
class ActionLambda(
    val index: Int,
    val kind: Int,
    val target: Any?
) : Lambda<Any>(0), Function0<Any> {
    /**
     * Fixes kind 3, so invoking stores index into the given state. Navigation items build their
     * click handlers this way to select their own tab.
     */
    constructor(index: Int, target: MutableIntState) : this(index, 3, target) {
    }

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // The line of the offset in the selectable's text layout (the library's selection).
                return (target as SelectableInfo).textLayoutResult.getLineForOffset(index)
            }

            1 -> {
                val gattCallback =
                    index
                (target as SettingsToggleHandler).invoke(gattCallback)
                return Unit
            }

            2 -> {
                // Unchecked cast: a function whose real parameter type is not Int fails only when
                // it reads the argument.
                val result = index
                (target as Function1<Int, Any?>).invoke(result
                )
                return Unit
            }

            3 -> {
                (target as MutableIntState).intValue = index
                return Unit
            }

            4 -> {
                val hzVal =
                    index
                val targetRate =
                    (target as ScannerViewModel).waterfallSdr
                // A rate that is not in SAMPLE_RATES is ignored entirely: nothing is stored, saved
                // or published. For example, if index is not listed, the branch just returns Unit.
                if (RtlSdrController.SAMPLE_RATES.contains(hzVal)) {
                    targetRate.sampleRateHz = hzVal
                    // apply() writes the preference asynchronously, so it may not be on disk yet
                    // when invoke returns.
                    targetRate.prefs().edit().putInt(
                        "waterfall_rate_hz",
                        hzVal
                    ).apply()
                    // pendingRateHz is set while holding the SDR's lock, so other code that
                    // synchronizes on the same lock sees a consistent value.
                    synchronized(targetRate
                        .lock) {
                        targetRate.pendingRateHz = hzVal
                    }
                    // A status is published only when the SDR is stopped. Because running is false
                    // inside this block, the published state is always IDLE with an empty message.
                    if (!targetRate.running) {
                        targetRate.publishStatus(
                            if (targetRate.running) RtlState.STREAMING else RtlState.IDLE,
                            "",
                            false
                        )
                    }
                }
                return Unit
            }

            5 -> {
                val gattStatus =
                    target as FmRdsScanner
                // Returns false to keep going only when step(index) succeeds, the thread is not
                // interrupted and the scanner is not cancelled. Any one failing check returns
                // true.
                if (gattStatus.step(index) && !Thread.currentThread().isInterrupted && !gattStatus
                        .cancelled
                ) {
                    return false
                }
                return true
            }

            else -> {
                // Same stop test as kind 5, with target cast inline.
                return if ((target as FmRdsScanner).step(index) && !Thread
                        .currentThread().isInterrupted && !target.cancelled
                ) {
                    false
                } else {
                    true
                }
            }
        }
    }
}
