/*
 * Renders one lazy-list row by index, picking the card composable from kind and casting the list
 * element to the model that card takes. The current time is passed through to each card.
 */
package app.map

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.talsato.model.CubeSatFix
import com.talsato.model.CubeSatPass
import com.talsato.model.OrbcommFix
import com.talsato.model.OrbcommPass

internal class PassItemContent(private val items: List<Any?>, private val nowMillis: Long, private val kind: Int) {
    @Composable
    operator fun invoke(item: LazyItemScope, i: Int) {
        // Kinds 0 and 1 both read a CubeSatPass but draw different composables, and any kind above
        // 3 is read as an OrbcommPass. An element of the wrong type throws ClassCastException, and
        // the LazyItemScope argument is not used.
        when (kind) {
            0 -> {
                val it = items[i] as CubeSatPass
                CubeSatUpcomingPass(pass = it, nowMillis)
            }
            1 -> {
                val p = items[i] as CubeSatPass
                CubeSatPassCard(pass = p, nowMillis)
            }
            2 -> {
                val fix = items[i] as CubeSatFix
                CubeSatFixCard(fix = fix, nowMillis)
            }
            3 -> {
                val fix = items[i] as OrbcommFix
                OrbcommFixCard(fix = fix, nowMillis)
            }
            else -> {
                val it = items[i] as OrbcommPass
                OrbcommUpcomingPass(pass = it, nowMillis)
            }
        }
    }
}
