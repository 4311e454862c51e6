package app.ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Straighten
import androidx.compose.ui.graphics.vector.ImageVector

/** The measuring tool's icon: a ruler. */
fun measureIcon(): ImageVector = Icons.Filled.Straighten
