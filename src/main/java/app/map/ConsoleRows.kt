/*
 * Draws small row pieces for the status and console views: an icon beside a label, and one line
 * for a decoded APRS packet. Colours arrive as Long values and are rebuilt with Color's unsigned
 * packed-value constructor. Callers must therefore pass a Color's packed value; an ARGB integer
 * would come out as a different colour.
 */
package app.map

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.talsato.model.AprsSignal

/** A console's entry: the TNC and SDR consoles list the APRS packets their radios decoded. */
typealias ConsoleEntry = AprsSignal

/** [icon] in [color] beside [label] in [labelColor] (colours as Color's packed value). */
@Composable
fun IconLabeledRow(icon: ImageVector, color: Long, label: String, labelColor: Long) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, null, Modifier.size(16.dp), tint = Color(color.toULong()))
        Spacer(Modifier.width(6.dp))
        Text(label, color = Color(labelColor.toULong()), style = MaterialTheme.typography.labelMedium)
    }
}

/** One console line: [timestamp], the entry's callsign in [color], then [secondaryLabel] and its comment. */
@Composable
fun ConsoleMapConstants(timestamp: String, secondaryLabel: String, color: Long, entry: ConsoleEntry, modifier: Modifier) {
    Row(modifier) {
        Text(timestamp, color = AppColors.muted, style = MaterialTheme.typography.labelSmall)
        Spacer(Modifier.width(6.dp))
        Text(entry.callsign, color = Color(color.toULong()), style = MaterialTheme.typography.labelSmall)
        Spacer(Modifier.width(6.dp))
        // A blank secondary label or a blank comment is dropped and the rest are joined with two
        // spaces; for example, "" and "hello" give "hello", and two blanks give an empty text.
        Text(listOf(secondaryLabel, entry.comment).filter { it.isNotBlank() }.joinToString("  "),
            color = AppColors.secondaryText, style = MaterialTheme.typography.labelSmall)
    }
}
