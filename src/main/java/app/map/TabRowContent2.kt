/*
 * Builds the tab strip that mirrors a pager. The instance made with the tabState-first constructor
 * emits a TabRow, and its tabs slot creates a second instance with the items-first constructor
 * that emits the individual tabs. Both read tabState.currentPage for selection, and taps scroll
 * the pager through the shared coroutine scope.
 */
package app.map

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.Accent
import app.theme.Background
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// kind 0 emits one Tab per item; kind 1 hosts those tabs in a TabRow that follows the pager.
internal class TabRowContent2 private constructor(
    private val kind: Int,
    private val tabState: PagerState,
    private val items: List<NavItem>,
    private val selectable: Boolean,
    private val scope: CoroutineScope
) : @Composable () -> Unit {
    /**
     * The two constructors differ only in the order of their first arguments, which is what
     * selects kind 0 here versus kind 1 below.
     */
    constructor(items: List<NavItem>, selectable: Boolean, tabState: PagerState, scope: CoroutineScope) :
        this(0, tabState, items, selectable, scope)

    constructor(tabState: PagerState, items: List<NavItem>, selectable: Boolean, scope: CoroutineScope) :
        this(1, tabState, items, selectable, scope)

    @Composable
    override fun invoke() {
        if (kind == 0) {
            items.forEachIndexed { index, item ->
                val selected = tabState.currentPage == index
                // selectable picks a 48dp tab whose body is TabRowContent given the title, current
                // page and index; otherwise it uses a TabHeight tab with the icon-and-title
                // TabItemContent.
                if (selectable) {
                    // animateScrollToPage suspends, so the click launches it in the held scope
                    // rather than calling it directly.
                    Tab(
                        selected = selected,
                        onClick = { scope.launch { tabState.animateScrollToPage(index) } },
                        modifier = Modifier.height(48.dp),
                        selectedContentColor = Accent,
                        unselectedContentColor = MaterialTheme.colorScheme.onSurfaceVariant,
                        content = { TabRowContent(item.title, tabState.currentPage, index, 0)(this, currentComposer, 0) }
                    )
                } else {
                    Tab(
                        selected = selected,
                        onClick = { scope.launch { tabState.animateScrollToPage(index) } },
                        modifier = Modifier.height(TabHeight),
                        selectedContentColor = Accent,
                        unselectedContentColor = MaterialTheme.colorScheme.onSurfaceVariant,
                        content = { TabItemContent(item, tabState, index)(this) }
                    )
                }
            }
        } else {
            TabRow(
                selectedTabIndex = tabState.currentPage,
                containerColor = Background,
                contentColor = Accent,
                indicator = { tabPositions ->
                    TabRowDefaults.Indicator(Modifier.tabIndicatorOffset(tabPositions[tabState.currentPage]))
                },
                tabs = { TabRowContent2(items, selectable, tabState, scope)() }
            )
        }
    }
}
