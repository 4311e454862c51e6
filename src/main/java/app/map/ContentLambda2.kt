/*
 * A composable wrapper that renders the map overlay actions with the stored view model and content
 * lambda, whatever the kind value.
 */
package app.map

import androidx.compose.runtime.Composable
import app.location.tasks.MapViewModel

class ContentLambda2(
    private val repository: MapViewModel,
    private val content: () -> Unit,
    private val flags: Int,
    private val kind: Int
) {
    @Composable
    fun invoke() {
        when (kind) {
            0 -> MapOverlayActions(repository, content)
            else -> MapOverlayActions(repository, content)
        }
    }
}
