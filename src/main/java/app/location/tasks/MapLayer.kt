/*
 * Each layer flags local and remote sources. Both shows-queries read only the local flag, so
 * AprsFmMesh hides network records, aircraft and drones, while Local and All show them.
 */
package app.location.tasks

/** Which signal layers the map shows: the phone's own, the APRS.fm mesh feed, or both. */
enum class MapLayer(val isLocal: Boolean, val isRemote: Boolean, val label: String) {
    Local(true, false, "Local"),
    AprsFmMesh(false, true, "APRS.fm mesh"),
    All(true, true, "All");

    /** Known network records are the phone's own, so they show on the local layers. */
    fun showsNetworkRecords(): Boolean = isLocal

    /** Aircraft and drones are heard by the phone's own receivers. */
    fun showsAircraft(): Boolean = isLocal
}
