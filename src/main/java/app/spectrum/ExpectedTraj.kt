package app.spectrum

/** A trajectory paired with the frequency expected for it. */
internal data class ExpectedTraj(val traj: Cluster, val expectedFreq: Double)
