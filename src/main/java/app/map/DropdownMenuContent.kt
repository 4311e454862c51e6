/*
 * Draws an exposed dropdown: a read-only text field anchored to the menu, then the menu itself,
 * filled by renderOptions. The class holds every value the content needs and is invoked with the
 * box scope, a Composer and change flags. The field and the menu share the expanded state, which
 * the item clicks set back to false.
 */
package app.map

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.compose.compose
import app.compose.read
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.theme.AppColors

/**
 * Serves as the content function of an ExposedDropdownMenuBox, so the scope it gets must be that
 * box's scope. The expanded state is shared with whatever opens the menu.
 */
@OptIn(ExperimentalMaterial3Api::class)
class DropdownMenuContent(
    val value: String,
    val enabled: Boolean,
    val onDismiss: () -> Unit,
    val fieldLabel: String,
    val expanded: MutableState<Boolean>,
    val options: List<String>,
    val hasTrailingIcon: Boolean,
    val suggestions: List<String>,
    val onSelect: (String) -> Unit,
    val label: String,
    val onValueChange: (String) -> Unit
) : (ExposedDropdownMenuBoxScope, Composer, Int) -> Unit {
    override fun invoke(
        scope: ExposedDropdownMenuBoxScope,
        composer: Composer,
        changed: Int
    ) {
        // dirty starts as the caller's flags. When the caller left the scope bits empty, it takes
        // 4 or 2 depending on whether composer.changed reports a new scope.
        var dirty = changed
        if ((changed and 0xE) == 0) dirty =
            changed or (if (composer.changed(scope)) 0x4 else 0x2)
        // Skip when the scope is unchanged and the composer allows skipping.
        if ((dirty and 0x5B) == 0x12 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // menuAnchor is only reachable inside the box scope, hence the with. It makes the
            // full-width field the anchor the menu opens against.
            val modifier = with(scope) { Modifier.fillMaxWidth().menuAnchor() }
            // When focused, the indicator and label use the accent color; when unfocused, they use
            // the outline and surface-variant colors. The text stays onSurface in both states.
            val colors = composer.read {
                TextFieldDefaults.colors(
                    focusedTextColor = MaterialTheme.colorScheme.onSurface,
                    unfocusedTextColor = MaterialTheme.colorScheme.onSurface,
                    focusedIndicatorColor = AppColors.accent,
                    unfocusedIndicatorColor = AppColors.outline,
                    focusedLabelColor = AppColors.accent,
                    unfocusedLabelColor = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            // Read-only with an empty onValueChange, so the field only shows the current value and
            // typing cannot alter it.
            composer.compose {
                // The trailing arrow reads expanded.value, so it turns as the menu opens and
                // closes.
                TextField(
                    value = value,
                    onValueChange = {},
                    modifier = modifier,
                    readOnly = true,
                    label = { Text(fieldLabel) },
                    trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
                    colors = colors
                )
            }

            // Reading expanded.value during composition makes a change to the shared state
            // recompose this content, so the menu gets the new value.
            val isExpanded = expanded.value
            val enabled1 = enabled
            // The dismiss lambda is remembered in this group and rebuilt only when enabled or
            // onDismiss changes. On first composition the slot is Composer.Empty, so the lambda is
            // created then.
            composer.startReplaceableGroup(1252078004)
            val changed1 = composer.changed(enabled1) or composer.changed(onDismiss)
            var rememberedValue = composer.rememberedValue()
            if (changed1 || rememberedValue === Composer.Empty) {
                rememberedValue = { onDismiss() }
                composer.updateRememberedValue(rememberedValue)
            }
            @Suppress("UNCHECKED_CAST")
            val onDismissRequest = rememberedValue as () -> Unit
            composer.endReplaceableGroup()
            // The menu content passes the fields on to renderOptions; hasTrailingIcon, suggestions
            // and label reach only the items, never the text field.
            composer.compose {
                scope.ExposedDropdownMenu(
                    expanded = isExpanded,
                    onDismissRequest = onDismissRequest,
                    content = {
                        renderOptions(
                            enabled,
                            options,
                            hasTrailingIcon,
                            suggestions,
                            onSelect,
                            onDismiss,
                            expanded,
                            label,
                            onValueChange
                        )
                    }
                )
            }
        }
    }

}

/**
 * The dropdown's items: one per option, which [onSelect] gets before the menu closes; then the
 * [suggestions] under [label], which fill the field through [onValueChange]. With [enabled] off
 * the items show but can't be picked; [hasTrailingIcon] marks the options with a check.
 */
@Composable
fun ColumnScope.renderOptions(
    enabled: Boolean,
    options: List<String>,
    hasTrailingIcon: Boolean,
    suggestions: List<String>,
    onSelect: (String) -> Unit,
    onDismiss: () -> Unit,
    expanded: MutableState<Boolean>,
    label: String,
    onValueChange: (String) -> Unit,
) {
    // Options come first, in list order, and an empty options list adds no items. A tap runs
    // onSelect before closing the menu and before onDismiss runs.
    options.forEach { option ->
        DropdownMenuItem(
            text = { Text(option) },
            onClick = { onSelect(option); expanded.value = false; onDismiss() },
            enabled = enabled,
            trailingIcon = if (hasTrailingIcon) ({ Icon(Icons.Filled.Check, null) }) else null,
        )
    }
    // The label header appears only when there is at least one suggestion. A suggestion click
    // closes the menu through expanded alone and does not call onDismiss.
    if (suggestions.isNotEmpty()) {
        Text(label, style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        suggestions.forEach { suggestion ->
            DropdownMenuItem(text = { Text(suggestion) }, onClick = { onValueChange(suggestion); expanded.value = false }, enabled = enabled)
        }
    }
}
