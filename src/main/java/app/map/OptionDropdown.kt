/*
 * A string dropdown built on ExposedDropdownMenuBox that keeps its own open flag.
 */
package app.map

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/** A read-only field showing [selected] that opens a menu of [options]; a pick goes to [onSelect]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OptionDropdown(options: List<String>, selected: String, enabled: Boolean, onSelect: (String) -> Unit) {
    // Each dropdown keeps its own open flag. The box's expand requests and the dismiss callback
    // passed below both write to it.
    val expanded = remember { mutableStateOf(false) }
    ExposedDropdownMenuBox(expanded = expanded.value, onExpandedChange = { expanded.value = it }) {
        DropdownMenuContent(selected, enabled, { expanded.value = false }, "", expanded, options, false, emptyList(), onSelect, "", {})(this, currentComposer, 0)
    }
}
