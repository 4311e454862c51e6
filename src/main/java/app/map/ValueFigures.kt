package app.map

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/** ScreenActionLambda2 kinds 0-3: a count's [title] and [value], as a label, a chip, body text and a caption. */
@Composable
fun ValueLabel(title: String, value: Long) {
    Text("$title $value", color = AppColors.primaryText, style = MaterialTheme.typography.labelMedium)
}

@Composable
fun ValueChip(title: String, value: Long) {
    Text(
        "$title $value",
        Modifier.background(AppColors.panel, RoundedCornerShape(4.dp)).padding(horizontal = 6.dp, vertical = 2.dp),
        color = AppColors.primaryText,
        style = MaterialTheme.typography.labelMedium,
    )
}

@Composable
fun ValueText(title: String, value: Long) {
    Text("$title $value", color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyMedium)
}

@Composable
fun ValueCaption(title: String, value: Long) {
    Text("$title $value", color = AppColors.muted, style = MaterialTheme.typography.labelSmall)
}

/** LabelContent2's mark: a dot of [color] while [visible]. */
@Composable
fun LabelContent(visible: Boolean, color: Color, modifier: Modifier) {
    if (visible) Box(modifier.size(8.dp).background(color, CircleShape))
}
