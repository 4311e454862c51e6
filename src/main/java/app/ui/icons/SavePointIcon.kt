package app.ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddLocationAlt
import androidx.compose.ui.graphics.vector.ImageVector

/** The "save marked point" button's icon: a pin with a plus. */
fun savePointIcon(): ImageVector = Icons.Filled.AddLocationAlt
