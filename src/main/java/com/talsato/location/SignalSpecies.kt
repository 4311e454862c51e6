/*
 * Maps individual scanned signals to life-list species and collects the species present across a
 * set of feeds. The cell, Wi-Fi and Bluetooth mappings can return null for an unknown type or a
 * non-positive frequency, so those signals add nothing. The Remote ID and CubeSat mappings always
 * yield a species. visibleSpecies combines these per-signal mappings with simple presence or
 * has-position checks for feeds that have no per-signal mapping.
 */
package com.talsato.location

import com.talsato.model.AdsbSignal
import com.talsato.model.AprsSignal
import com.talsato.model.BluetoothSignal
import com.talsato.model.BtType
import com.talsato.model.CellTowerSignal
import com.talsato.model.CellType
import com.talsato.model.CubeSatFix
import com.talsato.model.FmTowerFix
import com.talsato.model.MeshCoreSignal
import com.talsato.model.GaldevelSignal
import com.talsato.model.OrbcommFix
import com.talsato.model.RemoteIdSignal
import com.talsato.model.RemoteIdTransport
import com.talsato.model.WiFiSignal

/**
 * Each known radio type has its own species; UNKNOWN yields null, which visibleSpecies skips.
 */
fun getLifeListSpecies(signal: CellTowerSignal): SignalSpecies? = when (signal.type) {
  CellType.GSM -> SignalSpecies.CELL_GSM
  CellType.CDMA -> SignalSpecies.CELL_CDMA
  CellType.WCDMA -> SignalSpecies.CELL_WCDMA
  CellType.LTE -> SignalSpecies.CELL_LTE
  CellType.NR -> SignalSpecies.CELL_NR
  CellType.UNKNOWN -> null
}

/**
 * Bands by frequency in MHz: 2437 gives WIFI_24, 5180 gives WIFI_5, 5955 gives WIFI_6, and 0 or
 * below gives null.
 */
fun getLifeListSpecies(signal: WiFiSignal): SignalSpecies? {
  if (signal.frequency <= 0)
    return null
  return when {
    signal.frequency < 3000 -> SignalSpecies.WIFI_24
    // The 6 GHz band (U-NII-5) starts at 5925 MHz.
    signal.frequency < 5925 -> SignalSpecies.WIFI_5
    else -> SignalSpecies.WIFI_6
  }
}

fun getLifeListSpecies(signal: BluetoothSignal): SignalSpecies? = when (signal.type) {
  BtType.BLE -> SignalSpecies.BLE
  // Dual-mode devices count as classic Bluetooth.
  BtType.CLASSIC, BtType.DUAL -> SignalSpecies.BT_CLASSIC
  BtType.UNKNOWN -> null
}

/**
 * The when is exhaustive over transports, so the result is never null.
 */
fun getLifeListSpecies(signal: RemoteIdSignal): SignalSpecies = when (signal.transport) {
  RemoteIdTransport.BLE -> SignalSpecies.REMOTEID_BLE
  RemoteIdTransport.WIFI_BEACON -> SignalSpecies.REMOTEID_WIFI_BEACON
  RemoteIdTransport.WIFI_NAN -> SignalSpecies.REMOTEID_WIFI_NAN
}

/**
 * Matching ignores case and surrounding spaces, so " digital " maps to SAT_CUBESAT_DIGI; any
 * unlisted mode falls to SAT_CUBESAT_OTHER.
 */
fun getLifeListSpecies(fix: CubeSatFix): SignalSpecies = when (fix.mode.trim().uppercase()) {
  "LINEAR" -> SignalSpecies.SAT_CUBESAT_LINEAR
  "DIGI", "DIGITAL" -> SignalSpecies.SAT_CUBESAT_DIGI
  "LRPT" -> SignalSpecies.SAT_CUBESAT_LRPT
  "SSTV" -> SignalSpecies.SAT_CUBESAT_SSTV
  "SSDV" -> SignalSpecies.SAT_CUBESAT_SSDV
  "FM" -> SignalSpecies.SAT_CUBESAT_FM
  else -> SignalSpecies.SAT_CUBESAT_OTHER
}

/**
 * Union of the life-list species present in the given signal feeds.
 *
 * Mesh and APRS feeds count when non-empty; ADS-B, Orbcomm, CubeSat and FM feeds count
 * only through entries that have a position.
 */
fun visibleSpecies(
  cellTowers: List<CellTowerSignal> = emptyList(),
  wifiNetworks: List<WiFiSignal> = emptyList(),
  bleDevices: List<BluetoothSignal> = emptyList(),
  meshNodes: List<GaldevelSignal> = emptyList(),
  meshCoreContacts: List<MeshCoreSignal> = emptyList(),
  aprsTncStations: List<AprsSignal> = emptyList(),
  aprsSdrStations: List<AprsSignal> = emptyList(),
  adsbAircraft: List<AdsbSignal> = emptyList(),
  orbcommFixes: List<OrbcommFix> = emptyList(),
  cubesatFixes: List<CubeSatFix> = emptyList(),
  fmTowerFixes: List<FmTowerFix> = emptyList(),
  drones: List<RemoteIdSignal> = emptyList(),
): Set<SignalSpecies> = buildSet {
  // Null mappings are dropped, and buildSet ignores duplicates, so many towers of one type add one
  // species.
  for (tower in cellTowers)
    getLifeListSpecies(tower)?.let { add(it) }
  for (network in wifiNetworks)
    getLifeListSpecies(network)?.let { add(it) }
  for (device in bleDevices)
    getLifeListSpecies(device)?.let { add(it) }
  if (meshNodes.isNotEmpty())
    add(SignalSpecies.MESH_GALDEVEL)
  if (meshCoreContacts.isNotEmpty())
    add(SignalSpecies.MESH_MESHCORE)
  if (aprsTncStations.isNotEmpty())
    add(SignalSpecies.APRS_TNC)
  if (aprsSdrStations.isNotEmpty())
    add(SignalSpecies.APRS_SDR)
  // A feed holding only unpositioned aircraft adds nothing.
  if (adsbAircraft.any { it.hasPosition })
    add(SignalSpecies.ADSB)
  if (orbcommFixes.any { it.hasPosition })
    add(SignalSpecies.SAT_ORBCOMM)
  // Each positioned CubeSat counts under the species of its mode.
  for (fix in cubesatFixes) {
    if (fix.hasPosition)
      add(getLifeListSpecies(fix))
  }
  if (fmTowerFixes.any { it.hasPosition })
    add(SignalSpecies.BROADCAST_FM_RDS)
  // Every drone adds its transport species, with no position check.
  for (drone in drones)
    add(getLifeListSpecies(drone))
}
