/*
 * Exercises the app's map screen end to end under Robolectric with native graphics. Each test
 * opens the map from the scan screen, writes state straight into the map view model, advances the
 * clocks and the main looper, then inspects the osmdroid MapView's overlays, the Compose nodes or
 * the saved preferences. A rule chain grants scan permissions, clears the static view-model
 * factory and rewrites the tile and zoom preferences before the Compose rule starts the activity,
 * so every test begins from the same configuration. Small helpers find the MapView in the window,
 * advance both clocks together, send synthetic touches and pick out control buttons by their
 * position on screen.
 */
package app.map

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.longClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.audio.CoordFormat
import app.audio.MeasureVertex
import app.audio.WigleNetworkRow
import app.location.tasks.MapLayer
import app.location.tasks.MapTheme
import app.location.tasks.MapViewModel
import app.overlay.CellOverlay
import app.peer.discovery.ConnectionMode
import app.radio.RawImuSample
import app.overlay.VertexOverlay
import app.overlay2.AircraftOverlay
import app.overlay2.CrosshairOverlay
import app.overlay2.NetworkRecordOverlay
import app.overlay2.WaypointOverlay
import app.screen.scanPermissions
import app.theme.AppColors
import com.talsato.MainActivity
import com.talsato.location.EstimatedLocation
import com.talsato.location.MatchedNetwork
import com.talsato.location.NetworkRecord
import com.talsato.location.TrackPoint
import com.talsato.location.Waypoint
import com.talsato.model.AdsbSignal
import com.talsato.model.AprsSignal
import java.time.Duration
import kotlinx.coroutines.flow.update
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polygon
import org.osmdroid.views.overlay.Polyline
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers

/** The map screen of the started app: its map, layers, menus, waypoints and location panel. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MapScreenTest {
    /**
     * A getter rather than a stored value, so each use returns the Application Robolectric set up
     * for the running test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Launches MainActivity, but only when the rule chain below reaches it, after the setup rule
     * has run.
     */
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * The outer rule runs first: permissions, the factory reset and the preferences must be in
     * place before the Compose rule creates the activity, which reads them while starting.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            // With every scan permission granted the app opens straight on its signals screen,
            // where the Map destination can be clicked.
            shadowOf(app).grantPermissions(*scanPermissions().toTypedArray())
            // The lifecycle library keeps the first test's Application in a static factory, which
            // would hand it to this test's view models.
            ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory::class.java, "_instance", null)
            // Tiles come from the stand-in's address; none is running, so the map shows its grid.
            app.getSharedPreferences("talsato_config", 0).edit().clear().putString("map_tile_url", "http://localhost:1/").putFloat("map_zoom", 15f).commit()
        }


    }).around(compose)

    /**
     * Read on each use, after the rules have started the activity; each test sees that activity's
     * map view model.
     */
    private val vm get() = compose.activity.mapViewModel.value

    /** The scan screen opens on the signals; the map is its second destination. */
    private fun openMap() {
        // Clicks the navigation entry labelled Map and waits until composition has settled before
        // tests touch the view model or the MapView.
        compose.onNodeWithText("Map").performClick()
        compose.waitForIdle()
        // The tests set the fix themselves: the positioning loop, with no anchors, would clear it.
        ReflectionHelpers.getField<kotlinx.coroutines.Job?>(vm, "locating")?.cancel()
    }
    /**
     * Shared estimated location at 51.5, -0.1 with bearing 90 and two matched entries, one of kind
     * W and one of kind L, so tests that draw lines to matched networks expect two such lines.
     */
    private val fix = EstimatedLocation(
        51.5, -0.1, 40.0,
        listOf(MatchedNetwork("aa:bb:cc:00:00:01", "cafe", "W", 51.501, -0.101, -50, -60), MatchedNetwork("310-1", "", "L", 51.49, -0.09, -70, -80)),
        "rf", bearing = 90f,
    )

    /**
     * Walks the window's view tree depth first and returns the first MapView found; the non-null
     * assertion makes a test fail at once when the map screen is not showing.
     */
    private fun mapView(): MapView {
        fun find(v: View): MapView? = v as? MapView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(compose.activity.window.decorView)!!
    }

    private fun prefs0() = app.getSharedPreferences("talsato_config", 0).all

    /**
     * Advances the Compose test clock and the main looper by the same amount, then waits for idle:
     * Compose effects run on the test clock while work posted by the map runs on the looper, so
     * moving only one would leave the other behind. The default of 1500 ms gives a moved map time
     * to come to rest.
     */
    private fun settle(ms: Long = 1500) {
        compose.mainClock.advanceTimeBy(ms)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        compose.waitForIdle()
    }

    /**
     * Sends one single-pointer event straight into the MapView, timed now; every event of a
     * gesture is given the same down time so the view reads them as one gesture.
     */
    private fun touch(map: MapView, action: Int, x: Float, y: Float, down: Long) =
        map.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))

    /** The clickable nodes of the control column, top to bottom (same column as the layers button). */
    private fun controlColumn(): List<androidx.compose.ui.semantics.SemanticsNode> {
        // The layers button anchors the column: any clickable node whose horizontal centre lies
        // within 2 px of it counts as part of the column, and sorting by top edge makes index 0
        // the topmost button.
        val layers = compose.onNodeWithContentDescription("Map layers", substring = true).fetchSemanticsNode()
        return compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { kotlin.math.abs(it.boundsInRoot.center.x - layers.boundsInRoot.center.x) < 2f }
            .sortedBy { it.boundsInRoot.top }
    }

    /**
     * Matches by the semantics id captured now, so the handle stays on that button; in these tests
     * index 0 centres on the location, 1 opens the modes menu and 3 zooms in.
     */
    private fun control(i: Int) = controlColumn()[i].id.let { id -> compose.onNode(SemanticsMatcher("control $i") { it.id == id }) }

    /**
     * Checks the overlays drawn for an estimated location with an active waypoint, that a drag
     * stops the camera following later locations while the position marker still moves, and that
     * opening the location panel stores the map's centre and zoom.
     */
    @Test
    fun positionLayerFollowsTheFixAndTheMapKeepsItsPlace() {
        openMap()
        vm.setWaypoints(listOf(Waypoint("w1", "Camp", 51.52, -0.12, 0L)))
        vm.setActiveWaypoint("w1")
        vm.uiState.update { it.copy(estimatedLocation = fix, isLocating = true) }
        settle()
        val map = mapView()
        // Accuracy circle, lines to both anchors and to the active waypoint, the arrow, label and anchor dots.
        assertEquals(1, map.overlays.filterIsInstance<Polygon>().size)
        // In osmdroid Polygon extends Polyline, so polygons are excluded to count only the three
        // lines: two to the matched networks and one to the active waypoint.
        assertEquals(3, map.overlays.count { it is Polyline && it !is Polygon })
        assertEquals(4, map.overlays.filterIsInstance<Marker>().size)
        // The camera starts centred on the estimated latitude, within 1e-3 degrees.
        assertEquals(51.5, map.mapCenter.latitude, 1e-3)

        // A drag stops the camera following: the next fix moves the marker, not the map.
        val x = map.width / 2f
        // Down, move and up share one down time; the same value serves as both coordinates, and
        // moving 80 px on each axis is far enough to count as a drag rather than a tap.
        val down = SystemClock.uptimeMillis()
        touch(map, MotionEvent.ACTION_DOWN, x, x, down)
        touch(map, MotionEvent.ACTION_MOVE, x + 80, x + 80, down)
        touch(map, MotionEvent.ACTION_UP, x + 80, x + 80, down)
        settle()
        // Read after settling, so any scroll or fling has ended and this is the resting centre.
        val center = map.mapCenter.latitude
        // Once the map rests, its place is kept as the seed.
        assertEquals(center, vm.uiState.value.mapCenterLat, 1e-9)
        // Only the latitude changes, to 51.6: the map must stay at the stored centre while the
        // first marker moves to 51.6.
        vm.uiState.update { it.copy(estimatedLocation = fix.copy(lat = 51.6)) }
        settle()
        assertEquals(center, map.mapCenter.latitude, 1e-6)
        assertEquals(51.6, map.overlays.filterIsInstance<Marker>().first().position.latitude, 1e-6)

        // Opening the location panel closes the map; its zoom and centre are kept for the next one.
        compose.runOnUiThread { map.controller.setZoom(12.0) }
        // The zoom is set to 12 first so the stored value differs from the 15 written by the setup
        // rule, showing it comes from the map itself.
        vm.uiState.update { it.copy(hudOpen = true) }
        settle()
        val prefs = app.getSharedPreferences("talsato_config", 0)
        // Preferences hold floats, so the centre is read back as a double with a looser 1e-3
        // tolerance than the 1e-9 used against the view model.
        assertEquals(center, prefs.getFloat("map_center_lat", 0f).toDouble(), 1e-3)
        assertEquals(12f, prefs.getFloat("map_zoom", 0f))
    }

    /**
     * A network recorded in the local anchor store before the map opens must appear in the network
     * overlay once the map rests on a box that contains it.
     */
    @Test
    fun theNetworksKnownInsideTheMapsBoxAreDrawnOnceItRests() {
        // Recorded before openMap so the store already holds the network when the map first looks
        // up its visible box; its position lies close to the centre set below.
        vm.localAnchors.recordOwn(listOf(WigleNetworkRow("aa:bb:cc:dd:ee:01", "cafe", 2412, "", 1L, 51.5, -0.1, "W", -50, 51.5, -0.1)), 10.0)
        openMap()
        val map = mapView()
        // osmdroid views are changed on the UI thread; moving the map gives it a new resting place
        // for the box lookup.
        compose.runOnUiThread { map.controller.setCenter(GeoPoint(51.5005, -0.1005)) }
        settle()
        // The box is read off the main thread.
        compose.waitUntil(5000) { vm.uiState.value.knownSignals.isNotEmpty() }
        // A second settle lets the new state reach the overlay before it is read.
        settle()
        // single() fails if the network overlay is missing or present more than once.
        val records = map.overlays.filterIsInstance<NetworkRecordOverlay>().single().records
        assertEquals("aa:bb:cc:dd:ee:01", (records.single() as NetworkRecord).bssid)
    }

    /**
     * Of two heard stations only the one with a usable position is expected as a mark, and the one
     * also among the estimate's matched networks is ringed.
     */
    @Test
    fun theAprsLayerMarksTheStationsHeardAndRingsThoseTheFixMatched() {
        openMap()
        // The second station sits at 0.0, 0.0 and is not expected among the navaid points, which
        // must list N0CALL-9 alone.
        compose.activity.scannerViewModel.value.state.update { it.copy(aprsStations = listOf(AprsSignal("N0CALL-9", 51.51, -0.1), AprsSignal("N0POS", 0.0, 0.0))) }
        vm.setMapLayer(MapLayer.AprsFmMesh)
        // The station is appended to the matched list with kind A at its own position, which
        // should make it the only highlighted key.
        vm.uiState.update { it.copy(estimatedLocation = fix.copy(matchedNetworks = fix.matchedNetworks + MatchedNetwork("N0CALL-9", "", "A", 51.51, -0.1, -90, -90))) }
        settle()
        val navaids = mapView().overlays.filterIsInstance<app.overlay2.NavaidOverlay>().single()
        assertEquals(listOf("N0CALL-9"), navaids.navPoints.map { it.key })
        assertEquals(setOf("N0CALL-9"), navaids.highlightedKeys)
    }

    /**
     * Records a two-point drive, opens it, and expects the camera to frame both points closely and
     * the track layer to hold both of them.
     */
    @Test
    fun aViewedDriveFitsTheMapToItsOutlineAndDrawsItsTrack() {
        openMap()
        vm.driveStore.beginDrive("d2")
        vm.driveStore.appendPoint(TrackPoint(51.50, -0.10, null, 1_000L, 20.0, 8, "rf"))
        vm.driveStore.appendPoint(TrackPoint(51.52, -0.14, null, 61_000L, 20.0, 8, "rf"))
        // Finishing stores the drive, so driveStore.list() below includes it when the drives list
        // in the state is refreshed.
        vm.driveStore.finishDrive("d2", emptyList())
        vm.uiState.update { it.copy(drives = vm.driveStore.list(), isLocating = true) }
        vm.openDrive("d2")
        settle()
        val box = mapView().boundingBox
        // The points are 0.02 degrees of latitude and 0.04 of longitude apart, so a fitted box
        // must contain both yet span under 0.2 degrees of latitude.
        assertTrue(box.contains(51.50, -0.10) && box.contains(51.52, -0.14) && box.latitudeSpan < 0.2)
        // The track layer draws the drive's stored points.
        compose.waitUntil(5000) { mapView().overlays.filterIsInstance<app.overlay2.TrackOverlay>().single().points.size == 2 }
    }

    /**
     * Sets track, waypoint, aircraft, coverage, measuring, marked point and dark theme in one
     * state update, then checks each layer's data, that deleting the drive removes its coverage,
     * and that the waypoint is painted at its projected pixel.
     */
    @Test
    fun layersShowTrackWaypointsAircraftCoverageVerticesAndDarkTiles() {
        openMap()
        vm.driveStore.beginDrive("d1")
        vm.driveStore.appendPoint(TrackPoint(51.5, -0.1, null, 1_000L, 20.0, 8, "rf"))
        vm.driveStore.finishDrive("d1", emptyList())
        // Two points go to the recorder while the finished drive holds one; trackVersion is raised
        // to 1 in the state update below.
        vm.trackRecorder.record(TrackPoint(51.5, -0.1, null, 1_000L, 20.0, 8, "rf"))
        vm.trackRecorder.record(TrackPoint(51.51, -0.1, null, 61_000L, 20.0, 8, "rf"))
        vm.setWaypoints(listOf(Waypoint("w1", "Camp", 51.502, -0.1005, 0L)))
        vm.uiState.update {
            it.copy(
                estimatedLocation = fix, isLocating = true, trackVersion = 1,
                aircraftContacts = listOf(AdsbSignal("4ca123", "EIN12", 51.52, -0.1, headingDeg = 90)),
                showMyCoverage = true, measuring = true,
                measureVertices = listOf(MeasureVertex(51.5, -0.1, null), MeasureVertex(51.51, -0.1, 15.0)),
                markedPoint = GeoPoint(51.505, -0.1), mapTheme = MapTheme.Dark,
            )
        }
        settle()
        val map = mapView()
        val layers = map.overlays
        // Two points matches the two recorded by trackRecorder rather than the single point of
        // drive d1.
        assertEquals(2, (layers.first { it is app.overlay2.TrackOverlay } as app.overlay2.TrackOverlay).points.size)
        assertEquals("Camp", layers.filterIsInstance<WaypointOverlay>().single().waypoints.single().name)
        assertEquals(1, layers.filterIsInstance<AircraftOverlay>().single().adsbSignals.size)
        assertTrue(layers.filterIsInstance<CellOverlay>().single().cells.isNotEmpty())
        // The coverage clicks count the cells shown; a deleted drive takes its cells off the map.
        assertEquals(1, vm.uiState.value.coverageCellCount)
        vm.deleteDrive("d1")
        // Deletion finishes asynchronously, so the count is polled for up to five seconds.
        compose.waitUntil(5_000) { vm.uiState.value.coverageCellCount == 0 }
        assertEquals(2, layers.filterIsInstance<VertexOverlay>().single().vertices.size)
        // The crosshair sits on markedPoint, latitude 51.505.
        assertEquals(51.505, layers.filterIsInstance<CrosshairOverlay>().single().center!!.latitude, 1e-9)
        // The dark theme must leave a colour filter on the tiles overlay; the field is read by
        // reflection.
        assertNotNull(ReflectionHelpers.getField<Any?>(map.overlayManager.tilesOverlay, "currentColorFilter"))

        // The waypoint is drawn where it stands.
        val bitmap = Bitmap.createBitmap(map.width, map.height, Bitmap.Config.ARGB_8888)
        // Draws the whole map into an offscreen bitmap; native graphics mode makes this produce
        // real pixels.
        map.draw(Canvas(bitmap))
        val p = map.projection.toPixels(GeoPoint(51.502, -0.1005), Point())
        // The pixel at the waypoint's projected position must be exactly the warning colour, so
        // the waypoint is painted there over the grid tiles.
        assertEquals(AppColors.warning.toArgb(), bitmap.getPixel(p.x, p.y))
    }

    /**
     * Uses the control column's buttons and the layers menu, then checks zoom, centre, the
     * view-model flags and the layers button's description.
     */
    @Test
    fun controlColumnZoomsCentresAndItsMenusSetLayersThemeCoverageAndModes() {
        openMap()
        vm.uiState.update { it.copy(estimatedLocation = fix) }
        settle()
        val map = mapView()
        // Baseline for the zoom-in click, which must raise the zoom by exactly one level.
        val zoom = map.zoomLevelDouble
        control(3).performClick()
        settle()
        assertEquals(zoom + 1, map.zoomLevelDouble, 1e-6)

        // Centre on the fix: zoom 16 on the fix, kept for the next map.
        map.controller.setCenter(GeoPoint(40.0, 10.0))
        // The map was moved far away to 40, 10 first, so this click must bring it back to the
        // estimated location at zoom 16.
        control(0).performClick()
        settle()
        assertEquals(16.0, map.zoomLevelDouble, 1e-6)
        assertEquals(51.5, map.mapCenter.latitude, 1e-3)
        assertEquals(16.0, vm.uiState.value.mapZoom, 1e-6)

        // The second button opens a menu that is opened again before each choice below.
        control(1).performClick()
        compose.onNodeWithText("Measure distance").performClick()
        compose.onNodeWithText("Tap the map to add points").assertExists()
        // The hint hides itself after five seconds.
        settle(5_500)
        compose.onNodeWithText("Tap the map to add points").assertDoesNotExist()
        control(1).performClick()
        compose.onNodeWithText("Start recording").performClick()
        control(1).performClick()
        compose.onNodeWithText("Auto-trace").performClick()
        control(1).performClick()
        compose.onNodeWithText("Share (server)").performClick()
        settle()
        // Four menu choices, four expected results: measuring, recording, the track hidden and
        // sharing in server mode.
        assertTrue(vm.uiState.value.measuring && vm.uiState.value.recording && !vm.uiState.value.showTrack)
        assertEquals(ConnectionMode.Server, vm.uiState.value.snlsState.mode)

        // Matched by substring because the description grows to list the active layers, as the
        // last check shows.
        compose.onNodeWithContentDescription("Map layers", substring = true).performClick()
        compose.onNodeWithText("APRS.fm mesh").performClick()
        compose.onNodeWithContentDescription("Map layers", substring = true).performClick()
        compose.onNodeWithText("Map: dark").performClick()
        compose.onNodeWithContentDescription("Map layers", substring = true).performClick()
        compose.onNodeWithText("Auto-record drives").performClick()
        compose.onNodeWithContentDescription("Map layers", substring = true).performClick()
        compose.onNodeWithText("My coverage").performClick()
        settle()
        val state = vm.uiState.value
        assertEquals(MapLayer.AprsFmMesh, state.mapLayer)
        assertEquals(MapTheme.Dark, state.mapTheme)
        assertTrue(state.showMyCoverage && state.autoRecord)
        // The full description names the chosen layer and the coverage in parentheses.
        compose.onNodeWithContentDescription("Map layers (APRS.fm mesh, my coverage)").assertExists()
    }

    /**
     * Walks the waypoint sheet: saving the centre, selecting, renaming, manual recording, grid
     * entry, deleting, long-press marking and tap measuring.
     */
    @Test
    fun waypointSheetSavesSelectsRenamesEntersCoordinatesAndMeasures() {
        openMap()
        vm.uiState.update { it.copy(estimatedLocation = fix) }
        settle()
        compose.onNodeWithText("Waypoints and measurement", substring = true).performClick()
        // The first saved waypoint is named WP 01 and the sheet shows a confirmation line for it.
        compose.onNodeWithText("Save map centre", substring = true).performClick()
        compose.onNodeWithText("Saved WP 01").assertExists()
        val saved = vm.uiState.value.waypoints.single()

        // Tapping the name selects it; the sheet is opened again afterwards before renaming.
        compose.onNodeWithText("WP 01").performClick()
        assertEquals(saved.id, vm.uiState.value.activeWaypointId)

        compose.onNodeWithText("Waypoints and measurement", substring = true).performClick()
        compose.onNodeWithContentDescription("Rename WP 01").performClick()
        // Targets the editable field still holding the old name and replaces its whole text.
        compose.onNode(androidx.compose.ui.test.hasSetTextAction() and androidx.compose.ui.test.hasText("WP 01")).performTextReplacement("Gate")
        compose.onNodeWithText("Rename").performClick()
        assertEquals("Gate", vm.uiState.value.waypoints.single().name)

        // Under the list, the manual drive recording.
        compose.onNodeWithText("Record drive").performClick()
        compose.onNodeWithText("Recording since", substring = true).assertExists()
        assertTrue(vm.uiState.value.recording)

        // A point from an MGRS reference and a name.
        compose.onNodeWithText("Enter grid").performClick()
        // The text comes from the app's own MGRS formatter, so the point must parse back to within
        // 1e-4 degrees of the coordinates given here.
        compose.onNodeWithText("Position").performTextInput(CoordFormat.Mgrs.format(48.2082, 16.3738, 1.0))
        // While typing, the field shows the recognised format followed by an arrow.
        compose.onNodeWithText("Mgrs →", substring = true).assertExists()
        compose.onNodeWithText("Name (optional)").performTextInput("Tower")
        compose.onNodeWithText("Save").performClick()
        val tower = vm.uiState.value.waypoints.last()
        assertEquals("Tower", tower.name)
        assertEquals(48.2082, tower.lat, 1e-4)
        assertEquals(16.3738, tower.lon, 1e-4)
        // Deleting the active waypoint clears it as the target too.
        compose.onNodeWithContentDescription("Delete Gate").performClick()
        // Compares the list and the active id as one pair: only the tower remains and no waypoint
        // is active.
        assertEquals(listOf(tower) to null, vm.uiState.value.waypoints to vm.uiState.value.activeWaypointId)

        // Not measuring, a long press on the map marks a point, which "Save here" keeps.
        val down = SystemClock.uptimeMillis()
        // Down and up are 800 ms apart on both clocks with no move in between, long enough to
        // count as a long press.
        touch(mapView(), MotionEvent.ACTION_DOWN, 150f, 250f, down)
        settle(800)
        touch(mapView(), MotionEvent.ACTION_UP, 150f, 250f, down)
        // A null here means the long press was not taken as a mark.
        val marked = vm.uiState.value.markedPoint!!
        compose.onNodeWithText("Save here").performClick()
        assertEquals(marked.latitude, vm.uiState.value.waypoints.last().lat, 1e-9)

        // Measuring: taps on the map become vertices, and the Measure tab gives the distances.
        vm.uiState.update { it.copy(measuring = true) }
        settle()
        val map = mapView()
        // Two taps 200 px apart at the same height, each followed by 400 ms of settling so they
        // are handled as separate taps.
        for (dx in listOf(0f, 200f)) {
            val down = SystemClock.uptimeMillis()
            touch(map, MotionEvent.ACTION_DOWN, 100f + dx, 300f, down)
            touch(map, MotionEvent.ACTION_UP, 100f + dx, 300f, down)
            settle(400)
        }
        assertEquals(2, vm.uiState.value.measureVertices.size)
        // Measure is a tab of the sheet; it shows the total distance and the vertex count.
        compose.onNodeWithText("Measure").performClick()
        compose.onNodeWithText("Total:", substring = true).assertExists()
        compose.onNodeWithText("(2 points)", substring = true).assertExists()
    }

    /**
     * Turns on the compass dial in settings and rotates the display, then checks the attribution
     * link, the heading offset, the panel's readout, clock and compass label, the kept position,
     * night mode and that the dial setting persists.
     */
    @Test
    fun locationPanelShowsReadoutClockCompassDeclinationAndRotation() {
        // The compass dial is switched on in the Display settings.
        compose.onNodeWithContentDescription("Settings").performClick()
        compose.onNodeWithText("Display").performClick()
        compose.onNodeWithTag("HUD compass dial").performScrollTo().performClick()
        // Back twice leaves Display and then Settings, returning to the screen with the Map
        // destination.
        repeat(2) { compose.onNodeWithContentDescription("Back").performClick() }
        openMap()
        // Rotation 1 is Surface.ROTATION_90, so the sensor view model must have a heading offset
        // afterwards.
        shadowOf(org.robolectric.shadows.ShadowDisplay.getDefaultDisplay()).setRotation(1)
        vm.uiState.update { it.copy(estimatedLocation = fix) }
        settle()
        // The attribution opens the map data's copyright page.
        compose.onNodeWithText("\u00a9 OpenStreetMap contributors").performClick()
        assertEquals("https://www.openstreetmap.org/copyright", shadowOf(app).nextStartedActivity.data.toString())
        val sensors = compose.activity.sensorViewModel.value
        assertNotNull(sensors.headingOffset)

        // A fixed US locale keeps the 24-hour HH:mm pattern the same on any machine.
        val minute = java.text.SimpleDateFormat("HH:mm", java.util.Locale.US)
        val opened = minute.format(java.util.Date())
        // The element that opens the panel carries USABLE among longer text, hence the substring
        // match.
        compose.onNodeWithText("USABLE", substring = true).performClick()
        settle()
        assertTrue(vm.uiState.value.hudOpen)
        compose.onNodeWithText("51.5000, -0.1000", substring = true).assertExists()
        // With the panel open the sensor view model's sampling rate is expected to be 1.
        assertEquals(1, sensors.samplingRate)
        // The clock shows the time of day: the minute when the panel opened, or a later one if it has turned since.
        assertTrue(setOf(opened, minute.format(java.util.Date())).any { compose.onAllNodesWithText(it, substring = true).fetchSemanticsNodes().isNotEmpty() })
        // The compass dial names the true heading: 45° magnetic plus London's declination.
        sensors.onSample(RawImuSample(null, null, null, null, 45f, 0f, 0f, com.talsato.model.SensorAccuracy.UNKNOWN, 0L))
        settle()
        // The label is NE only if the magnetic 45 plus the declination still falls in the
        // north-east sector.
        compose.onNodeWithText("NE").assertExists()
        // The fix is lost: the panel keeps the last position.
        vm.uiState.update { it.copy(estimatedLocation = null) }
        settle()
        // The same text as before the loss shows the panel reads a remembered position, not the
        // current null.
        compose.onNodeWithText("51.5000, -0.1000", substring = true).assertExists()
        // A long press switches to the night palette, kept for the next start.
        compose.onNodeWithText("USABLE", substring = true).performTouchInput { longClick() }
        settle()
        assertTrue(vm.uiState.value.hudNightMode)
        // Checked in preferences as well as in state, since the stored value is what the next
        // start reads.
        assertTrue(app.getSharedPreferences("talsato_config", 0).getBoolean("hud_night_mode", false))
        // The dial is still on at the next start.
        assertTrue(MapViewModel(app).uiState.value.hudCompassMode)
    }
}



