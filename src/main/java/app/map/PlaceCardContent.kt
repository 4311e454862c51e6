/*
 * Lays out a confirm-style card with a title, a subtitle and two equal-width buttons, either bare
 * or inside a rounded, elevated surface. The outer instance builds a copy of itself with kind 0
 * and passes it as the Surface content, so both forms share the one layout in ComposeTitleBlock.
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
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.Accent
import app.theme.Background
import app.theme.CardSurface

// kind 0 draws the card body; any other kind wraps that body in a rounded Surface.
internal class PlaceCardContent(
    private val title: String,
    private val subtitle: String,
    private val onClick: () -> Unit,
    private val content: () -> Unit,
    private val containerColor: Color,
    private val label: String,
    private val kind: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        if (kind == 0) {
            ComposeTitleBlock()
        } else {
            // Corners are 16dp on the CardSurface color with 6dp tonal elevation; every field
            // except kind is forwarded unchanged to the inner instance.
            Surface(
                shape = RoundedCornerShape(16.dp),
                color = CardSurface,
                tonalElevation = 6.dp,
                content = PlaceCardContent(title, subtitle, onClick, content, containerColor, label, 0)
            )
        }
    }

    @Composable
    private fun ComposeTitleBlock() {
        Column {
            // The text block has 24dp padding on all sides and 12dp between title and subtitle;
            // the divider after it spans the full card width.
            Column(modifier = Modifier.padding(24.dp)) {
                Text(
                    text = title,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.headlineSmall
                )
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = subtitle,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
            // Both buttons take weight 1f, so after the 12dp gap they split the row width evenly.
            Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // The outlined button runs onClick and shows the shared Cancel label in Accent
                // color with a 1dp Accent border.
                OutlinedButton(
                    onClick = onClick,
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = Accent),
                    border = BorderStroke(1.dp, Accent),
                    contentPadding = DialogDefaults.buttonPadding,
                    content = { ActionLabelContent.Cancel(this) }
                )
                // The filled button runs the content callback and shows label, colored by
                // containerColor with Background as its text color; both buttons use
                // DialogDefaults.buttonPadding.
                Button(
                    onClick = content,
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(containerColor = containerColor, contentColor = Background),
                    contentPadding = DialogDefaults.buttonPadding
                ) {
                    Text(text = label)
                }
            }
        }
    }
}
