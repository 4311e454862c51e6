/*
 * Two composable bodies for the map layers control, chosen by caseIndex, each reading
 * LocationUiState from the shared map state. Case 0 shows the current layer's name, but only when
 * not compact. Every other case draws an icon whose content description lists the layer and each
 * coverage overlay that is on. Both skip their group when Compose reports nothing changed.
 */
package app.map

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Layers
import androidx.compose.material.icons.filled.LayersClear
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.vector.ImageVector
import app.compose.compose
import app.location.tasks.LocationUiState

class MapLayersContent(
    private val compact: Boolean,
    private val mapState: MutableState<Any?>,
    private val caseIndex: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (caseIndex) {
            0 -> {
                // Flags masked with 0xb equal to 2 mean no input changed; in compact mode this
                // case emits nothing at all.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (!compact) {
                    // The current layer's name, drawn at 1.3 times its size.
                    composer.compose { Box(Modifier.scale(1.3f)) { Text((mapState.value as LocationUiState).mapLayer.label) } }
                }
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val icon: ImageVector
                    // Compact mode shows the plain layers icon, the full mode the layers-clear
                    // icon.
                    if (compact) {
                        icon = Icons.Filled.Layers
                    } else {
                        // The filled "layers clear" icon, built once by its getter and cached.
                        icon = Icons.Filled.LayersClear
                    }
                    val mapStateVal = mapState.value as LocationUiState
                    // Only enabled overlays are listed: a layer labelled "Street" with just
                    // missing coverage on gives "Map layers (Street, missing coverage)".
                    val cdLayers = "Map layers (${mapStateVal.mapLayer.label}" +
                        "${if (mapStateVal.showMyCoverage) ", my coverage" else ""}" +
                        "${if (mapStateVal.showMissingCoverage) ", missing coverage" else ""})"
                    composer.compose { Icon(icon, cdLayers) }
                }
            }
        }
    }
}
