package com.talsato.location

/**
 * A recorded network with its best and last seen positions.
 */
data class NetworkRecord(
    val bssid: String,
    val ssid: String,
    val type: String,
    val bestLevel: Int,
    val bestLat: Double,
    val bestLon: Double,
    val lastLat: Double,
    val lastLon: Double,
    val frequency: Int,
    val obsCount: Int = -1,
    val spreadM: Double = -1.0,
    val updatedAt: Long = 0L,
    val coordQualityM: Double = -1.0
)
