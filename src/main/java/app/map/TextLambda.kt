package app.map

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Color
import app.compose.compose

/**
 * Recomposes an ActionButton (showPanelButton; the Long is its packed colour) with the stored arguments.
 */
class TextLambda(
    private val text: String,
    private val enabled: Boolean,
    private val content: Function0<Unit>,
    private val duration: Long,
    private val flags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Setting bit 1 on flags forces this call to recompose instead of skipping.
        updateChangedFlags(flags or 1)
        composer.compose { showPanelButton(
            text,
            enabled,
            content,
            Color(duration.toULong()),
        ) }
    }
}
