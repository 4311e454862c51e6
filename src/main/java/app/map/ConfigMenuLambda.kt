package app.map

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import app.compose.compose
import app.compose.end
import app.location.tasks.DriveMode
import app.location.tasks.LocationUiState
import app.location.tasks.MapViewModel
import app.location.tasks.SignalUiState
import app.theme.AppColors
import app.theme.MapColors

/**
 * Three-argument lambda whose body is chosen by [kind]: the configuration sub-screen, the
 * drive-mode dropdown, or replacing [configState] from a coordinate pair and a name.
 */
class ConfigMenuLambda : kotlin.jvm.internal.Lambda<Any?>, Function3<Any?, Any?, Any?, Any?> {
    val kind: Int
    val model: MapViewModel
    val configState: MutableState<Any?>
    val menuState: MutableState<Any?>

    /**
     * @param `model`        MapViewModel capture of the enclosing scope's variable
     * @param `configState`  I.a0_2       capture of the enclosing scope's variable
     * @param `menuState`    I.a0_2       capture of the enclosing scope's variable
     * @param `kind`         Int          block id of the body emitted for this lambda
     */
    constructor(
        model: MapViewModel,
        configState: MutableState<Any?>,
        menuState: MutableState<Any?>,
        kind: Int
    ) : super(3) {
        this.kind = kind
        this.model = model
        this.configState = configState
        this.menuState = menuState
    }

    /**
     * @param `configState` I.a0_2       capture of the enclosing scope's variable
     * @param `model`        MapViewModel capture of the enclosing scope's variable
     * @param `menuState`    I.a0_2       capture of the enclosing scope's variable
     */
    constructor(
        configState: MutableState<Any?>,
        model: MapViewModel,
        menuState: MutableState<Any?>
    ) : super(3) {
        this.kind = 1
        this.configState = configState
        this.model = model
        this.menuState = menuState
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        0 -> {
            val scope = p1 as ColumnScope
            val composer = p2 as Composer
            var changed = (p3 as Number).toInt()
            // When the low bits 0xe are zero, the scope's change state is read: 4 if changed, 2 if
            // not.
            if ((changed and 0xe) == 0) {
                changed = changed or if (composer.changed(scope)) 4 else 2
            }
            // Masking with 0x5b and getting 18 together with composer.D() means nothing changed,
            // so the body is skipped.
            if ((changed and 0x5b) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val state = configState.value as LocationUiState
                val signal = menuState.value as SignalUiState
                composer.compose {
                    ConnectionSettingsScreen.configSubScreenContent(
                        scope,
                        model,
                        state,
                        signal,
                    )
                }
            }
            Unit
        }

        1 -> {
            p1 as ColumnScope
            val composer = p2 as Composer
            if (((p3 as Number).toInt() and 0x51) != 16 || !composer.skipping) {
                // The group opened here is closed by composer.end(false) once the loop has
                // finished; every iteration must stay inside it.
                composer.startReplaceableGroup(-2056134629)
                val iterator = DriveModeEntries.entries.iterator()
                while (iterator.hasNext()) {
                    val mode = iterator.next() as DriveMode
                    MapMenus.LargeIconSize
                    // Each item is checked against the drive mode in the current state, so exactly
                    // the stored mode shows the check icon.
                    val selected = mode == (if ((configState.value as LocationUiState).autoRecord) DriveMode.Auto else DriveMode.Manual)
                    composer.compose {
                        DropdownMenuItem(
                            text = { Text(mode.label, fontWeight = if (selected) FontWeight.Bold else null) },
                            onClick = { SettingsToggleHandler(model, 12)(mode == DriveMode.Auto); menuState.value = false },
                            leadingIcon = { if (selected) Icon(Icons.Filled.Check, "Selected", tint = AppColors.accent) },
                        )
                    }
                }
                composer.end(false)
                composer.compose { HorizontalDivider(color = MapColors.divider.copy(alpha = 0.3f)) }
                MapMenus.LargeIconSize
                composer.compose {
                    MapMenus.coverageToggle(
                        "My coverage",
                        (configState.value as LocationUiState).showMyCoverage,
                        SettingsToggleHandler(model, 13),
                    )
                }
                composer.compose {
                    MapMenus.coverageToggle(
                        "Missing coverage",
                        (configState.value as LocationUiState).showMissingCoverage,
                        SettingsToggleHandler(model, 14),
                    )
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        else -> {
            val latitude = (p1 as Number).toDouble()
            val longitude = (p2 as Number).toDouble()
            val name = p3 as String
            // Replaces the config state from the chosen coordinates and name, then closes the menu
            // by setting menuState to false.
            configState.value = formatBearing(
                model,
                latitude,
                longitude,
                name
            )
            menuState.value = false
            Unit
        }
    }
}
