package app.map

import androidx.compose.runtime.MutableState
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polygon
import org.osmdroid.views.overlay.Polyline

/**
 * Interpolates the displayed fix between start and end and moves all overlays to match on each
 * animation frame.
 */
internal class MarkerAnimationUpdater(
    private val start: DisplayedFix, private val end: DisplayedFix, private val startMarker: Marker, private val radiusCircle: Polygon, private val endMarker: Marker,
    private val lines: ArrayList<Pair<Polyline, GeoPoint>>, private val bearingLine: Polyline?, private val target: GeoPoint?, private val map: MapView, private val position: MutableState<DisplayedFix?>,
) : Function2<Float, Float, Unit> {
    override fun invoke(p1: Float, p2: Float) {
        // p1 is the animation fraction: 0 gives start, 1 gives end; p2 is unused.
        val f = p1.toDouble()
        // Linear interpolation; for example start 10.0, end 12.0 at fraction 0.25 gives 10.5.
        val lat = (end.lat - start.lat) * f + start.lat
        val lon = (end.lon - start.lon) * f + start.lon
        val acc = (end.accuracyM - start.accuracyM) * f + start.accuracyM
        val shown = DisplayedFix(lat, lon, acc)
        // Published before overlays move so observers see the same interpolated fix.
        position.value = shown
        val person = GeoPoint(lat, lon)
        startMarker.position = person
        radiusCircle.setPoints(Polygon.pointsAsCircle(person, acc))
        // Sits at the southern edge of the accuracy circle (about 111 km per degree of latitude).
        endMarker.position = GeoPoint(lat - acc / 111_000.0, lon)
        // Each line is redrawn from the moving position to its fixed antenna point.
        lines.forEach { (line, antenna) -> line.setPoints(listOf(person, antenna)) }
        val arrow = bearingLine
        val ahead = target
        // The bearing line is drawn only when both the line and its target exist.
        if (arrow != null && ahead != null) arrow.setPoints(listOf(person, ahead))
        // The map must be invalidated or the moved overlays are not redrawn.
        map.invalidate()
    }
}
