package app.map

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.selected

// Semantics block that marks a node as selected or not.
class SemanticsToggle(
    private val kind: Int,
    private val isSelected: Boolean,
) : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Both branches set the same flag, so kind has no effect on the result; only isSelected
     * matters.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        when (kind) {
            0 -> receiver.selected = isSelected
            else -> receiver.selected = isSelected
        }
    }
}
