/*
 * Draws the recorded track onto an osmdroid map as 6-pixel round-capped segments, reprojecting
 * each point on every non-shadow draw. The segment ending at point i takes point i's quality
 * colour, so the first point's quality never shows.
 */
package app.overlay2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import androidx.compose.ui.graphics.toArgb
import app.theme.QualityFair
import app.theme.QualityGood
import app.theme.QualityPoor
import com.talsato.location.FixQuality
import com.talsato.location.TrackPoint
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Overlay

/** The recorded track, each segment coloured by the fix quality of its end point. */
class TrackOverlay : Overlay() {
    var points: List<TrackPoint> = emptyList()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 6f; strokeCap = Paint.Cap.ROUND }
    private val from = Point()
    private val to = Point()

    override fun draw(canvas: Canvas, mapView: MapView, shadow: Boolean) {
        if (shadow) return
        // Reading points once keeps the loop on one list even if points is replaced meanwhile.
        val track = points
        for (i in 1 until track.size) {
            mapView.projection.toPixels(GeoPoint(track[i - 1].lat, track[i - 1].lon), from)
            mapView.projection.toPixels(GeoPoint(track[i].lat, track[i].lon), to)
            // With no else branch, a new FixQuality value will not compile until it is given a
            // colour here.
            paint.color = when (track[i].quality) {
                FixQuality.Fine -> QualityGood
                FixQuality.Usable -> QualityFair
                FixQuality.Coarse -> QualityPoor
            }.toArgb()
            canvas.drawLine(from.x.toFloat(), from.y.toFloat(), to.x.toFloat(), to.y.toFloat(), paint)
        }
    }
}
