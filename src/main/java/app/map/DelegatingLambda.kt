package app.map

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.text.style.TextOverflow

/** Single-line label of one tab; the selected tab is drawn with its own font weight. */
fun tabLabel(tab: TabItem, selectedTab: MutableIntState, index: Int): @Composable () -> Unit = {
    Text(
        tab.title,
        fontWeight = if (selectedTab.intValue == index) TabDefaults.selectedFontWeight else B0.l_2.c,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 1,
    )
}
