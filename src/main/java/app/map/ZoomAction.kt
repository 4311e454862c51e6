/*
 * Zooms a map view by one step when invoked.
 */
package app.map

import kotlin.jvm.internal.Lambda
import org.osmdroid.views.MapView

class ZoomAction(
    val direction: Int,
    val mapView: MapView
): Lambda<Any>(0), Function0<Any>
{
    public override operator fun invoke(): Any {
        // A direction of 0 zooms in, and any other value, such as 1 or -1, zooms out.
        if(direction == 0)
            mapView.controller.zoomIn()
        else
            mapView.controller.zoomOut()
        return Unit
    }
}
