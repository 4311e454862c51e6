/*
 * Draws every waypoint onto an osmdroid map as a dot plus its name, reprojected on each non-shadow
 * draw. Every waypoint whose id equals selectedId, duplicates included, gets the larger accent
 * dot.
 */
package app.overlay2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import androidx.compose.ui.graphics.toArgb
import app.theme.AppColors
import com.talsato.location.Waypoint
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Overlay

/** The saved waypoints as dots with their names; the active one is drawn larger in the accent colour. */
class WaypointOverlay : Overlay() {
    var waypoints: List<Waypoint> = emptyList()
    var selectedId: String? = null

    private val dot = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * The text colour is read only once, here, so a later change to AppColors.text is not picked
     * up.
     */
    private val label = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 26f; color = AppColors.text.toArgb() }
    private val point = Point()

    override fun draw(canvas: Canvas, mapView: MapView, shadow: Boolean) {
        if (shadow) return
        for (wp in waypoints) {
            mapView.projection.toPixels(GeoPoint(wp.lat, wp.lon), point)
            val selected = wp.id == selectedId
            dot.color = (if (selected) AppColors.accent else AppColors.warning).toArgb()
            canvas.drawCircle(point.x.toFloat(), point.y.toFloat(), if (selected) 14f else 9f, dot)
            // Starting 16 pixels to the right clears even the 14-pixel selected dot, and the
            // baseline sits 12 pixels above the centre.
            canvas.drawText(wp.name, point.x + 16f, point.y - 12f, label)
        }
    }
}
