/*
 * Composable body that shows LocalAnchorsSection for the view model, and both variants do the same
 * thing. The UI state is read through collectAsState, so each new value emitted by uiState
 * recomposes the section.
 */
package app.map

import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import app.compose.compose
import app.location.tasks.MapViewModel as NetworkListViewModel
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class ScreenContent(private val repository: NetworkListViewModel, private val changed: Int, private val variant: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        when (variant) {
            0 -> p1.compose { LocalAnchorsSection(repository, repository.uiState.collectAsState().value) }
            else -> p1.compose { LocalAnchorsSection(repository, repository.uiState.collectAsState().value) }
        }
    }
}
