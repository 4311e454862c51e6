/*
 * Holds one advertised node's identity, position and hop count. It derives a display name, whether
 * a position is present, directness and a type label from the advType code. A null hopsAway never
 * counts as direct.
 */
package com.talsato.model

data class MeshCoreSignal(
    val nodeId: String,
    val name: String,
    val advType: Int,          // 0=NONE,1=CHAT,2=REPEATER,3=ROOM,4=SENSOR
    val lat: Double,
    val lon: Double,
    val hopsAway: Int?,
    val lastAdvertSecs: Int = 0,
    val timestamp: Long = System.currentTimeMillis(),
) {
    val displayName: String get() = name.ifEmpty { nodeId }
    val hasPosition: Boolean get() = lat != 0.0 || lon != 0.0
    fun isDirect(): Boolean = hopsAway == 0
    val typeLabel: String
        get() = when (advType) {
            ADV_TYPE_REPEATER -> "REPEATER"
            ADV_TYPE_ROOM -> "ROOM"
            ADV_TYPE_CHAT -> "CHAT"
            ADV_TYPE_SENSOR -> "SENSOR"
            else -> "NODE"
        }
    companion object {
        const val ADV_TYPE_NONE     = 0
        const val ADV_TYPE_CHAT     = 1
        const val ADV_TYPE_REPEATER = 2
        const val ADV_TYPE_ROOM     = 3
        const val ADV_TYPE_SENSOR   = 4
    }
}
