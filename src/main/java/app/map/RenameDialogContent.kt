/*
 * Draws the rename-waypoint dialog: one single-line field bound to the caller's nameState, then a
 * row with an outlined and a filled button. The outlined button calls onConfirm directly. The
 * filled button runs an ActionLambda remembered per viewModel and handed the model and the name
 * state. A nonzero kind draws the same body inside a rounded surface.
 */
package app.map

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.common.ActionLambda
import app.theme.AppColors

// kind 0 draws the dialog body; any other kind wraps that body in the dialog surface.
@Composable
fun RenameDialogContent(
    nameState: MutableState<String>,
    onConfirm: () -> Unit,
    viewModel: RenameModel,
    kind: Int
) {
    when (kind) {
        0 -> Column {
            // The 24dp padding applies to the title and field only. The divider and button row
            // below sit outside it, and the row uses its own 16dp padding.
            Column(modifier = Modifier.padding(24.dp)) {
                Text("Rename waypoint", style = MaterialTheme.typography.headlineSmall, color = MaterialTheme.colorScheme.onSurface)
                Spacer(modifier = Modifier.height(12.dp))
                // Reading the state here ties this composition to it, so every keystroke written
                // by onValueChange redraws the field and re-checks the confirm button's enabled
                // flag.
                val value = nameState.value
                val fieldColors = buildTextFieldColors()
                OutlinedTextField(
                    value = value,
                    onValueChange = { nameState.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = DialogSlots.renameLabel,
                    singleLine = true,
                    colors = fieldColors
                )
            }
            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
            Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                OutlinedButton(
                    onClick = onConfirm,
                    modifier = Modifier.weight(1.0f),
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = AppColors.accent),
                    border = BorderStroke(1.dp, AppColors.accent),
                    contentPadding = DialogButtonPadding,
                    content = DialogSlots.renameOutlinedButtonContent
                )
                // The button stays enabled while the name has any non-whitespace character. For
                // example, "   " disables it and " A " enables it. The handler is recreated only
                // when viewModel changes.
                Button(
                    onClick = remember(viewModel) { ActionLambda(12, viewModel, nameState) },
                    modifier = Modifier.weight(1.0f),
                    enabled = !nameState.value.isBlank(),
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.accent, contentColor = AppColors.onAccent),
                    contentPadding = DialogButtonPadding,
                    content = { ActionLabelContent(19)(this) }
                )
            }
        }

        else -> Surface(
            shape = RoundedCornerShape(16.dp),
            color = AppColors.DialogSurface,
            tonalElevation = 6.dp
        ) {
            // Recursing with 0 takes the body branch once, giving the body the dialog's 16dp
            // rounded shape and 6dp tonal elevation.
            RenameDialogContent(nameState, onConfirm, viewModel, 0)
        }
    }
}
