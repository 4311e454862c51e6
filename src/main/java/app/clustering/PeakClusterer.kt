/*
 * Holds the live trajectories between add calls; reset clears them for a new pass.
 */
package app.clustering

import app.spectrum.Cluster
import app.spectrum.ExpectedTraj
import app.spectrum.Point2
import kotlin.math.abs

/**
 * Groups the peaks of one pass into frequency trajectories: a peak joins the trajectory whose
 * latest frequency is nearest, within [MAX_STEP_HZ], else starts a new one. At most [maxClusters]
 * are kept; a new one replaces the one updated longest ago.
 */
class PeakClusterer(private val maxClusters: Int) {
    private val clusters = ArrayList<Cluster>()

    fun add(point: Point2) {
        // Only the last member's frequency is compared: a trajectory ending at 137,500,200 Hz
        // takes a peak at 137,500,650 Hz, which is 450 Hz away.
        val nearest = clusters.map { ExpectedTraj(it, it.members.last().freqHz) }
            .minByOrNull { abs(it.expectedFreq - point.freqHz) }
        val cluster = if (nearest != null && abs(nearest.expectedFreq - point.freqHz) <= MAX_STEP_HZ) {
            nearest.traj
        } else {
            // A full set evicts the trajectory with the oldest lastUpdateMs before the new one is
            // added.
            if (clusters.size >= maxClusters) clusters.remove(clusters.minBy { it.lastUpdateMs })
            Cluster().also { clusters.add(it) }
        }
        // lastUpdateMs takes the point's own time, so eviction follows data time rather than
        // wall-clock time.
        cluster.members.add(point)
        cluster.lastUpdateMs = point.timeMs
    }

    /** The [n] trajectories with the most peaks, largest first. */
    fun getClustersTopN(n: Int): List<Cluster> = clusters.sortedByDescending { it.members.size }.take(n)

    fun reset() = clusters.clear()

    private companion object {
        const val MAX_STEP_HZ = 500.0
    }
}
