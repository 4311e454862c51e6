/*
 * Declares aliases only, no new types: each name is interchangeable with its target, so
 * retargeting an alias changes the type at every use. Peer data and this device's served data
 * share SnlsSnapshot.
 */
package app.peer.discovery

import com.talsato.model.AdsbSignal
import com.talsato.model.BluetoothSignal
import com.talsato.model.CellTowerSignal
import com.talsato.model.CubeSatFix
import com.talsato.model.FmTowerFix
import com.talsato.model.GaldevelSignal
import com.talsato.model.OrbcommFix
import com.talsato.model.WiFiSignal

// A peer's snapshot is the same type as the one this device serves.
typealias PeerSnapshot = SnlsSnapshot

// Element types of the shared signal lists, as the scanners produce them.
typealias LocalWifiNetwork = WiFiSignal
typealias LocalBluetoothDevice = BluetoothSignal
typealias LocalCellTower = CellTowerSignal
typealias LocalMeshNode = GaldevelSignal
/**
 * This alias is written fully qualified, so it needs no import line.
 */
typealias LocalAprsStation = com.talsato.model.AprsSignal
typealias LocalAdsbAircraft = AdsbSignal
typealias LocalOrbcommFix = OrbcommFix
typealias LocalCubesatFix = CubeSatFix
typealias LocalFmRdsTowerFix = FmTowerFix
