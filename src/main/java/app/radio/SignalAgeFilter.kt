package app.radio

import com.talsato.model.MeshCoreSignal
import com.talsato.model.GaldevelSignal

object SignalAgeFilter {

    /**
     * Keeps the entries whose age is zero or under the limit.
     */
    fun filteredGaldevel(source: Map<String, GaldevelSignal>, maxAgeSecs: Int) =
        source.filter { entry ->
            val lastHeard = entry.value.lastHeardSecs
            lastHeard == 0 || lastHeard < maxAgeSecs
        }

    fun filteredMeshCore(
        source: Map<String, MeshCoreSignal>,
        maxAgeSecs: Int,
    ) = source.filter {
        // Here a zero age is dropped; with a limit of 30, ages 1 to 29 pass.
        it.value.lastAdvertSecs in 1 until maxAgeSecs
    }
}
