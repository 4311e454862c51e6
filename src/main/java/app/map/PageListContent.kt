/*
 * Wraps a screen body as a composable that takes scaffold padding and stacks a tab header above a
 * full-size pager. The tab row and the pager get the same PagerState instance, so they share one
 * page position, and both also get the coroutine scope. Each page is drawn by building a
 * PagerPageContent from the captured values and invoking it with the pager's scope and page index.
 */
package app.map

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import app.location.tasks.ScannerViewModel
import app.location.tasks.SignalUiState
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Lambda

/**
 * Every input is captured once as a read-only value, so new inputs need a new instance.
 */
class PageListContent(
    val fullscreen: Boolean,
    val state: PagerState,
    val items: List<NavItem>,
    val handler: CoroutineScope,
    val extras: Map<String, Float?>,
    val showHeader: Boolean,
    val theme: ScannerViewModel,
    val navigator: State<SignalUiState>
): Lambda<Unit>(3), @Composable (PaddingValues) -> Unit
{
    @Composable
    public override operator fun invoke(padding: PaddingValues) {
        Column(
            // in fullscreen only the bottom inset is applied
            modifier = Modifier.fillMaxSize().then(
                if (fullscreen) Modifier.padding(bottom = padding.calculateBottomPadding())
                else Modifier.padding(padding)
            )
        ){
            HeaderContainer {
                // The tab row object is built and then invoked right away inside the header's
                // content.
                TabRowContent2(
                    state,
                    items,
                    fullscreen,
                    handler
                )()
            }
            // Only the state and the fill modifier are set here; every other pager option is
            // passed as null, zero or false.
            PagerContainer(state, Modifier.fillMaxSize(), null, null, 0.0f, null, null, false, null) { page ->
                PagerPageContent(
                    /* state */ state,
                    /* environment */ handler,
                    /* extras */ extras,
                    /* showHeader */ showHeader,
                    /* theme */ theme,
                    /* navigator */ navigator,
                )(this, page)
            }
        }
    }
}
