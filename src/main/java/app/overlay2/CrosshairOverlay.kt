package app.overlay2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import androidx.compose.ui.graphics.toArgb
import app.theme.AppColors
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Overlay

/** A crosshair on the marked point; nothing while no point is marked. */
class CrosshairOverlay : Overlay() {
    @JvmField var center: GeoPoint? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = AppColors.warning.toArgb(); strokeWidth = 3f; style = Paint.Style.STROKE
    }
    private val point = Point()

    override fun draw(canvas: Canvas, mapView: MapView, shadow: Boolean) {
        val c = center ?: return
        if (shadow) return
        mapView.projection.toPixels(c, point)
        val x = point.x.toFloat()
        val y = point.y.toFloat()
        canvas.drawCircle(x, y, 16f, paint)
        canvas.drawLine(x - 28f, y, x + 28f, y, paint)
        canvas.drawLine(x, y - 28f, x, y + 28f, paint)
    }
}
