/*
 * Puts together the drive screen around one osmdroid MapView that is created once per composition,
 * opens on the saved camera and uses the configured tile source. Location state from the view
 * model is copied into a shared MutableState that the overlay helpers read. Each overlay is
 * resynced by a LaunchedEffect keyed on just the state fields it draws, so unrelated changes do
 * not redraw it. The camera flows both ways: a map listener publishes every pan or zoom into a
 * StateFlow that MapInitializer keeps as the seed, and a seed changed by the view model moves the
 * map unless the map is already there. Disposable effects detach the touch, map and lifecycle
 * listeners, and store zoom and centre when the view leaves.
 */
package app.map

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import kotlinx.coroutines.flow.MutableStateFlow
import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import app.audio.MeasureVertex
import app.audio.parseCoordinate
import app.location.tasks.LocationUiState
import app.location.tasks.MapTheme
import app.location.tasks.MapViewModel
import app.location.tasks.ScannerViewModel
import app.location.tasks.SensorViewModel
import app.overlay.CellOverlay
import app.overlay.VertexOverlay
import app.overlay2.AircraftOverlay
import app.overlay2.CrosshairOverlay
import app.overlay2.NavaidOverlay
import app.overlay2.NetworkRecordOverlay
import app.overlay2.TrackOverlay
import app.overlay2.WaypointOverlay
import app.shared.MapScreenOverlay
import app.theme.AppColors
import app.theme.MapConstants
import app.wrap.ScrollOffset
import com.talsato.location.Waypoint
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import org.osmdroid.config.Configuration
import org.osmdroid.tileprovider.tilesource.ITileSource
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.tileprovider.tilesource.XYTileSource
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapView

/** The map's tiles: the XYZ server of the setting `map_tile_url` (".../{z}/{x}/{y}.png"), else OpenStreetMap's. */
fun mapTileSource(prefs: SharedPreferences): ITileSource =
    prefs.getString("map_tile_url", null)?.let { XYTileSource("Tiles", 0, 19, 256, ".png", arrayOf(it)) }
        ?: TileSourceFactory.MAPNIK

/** A map view on the saved zoom and centre, its tile cache in the cache folder. */
private fun newMapView(context: Context, viewModel: MapViewModel): MapView {
    // The global osmdroid configuration is set before MapView(context) is built, so the view's
    // tile handling uses these cache folders and identifies itself with the package name.
    Configuration.getInstance().apply {
        userAgentValue = context.packageName
        osmdroidBasePath = File(context.cacheDir, "osmdroid")
        osmdroidTileCache = File(context.cacheDir, "osmdroid/tiles")
    }
    // The saved camera is read once, at creation; later seed changes are applied by the seed
    // effect in DriveMapContent.
    val state = viewModel.uiState.value
    return MapView(context).apply {
        // With map_tile_url set, tiles come from that base URL at zooms 0 to 19, as 256-pixel
        // PNGs.
        setTileSource(mapTileSource(viewModel.prefs))
        setMultiTouchControls(true)
        // The zoom buttons are hidden, so zooming is by pinch only, which the multi-touch setting
        // above allows.
        zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
        controller.setZoom(state.mapZoom)
        controller.setCenter(GeoPoint(state.mapCenterLat, state.mapCenterLon))
    }
}

/**
 * A press on the map: while measuring it adds a vertex, otherwise it marks the point (the
 * crosshair) for the waypoint sheet.
 */
fun onMapPress(viewModel: MapViewModel, point: GeoPoint) {
    // The measuring flag is read at press time, so the same press adds a vertex or marks a point
    // depending on the mode.
    if (viewModel.uiState.value.measuring) {
        // A vertex from a press carries null accuracy, unlike one added from the fix in the tools
        // menu.
        viewModel.uiState.update { it.copy(measureVertices = it.measureVertices + MeasureVertex(point.latitude, point.longitude, null)) }
    } else {
        // A new mark replaces the previous one; only one marked point is kept.
        viewModel.uiState.update { it.copy(markedPoint = point) }
    }
}

/**
 * The drive screen: the top bar, then the map with its controls, bottom bar and sheets; the
 * full-screen location panel takes its place while it is open.
 */
@Composable
fun MapScreen(sensorViewModel: SensorViewModel, mapViewModel: MapViewModel, scannerViewModel: ScannerViewModel) {
    val state by mapViewModel.uiState.collectAsState()
    val signals = scannerViewModel.state.collectAsState()
    val waypointsState = remember { ScrollOffset() }
    val trackState = remember { ScrollOffset() }
    // Magnetic declination follows the fix, for the compass and the true heading.
    LaunchedEffect(state.estimatedLocation) {
        @Suppress("UNCHECKED_CAST")
        (DeclinationUpdater(sensorViewModel, null, state.estimatedLocation) as suspend CoroutineScope.() -> Unit)(this)
    }
    // The declination effect is declared before this early return, so it keeps running while the
    // panel covers the screen.
    if (state.hudOpen) {
        MapScreenOverlay(sensorViewModel, mapViewModel, scannerViewModel)
        return
    }
    Column(Modifier.fillMaxSize().background(AppColors.Background)) {
        DriveScreenSlotContent(4, signals)
        DriveControlsContent(mapViewModel, waypointsState, trackState, signals.value.isAnyScanActive, 12f, scannerViewModel, sensorViewModel)
    }
}

/** A small accent dot while a scan runs (DriveScreenSlotContent fades it in and out). */
@Composable
fun ScanActivityIndicator() {
    // A 10 dp accent circle with no state of its own.
    Box(Modifier.size(10.dp).background(AppColors.accent, androidx.compose.foundation.shape.CircleShape))
}

/** The bar under the map: a line while scanning, and the button of the waypoint sheet. */
@Composable
fun DriveBottomBar(scanning: Boolean, spacing: Float, state: ScrollOffset) {
    Column(Modifier.fillMaxWidth().background(AppColors.panel)) {
        // A 2 dp accent line shows only while scanning.
        if (scanning) Box(Modifier.fillMaxWidth().height(2.dp).background(AppColors.accent))
        Row(Modifier.fillMaxWidth().padding(horizontal = spacing.dp), horizontalArrangement = Arrangement.spacedBy(spacing.dp)) {
            // Flips the sheet flag between 0 and 1; DriveMapContent shows the waypoint sheet
            // whenever it is non-zero.
            TextButton(onClick = { state.value = if (state.value == 0) 1 else 0 }) {
                Icon(Icons.Filled.Flag, contentDescription = null, tint = AppColors.accent)
                Text("  Waypoints and measurement", color = AppColors.text)
            }
        }
    }
}

/** The status panel over the map: a tap opens the location panel, a long press switches the method line. */
@Composable
fun MapOverlay(viewModel: MapViewModel) {
    val state by viewModel.uiState.collectAsState()
    // Kept clear of the control column on the right.
    Box(Modifier.padding(top = 4.dp, end = 80.dp)) {
        // Setting hudOpen makes MapScreen return early and show the full-screen panel instead. The
        // long press only flips mapStatusFieldView.
        ScreenContent3(
            state, true, true,
            { viewModel.uiState.update { it.copy(hudOpen = true) } },
            { viewModel.uiState.update { it.copy(mapStatusFieldView = !it.mapStatusFieldView) } },
            { viewModel.centerOnSelf() }, 0,
        )()
    }
}

/** While a past drive is shown: the way back to the live map, which also closes the sheets. */
@Composable
fun MapOverlayActions(viewModel: MapViewModel, onClear: () -> Unit) {
    val state by viewModel.uiState.collectAsState()
    // Nothing is drawn while no past drive is shown.
    val drive = state.viewedDrive ?: return
    Box(Modifier.fillMaxSize().padding(bottom = 72.dp), contentAlignment = Alignment.BottomCenter) {
        // The start time is formatted with the device's default date-and-time style.
        Text(
            "Drive of ${java.text.DateFormat.getDateTimeInstance().format(java.util.Date(drive.startMs))} — back to live",
            modifier = Modifier.background(AppColors.panel, RoundedCornerShape(16.dp))
                .clickable { viewModel.clearSelectedDrive(); onClear() }.padding(horizontal = 14.dp, vertical = 8.dp),
            color = AppColors.accent,
        )
    }
}

/**
 * The map with its layers, the control column, the attribution, and the waypoint sheet and
 * dialogs; [waypointsState] holds whether the sheet is open, [trackState] its tab.
 */
@SuppressLint("ClickableViewAccessibility")
@Composable
fun DriveMapContent(
    waypointsState: ScrollOffset,
    scanner: ScannerViewModel,
    viewModel: MapViewModel,
    trackState: ScrollOffset,
    sensors: SensorViewModel,
    padding: PaddingValues,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // The map's classes read the location state through one MutableState, kept in step here.
    val stateHolder = remember { mutableStateOf<Any?>(viewModel.uiState.value) }
    // Keyed on the view model, so the collection starts once and every new uiState value is copied
    // into the holder.
    LaunchedEffect(viewModel) { viewModel.uiState.collect { stateHolder.value = it } }
    @Suppress("UNCHECKED_CAST")
    val routeState = stateHolder as MutableState<LocationUiState>
    // A snapshot used for the effect keys and the child arguments below.
    val state = routeState.value
    val signals = scanner.state.collectAsState()
    // Following starts on; FollowLocationTouchListener gets this flag and the viewed-drive effect
    // turns it off.
    val follow = remember { mutableStateOf(true) }
    val hint = remember { mutableStateOf(false) }
    // Holds the marked point handed to MapCenterUpdater.
    val center = remember { mutableStateOf<Any?>(null) }
    val shown = remember { mutableStateOf<DisplayedFix?>(null) }
    // The MapView is created once and survives recomposition; AndroidView below only re-attaches
    // it.
    val mapView = remember { newMapView(context, viewModel) }
    // Every overlay is created once and then updated in place by the effects below.
    val cells = remember { CellOverlay() }
    val track = remember { TrackOverlay() }
    val records = remember { NetworkRecordOverlay() }
    val aircraft = remember { AircraftOverlay() }
    val navaids = remember { NavaidOverlay() }
    val vertices = remember { VertexOverlay() }
    val waypoints = remember { WaypointOverlay() }
    val crosshair = remember { CrosshairOverlay() }
    // The refresher shares the map, the overlays, the route state, shown and follow, so it works
    // on the same objects as the effects.
    val refresher = remember {
        LocationOverlayRefresher(mapView, cells, track, records, aircraft, navaids, vertices, waypoints, crosshair, routeState, shown, context, follow)
    }

    // Re-run when the lifecycle owner or map changes. The observer is added here, and the dispose
    // result is built from the owner and observer.
    DisposableEffect(lifecycleOwner, mapView) {
        val observer = MapViewLifecycleObserver(mapView, 0)
        lifecycleOwner.lifecycle.addObserver(observer)
        DisposeTask(0, lifecycleOwner, observer)
    }
    // Zoom and centre are kept for the next map when this one leaves.
    DisposableEffect(viewModel, mapView) { DisposeTask(1, viewModel, mapView) }
    DisposableEffect(mapView) {
        // The touch listener below drives both this drag listener and the gesture detector.
        val drag = FollowLocationTouchListener(follow)
        val presses = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                // A single tap acts only while measuring, so outside measuring a tap never marks a
                // point. It returns false either way.
                if (viewModel.uiState.value.measuring) onMapPress(viewModel, mapView.projection.fromPixels(e.x.toInt(), e.y.toInt()) as GeoPoint)
                return false
            }

            override fun onLongPress(e: MotionEvent) {
                // A long press always goes through onMapPress: a vertex while measuring, otherwise
                // the marked point.
                onMapPress(viewModel, mapView.projection.fromPixels(e.x.toInt(), e.y.toInt()) as GeoPoint)
            }
        })
        // Every event reaches the gesture detector first; the drag listener's result alone decides
        // whether the event is consumed.
        mapView.setOnTouchListener { v, e -> presses.onTouchEvent(e); drag.onTouch(v, e) }
        // The listener is removed when the effect leaves, so it does not outlive this composition.
        onDispose { mapView.setOnTouchListener(null) }
    }
    @Suppress("UNCHECKED_CAST")
    fun launch(block: Any): suspend CoroutineScope.() -> Unit = block as suspend CoroutineScope.() -> Unit
    // Keyed on the map only, so this runs once for this map view.
    LaunchedEffect(mapView) { launch(AddOverlaysJob(mapView, vertices, waypoints, crosshair, null))(this) }
    LaunchedEffect(state.waypoints, state.activeWaypointId, block = AddOverlaysJob(waypoints, mapView, routeState))
    LaunchedEffect(state.droneContacts, state.aircraftContacts) { ContactsSyncJob(aircraft, mapView, routeState).run() }
    // coverageVersion is a key, so bumping it redraws the coverage cells even when neither
    // coverage flag changed.
    LaunchedEffect(state.showMyCoverage, state.showMissingCoverage, state.coverageVersion, block = CellListUpdater(cells, viewModel, mapView, stateHolder))
    LaunchedEffect(state.measuring, state.measureVertices, block = VertexListUpdater(vertices, mapView, stateHolder))
    LaunchedEffect(state.knownSignals) { NodeSyncJob(records, mapView, routeState).sync() }
    // The fix is a key too, so these markers are resynced as the position moves.
    LaunchedEffect(state.mapLayer, signals.value.aprsStations, signals.value.meshItems, signals.value.fmRdsItems, state.estimatedLocation) {
        MarkerSyncJob(navaids, mapView, routeState, signals).sync()
    }
    // A viewed drive: the map fits its outline and stops following; none: back to the fix.
    LaunchedEffect(state.viewedDrive) { launch(OutlineBoundsUpdater(mapView, routeState, follow, null))(this) }
    // trackVersion is a key, so the track is redrawn when it changes even if the locating state
    // and the drive stay the same.
    LaunchedEffect(state.isLocating, state.viewedDrive, state.trackVersion) { launch(MapPointsUpdater(track, viewModel, mapView, routeState, null))(this) }
    LaunchedEffect(state.markedPoint) {
        // Set before the updater starts, because the updater reads the point from this holder.
        center.value = state.markedPoint
        launch(MapCenterUpdater(crosshair, mapView, center, null))(this)
    }
    // Dark always darkens the tiles, Auto follows the system, and Light never darkens them.
    val dark = state.mapTheme == MapTheme.Dark || (state.mapTheme == MapTheme.Auto && isSystemInDarkTheme())
    LaunchedEffect(dark) { launch(TileColorFilterUpdater(mapView, dark, null))(this) }
    // The refresher reruns when any of these fields changes, for instance the fix or the unit
    // system.
    LaunchedEffect(
        state.estimatedLocation, state.mapLayer, state.showTrack, state.activeWaypointId, state.waypoints,
        state.arrowColor, state.unitSystem, state.gpsRfDivergenceM, state.implausibleAnchorBssids,
    ) { refresher.refresh() }
    // Runs only when the hint turns on; turning it off restarts the effect, which then does
    // nothing.
    LaunchedEffect(hint.value) { if (hint.value) MapStateResetEffect(viewModel, hint)(this) }
    // The map follows its seed when the view model moves it (centre on self); the seed it opened on
    // is where it already is.
    val seed = Triple(state.mapZoom, state.mapCenterLat, state.mapCenterLon)
    // Starts at the opening seed, so the first run of the seed effect moves nothing.
    val lastSeed = remember { mutableStateOf(seed) }
    // The camera as the map moves; MapInitializer keeps it as the seed once it rests.
    val camera = remember { MutableStateFlow<MapCamera?>(null) }
    // Each scroll or zoom publishes the current zoom and centre; returning false leaves the events
    // to the map.
    DisposableEffect(mapView) {
        val listener = object : MapListener {
            fun moved(): Boolean {
                camera.value = MapCamera(mapView.zoomLevelDouble, mapView.mapCenter.latitude, mapView.mapCenter.longitude)
                return false
            }
            override fun onScroll(event: ScrollEvent?) = moved()
            override fun onZoom(event: ZoomEvent?) = moved()
        }
        mapView.addMapListener(listener)
        onDispose { mapView.removeMapListener(listener) }
    }
    // Keyed on the layer, so changing the layer restarts MapInitializer with the same camera flow.
    LaunchedEffect(state.mapLayer) { MapInitializer(records, mapView, camera, routeState, viewModel)(this) }
    LaunchedEffect(seed) {
        // Example: after a pan to zoom 15, MapInitializer stores that camera as the seed, which
        // then equals camera.value, so the map is not moved onto itself. A seed from the view
        // model differs from the camera and goes on.
        if (seed == lastSeed.value || camera.value == MapCamera(seed.first, seed.second, seed.third)) return@LaunchedEffect
        lastSeed.value = seed
        // The zoom jumps at once while the centre animates.
        mapView.controller.setZoom(seed.first)
        mapView.controller.animateTo(GeoPoint(seed.second, seed.third))
    }

    // Shared with the waypoint sheet, which owns what goes into it.
    val status = remember { mutableStateOf<Pair<String, Boolean>?>(null) }
    val saveDialog = remember { mutableStateOf(false) }
    val renaming = remember { mutableStateOf<Waypoint?>(null) }
    BoxWithConstraints(Modifier.fillMaxSize().padding(padding)) {
        // The factory returns the remembered view, so the same MapView is shown again after
        // recomposition.
        AndroidView(factory = { mapView }, modifier = Modifier.fillMaxSize())
        Box(Modifier.align(Alignment.TopEnd)) {
            MapLocationOverlay(state.estimatedLocation, mapView, viewModel, follow, routeState, hint).invoke(this@BoxWithConstraints, currentComposer, 0)
        }
        // Shown while the hint flag is on; the tools menu sets it when measuring starts.
        if (hint.value) {
            Text(
                "Tap the map to add points",
                modifier = Modifier.align(Alignment.TopCenter).padding(top = 64.dp)
                    .background(MapConstants.ControlBackground, RoundedCornerShape(8.dp)).padding(8.dp),
                color = AppColors.text,
            )
        }
        val uriHandler = LocalUriHandler.current
        // The attribution sits bottom-right and opens a link through the platform URI handler when
        // clicked.
        Text(
            "\u00a9 OpenStreetMap contributors",
            modifier = Modifier.align(Alignment.BottomEnd).padding(8.dp)
                .background(app.theme.OverlayColor.copy(alpha = 0.85f), RoundedCornerShape(4.dp))
                .clickable(onClick = OpenWebsiteAction(uriHandler, 1)).padding(horizontal = 8.dp, vertical = 4.dp),
            color = app.theme.OverlayTextColor,
            style = MaterialTheme.typography.labelSmall,
        )
    }
    // The sheet is open while the flag is non-zero; dismissing it sets the flag back to 0.
    if (waypointsState.value != 0) {
        ModalBottomSheet(onDismissRequest = { waypointsState.value = 0 }, containerColor = AppColors.panel) {
            // trackState holds the tab: 0 is the waypoints, 1 the measurement.
            TabRow(selectedTabIndex = trackState.value, containerColor = AppColors.panel) {
                Tab(trackState.value == 0, { trackState.value = 0 }, text = { DriveScreenSlotContent(7, routeState) })
                Tab(trackState.value == 1, { trackState.value = 1 }, text = { DriveScreenSlotContent(8, routeState) }, icon = { DriveScreenSlotContent(9, routeState) })
            }
            if (trackState.value == 0) {
                // The map centre is read at composition, so the sheet gets wherever the map was
                // then.
                WaypointSheetContent(mapView.mapCenter as GeoPoint, state, viewModel, status, saveDialog, { waypointsState.value = 0 }, renaming)(this)
            } else {
                MeasurePanel(state)
            }
        }
    }
    // Opened from the waypoint sheet through saveDialog.
    if (saveDialog.value) {
        Dialog(onDismissRequest = { saveDialog.value = false }) {
            // The fields start empty each time the dialog enters composition.
            val position = remember { mutableStateOf("") }
            val name = remember { mutableStateOf("") }
            // ConfigMenuLambda kind 2: the waypoint saved, the dialog closed.
            @Suppress("UNCHECKED_CAST")
            val onConfirm: Function3<Any?, Any?, Any?, Any?> = ConfigMenuLambda(viewModel, stateHolder, saveDialog as MutableState<Any?>, 2)
            // The typed position is parsed again on each recomposition, so the parsed value
            // follows the text as it is typed.
            CoordinateEditorContent(parseCoordinate(position.value), state.coordFormat, position, name, { saveDialog.value = false }, onConfirm, 1)
        }
    }
    // The rename dialog shows while a waypoint is held and closes when it is set back to null.
    renaming.value?.let { waypoint ->
        Dialog(onDismissRequest = { renaming.value = null }) {
            // Keyed on the waypoint, so switching to another waypoint starts from that waypoint's
            // name.
            val name = remember(waypoint) { mutableStateOf(waypoint.name) }
            RenameDialogContent(name, { renaming.value = null }, WaypointRename(viewModel, waypoint, renaming), 1)
        }
    }
}
