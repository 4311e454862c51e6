/*
 * Shows a number above a small muted title, centred in a column.
 */
package app.widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.theme.AppColors

/** ScreenActionLambda2's last kind: a count's [value] over its [title]. */
@Composable
fun ValueBadge(title: String, value: Long) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The Long is printed with toString, so it has no grouping separators: 12345 shows as
        // "12345".
        Text(value.toString(), color = AppColors.primaryText, style = MaterialTheme.typography.titleMedium)
        Text(title, color = AppColors.muted, style = MaterialTheme.typography.labelSmall)
    }
}
