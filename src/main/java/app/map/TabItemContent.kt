/*
 * Draws the content of one tab: an 18dp icon above its title, with the title bold only while the
 * pager's current page equals this tab's index.
 */
package app.map

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class TabItemContent(
    private val item: NavItem,
    private val tabState: PagerState,
    private val index: Int
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Icon(imageVector = item.icon, contentDescription = item.title, modifier = Modifier.size(18.dp))
        Spacer(modifier = Modifier.height(2.dp))
        // The title stays on one unwrapped line and is clipped rather than ellipsized, so a long
        // title is cut at the tab edge; reading currentPage here recomposes the text when the page
        // changes.
        Text(
            text = item.title,
            fontSize = 12.sp,
            fontWeight = if (tabState.currentPage == index) FontWeight.Bold else FontWeight.Normal,
            overflow = TextOverflow.Clip,
            softWrap = false,
            maxLines = 1
        )
    }
}
