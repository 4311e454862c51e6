/*
 * Runs an endless three-second loop that keeps the map's view of the radio environment current
 * and, while locating, turns each scan into a filtered position request. Every cycle first works
 * out whether the phone is on a mesh radio's Wi-Fi and records that access point in
 * ConnectedApRegistry, then rebuilds the repository snapshot without NTN-excluded cells. Only
 * while locating or checking for updates does it collect signals, drop the connected AP, run the
 * tag-along filter with its bypass floors, and gate GPS by observed cell regions. The kept lists
 * go to the engine, and the lists without unsubmittable suspects go to publishing and recording.
 * The published and recorded results are launched in viewModelScope rather than awaited.
 */
package app.map

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build
import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.peer.discovery.ConnectionMode
import app.radio.ConnectedApRegistry
import app.radio.WifiScanHealth
import app.location.tasks.MapViewModel
import app.location.tasks.ScannerViewModel
import com.talsato.location.GnssRegionGate
import com.talsato.model.AprsSource
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Keeps no state of its own: each cycle reads and writes through viewModel, scanner and the shared
 * ConnectedApRegistry, so cancelling the calling coroutine is the only way to stop it.
 */
class LocationScanCoroutine(
    private val viewModel: MapViewModel,
    private val scanner: ScannerViewModel,
) {

    // Runs one scan cycle every three seconds until the coroutine is cancelled.
    suspend operator fun invoke() {
        while (true) {
            // Scanner state is read once here, and the same copy feeds the gateway check and the
            // snapshot.
            val state = scanner.state.value
            val repository = viewModel.locationRepository

            // BSSID of the Wi-Fi network whose default gateway is a known gateway, if any.
            val connectedBssid: String? = runCatching {
                // Any exception from the platform calls in this block becomes a null BSSID through
                // getOrNull, so a failure reads the same as not being connected.
                val connectivity = repository.context.getSystemService("connectivity") as? ConnectivityManager
                    ?: return@runCatching null
                // Only the first network with Wi-Fi transport is checked; other Wi-Fi networks are
                // ignored.
                val wifiNetwork = connectivity.allNetworks.firstOrNull {
                    connectivity.getNetworkCapabilities(it)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
                } ?: return@runCatching null
                // Gateways come only from default routes, with any IPv6 scope suffix stripped, so
                // that "fe80::1%wlan0" compares equal to a host written as "fe80::1".
                val gateways = connectivity.getLinkProperties(wifiNetwork)?.routes
                    ?.filter { it.isDefaultRoute }
                    ?.mapNotNull { it.gateway?.hostAddress?.substringBefore('%') }
                    ?.toSet()
                    ?: emptySet()
                if (gateways.isEmpty()) return@runCatching null
                // The mesh radios' hosts: a radio serving the Wi-Fi moves with the phone.
                val knownGateways = setOf(state.meshWifiHost, state.meshCoreWifiHost).filter { it.isNotBlank() }
                // The BSSID is only reported when a default gateway equals one of the mesh hosts;
                // on an unrelated Wi-Fi network the result stays null.
                if (knownGateways.none { it in gateways }) return@runCatching null
                val wifi = repository.context.getSystemService("wifi") as? WifiManager
                wifi?.connectionInfo?.bssid
            }.getOrNull()

            // Blank and randomized placeholder BSSIDs count as "not connected".
            val normalizedBssid = connectedBssid
                ?.lowercase(Locale.ROOT)
                ?.takeUnless { it.isBlank() || it == "02:00:00:00:00:00" }
            // The registry is written only on change, and a non-null BSSID is added to seenBssids
            // on each change to it, not on every cycle.
            if (normalizedBssid != ConnectedApRegistry.currentBssid) {
                ConnectedApRegistry.currentBssid = normalizedBssid
                if (normalizedBssid != null) {
                    ConnectedApRegistry.seenBssids.add(normalizedBssid)
                }
            }

            var snapshot = repository.buildSnapshot(state)
            // The copy is made only when some cell was actually removed; otherwise the built
            // snapshot is kept as it is.
            val snapshotFitCells = snapshot.cells.filter { !it.ntnExcludedFromFit }
            if (snapshotFitCells.size != snapshot.cells.size) {
                snapshot = snapshot.copy(cells = snapshotFitCells)
            }
            repository.snapshot = snapshot
            // The server, when present, gets the same filtered snapshot object as the repository.
            repository.server?.let { it.snapshotRef.set(snapshot) }

            // Everything below runs only while locating or checking for updates; otherwise the
            // cycle just refreshes the BSSID and snapshot and waits.
            if (viewModel.uiState.value.isLocating || viewModel.isCheckingUpdate()) {
                val estimate = viewModel.uiState.value.estimatedLocation
                if (estimate != null) {
                    scanner.orbcomm.groundStation = Pair(estimate.lat, estimate.lon)

                    val cubeSatTracker = scanner.cubeSat
                    // Read before the assignment below, so the eager refresh fires only for the
                    // first estimate the tracker ever receives.
                    val firstPrior = cubeSatTracker.groundStation == null
                    cubeSatTracker.groundStation = Pair(estimate.lat, estimate.lon)
                    if (firstPrior) {
                        // Status line is built but not emitted.
                        String.format(
                            "setPrior: first prior set to (%.4f, %.4f) \u2014 TLE count=%d%s",
                            estimate.lat,
                            estimate.lon,
                            cubeSatTracker.countTles(),
                            if (cubeSatTracker.countTles() > 0) ", triggering eager refresh" else ", waiting for catalog load",
                        )
                        if (cubeSatTracker.countTles() > 0) {
                            // The refresh runs on its own thread so the scan loop does not wait
                            // for it; with no TLEs loaded nothing is started here.
                            Thread({ cubeSatTracker.refreshPredictions() }, "CubeSatPredictEager").start()
                        }
                    }

                }

                // A missing estimate gives speed 0, and a negative speed is clamped to 0 before
                // the Wi-Fi scanner sees it.
                val speed = estimate?.speedMps ?: 0.0f
                scanner.wifiScanner.motionSpeed = if (speed < 0.0f) 0.0f else speed

                val signals = viewModel.collectSignals(scanner.state.value)
                // peers and both APRS lists are replaced in one update, so observers never see one
                // list refreshed without the other.
                scanner.state.update { current ->
                    current.copy(
                        peers = viewModel.peerOverlay(),
                        aprsStations = signals.aprsStations,
                        aprsPeerStations = signals.aprsStations.filter { it.sources.contains(AprsSource.PEER) },
                    )
                }

                val cellTowersRaw = signals.cellTowersRaw
                var wifiNetworksRaw = signals.wifiNetworksRaw
                val bleDevices = signals.bleDevices
                val meshNodes = signals.meshNodes
                val aprsStations = signals.aprsStations
                val adsbAircraft = signals.adsbAircraft
                val orbcommFixes = signals.orbcommFixes
                val cubesatFixes = signals.cubesatFixes
                val fmTowerFixes = signals.fmTowerFixes

                // Wi-Fi scan diagnostics: time since the last scan (-1 if none), scan count, throttle state.
                val scheduler = scanner.wifiScanner
                // latestScanMs below zero means no scan yet, shown as -1. The difference is clamped
                // at zero so a larger latestScanMs never yields a negative age.
                val sinceLastScan = if (scheduler.latestScanMs < 0L) {
                    -1L
                } else {
                    (SystemClock.elapsedRealtime() - scheduler.latestScanMs).coerceAtLeast(0L)
                }
                val scanCount = scheduler.pollCount
                // isScanThrottleEnabled exists only from API 30; below that, or if the call
                // throws, throttling is reported as unknown (null).
                val throttled: Boolean? = if (Build.VERSION.SDK_INT >= 30) {
                    try {
                        scheduler.wifiManager?.isScanThrottleEnabled
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    null
                }
                val scanStatus = WifiScanHealth(sinceLastScan, scanCount, throttled)

                // partition puts cells flagged ntnExcludedFromFit first and the rest into
                // fitCells; ntnCells is drawn from all raw cells, so one cell can be in both
                // ntnExcluded and ntnCells.
                val (ntnExcluded, fitCells) = cellTowersRaw.partition { it.ntnExcludedFromFit }
                val ntnCells = cellTowersRaw.filter { it.isNtn }

                // The connected AP and pinned BSSIDs never take part in positioning.
                val excludedBssids = buildSet {
                    ConnectedApRegistry.currentBssid?.let { add(it) }
                }
                if (excludedBssids.isNotEmpty()) {
                    // The registry BSSID is already lowercase, so each scanned BSSID is lowercased
                    // before the comparison.
                    wifiNetworksRaw = wifiNetworksRaw.filter { it.bssid.lowercase(Locale.ROOT) !in excludedBssids }
                }

                val engine = viewModel.locationEngine
                viewModel.lastScanStatus = scanStatus
                // uiState is only touched when the health value differs from the one it already
                // shows.
                if (viewModel.uiState.value.wifiScanHealth != scanStatus) {
                    viewModel.uiState.update { it.copy(wifiScanHealth = scanStatus) }
                }
                viewModel.updateGnssBlackout()

                val regions = GnssRegionGate.observedRegions(fitCells, System.currentTimeMillis())
                val location = viewModel.gpsObserver.lastLocation
                // With no GPS fix the verdict is Unverifiable; only a Rejected verdict withholds
                // the location later on.
                val verdict = location?.let { GnssRegionGate.judge(regions, it.latitude, it.longitude) }
                    ?: GnssRegionGate.Verdict.Unverifiable
                val rejected = verdict as? GnssRegionGate.Verdict.Rejected
                if (rejected != null) {
                    val now = System.currentTimeMillis()
                    // At most one warning per minute.
                    if (now - (viewModel.lastErrorLogMs["gnss_region_reject"] ?: 0L) >= 60000L) {
                        viewModel.lastErrorLogMs["gnss_region_reject"] = now
                        Log.w("SNvm", "GNSS rejected: " + rejected.describe() + " \u2014 withholding GPS from every write")
                    }
                }

                val lastEstimate = viewModel.lastEstimate
                val captureFrozen = viewModel.captureFrozen
                // The anchors the last look-up published.
                val records = viewModel.anchorState.get().records
                // Keys are lowercased to match the lowercased scan addresses; with duplicate
                // BSSIDs the last record wins.
                val recordsByBssid = records.associateBy { it.bssid.lowercase(Locale.ROOT) }
                val knownKeys = recordsByBssid.keys

                val now = System.currentTimeMillis()
                // Only Wi-Fi entries with full freshness weight and BLE devices heard in the last
                // 10 seconds are fed to the filter, although exclusions apply to the full lists
                // below.
                val freshWifi = wifiNetworksRaw.filter { it.freshnessWeight >= 1.0 }
                val recentBle = bleDevices.filter { now - it.timestamp <= 10000L }
                var excluded: Set<String> = viewModel.tagAlongFilter.processScanCycle(
                    freshWifi,
                    recentBle,
                    lastEstimate?.lat,
                    lastEstimate?.lon,
                    lastEstimate?.accuracy?.toDouble(),
                    recordsByBssid,
                    captureFrozen,
                )

                // Counts the lists after removing the connected AP, so rawCount is the baseline
                // the sr_floor check compares against.
                val rawCount = bleDevices.size + wifiNetworksRaw.size
                var keptWifi = if (excluded.isEmpty()) {
                    wifiNetworksRaw
                } else {
                    wifiNetworksRaw.filter { it.bssid.lowercase(Locale.ROOT) !in excluded }
                }
                var keptBle = if (excluded.isEmpty()) {
                    bleDevices
                } else {
                    bleDevices.filter { it.address.lowercase(Locale.ROOT) !in excluded }
                }
                val keptCount = keptBle.size + keptWifi.size
                // Counts kept devices that match a published anchor; with no anchors the count is
                // 0.
                val matchable = if (knownKeys.isEmpty()) {
                    0
                } else {
                    keptWifi.count { it.bssid.lowercase(Locale.ROOT) in knownKeys } +
                        keptBle.count { it.address.lowercase(Locale.ROOT) in knownKeys }
                }
                val excludesKnown = excluded.any { it in knownKeys }

                // Reasons to ignore the tag-along filter for this cycle.
                val bypassReason: String? =
                    if (captureFrozen && viewModel.tagAlongFilter.suspendedReleasesHeard().any { it in knownKeys }) {
                        Log.w("SNvm", "TagAlong: bypass filter (capture_freeze), streak=" + viewModel.captureFreezeStreak)
                        "capture_freeze"
                    } else if (excluded.isNotEmpty()) {
                        if (keptCount < 5 && keptCount < rawCount) {
                            Log.w("SNvm", "TagAlong: bypass filter (sr_floor), would drop SR $rawCount->$keptCount (floor=5)")
                            "sr_floor"
                        } else if (excludesKnown && matchable < 3) {
                            Log.w(
                                "SNvm",
                                "TagAlong: bypass filter (matchable_floor), would leave $matchable backend-matchable anchors (floor=3, excluded=${excluded.size})",
                            )
                            "matchable_floor"
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                if (bypassReason != null) {
                    // A bypass discards the whole exclusion set for this cycle, not only the
                    // devices that broke a floor.
                    excluded = emptySet()
                }
                // Covers both the bypass and the original empty case, so the kept lists are always
                // the full lists whenever nothing is excluded.
                if (excluded.isEmpty()) {
                    keptWifi = wifiNetworksRaw
                }
                if (excluded.isEmpty()) {
                    keptBle = bleDevices
                }

                // Suspects are removed only from the lists that are published and recorded; the
                // engine still receives keptWifi and keptBle.
                val suspects = viewModel.tagAlongFilter.unsubmittableSuspects()
                val submitWifi = if (suspects.isEmpty()) {
                    keptWifi
                } else {
                    keptWifi.filter { it.bssid.lowercase(Locale.ROOT) !in suspects }
                }
                val submitBle = if (suspects.isEmpty()) {
                    keptBle
                } else {
                    keptBle.filter { it.address.lowercase(Locale.ROOT) !in suspects }
                }

                viewModel.uiState.update { it.copy(tagAlongCount = viewModel.tagAlongFilter.getFlaggedCount()) }

                val finalWifiNetworks = wifiNetworksRaw
                // Fixed copies of the var lists and exclusion set are captured so the launched
                // coroutines see this cycle's values.
                val finalWifi = keptWifi
                val finalBle = keptBle
                val finalExcluded = excluded
                // Publishing is launched without waiting, so the loop can go on to the engine and
                // recording before it finishes.
                viewModel.viewModelScope.launch {
                    viewModel.publishScanResult(finalWifi, finalBle, cellTowersRaw, submitWifi, submitBle, meshNodes, aprsStations, verdict)
                }
                // In Server mode no local engine run is started; otherwise it runs on
                // Dispatchers.Default, and the GPS location is passed only when the region gate
                // did not reject it.
                if (viewModel.locationRepository.stateView.value.mode != ConnectionMode.Server) {
                    viewModel.viewModelScope.launch(Dispatchers.Default) {
                        viewModel.runLocationEngine(engine, finalWifi, finalBle, fitCells, signals,
                            MapViewModel.CycleNotes(finalExcluded, bypassReason, location.takeIf { rejected == null }, rejected, ntnCells))
                    }
                }

                viewModel.syncAdsbAircraft(signals.adsbAircraft, scanner.remoteIdSignals())
                // Recording uses the suspect-free lists, the same ones passed to
                // publishScanResult.
                viewModel.recordState(submitWifi, submitBle, cellTowersRaw)
            }
            // The delay is also the point where cancellation ends the loop; the interval counts
            // from the end of the cycle's work.
            delay(3000L)
        }
    }
}
