package com.talsato.location

import app.audio.WigleNetworkRow

import com.talsato.model.BluetoothSignal
import com.talsato.model.BtType
import com.talsato.model.CellTowerSignal
import com.talsato.model.CellType
import com.talsato.model.WiFiSignal

/**
 * Adapters from each collector's model to an [Observation], folding in a fix.
 */

fun WiFiSignal.toObservation(fix: ObservationFix): Observation = Observation(
    id = bssid, label = ssid, type = ObservationType.Wifi,
    authMode = capabilities, channel = wifiChannelFor(frequency),
    frequencyMhz = frequency,
    bestRssi = rssi, firstSeenMs = timestamp,
    lat = fix.lat, lon = fix.lon, altitudeM = fix.altitudeM, accuracyM = fix.accuracyM,
)

/**
 * Maps a [BluetoothSignal] to an [Observation], or null when its type is unknown.
 */
fun BluetoothSignal.toObservation(fix: ObservationFix): Observation? {
    val wardriveType = when (type) {
        BtType.BLE -> ObservationType.Ble
        BtType.CLASSIC, BtType.DUAL -> ObservationType.BtClassic
        BtType.UNKNOWN -> return null
    }
    return Observation(
        id = address, label = name.orEmpty(), type = wardriveType,
        // Bluetooth has no capabilities string.
        authMode = "",
        // No channel or frequency is recorded for Bluetooth.
        channel = 0, frequencyMhz = 0,
        bestRssi = rssi, firstSeenMs = timestamp,
        lat = fix.lat, lon = fix.lon, altitudeM = fix.altitudeM, accuracyM = fix.accuracyM,
    )
}

/**
 * Maps a [CellTowerSignal] to an [Observation], or null for non-terrestrial (NTN) cells, unknown
 * technologies, cells without a cell id and cells with a blank MCC or MNC.
 */
fun CellTowerSignal.toObservation(fix: ObservationFix): Observation? {
    if (isNtn) return null
    val t = when (type) {
        CellType.GSM -> ObservationType.Gsm
        CellType.CDMA -> ObservationType.Cdma
        CellType.WCDMA -> ObservationType.Wcdma
        CellType.LTE -> ObservationType.Lte
        CellType.NR -> ObservationType.Nr
        CellType.UNKNOWN -> return null
    }
    // Skip cells without a cell id or with a missing PLMN.
    if (cellId <= 0L || mobileCountryCode.isBlank() || mobileNetworkCode.isBlank()) {
        return null
    }
    return Observation(
        id = cellKey(mobileCountryCode, mobileNetworkCode, trackingAreaCode, cellId),
        label = operatorName, type = t,
        // Cellular has no capabilities string.
        authMode = "",
        channel = channelNumber,
        frequencyMhz = 0,
        // RSRP when available, RSSI otherwise.
        bestRssi = if (rsrp != Int.MIN_VALUE) rsrp else rssi,
        firstSeenMs = timestamp,
        lat = fix.lat, lon = fix.lon, altitudeM = fix.altitudeM, accuracyM = fix.accuracyM,
    )
}

// MCC followed by the MNC zero-padded to three digits, then TAC and cell id.
fun cellKey(mcc: String, mnc: String, tac: Int, pci: Long) =
    mcc + (if (mnc.length < 3) mnc.padStart(3, '0') else mnc) +
        "_${tac}_$pci"

/**
 * Unlike cellKey, this joins MCC and MNC with '+' and leaves the MNC unpadded, so the two keys
 * never match for the same cell.
 */
fun engineCellKey(mcc: String, mnc: String, tac: Int, pci: Long) =
    "$mcc+$mnc" + "_${tac}_$pci"

/**
 * Builds a local anchor row for a serving cell, or null when the cell identity is incomplete or
 * no usable signal strength (RSRP, else RSSI) is available.
 */
fun CellTowerSignal.toLocalAnchorRow(fix: ObservationFix): WigleNetworkRow? {
    if (isNtn) return null
    val technology = when (type) {
        // LTE and NR share the "L" code, as do GSM and WCDMA with "G".
        CellType.LTE -> "L"
        CellType.NR -> "L"
        CellType.GSM, CellType.WCDMA -> "G"
        CellType.CDMA -> "C"
        CellType.UNKNOWN -> return null
    }
    // Int.MAX_VALUE and Long.MAX_VALUE are rejected as unset identity values alongside zero and
    // negatives.
    if (mobileCountryCode.isBlank() || mobileNetworkCode.isBlank() ||
        trackingAreaCode <= 0 || trackingAreaCode == Int.MAX_VALUE ||
        cellId <= 0L || cellId == Long.MAX_VALUE || cellId == Int.MAX_VALUE.toLong()
    ) return null
    // Int.MIN_VALUE marks a missing RSRP; the RSSI is used in its place.
    val rsrp = if (rsrp != Int.MIN_VALUE) rsrp else rssi
    // Drops the row when both readings are missing or the value is at or below -200 dBm.
    if (rsrp == Int.MIN_VALUE || rsrp <= -200) return null
    return WigleNetworkRow(
        bssid = engineCellKey(mobileCountryCode, mobileNetworkCode, trackingAreaCode, cellId),
        ssid = operatorName,
        frequency = channelNumber.takeIf { it > 0 } ?: 0,
        capabilities = "",
        lastTimeMs = timestamp,
        lastLat = fix.lat,
        lastLon = fix.lon,
        type = technology,
        bestLevel = rsrp,
        bestLat = fix.lat,
        bestLon = fix.lon,
    )
}

/**
 * Wi-Fi channel for a 2.4 / 5 / 6 GHz frequency in MHz; any other frequency maps to 0.
 */
fun wifiChannelFor(frequency: Int): Int = when {
    // Channel 14 sits 12 MHz above channel 13 rather than 5, so it is matched exactly before the
    // formula.
    frequency == 2484 -> 14
    // Example: 2437 MHz gives (2437 - 2407) / 5 = 6.
    frequency in 2412..2472 -> (frequency - 2407) / 5
    // 6 GHz channel 2 sits below that band's 5950 MHz base.
    frequency == 5935 -> 2
    // The 6 GHz range is checked before 5 GHz; example: 5975 MHz gives (5975 - 5950) / 5 = 5.
    frequency in 5955..7115 -> (frequency - 5950) / 5
    // Example: 5180 MHz gives (5180 - 5000) / 5 = 36.
    frequency in 5160..5885 -> (frequency - 5000) / 5
    else -> 0
}
