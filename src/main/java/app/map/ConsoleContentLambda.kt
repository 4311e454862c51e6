/*
 * Captures a timestamp, label, color, entry and modifier and replays them as one
 * ConsoleMapConstants call each time it is invoked with a Composer.
 */
package app.map

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.compose.compose

class ConsoleContentLambda(
    val timestamp: String,
    val secondaryLabel: String,
    val color: Long,
    val entry: ConsoleEntry,
    val modifier: Modifier,
    val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        val flags = updateChangedFlags(changed or 1)
        composer.compose {
            // Arguments go in constructor order, with color still passed as its raw Long.
            ConsoleMapConstants(
                timestamp, secondaryLabel, color, entry, modifier,
            )
        }
    }
}
