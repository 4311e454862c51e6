/*
 * Wraps one Compose float state, starting at 0, that readers observe and writers overwrite.
 */
package app.ui

import androidx.compose.runtime.mutableFloatStateOf

/** A float state that a flow's values are written into. */
class FloatStateHolder {
    val state = mutableFloatStateOf(0f)
}
