/*
 * Holds decoded system-message fields as a RemoteIdMessage, plus one derived check on the operator
 * coordinates.
 */
package app.radio

/** System message: operator location, operating area and EU classification. */
data class SystemMsg(
    val operatorLocationType: Int,
    val classificationType: Int,
    val operatorLat: Double,
    val operatorLon: Double,
    val areaCount: Int,
    val areaRadiusM: Int,
    val areaCeilingM: Double?,
    val areaFloorM: Double?,
    val categoryEu: Int,
    val classEu: Int,
    val operatorAltitudeGeoM: Double?,
    val timestampMs: Long?,
) : RemoteIdMessage {
    /**
     * Only exactly (0,0) is treated as unset; for example, (0.0, 5.0) is valid, while a latitude
     * of 91 is not.
     */
    val isValidPosition: Boolean
        get() = (operatorLat != 0.0 || operatorLon != 0.0) &&
                operatorLat in -90.0..90.0 && operatorLon in -180.0..180.0
}
