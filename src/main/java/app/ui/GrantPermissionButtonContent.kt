/*
 * Holds the label for the permission-request button: a RowScope composable that shows fixed text
 * with 4 dp vertical padding in the theme's titleMedium style.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val GrantPermissionButtonContent: @Composable (RowScope.() -> Unit) = { Text("Grant Permissions", modifier = Modifier.padding(vertical = 4.dp), style = MaterialTheme.typography.titleMedium) }
