package app.location.tasks

import com.talsato.model.OrbcommFix
import com.talsato.model.OrbcommPass

/** Where the Orbcomm tracker hands its fixes, predicted passes and active pass (set by the view model). */
class ServiceHolder(val holder: Listener?) {
    fun interface Listener {
        fun updateOrbcommFromTracker(fixes: List<OrbcommFix>, passes: List<OrbcommPass>, activePass: OrbcommPass?)
    }
}
