package app.overlay

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import androidx.compose.ui.graphics.toArgb
import app.audio.MeasureVertex
import app.theme.AppColors
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Overlay

/** The measuring route: its vertices joined in order, each ringed by the accuracy of its fix. */
class VertexOverlay : Overlay() {
    var vertices: List<MeasureVertex> = emptyList()

    private val line = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = AppColors.warning.toArgb(); strokeWidth = 4f; style = Paint.Style.STROKE }
    private val dot = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = AppColors.warning.toArgb() }
    private val a = Point()
    private val b = Point()

    override fun draw(canvas: Canvas, mapView: MapView, shadow: Boolean) {
        if (shadow) return
        vertices.forEachIndexed { i, v ->
            mapView.projection.toPixels(GeoPoint(v.lat, v.lon), a)
            canvas.drawCircle(a.x.toFloat(), a.y.toFloat(), 7f, dot)
            v.accuracy?.let { canvas.drawCircle(a.x.toFloat(), a.y.toFloat(), mapView.projection.metersToPixels(it.toFloat()), line) }
            if (i > 0) {
                mapView.projection.toPixels(GeoPoint(vertices[i - 1].lat, vertices[i - 1].lon), b)
                canvas.drawLine(b.x.toFloat(), b.y.toFloat(), a.x.toFloat(), a.y.toFloat(), line)
            }
        }
    }
}
