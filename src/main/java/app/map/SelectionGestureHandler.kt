/*
 * Every constructor slot means something different per kind and is cast only inside its branch, so
 * a kind paired with the wrong arguments fails with ClassCastException on invoke, not at
 * construction. The positioning and tap branches share the LegacyTextFieldState passed as owner:
 * the first keeps its coordinates and layout in step, and the second reads focus, handle state and
 * layout from it to place a cursor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.map

import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextFieldDelegate
import androidx.compose.foundation.text.notifyFocusedRect
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.isSelectionHandleInVisibleBound
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Single-argument callbacks: kind 0 flips a boolean state and runs the matching callbacks,
 * kind 1 handles a text field being positioned, the rest handles a tap on a text field.
 */
class SelectionGestureHandler(
    private val kind: Int,
    private val enabled: Boolean,
    private val owner: Any?,
    private val onToggle: Any?,
    private val onSelect: Any?,
    private val argument: Any?,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (kind) {
            // argument is the toggled state and p1 is ignored; entered is read after the flip, so
            // it holds the new value.
            0 -> { val st = argument as MutableState<Boolean>
                st.value = !st.value
                val entered = st.value
                val cb = enabled
                // Example: false becomes true, so owner runs, then onToggle if enabled; true
                // becomes false, so onSelect runs only when enabled.
                if (entered) {
                    (owner as () -> Unit).invoke()
                    if (cb) (onToggle as () -> Unit).invoke()
                } else if (cb) {
                    (onSelect as () -> Unit).invoke()
                }
                return
            }
            1 -> {
                // p1 is the new layout coordinates; they are stored on the state, and on the
                // layout result when one exists, before any handle check below.
                val coordinates = p1 as LayoutCoordinates
                val state = owner as LegacyTextFieldState
                state.layoutCoordinates = coordinates
                val proxy = state.layoutResult
                if (proxy != null) proxy.innerTextFieldCoordinates = coordinates
                // When enabled is false, only the coordinates are recorded.
                if (enabled) {
                    val value = onSelect as TextFieldValue
                    val manager = onToggle as TextFieldSelectionManager
                    // In Selection mode each end handle shows only while inside the visible
                    // bounds, and the cursor handle only while the selection is collapsed.
                    if (state.handleState == HandleState.Selection) {
                        if (state.showFloatingToolbar) {
                            manager.showSelectionToolbar()
                        } else {
                            manager.hideSelectionToolbar()
                        }
                        state.showSelectionHandleStart = manager.isSelectionHandleInVisibleBound(true)
                        state.showSelectionHandleEnd = manager.isSelectionHandleInVisibleBound(false)
                        state.showCursorHandle = value.selection.collapsed
                    } else if (state.handleState == HandleState.Cursor) {
                        state.showCursorHandle = manager.isSelectionHandleInVisibleBound(true)
                    }
                    val offsetMapping = argument as OffsetMapping
                    notifyFocusedRect(state, value, offsetMapping)
                    val layoutResult = state.layoutResult
                    if (layoutResult != null) {
                        val session = state.inputSession
                        // The new layout reaches the input session only while a session is open
                        // and the field has focus.
                        if (session != null && state.hasFocus) {
                            TextFieldDelegate.updateTextLayoutResult(session, value, offsetMapping, layoutResult)
                        }
                    }
                }
                return
            }
            else -> {
                val position = p1 as Offset
                val state = owner as LegacyTextFieldState
                // Here the flag marks the text field as read-only.
                if (!state.hasFocus) {
                    (onToggle as FocusRequester).requestFocus()
                } else if (!enabled) {
                    state.keyboardController?.show()
                }
                // hasFocus is read again, so a tap that just requested focus goes on only if the
                // state already reports focus.
                if (state.hasFocus) {
                    // Outside Selection mode the tap moves the cursor; in Selection mode it calls
                    // deselect at the tap position instead.
                    if (state.handleState != HandleState.Selection) {
                        val layoutResult = state.layoutResult
                        if (layoutResult != null) {
                            TextFieldDelegate.setCursorOffset(
                                position,
                                layoutResult,
                                state.processor,
                                argument as OffsetMapping,
                                state.onValueChange,
                            )
                            // An empty field does not enter Cursor mode.
                            if (state.textDelegate.text.text.isNotEmpty()) {
                                state.handleState = HandleState.Cursor
                            }
                        }
                    } else {
                        (onSelect as TextFieldSelectionManager).deselect(position)
                    }
                }
                return
            }
        }
    }
}
