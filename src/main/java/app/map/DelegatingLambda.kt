package app.map

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow

/** Single-line label of one tab; the selected tab is drawn with its own font weight. */
fun tabLabel(tab: NavItem, selectedTab: MutableIntState, index: Int): @Composable () -> Unit = {
    Text(
        tab.title,
        fontWeight = if (selectedTab.intValue == index) FontWeight.Bold else FontWeight.Normal,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 1,
    )
}
