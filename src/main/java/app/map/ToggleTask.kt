@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.map

import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.savedstate.SavedStateRegistry

/**
 * Dispatches on kind; target and payload are untyped and cast per branch, so each kind must be
 * built with matching argument types or invoke throws ClassCastException.
 */
class ToggleTask(
    private val kind: Int,
    private val target: Any?,
    private val payload: Any?,
    private val enabled: Boolean
) : () -> Any {

    /**
     * Always builds the focus branch (kind 3) from a text field's state and focus requester.
     */
    internal constructor(
        fieldState: LegacyTextFieldState,
        focusRequester: FocusRequester,
        readOnly: Boolean
    ) : this(3, fieldState, focusRequester, readOnly)

    override fun invoke(): Any {
        when (kind) {
            // Kind 0 clears the flag first, then runs the callback only when enabled.
            0 -> {
                (payload as MutableState<Boolean>).value = false
                if (enabled) {
                    (target as () -> Unit).invoke()
                }
            }
            1 -> {
                if (enabled) {
                    (target as (Boolean) -> Unit).invoke(true)
                } else {
                    (payload as () -> Unit).invoke()
                }
            }
            // Kind 2 only unregisters the provider when enabled; otherwise it does nothing.
            2 -> {
                if (enabled) {
                    val registry = target as SavedStateRegistry
                    val key = payload as String
                    registry.unregisterSavedStateProvider(key)
                }
            }
            else -> {
                // Requests focus first; once focused, an editable field shows the keyboard.
                val fieldState = target as LegacyTextFieldState
                // An unfocused field only gets a focus request; the keyboard is shown only when
                // focused and not read-only (for this kind the flag is the field's read-only flag).
                if (!fieldState.hasFocus) {
                    (payload as FocusRequester).requestFocus()
                } else if (!enabled) {
                    fieldState.keyboardController?.show()
                }

                // The focus branch returns true; all other kinds return Unit.
                return true
            }
        }
        return Unit
    }
}
