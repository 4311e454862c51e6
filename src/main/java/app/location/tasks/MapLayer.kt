package app.location.tasks

/** Which signal layers the map shows: the phone's own, the APRS.fm mesh feed, or both. */
enum class MapLayer(val isLocal: Boolean, val isRemote: Boolean) {
    Local(true, false),
    AprsFmMesh(false, true),
    All(true, true),
}
