package app.overlay2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import androidx.compose.ui.graphics.toArgb
import app.theme.AdsbColor
import app.theme.AppColors
import com.talsato.model.AdsbSignal
import com.talsato.model.RemoteIdSignal
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Overlay

/** Drones (Remote ID) and ADS-B aircraft with a position, as arrows along their heading with a name. */
class AircraftOverlay : Overlay() {
    var remoteIdSignals: List<Any> = emptyList()
    var adsbSignals: List<Any> = emptyList()

    private val fill = Paint(Paint.ANTI_ALIAS_FLAG)
    private val label = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 24f; color = AppColors.text.toArgb() }
    private val point = Point()

    override fun draw(canvas: Canvas, mapView: MapView, shadow: Boolean) {
        if (shadow) return
        for (s in remoteIdSignals.filterIsInstance<RemoteIdSignal>()) {
            if (s.hasPosition) mark(canvas, mapView, s.lat, s.lon, s.headingDeg?.toFloat(), s.displayName, AppColors.mauve.toArgb())
        }
        for (s in adsbSignals.filterIsInstance<AdsbSignal>()) {
            val heading = if (s.headingDeg == Int.MIN_VALUE) null else s.headingDeg.toFloat()
            if (s.hasPosition) mark(canvas, mapView, s.lat, s.lon, heading, s.displayName, AdsbColor.toArgb())
        }
    }

    private fun mark(canvas: Canvas, mapView: MapView, lat: Double, lon: Double, heading: Float?, name: String, color: Int) {
        mapView.projection.toPixels(GeoPoint(lat, lon), point)
        val x = point.x.toFloat()
        val y = point.y.toFloat()
        fill.color = color
        canvas.save()
        canvas.rotate(heading ?: 0f, x, y)
        canvas.drawPath(Path().apply { moveTo(x, y - 16f); lineTo(x + 10f, y + 12f); lineTo(x, y + 6f); lineTo(x - 10f, y + 12f); close() }, fill)
        canvas.restore()
        canvas.drawText(name, x + 14f, y - 10f, label)
    }
}
