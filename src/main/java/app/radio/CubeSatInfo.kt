package app.radio

/** One entry of assets/cubesats.json; [tleSource] names the TLE group that holds its elements. */
data class CubeSatInfo(
    val name: String,
    val noradId: Int,
    val downlinkHz: Long,
    val mode: String,
    val tleSource: String,
    val notes: String,
)
