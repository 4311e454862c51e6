package app.overlay2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import androidx.compose.ui.graphics.toArgb
import app.theme.AppColors
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Overlay

/** Kind of a positioned transmitter shown on the map. */
enum class NavFixKind { APRS, MESH, FM }

/** A transmitter with a known position; [key] ties it to the matched networks of the estimate. */
data class NavPoint(val lat: Double, val lon: Double, val label: String, val kind: NavFixKind, val key: String)

/** APRS stations, mesh nodes and FM towers; those the current estimate uses are ringed. */
class NavaidOverlay : Overlay() {
    var navPoints: List<NavPoint> = emptyList()
    var highlightedKeys: Set<String> = emptySet()

    private val fill = Paint(Paint.ANTI_ALIAS_FLAG)
    private val ring = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 3f; color = AppColors.text.toArgb() }
    private val label = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 24f; color = AppColors.text.toArgb() }
    private val point = Point()

    override fun draw(canvas: Canvas, mapView: MapView, shadow: Boolean) {
        if (shadow) return
        for (p in navPoints) {
            mapView.projection.toPixels(GeoPoint(p.lat, p.lon), point)
            val x = point.x.toFloat()
            val y = point.y.toFloat()
            fill.color = when (p.kind) {
                NavFixKind.APRS -> AppColors.Aprs
                NavFixKind.MESH -> AppColors.Mesh
                NavFixKind.FM -> AppColors.Sdr
            }.toArgb()
            canvas.drawCircle(x, y, 8f, fill)
            if (p.key in highlightedKeys) canvas.drawCircle(x, y, 13f, ring)
            canvas.drawText(p.label, x + 12f, y - 10f, label)
        }
    }
}
