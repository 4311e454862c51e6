/*
 * Pairs a title string with a vector icon, with value equality.
 */
package app.map

import androidx.compose.ui.graphics.vector.ImageVector

data class NavItem(val title: String, val icon: ImageVector)
