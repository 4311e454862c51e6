package app.map

import androidx.compose.ui.graphics.vector.ImageVector

/** Tab metadata: title and icon. */
data class TabInfo(val title: String, val icon: ImageVector)
