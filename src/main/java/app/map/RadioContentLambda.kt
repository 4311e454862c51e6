@file:OptIn(ExperimentalMaterial3Api::class)

package app.map

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape

internal class RadioContentLambda private constructor(
    private val kind: Int,
    private val enabled: Boolean,
    private val items: Any,
    private val text: Any,
    private val action: Any,
) {
    /**
     * The changed flags are accepted but not stored.
     */
    constructor(
        options: List<String>,
        selected: String,
        enabled: Boolean,
        onSelect: (String) -> Unit,
        changedFlags: Int,
    ) : this(0, enabled, options, selected, onSelect)

    /**
     * Kind 1 stores the interaction source, colors and shape in the generic items, text and action
     * slots.
     */
    constructor(
        enabled: Boolean,
        interactionSource: InteractionSource,
        colors: TextFieldColors,
        shape: Shape,
    ) : this(1, enabled, interactionSource, colors, shape)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (kind) {
            // Casts rely on the kind-0 constructor having filled the slots with options, selection
            // and handler.
            0 -> OptionDropdown(items as List<String>, text as String, enabled, action as (String) -> Unit)
            else -> OutlinedTextFieldDefaults.ContainerBox(
                enabled,
                false,
                items as InteractionSource,
                text as TextFieldColors,
                action as Shape,
            )
        }
    }
}
