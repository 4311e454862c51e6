package app.overlay

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import androidx.compose.ui.graphics.toArgb
import app.theme.QualityGood
import app.theme.QualityPoor
import com.talsato.location.CoverageCell
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Overlay

/** Coverage cells: covered ones ("my coverage") in green, holes ("missing coverage") in red. */
class CellOverlay : Overlay() {
    var showMine = false
    var showMissing = false
    var cells: List<CoverageCell> = emptyList()

    private val paint = Paint().apply { style = Paint.Style.FILL }
    private val sw = Point()
    private val ne = Point()

    override fun draw(canvas: Canvas, mapView: MapView, shadow: Boolean) {
        if (shadow) return
        for (cell in cells) {
            if (if (cell.isHole) !showMissing else !showMine) continue
            paint.color = (if (cell.isHole) QualityPoor else QualityGood).copy(alpha = 0.3f).toArgb()
            mapView.projection.toPixels(GeoPoint(cell.south, cell.west), sw)
            mapView.projection.toPixels(GeoPoint(cell.north, cell.east), ne)
            canvas.drawRect(sw.x.toFloat(), ne.y.toFloat(), ne.x.toFloat(), sw.y.toFloat(), paint)
        }
    }
}
