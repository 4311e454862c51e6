/*
 * Holds a GPS status panel's inputs so the panel can be passed on as a no-argument composable and
 * drawn later.
 */
package app.map

import androidx.compose.runtime.Composable
import app.location.tasks.LocationUiState
import kotlin.jvm.internal.Lambda

class ScreenContent3(
    val state: LocationUiState,
    val enabled: Boolean,
    val visible: Boolean,
    val onTap: ClickCallback,
    val onLongPress: ClickCallback,
    val overlay: () -> Any?,
    // recomposition flags supplied by the caller; not read here
    changed: Int
): Lambda<Unit>(2), @Composable () -> Unit
{
    @Composable
    public override operator fun invoke() {
        // Each call draws the panel from the stored values, with the overlay filling the style
        // slot.
        return GpsStatusPanel(
            /* flowState */ state,
            /* enableTap */ enabled,
            /* visible */ visible,
            /* onClick */ onTap,
            onLongClick = onLongPress,
            style = overlay
        )
    }
}
