/*
 * Relays lifecycle events to one of two targets chosen by kind. Kind 0 forwards ON_RESUME and
 * ON_PAUSE to an osmdroid MapView, and any other kind copies ON_START and ON_STOP into a
 * ForegroundMonitor's isStarted flag. Every other event is ignored, and a target that does not
 * match its kind makes the cast throw.
 */
package app.map

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import monitor.ForegroundMonitor
import org.osmdroid.views.MapView

class MapViewLifecycleObserver(
    val target: Any?,
    val kind: Int
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val mapView = target as MapView
                when (event) {
                    Lifecycle.Event.ON_RESUME -> mapView.onResume()
                    Lifecycle.Event.ON_PAUSE -> mapView.onPause()
                    else -> {}
                }
            }
            else -> {
                val monitor = target as ForegroundMonitor
                if (event == Lifecycle.Event.ON_START) {
                    monitor.isStarted = true
                } else if (event == Lifecycle.Event.ON_STOP) {
                    monitor.isStarted = false
                }
            }
        }
    }
}
