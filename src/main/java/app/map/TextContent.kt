/*
 * Renders one string in one of three ways chosen by the kind fixed at construction: 0 gives
 * CaptionText, 1 gives SatelliteEntry, and any other value gives SatelliteBanner.
 */
package app.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.components.CaptionText

private class TextContent(
    private val changed: Int,
    private val kind: Int,
    private val text: String,
) : ComposeBlock2<Composer, Int> {
    @Composable
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        when (kind) {
            0 -> {
                val forwardedComposer = composer
                val forwardedChanged = updateChangedFlags(this.changed or 1)
                CaptionText(text)
            }

            1 -> {
                val forwardedComposer = composer
                val forwardedChanged = updateChangedFlags(this.changed or 1)
                SatelliteEntry(text)
            }

            else -> {
                // Every kind other than 0 and 1, negative values included, lands here, so
                // SatelliteBanner is the fallback.
                val forwardedComposer = composer
                val forwardedChanged = updateChangedFlags(this.changed or 1)
                SatelliteBanner(text)
            }
        }
    }
}
