package app.location.tasks

/** A satellite catalogue as the status card shows it: size, TLE age, refresh, and passes. */
data class SatelliteState(
    val name: String,
    val satelliteCount: Int,
    val tleLastUpdateMs: Long,
    val refreshing: Boolean,
    val activePasses: Int,
    val upcomingPasses: Int,
    val onRefresh: () -> Unit,
)
