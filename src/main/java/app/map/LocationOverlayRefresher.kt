/*
 * Rebuilds the osmdroid map's overlay list from the current location UI state each time refresh
 * runs. It recycles the bitmaps of the existing Marker overlays, clears the list, and re-adds the
 * long-lived overlays that the state enables. When an estimate exists, it also draws an accuracy
 * circle, a rotated arrow, an accuracy label, lines and dots toward matched networks, and a line
 * to the active waypoint. The fix currently on screen lives in resultFlow: drawing starts there,
 * and a one-second tween runs toward the new estimate before resultFlow is set to it.
 */
package app.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Typeface
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.toArgb
import app.location.tasks.LocationUiState
import app.overlay.CellOverlay
import app.overlay.VertexOverlay
import app.overlay2.AircraftOverlay
import app.overlay2.CrosshairOverlay
import app.overlay2.NavaidOverlay
import app.overlay2.NetworkRecordOverlay
import app.overlay2.TrackOverlay
import app.overlay2.WaypointOverlay
import app.theme.AppColors
import app.theme.MapConstants
import com.talsato.location.MatchedNetwork
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Polygon
import org.osmdroid.views.overlay.Polyline

/**
 * The constructor's overlays are reused on every refresh. stateFlow supplies the input, resultFlow
 * holds the fix drawn on screen, and followFlow decides whether the camera moves.
 */
class LocationOverlayRefresher(
    private val mapView: MapView,
    private val trackOverlay: CellOverlay,
    private val routeOverlay: TrackOverlay,
    private val gpsOverlay: NetworkRecordOverlay,
    private val headingOverlay: AircraftOverlay,
    private val signalOverlay: NavaidOverlay,
    private val userMarkerOverlay: VertexOverlay,
    private val scanOverlay: WaypointOverlay,
    private val infoOverlay: CrosshairOverlay,
    private val stateFlow: MutableState<LocationUiState>,
    private val resultFlow: MutableState<DisplayedFix?>,
    private val context: Context,
    private val followFlow: MutableState<Boolean>,
) {

    /**
     * Suspends because Compose's animate does, so the caller's coroutine context must provide a
     * frame clock. The call returns only after any tween ends and resultFlow holds the new target.
     */
    suspend fun refresh() {
        val map = mapView
        val state = stateFlow.value
        val est = state.estimatedLocation

        // Recycle the bitmaps of the previous markers before the overlays are rebuilt
        map.getOverlays().forEach { overlay ->
            (overlay as? org.osmdroid.views.overlay.Marker)?.let { marker ->
                val icon = marker.icon
                // Only BitmapDrawable icons are recycled. Each marker this method creates gets a
                // freshly allocated bitmap, which the next refresh frees here.
                if (icon is android.graphics.drawable.BitmapDrawable) {
                    val bmp = icon.bitmap
                    if (bmp != null && !bmp.isRecycled) bmp.recycle()
                }
            }
        }

        // osmdroid draws overlays in list order, so the order of the adds below is the stacking
        // order.
        map.overlays.clear()
        map.overlays.add(trackOverlay)
        // Session route, when enabled
        if (state.showTrack) {
            map.overlays.add(routeOverlay)
        }
        // Network records and aircraft depend on the selected map layer
        if (state.mapLayer.showsNetworkRecords()) {
            map.overlays.add(gpsOverlay)
        }
        if (state.mapLayer.showsAircraft()) {
            map.overlays.add(headingOverlay)
        }
        if (state.isAprsFmMeshLayer) {
            map.overlays.add(signalOverlay)
        }

        // Clearing resultFlow means the next estimate has no previous fix to start from, so it
        // appears at once without a tween.
        if (est == null) {
            resultFlow.value = null
            map.overlays.add(userMarkerOverlay)
            map.overlays.add(scanOverlay)
            map.overlays.add(infoOverlay)
            map.invalidate()
            return
        }

        // Any non-null divergence, even 0, switches the colour.
        val diverging = state.gpsRfDivergenceM != null
        val target = DisplayedFix(est.lat, est.lon, est.accuracy)
        // When resultFlow is null, current is the target object itself, so the comparison before
        // the tween finds them equal and skips it.
        val current = resultFlow.value ?: target
        val pt = GeoPoint(current.lat, current.lon)
        val color = if (diverging) AppColors.divergenceColor else AppColors.locationColor

        // -- Accuracy circle
        val accuracyCircle = Polygon(map).apply {
            // The circle is drawn at the old fix with its old radius in metres. The animation step
            // moves it toward the target.
            points = Polygon.pointsAsCircle(pt, current.accuracyM)
            fillPaint.color = color.copy(alpha = 0.12f).toArgb()
            outlinePaint.color = color.copy(alpha = 0.5f).toArgb()
            outlinePaint.strokeWidth = 2f
            infoWindow = null
        }
        map.overlays.add(accuracyCircle)

        // -- Bearing arrow marker
        val size = 96
        val arrowBmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(arrowBmp)
        // A null bearing leaves the arrow pointing straight up. Positive degrees rotate it
        // clockwise about the bitmap centre (48, 48).
        val deg = (est.bearing?.toFloat() ?: 0f)
        val cx = size / 2f
        canvas.save()
        canvas.rotate(deg, cx, cx)
        // Filled arrow with a white border
        val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = state.arrowColor; style = Paint.Style.FILL }
        val arrowSize = 24f
        // With cx = 48 and arrowSize = 24, the tip is at (48, 6), the wings at (76, 72) and (20,
        // 72), and the notch at (48, 52).
        val chevron = Path().apply {
            moveTo(cx, 6f)
            lineTo(cx + arrowSize + 4f, cx + arrowSize)
            lineTo(cx, cx + arrowSize / 6f)
            lineTo(cx - arrowSize - 4f, cx + arrowSize)
            close()
        }
        canvas.drawPath(chevron, fill)
        val stroke = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = Color.WHITE; style = Paint.Style.STROKE; strokeWidth = 3f; strokeJoin = Paint.Join.ROUND
        }
        canvas.drawPath(chevron, stroke)
        // Restoring undoes the rotation so the canvas state stays balanced.
        canvas.restore()

        val bearingMarker = org.osmdroid.views.overlay.Marker(map).apply {
            position = pt
            // A centre anchor keeps the rotation pivot exactly on the fix position.
            setAnchor(org.osmdroid.views.overlay.Marker.ANCHOR_CENTER, org.osmdroid.views.overlay.Marker.ANCHOR_CENTER)
            icon = android.graphics.drawable.BitmapDrawable(context.resources, arrowBmp)
            infoWindow = null
        }
        map.overlays.add(bearingMarker)

        // -- Accuracy label at the southern edge of the accuracy circle
        val labelText = state.unitSystem.formatDistance(est.accuracy)
        val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = AppColors.locationColor.copy(alpha = 0.8f).toArgb()
            textSize = 28f
            typeface = Typeface.MONOSPACE
            textAlign = Paint.Align.CENTER
        }
        val bounds = Rect()
        labelPaint.getTextBounds(labelText, 0, labelText.length, bounds)
        // The padding adds 16 px in width and 12 px in height. For text bounds of 80×20, the
        // bitmap is 96×32 and the text is centred at x = 48 with its baseline at y = 26.
        val labelW = bounds.width() + 16
        val labelH = bounds.height() + 12
        val labelBmp = Bitmap.createBitmap(labelW, labelH, Bitmap.Config.ARGB_8888)
        val labelCanvas = Canvas(labelBmp)
        labelCanvas.drawText(labelText, labelW / 2f, labelH - 6f, labelPaint)
        val labelMarker = org.osmdroid.views.overlay.Marker(map).apply {
            // About 111 km per degree of latitude
            val labelPos = GeoPoint(current.lat - (current.accuracyM / 111_000.0), current.lon)
            position = labelPos
            setAnchor(org.osmdroid.views.overlay.Marker.ANCHOR_CENTER, org.osmdroid.views.overlay.Marker.ANCHOR_CENTER)
            icon = android.graphics.drawable.BitmapDrawable(context.resources, labelBmp)
            infoWindow = null
        }
        map.overlays.add(labelMarker)

        // -- Lines to matched anchors (colored by signal type)
        // Drawn lines with their anchor points, moved along with the animation.
        val anchorLines = arrayListOf<Pair<Polyline, GeoPoint>>()
        // Each matched network gets a line unless it is marked implausible, and a dot unless the
        // mesh-layer check below skips it. The two checks are independent.
        est.matchedNetworks.forEach { net: MatchedNetwork ->
            val anchor = GeoPoint(net.lat, net.lon)
            // No line to implausible anchors.
            if (net.bssid.lowercase() !in state.implausibleAnchorBssids) {
                val line = Polyline(map).apply {
                    addPoint(pt)
                    addPoint(anchor)
                    outlinePaint.color = when (net.type) {
                        "W" -> AppColors.signalColorW
                        "A" -> AppColors.signalColorA
                        "D" -> AppColors.signalColorD
                        "E", "B" -> AppColors.signalColorBE
                        "L", "G", "C" -> AppColors.signalColorCGL
                        "M" -> AppColors.signalColorM
                        "F" -> AppColors.signalColorF
                        else -> AppColors.defaultLineColor
                    }.toArgb()
                    outlinePaint.strokeWidth = 2f
                    // Setting alpha after the colour overrides the colour's own alpha with half
                    // opacity.
                    outlinePaint.alpha = 128
                    infoWindow = null
                }
                map.overlays.add(line)
                // The far end is kept with each line so the animation step gets both.
                anchorLines.add(Pair(line, anchor))
            }
            // This skips only the dot. The line above has already been added for this network.
            if (state.isAprsFmMeshLayer && net.type in MapConstants.networkTypes) return@forEach
            val signalColor = when (net.type) {
                "W" -> AppColors.signalColorW
                "A" -> AppColors.signalColorA
                "D" -> AppColors.signalColorD
                "E", "B" -> AppColors.signalColorBE
                "L", "G", "C" -> AppColors.signalColorCGL
                "M" -> AppColors.signalColorM
                "F" -> AppColors.signalColorF
                else -> AppColors.defaultLineColor
            }.toArgb()
            // Dot colored by signal type
            val dotSize = 16
            // Each dot is a new 16 px bitmap with a radius of 7 px, drawn once as a fill and once
            // as a white outline.
            val dotBmp = Bitmap.createBitmap(dotSize, dotSize, Bitmap.Config.ARGB_8888)
            val dotCanvas = Canvas(dotBmp)
            val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = signalColor; style = Paint.Style.FILL }
            dotCanvas.drawCircle(dotSize / 2f, dotSize / 2f, dotSize / 2f - 1f, dotPaint)
            val dotBorder = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = Color.WHITE; style = Paint.Style.STROKE; strokeWidth = 1.5f }
            dotCanvas.drawCircle(dotSize / 2f, dotSize / 2f, dotSize / 2f - 1f, dotBorder)
            map.overlays.add(org.osmdroid.views.overlay.Marker(map).apply {
                position = anchor; setAnchor(org.osmdroid.views.overlay.Marker.ANCHOR_CENTER, org.osmdroid.views.overlay.Marker.ANCHOR_CENTER)
                icon = android.graphics.drawable.BitmapDrawable(context.resources, dotBmp)
                infoWindow = null
            })
        }

        // -- Line to the active waypoint
        val activeWp = state.findActiveWaypoint()
        // Stays null when there is no active waypoint. Nothing is added in that case.
        val wpLine = activeWp?.let {
            Polyline(map).apply {
                addPoint(pt)
                addPoint(GeoPoint(it.lat, it.lon))
                outlinePaint.color = AppColors.defaultLineColor.toArgb()
                outlinePaint.strokeWidth = 4f
                outlinePaint.alpha = 200
                infoWindow = null
            }.also { map.overlays.add(it) }
        }
        // The waypoint is looked up a second time to get a point for the animation step. It is
        // null when no waypoint is active.
        val wpPt = state.findActiveWaypoint()?.let { GeoPoint(it.lat, it.lon) }

        //Always draw user location last to ensure topmost layer
        map.overlays.add(userMarkerOverlay)
        map.overlays.add(scanOverlay)
        map.overlays.add(infoOverlay)

        // The camera heads for the new estimate, not for the position where the markers start.
        if (followFlow.value) {
            map.controller.animateTo(GeoPoint(target.lat, target.lon))
        }

        // Invalidating before the tween shows the rebuilt overlays at their starting positions
        // right away.
        map.invalidate()
        // -- Smooth animation
        if (current != target) {
            // Suspends for about one second while the updater receives progress from 0 to 1. If
            // the coroutine is cancelled, animate throws and the assignment below does not run.
            animate(
                initialValue = 0f,
                targetValue = 1f,
                animationSpec = tween(durationMillis = 1000, easing = FastOutSlowInEasing),
                block = MarkerAnimationUpdater(
                current, target, bearingMarker, accuracyCircle, labelMarker,
                anchorLines, wpLine, wpPt, map, resultFlow
            ))
        }

        // Storing the target makes it the starting point of the next refresh.
        resultFlow.value = target

    }
}
