/*
 * Converts one incoming value for a receiver fixed when the handler is built, and kind picks the
 * conversion. Kinds 0 to 2 store a port in the ScannerViewModel state and persist it under a fixed
 * key. Kinds 3 and 5 pass raw IMU samples on and kinds 4 and 6 pass step samples on, with each
 * pair doing the same work. Any other kind treats the argument as a key event for a text input and
 * returns whether it was consumed. A receiver or argument of the wrong type fails at its cast.
 */
package app.map

import android.view.KeyCharacterMap
import android.view.KeyEvent
import app.location.tasks.ScannerViewModel
import app.location.tasks.SensorViewModel
import app.radio.RawImuSample
import app.radio.StepSample
import kotlinx.coroutines.flow.update

// Port setters (kinds 0 to 2), sensor sample handlers (kinds 3 to 6) and text
// field key handling (other kinds), each bound to its receiver.
class SettingsHandler(private val receiver: Any, private val kind: Int) : (Any) -> Any {
    /**
     * The one-argument form fixes kind 2, so it always writes rtlPort and the "rtl_port" key.
     */
    constructor(viewModel: ScannerViewModel) : this(viewModel, 2)

    override fun invoke(arg: Any): Any {
        when (kind) {
            0 -> {
                // Any Number is accepted and truncated by toInt(), so 8080.9 stores 8080.
                val port = (arg as Number).toInt()
                val viewModel = receiver as ScannerViewModel
                viewModel.state.update { it.copy(meshcoreWifiPort = port) }
                viewModel.settings.edit().putInt("meshcore_wifi_port", port).apply()
                return Unit
            }
            1 -> {
                val port = (arg as Number).toInt()
                val viewModel = receiver as ScannerViewModel
                viewModel.state.update { it.copy(meshWifiPort = port) }
                viewModel.settings.edit().putInt("mesh_wifi_port", port).apply()
                return Unit
            }
            2 -> {
                val port = (arg as Number).toInt()
                val viewModel = receiver as ScannerViewModel
                viewModel.state.update { it.copy(rtlPort = port) }
                viewModel.settings.edit().putInt("rtl_port", port).apply()
                return Unit
            }
            3 -> {
                val sample = arg as RawImuSample
                val sensors = receiver as SensorViewModel
                // The sample is dropped while imuActive is true and reaches onSample only when it
                // is false.
                if (!sensors.imuActive) sensors.onSample(sample)
                return Unit
            }
            4 -> {
                val sample = arg as StepSample
                val sensors = receiver as SensorViewModel
                // The tracker gets the amplitude and timestamp before surface is replaced with the
                // sample's source.
                sensors.walkingTracker.apply(sample.accelAmplitude, sample.timestampMs)
                sensors.surface = sample.source
                return Unit
            }
            5 -> {
                val sample = arg as RawImuSample
                val sensors = receiver as SensorViewModel
                if (!sensors.imuActive) sensors.onSample(sample)
                return Unit
            }
            6 -> {
                val sample = arg as StepSample
                val sensors = receiver as SensorViewModel
                sensors.walkingTracker.apply(sample.accelAmplitude, sample.timestampMs)
                sensors.surface = sample.source
                return Unit
            }
            else -> {
                // The KeyEvent comes from field a of the h0.c_2 argument.
                val event: KeyEvent = (arg as h0.c_2).a
                val input = receiver as app.map2.Z_2
                val action = event.action
                var consumed = true
                val command: C0.a_2?
                if (action == KeyEvent.ACTION_DOWN && !Character.isISOControl(event.unicodeChar)) {
                    val deadKeys = input.i
                    val unicodeChar = event.unicodeChar
                    var codePoint: Int?
                    if ((KeyCharacterMap.COMBINING_ACCENT and unicodeChar) != 0) {
                        // Remembers the accent to combine with the next key.
                        deadKeys.a = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                        // A pending accent types nothing on its own, so command stays null for
                        // this event.
                        codePoint = null
                    } else {
                        val pendingAccent = deadKeys.a
                        if (pendingAccent != null) {
                            // The stored accent is cleared before combining, so it applies to one
                            // following key only.
                            deadKeys.a = null
                            val deadChar = KeyCharacterMap.getDeadChar(pendingAccent, unicodeChar)
                            codePoint = deadChar
                            // getDeadChar returns 0 when the pair has no combined form, and the
                            // plain character is then typed with the accent dropped.
                            if (deadChar == 0) {
                                codePoint = null
                            }
                            if (codePoint == null) {
                                codePoint = unicodeChar
                            }
                        } else {
                            codePoint = unicodeChar
                        }
                    }
                    command = if (codePoint != null) {
                        // The code point is turned into a one-character string. appendCodePoint
                        // keeps a supplementary character intact as two UTF-16 units.
                        C0.a_2(StringBuilder().appendCodePoint(codePoint).toString(), 1)
                    } else {
                        null
                    }
                } else {
                    command = null
                }
                val preparedSelection = input.f
                val editable = input.d
                if (command != null) {
                    // Typed text reaches input.a only when input.d is true. Otherwise the event is
                    // reported as not consumed, so it can go elsewhere.
                    if (editable) {
                        input.a(Q0.e_2.B(command))
                        preparedSelection.a = null
                    } else {
                        consumed = false
                    }
                } else if (h0.d_2.t(event) == 2) {
                    val keyCommand = input.j.a(event)
                    if (keyCommand != 0) {
                        // Commands 18 to 25 and 44 to 48 change the text and need an editable field.
                        val editsText = when (keyCommand) {
                            in 1..17, in 26..43 -> false
                            in 18..25, in 44..48 -> true
                            else -> throw NullPointerException()
                        }
                        if (!editsText || editable) {
                            // result.a starts true and is handed to I.p0_2, so the applied command
                            // decides the returned consumed value.
                            val result = kotlin.jvm.internal.p_2()
                            result.a = true
                            val applyCommand = I.p0_2(keyCommand, input, result)
                            val layout = input.a.d()
                            val value = input.c
                            val offsetMapping = input.g
                            val selection = A.X_2(value, offsetMapping, layout, preparedSelection)
                            applyCommand.invoke(selection)
                            // input.k gets a new value only when the selection or the text differs
                            // from the current value, so a command that changes nothing sends no
                            // update.
                            if (!w0.x_2.a(selection.f, value.b) || selection.g != value.a) {
                                val newSelection = selection.f
                                val newValue = C0.x_2.a(value, selection.g, newSelection, 4)
                                input.k.invoke(newValue)
                            }
                            val undo = input.h
                            // When input.h is present, its e field is set after every command that
                            // runs, whether or not the value changed.
                            if (undo != null) {
                                undo.e = true
                            }
                            consumed = result.a
                        } else {
                            consumed = false
                        }
                    } else {
                        consumed = false
                    }
                } else {
                    consumed = false
                }
                // The key path returns a Boolean, while kinds 0 to 6 return Unit.
                return consumed
            }
        }
    }
}
