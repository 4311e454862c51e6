/*
 * Wraps a Material 3 exposed dropdown box around DropdownMenuContent. The box owns one remembered
 * expanded flag, and every field, list and callback is passed straight through to the content,
 * with the untyped lists cast to strings.
 */
package app.map

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * TextFieldContent kind 0: a field showing [title] under [label] whose menu lists [items] (a pick
 * goes to [onSubmit]) and then [options] under [secondary] (a pick fills the field through
 * [onValueChange]); [onSelect] runs when the menu closes. [trailing] and [textStyle] are taken as
 * the restart block passes them; nothing tells their job.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectorField(
    items: List<*>, title: String, label: String, secondary: String, onValueChange: (String) -> Unit, onSelect: () -> Unit,
    options: List<*>, enabled: Boolean, readOnly: Boolean, onSubmit: (String) -> Unit, trailing: () -> Unit, textStyle: () -> Unit,
) {
    // remember keeps the open flag across recompositions; the menu starts closed.
    val expanded = remember { mutableStateOf(false) }
    // The request is combined with enabled, so a disabled field never opens while closing always
    // succeeds.
    ExposedDropdownMenuBox(expanded = expanded.value, onExpandedChange = { expanded.value = it && enabled }) {
        // The content is invoked directly with the box scope and the current composer. The list
        // casts are unchecked, so an element is only checked as a string when it is read.
        DropdownMenuContent(
            title, enabled, onSelect, label, expanded, items as List<String>, readOnly, options as List<String>, onSubmit, secondary, onValueChange,
        )(this, currentComposer, 0)
    }
}
