/*
 * A composable content lambda that, when invoked with a Composer, emits one CountRow built from
 * the stored kind, label, enabled flag and description.
 */
package app.map

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.compose.compose
import app.ui.components.CountRow

internal class ContentLambda(
    private val kind: Int,
    private val tint: Int,
    private val size: Int,
    private val label: String,
    private val description: String,
    private val enabled: Boolean,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, flags: Int) {
        composer.compose { CountRow(kind, label, enabled, description) }
    }
}
