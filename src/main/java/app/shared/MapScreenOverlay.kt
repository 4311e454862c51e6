/*
 * Builds the map screen's location overlay from map and sensor state: the map ui state picks the
 * palette, the readout content and whether the compass dial shows, and the sensor reading supplies
 * the dial heading. Background work is tied to composition, and the tap and long-press handlers
 * write back into mapViewModel.uiState, which recomposes this function.
 */
package app.shared

import android.hardware.display.DisplayManager
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import app.compose.composableLambdaOf
import app.location.tasks.MapViewModel
import app.location.tasks.ScannerViewModel
import app.location.tasks.SensorViewModel
import app.map.ClockTickCoroutine
import app.map.CompassLabelContent
import app.map.DisplayRotationListener
import app.map.LastLocationSync
import app.map.LocationOverlayContent
import app.map.TaggedRunnable
import app.map.dayHudPalette
import app.map.nightHudPalette
import com.talsato.location.EstimatedLocation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet

/**
 * The location panel over the map screen: the full-screen readout with its clock, and the compass
 * dial in compass mode. A tap closes it, a long press switches the night palette; the panel keeps
 * the last position while the fix is lost and follows the display's rotation.
 */
@Composable
fun MapScreenOverlay(sensorViewModel: SensorViewModel, mapViewModel: MapViewModel, scannerViewModel: ScannerViewModel) {
    val state by mapViewModel.uiState.collectAsState()
    val imu by sensorViewModel.stateFlow.collectAsState()
    val clock = remember { mutableLongStateOf(System.currentTimeMillis()) }
    // LaunchedEffect(Unit) starts this once when the overlay enters composition and cancels it
    // when it leaves; clock starts at the current time.
    LaunchedEffect(Unit) { ClockTickCoroutine(clock).run() }
    val lastFix = remember { mutableStateOf<Any?>(state.estimatedLocation) }
    // Keyed on the whole state, so each new ui state cancels the running LastLocationSync and
    // starts one with that state and lastFix.
    LaunchedEffect(state) {
        @Suppress("UNCHECKED_CAST")
        (LastLocationSync(state, lastFix, null) as suspend CoroutineScope.() -> Unit)(this)
    }
    val view = LocalView.current
    DisposableEffect(view) {
        val displays = view.context.getSystemService(DisplayManager::class.java)!!
        val listener = DisplayRotationListener(sensorViewModel, view)
        displays.registerDisplayListener(listener, null)
        // The listener runs once right away, with display id 0, instead of only on later display
        // changes.
        listener.onDisplayChanged(0)
        // As the last expression this is the DisposableEffectResult, so its dispose runs when view
        // changes or the overlay leaves.
        TaggedRunnable(displays, listener, sensorViewModel, 1)
    }
    val palette = if (state.hudNightMode) nightHudPalette else dayHudPalette
    val measurer = rememberTextMeasurer()
    BoxWithConstraints(Modifier.fillMaxSize()) {
        // The returned composable is invoked at once; maxWidth > maxHeight is true for
        // wider-than-tall space, such as 800 by 400 dp, and false for a square.
        LocationOverlayContent(
            palette, lastFix.value as EstimatedLocation?, true, state, true, state.mapStatusFieldView,
            { mapViewModel.uiState.update { it.copy(hudOpen = false) } },
            {
                // The night palette stays chosen for the next start, which reads hud_night_mode.
                val night = mapViewModel.uiState.updateAndGet { it.copy(hudNightMode = !it.hudNightMode) }.hudNightMode
                // updateAndGet returns the toggled value from the same atomic update, so the
                // stored flag matches the state even if another update lands between; apply writes
                // in the background.
                mapViewModel.prefs.edit().putBoolean("hud_night_mode", night).apply()
            },
            null, maxWidth > maxHeight, clock,
        )()
        if (state.hudCompassMode) {
            // True heading is preferred and magnetic is the fallback; the heading stays null with
            // no reading or neither value set.
            val heading = imu.reading?.let { it.trueHeadingDeg ?: it.magneticHeadingDeg }
            val dial: @Composable BoxWithConstraintsScope.() -> Unit =
                composableLambdaOf(-1823497026, CompassLabelContent(palette.primary, palette.fine, measurer, heading))
            Box(Modifier.align(Alignment.BottomCenter).padding(24.dp).size(260.dp)) {
                BoxWithConstraints(Modifier.fillMaxSize(), content = dial)
            }
        }
    }
}
