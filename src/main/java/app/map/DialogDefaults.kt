/*
 * Holds the dialogs' shared padding and spacing, and a callable that closes a dialog by setting
 * its boolean state to false; invoking it ignores its kind.
 */
package app.map

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

/** The dialogs' button padding. */
object DialogDefaults {
    val buttonPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp)
}

/** The gap between a dialog's buttons. */
object DialogDimens {
    val spacing = 12.dp
}

/** Closes what [state] shows (a dialog's dismiss; [kind] is the merged lambda's index). */
class StateAction(private val state: MutableState<Boolean>, val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
