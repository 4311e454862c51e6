package app.map

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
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
    /**
     * The stored flags are reused rather than the incoming changed value; the low bit is forced on
     * before updateChangedFlags.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val realFlags = updateChangedFlags(flags or 0x1)
        // Variant picks the screen section; any value above 3 falls through to the mock location
        // content.
        when (variant) {
            0 -> UpdateContent(modifier, state, callback, composer, realFlags)
            1 -> diagnosticsContent(modifier, state, callback, composer, realFlags)
            2 -> SettingsContent(modifier, state, callback, composer, realFlags)
            3 -> NmeaOverTcpSection(modifier, state, callback, composer, realFlags)
            else -> MockLocationContent(modifier, state, callback, composer, realFlags)
        }
    }
}
