/*
 * One composable class serves five UI pieces, chosen by the kind field: an options dropdown, a
 * signal summary card, an exposed dropdown selector, a distance recap card and a clickable
 * modifier. The three constructor slots are untyped, and each branch casts them to the types it
 * needs, so one slot holds a view model in one kind and a locale or click handler in another.
 * invoke returns Unit for the drawing branches and a Modifier for the last one, so callers of that
 * kind must use the return value.
 */
package app.map

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.audio.UnitSystem
import app.location.tasks.ScannerViewModel as SettingsViewModel
import app.location.tasks.ScannerViewModel as SignalViewModel
import app.model.SortMode as SelectionState
import app.theme.AppColors
import app.signal.ui.SignalCard
import com.talsato.location.Recap
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

/**
 * The state, menuState and selection slots are cast per kind, so values of the wrong types for the
 * chosen kind fail with a ClassCastException during composition.
 */
class MenuContentLambda(
    private val state: Any?,
    private val menuState: Any?,
    private val selection: Any?,
    private val kind: Int
) {
    /**
     * Builds the exposed dropdown selector (kind 2). Its parameter order differs from the primary
     * constructor: selection comes second here but goes into the third primary slot, and menuState
     * is swapped the other way.
     */
    constructor(
        state: SelectionState,
        selection: MutableState<Boolean>,
        menuState: MenuOptions
    ) : this(state, menuState, selection, 2)

    /**
     * The content argument is read only in kind 2, where it must be the
     * ExposedDropdownMenuBoxScope that provides menuAnchor and ExposedDropdownMenu.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(content: Any): Any {
        return when (kind) {
            0 -> {
                // Emits one menu item per entry in displayOptions. The casts run inside the loop,
                // so an empty list draws nothing and checks no types.
                for (option in displayOptions) {
                    val viewModel = state as SignalViewModel
                    val expanded = selection as MutableState<Boolean>
                    val settings = menuState as SettingsViewModel
                    // Each item's click goes to an OptionSelectAction built with the settings view
                    // model, the option, the shared expanded flag and the fixed value 4.
                    DropdownMenuItem(
                        text = { OptionLabel(option, viewModel) },
                        onClick = OptionSelectAction(settings, option, expanded, 4)
                    )
                }
                Unit
            }
            1 -> {
                Spacer(Modifier.height(4.dp))
                Text(
                    "SIGNAL SUMMARY",
                    modifier = Modifier.padding(horizontal = 4.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelLarge
                )
                Spacer(Modifier.height(8.dp))
                // In this kind, selection is the list's scroll state and menuState is a coroutine
                // scope. Both are forwarded with the view model to the summary rows inside an
                // accent-coloured card.
                val listState = selection as LazyListState
                val scope = menuState as CoroutineScope
                val viewModel = state as SignalViewModel
                SignalCard(AppColors.accent) { SignalSummaryRows(viewModel, scope, listState) }
                Unit
            }
            2 -> {
                // The content argument must be the dropdown box scope, because menuAnchor and
                // ExposedDropdownMenu are reachable only inside with(box).
                val box = content as ExposedDropdownMenuBoxScope
                val label = (state as SelectionState).label
                // The border and label use the accent colour. When unfocused, the border drops to
                // 50 percent opacity and the label to 70 percent.
                val colors = ExposedDropdownMenuDefaults.outlinedTextFieldColors(
                    focusedBorderColor = AppColors.accent,
                    unfocusedBorderColor = AppColors.accent.copy(alpha = 0.5f),
                    focusedLabelColor = AppColors.accent,
                    unfocusedLabelColor = AppColors.accent.copy(alpha = 0.7f)
                )
                val expanded = selection as MutableState<Boolean>
                with(box) {
                    // A read-only field shows the current sort label. onValueChange ignores input,
                    // so the text changes only when a new selection state is passed in, and the
                    // trailing arrow follows the expanded flag.
                    OutlinedTextField(
                        value = label,
                        onValueChange = {},
                        modifier = Modifier.fillMaxWidth().menuAnchor(),
                        readOnly = true,
                        label = { SelectionFieldLabel() },
                        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
                        colors = colors
                    )
                    val options = menuState as MenuOptions
                    // The dismiss request only clears the shared expanded flag. MenuOptionItems
                    // receives the same flag, so the field, the menu and its items all stay in
                    // step.
                    ExposedDropdownMenu(
                        expanded = expanded.value,
                        onDismissRequest = { expanded.value = false }
                    ) {
                        MenuOptionItems(options, expanded)
                    }
                }
                Unit
            }
            3 -> {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(AppColors.cardBackground, RoundedCornerShape(12.dp))
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    // Here menuState is the recap and selection the locale. The locale is nullable
                    // in the cast but asserted with !! when the distance is formatted, so it must
                    // not be null.
                    val recap = menuState as Recap
                    val locale = selection as Locale?
                    val distance = (state as UnitSystem).formatDistance(recap.distanceM, locale!!)
                    Text(
                        distance,
                        color = AppColors.primaryText,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.headlineSmall.copy(fontFamily = FontFamily.Serif)
                    )
                    // The subtitle is built by concatenation: pluralize phrases the outing count,
                    // and the month window is appended. A windowMonths of 6, for example, ends the
                    // text with "in the last 6 months".
                    Text(
                        "positioned without GNSS, over " + pluralize(recap.outings, "outing") +
                            " in the last " + recap.windowMonths + " months",
                        color = AppColors.secondaryText,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                Unit
            }
            else -> {
                // Clickable modifier with its own remembered interaction source.
                val indication = LocalIndication.current
                val interactionSource = remember { MutableInteractionSource() }
                // This branch returns the Modifier instead of Unit. The state slot is the optional
                // click label, menuState the optional semantic role, and selection the click
                // callback.
                Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = indication,
                    enabled = true,
                    onClickLabel = state as String?,
                    role = menuState as Role?,
                    onClick = selection as () -> Unit
                )
            }
        }
    }
}
