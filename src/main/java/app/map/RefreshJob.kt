/*
 * Animates the pager to page index 6 and suspends until the scroll animation ends.
 */
package app.map

import androidx.compose.foundation.pager.PagerState

class RefreshJob(val map: PagerState) {
    suspend fun run() {
        map.animateScrollToPage(6)
    }
}
