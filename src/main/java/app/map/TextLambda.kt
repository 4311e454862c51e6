package app.map

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Recomposes an ActionButton with the stored arguments.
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
        ActionButton(
            text,
            enabled,
            content,
            duration,
            composer,
            updateChangedFlags(flags or 1),
        )
    }
}
