/*
 * Wraps one of two text-field calls as a (Composer, Int) function. Kind 0 calls SelectorField with
 * the fields as passed, and kind 1 calls OutlinedTextFieldDefaults.DecorationBox. The kind 1
 * constructor stores its arguments in fields named for the kind 0 roles, and invoke maps them back
 * by position and name, so each field's meaning depends on kind.
 */
package app.map

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.text.input.VisualTransformation
import app.compose.compose
import app.compose.uncheckedCast

class TextFieldContent : (Composer, Int) -> Unit {
    /**
     * items is the item list for kind 0 and the inner text field for kind 1, where it must not be
     * null.
     */
    val items: Any?
    val title: String
    /**
     * label holds the label text or the label slot; secondary holds the secondary text or the
     * placeholder slot.
     */
    val label: Any?
    val secondary: Any?
    val onValueChange: Function<*>
    /**
     * onSelect is the select callback or the InteractionSource; options is the option list or the
     * VisualTransformation.
     */
    val onSelect: Any?
    val options: Any?
    val enabled: Boolean
    val readOnly: Boolean
    /**
     * onSubmit is the submit callback or the content padding; trailing is a callback or the
     * TextFieldColors.
     */
    val onSubmit: Any?
    val trailing: Any?
    val textStyle: Function<*>
    val changedFlags: Int
    val changedFlags2: Int
    val kind: Int

    constructor(
        value: String,
        innerTextField: Function2<*, *, *>,
        visualTransformation: VisualTransformation,
        labelContent: Function2<*, *, *>,
        placeholder: ComposableLambda,
        trailingIcon: ComposableLambda,
        singleLine: Boolean,
        enabled: Boolean,
        interactionSource: InteractionSource,
        contentPadding: PaddingValues,
        colors: TextFieldColors,
        container: ComposableLambda,
        changedFlags: Int,
        changedFlags2: Int
    ) {
        this.kind = 1
        this.title = value
        this.items = innerTextField
        this.options = visualTransformation
        this.label = labelContent
        this.secondary = placeholder
        // The trailing icon is stored in onValueChange and the container in textStyle. Both are
        // declared as Function, which the kind 1 branch recasts with uncheckedCast.
        this.onValueChange = trailingIcon
        // singleLine is stored in enabled and enabled in readOnly; the kind 1 branch hands each
        // back to its own parameter of DecorationBox (readOnly as enabled, enabled as singleLine).
        this.enabled = singleLine
        this.readOnly = enabled
        this.onSelect = interactionSource
        this.onSubmit = contentPadding
        this.trailing = colors
        this.textStyle = container
        this.changedFlags = changedFlags
        this.changedFlags2 = changedFlags2
    }

    constructor(
        items: List<*>,
        title: String,
        label: String,
        secondary: String,
        onValueChange: (String) -> Unit,
        onSelect: () -> Unit,
        options: List<*>,
        enabled: Boolean,
        readOnly: Boolean,
        onSubmit: (String) -> Unit,
        trailing: () -> Unit,
        textStyle: () -> Unit,
        changedFlags: Int,
        changedFlags2: Int
    ) {
        this.kind = 0
        this.items = items
        this.title = title
        this.label = label
        this.secondary = secondary
        this.onValueChange = onValueChange
        this.onSelect = onSelect
        this.options = options
        this.enabled = enabled
        this.readOnly = readOnly
        this.onSubmit = onSubmit
        this.trailing = trailing
        this.textStyle = textStyle
        this.changedFlags = changedFlags
        this.changedFlags2 = changedFlags2
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(
        composer: Composer,
        changed: Int
    ) {
        when (kind) {
            0 -> {
                // The stored flags, with the lowest bit set, go through updateChangedFlags.
                // SelectorField is then called with each field cast back to its kind 0 type, so a
                // mismatched constructor would fail those casts.
                val changed2 = updateChangedFlags(changedFlags or 0x1)
                composer.compose { SelectorField(
                    items as List<*>,
                    title,
                    label as String,
                    secondary as String,
                    onValueChange as (String) -> Unit,
                    onSelect as () -> Unit,
                    options as List<*>,
                    enabled,
                    readOnly,
                    onSubmit as (String) -> Unit,
                    trailing as () -> Unit,
                    textStyle as () -> Unit,
                ) }
            }
            else -> {
                val changed3 = updateChangedFlags(changedFlags or 0x1)
                val changed4 = updateChangedFlags(changedFlags2)
                // items is unwrapped with !!, so a null inner text field throws here. Label and
                // placeholder are recast only when present, so a null leaves that slot empty.
                composer.compose { OutlinedTextFieldDefaults.DecorationBox(
                    title,
                    items!!.uncheckedCast(),
                    readOnly,
                    enabled,
                    options as VisualTransformation,
                    onSelect as InteractionSource,
                    label = label?.uncheckedCast(),
                    placeholder = secondary?.uncheckedCast(),
                    trailingIcon = onValueChange.uncheckedCast(),
                    contentPadding = onSubmit as PaddingValues,
                    colors = trailing as TextFieldColors,
                    container = textStyle.uncheckedCast(),
                ) }
            }
        }
    }

}
