/*
 * Animates the pager to page index 5 and suspends until the scroll animation ends.
 */
package app.map

import androidx.compose.foundation.pager.PagerState

class PollJob(val map: PagerState) {
    suspend fun run() {
        map.animateScrollToPage(5)
    }
}
