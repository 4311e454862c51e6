/*
 * Wraps one of five section composables as a (Composer, Int) function. Variants 0 to 3 pick
 * update, diagnostics, settings and NMEA-over-TCP, and any other value picks mock location. Every
 * section gets the same three arguments, taken from fields whose names differ from their types:
 * modifier holds the ColumnScope, state the MapViewModel and callback the LocationUiState.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.map

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.compose.compose
import app.location.tasks.LocationUiState
import app.location.tasks.MapViewModel

class ScreenContentLambda(
    val modifier: ColumnScope,
    val state: MapViewModel,
    val callback: LocationUiState,
    val flags: Int,
    val variant: Int,
) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val realFlags = updateChangedFlags(flags or 0x1)
        when (variant) {
            0 -> composer.compose { UpdateContent(modifier, state, callback) }
            1 -> composer.compose { diagnosticsContent(modifier, state, callback) }
            2 -> composer.compose { SettingsContent(modifier, state, callback) }
            3 -> composer.compose { NmeaOverTcpSection(modifier, state, callback) }
            else -> composer.compose { MockLocationContent(modifier, state, callback) }
        }
    }
}
