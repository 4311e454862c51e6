/*
 * Draws a dialog for typing a position as two single-line fields that write straight into the
 * caller's latitudeText and longitudeText states. The position itself is parsed elsewhere and
 * passed in as `position`, so the status line and the confirm button only show what the caller
 * recomputes from the text. The outlined button calls onSave directly. The filled button runs a
 * handler that is remembered per position and onConfirm and is also given the longitude state.
 */
package app.map

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.audio.CoordFormat
import app.audio.ParsedCoordinate

// kind 0 draws the dialog body; any other kind wraps that body in the dialog surface.
@Composable
fun CoordinateEditorContent(
    position: ParsedCoordinate?,
    formatter: CoordFormat,
    latitudeText: MutableState<String>,
    longitudeText: MutableState<String>,
    onSave: () -> Unit,
    onConfirm: Function3<Any?, Any?, Any?, Any?>?,
    kind: Int
) {
    when (kind) {
        // The body stacks the padded form column, a divider and the button row, in that order.
        0 -> Column {
            Column(
                modifier = Modifier.padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Text("Enter coordinates", style = MaterialTheme.typography.headlineSmall, color = MaterialTheme.colorScheme.onSurface)
                Text(
                    "Decimal degrees, DDM, DMS, MGRS, UTM or Maidenhead.",
                    color = AppColors.TextMuted,
                    style = MaterialTheme.typography.bodySmall
                )
                // Reading through the delegate during composition makes this dialog recompose on
                // each edit, and onValueChange writes every keystroke back to the same state.
                val value by latitudeText
                val latFieldColors = buildTextFieldColors()
                OutlinedTextField(
                    value = value,
                    onValueChange = { latitudeText.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = DialogSlots.latitudeLabel,
                    placeholder = DialogSlots.latitudePlaceholder,
                    singleLine = true,
                    colors = latFieldColors
                )
                // Three cases, checked in order. Blank latitude text shows a single space, so the
                // line still takes up a text row. A non-null position shows the detected format
                // name and the formatter's rendering of the point. Otherwise an error message
                // shows. Only latitude blankness is tested, so a parsed position with blank
                // latitude text still shows the space.
                Text(
                    if (latitudeText.value.isBlank()) {
                        " "
                    } else if (position != null) {
                        "${position.format.name} → ${formatter.format(position.latitude, position.longitude, null)}"
                    } else {
                        "Not a position this app can read"
                    },
                    color = if (latitudeText.value.isBlank()) {
                        // The colour repeats the same three cases: muted when blank, error when
                        // `position` is null, success otherwise. For example, "abc" with no parsed
                        // position shows the message in the error colour.
                        AppColors.TextMuted
                    } else if (position == null) {
                        AppColors.error
                    } else {
                        AppColors.Success
                    },
                    style = MaterialTheme.typography.labelMedium.copy(fontFamily = FontFamily.Monospace)
                )
                // The longitude field gets its own colours and no placeholder, unlike the latitude
                // field.
                val valueLon by longitudeText
                val lonFieldColors = buildTextFieldColors()
                OutlinedTextField(
                    value = valueLon,
                    onValueChange = { longitudeText.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = DialogSlots.longitudeLabel,
                    singleLine = true,
                    colors = lonFieldColors
                )
            }
            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
            Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both buttons take weight 1f, so they split the row width evenly after the 12dp
                // gap.
                OutlinedButton(
                    onClick = onSave,
                    modifier = Modifier.weight(1.0f),
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = AppColors.accent),
                    border = BorderStroke(1.dp, AppColors.accent),
                    contentPadding = DialogButtonPadding,
                    content = DialogSlots.coordinateOutlinedButtonContent
                )
                // The handler is rebuilt only when position or onConfirm changes. The button is
                // disabled while position is null, so the handler can only be clicked with a
                // parsed position.
                Button(
                    onClick = remember(position, onConfirm) { PositionActionLambda(position, onConfirm, longitudeText, 11) },
                    modifier = Modifier.weight(1.0f),
                    enabled = position != null,
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.accent, contentColor = AppColors.onAccent),
                    contentPadding = DialogButtonPadding,
                    content = DialogSlots.coordinateFilledButtonContent
                )
            }
        }

        else -> Surface(
            shape = RoundedCornerShape(16.dp),
            color = AppColors.DialogSurface,
            tonalElevation = 6.dp
        ) {
            // Passing 0 makes the inner call take the body branch, so the recursion stops after
            // one level inside the rounded, elevated surface.
            CoordinateEditorContent(position, formatter, latitudeText, longitudeText, onSave, onConfirm, 0)
        }
    }
}
