/*
 * Composable body for one configuration section inside a column. It records whether the column
 * scope changed and skips when Compose reports nothing new. Otherwise it reads the current
 * LocationUiState and runs the ScreenContentLambda section chosen by caseIndex, passing the view
 * model as the callbacks.
 */
package app.map

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.location.tasks.LocationUiState
import app.location.tasks.MapViewModel

class ConfigSubScreenContent(
    private val callbacks: MapViewModel,
    private val state: MutableState<Any?>,
    private val caseIndex: Int,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(u: ColumnScope, composer: Composer, flags: Int) {
        var changed = flags
        // When the caller gives no info about u, the result of composer.changed(u) is recorded as 4 or
        // 2.
        if ((changed and 0xe) == 0) {
            changed = changed or if (composer.changed(u)) 4 else 2
        }
        // Mask 0x5b tests the scope bits together with the remaining flag bits; only the
        // "unchanged" pattern 18 while the composer is skipping lets the whole group be skipped.
        if ((changed and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val value = state.value as LocationUiState
            // Keeps the scope's change bits from the incoming flags and adds fixed bits for the
            // child call.
            val childFlags = (changed and 0xe) or 0x240
            // The sections in ScreenContentLambda's order: About, Advanced, Display, NMEA output.
            when (caseIndex) {
                // caseIndex 0, 1 and 2 pick the matching section; any other value, negative ones
                // included, falls to section 3.
                0 -> ScreenContentLambda(u, callbacks, value, childFlags, 0)(composer, childFlags)
                1 -> ScreenContentLambda(u, callbacks, value, childFlags, 1)(composer, childFlags)
                2 -> ScreenContentLambda(u, callbacks, value, childFlags, 2)(composer, childFlags)
                else -> ScreenContentLambda(u, callbacks, value, childFlags, 3)(composer, childFlags)
            }
        }
    }
}
