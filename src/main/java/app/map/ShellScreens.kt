/*
 * Wraps the main screen in a shell that switches views on one saved string. An empty string shows
 * a strip of three buttons above the content, while "settings" and "drives" replace everything
 * with those screens, whose close callbacks reset the string to empty. The map view model's UI
 * state chooses the dark or light system-bar look, and that look with the HUD flag keys a
 * disposable effect that restyles the bars. A separate shutdown flag, set by the power button,
 * opens a dialog over whichever view is showing, but only when the composition's context is an
 * Activity.
 */
package app.map

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.PowerSettingsNew
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.Dialog
import app.location.tasks.MapTheme
import app.location.tasks.MapViewModel
import app.location.tasks.ScannerViewModel
import app.location.tasks.SensorViewModel
import app.theme.AppColors

/**
 * The main screen's [content] with the way to the drives, the settings and the shutdown dialog
 * in its top corner.
 */
@Composable
fun ShellScreens(
    sensorViewModel: SensorViewModel,
    mapViewModel: MapViewModel,
    scannerViewModel: ScannerViewModel,
    content: @Composable () -> Unit,
) {
    // Saved across configuration changes, so rotation keeps the open screen. Any value other than
    // the two screen names falls through to the button strip, so a misspelt name shows the shell
    // rather than failing.
    var shown by rememberSaveable { mutableStateOf("") }
    val state by mapViewModel.uiState.collectAsState()
    // The bar icons follow the map theme: dark icons on the light theme, light ones otherwise.
    val view = LocalView.current
    // Light and Dark override the platform setting. Any other theme value defers to
    // isSystemInDarkTheme, so the bars follow the system there.
    val darkTheme = when (state.mapTheme) {
        MapTheme.Light -> false
        MapTheme.Dark -> true
        else -> isSystemInDarkTheme()
    }
    // Keyed on the view, the HUD flag and the theme, so a change to any of them disposes the old
    // effect and applies the bar appearance again with the new values.
    DisposableEffect(view, state.hudOpen, darkTheme) { SystemBarsEffect(view, state.hudOpen, darkTheme, true)(this) }
    // Held with plain remember, not rememberSaveable, so an open shutdown dialog is not restored
    // after the activity is recreated.
    val shutdown = remember { mutableStateOf(false) }
    val confirmEnabled = remember { mutableStateOf(true) }
    when (shown) {
        "settings" -> SettingsScreen(mapViewModel, sensorViewModel, scannerViewModel) { shown = "" }
        "drives" -> DriveHistoryScreen(mapViewModel, onOpen = { shown = "" }) { shown = "" }
        // The shell's buttons in a strip of their own, so the screens' top bars keep their actions.
        else -> Column(Modifier.fillMaxSize().background(AppColors.Background)) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                IconButton(onClick = { shown = "drives" }) { Icon(Icons.Filled.History, "Drives", tint = AppColors.accent) }
                IconButton(onClick = { shown = "settings" }) { Icon(Icons.Filled.Settings, "Settings", tint = AppColors.accent) }
                IconButton(onClick = { shutdown.value = true }) { Icon(Icons.Filled.PowerSettingsNew, "Shut down", tint = AppColors.accent) }
            }
            // Weight 1 gives the content all the height left under the button strip.
            Box(Modifier.weight(1f)) { content() }
        }
    }
    // A context that is not an Activity yields null, and then the dialog never shows, even with
    // the shutdown flag set.
    val activity = LocalContext.current as? Activity
    if (shutdown.value && activity != null) {
        Dialog(onDismissRequest = StateAction(shutdown, 18)) {
            ShutdownDialog(shutdown, activity, confirmEnabled, 1)(currentComposer, 0)
        }
    }
}
