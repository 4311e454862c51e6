/*
 * Paints tracks, then records, onto an osmdroid map on each non-shadow draw, projecting every
 * point to pixels afresh, so record dots always sit above track lines. One Paint and two scratch
 * Points serve all of the drawing.
 */
package app.overlay2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import androidx.compose.ui.graphics.toArgb
import app.theme.AppColors
import com.talsato.location.NetworkRecord
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Overlay

/** Known network records at their best position, coloured by signal type, and record tracks as lines. */
class NetworkRecordOverlay : Overlay() {
    /**
     * Only NetworkRecord elements are drawn; any other element in the list is skipped without
     * error.
     */
    var records: List<Any> = emptyList()
    var tracks: List<List<GeoPoint>> = emptyList()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 2f }
    private val a = Point()
    private val b = Point()

    override fun draw(canvas: Canvas, mapView: MapView, shadow: Boolean) {
        if (shadow) return
        paint.color = AppColors.defaultLineColor.toArgb()
        // A track of fewer than two points draws nothing; a track of three points gives segments
        // 0-1 and 1-2.
        for (track in tracks) for (i in 1 until track.size) {
            mapView.projection.toPixels(track[i - 1], a)
            mapView.projection.toPixels(track[i], b)
            canvas.drawLine(a.x.toFloat(), a.y.toFloat(), b.x.toFloat(), b.y.toFloat(), paint)
        }
        for (record in records.filterIsInstance<NetworkRecord>()) {
            mapView.projection.toPixels(GeoPoint(record.bestLat, record.bestLon), a)
            // Any type code outside the listed ones falls back to the track line colour.
            paint.color = when (record.type) {
                "W" -> AppColors.signalColorW
                "E", "B" -> AppColors.signalColorBE
                "L", "G", "C" -> AppColors.signalColorCGL
                else -> AppColors.defaultLineColor
            }.toArgb()
            canvas.drawCircle(a.x.toFloat(), a.y.toFloat(), 5f, paint)
        }
    }
}
