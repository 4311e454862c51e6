/*
 * Looks up the networks the location engine could not match, both in the local anchor store and on
 * the backend. It feeds the outcome into the network tally and publishes the merged records as the
 * owner's anchor state. One invoke call does all of it. An exception is turned into a backend run
 * state and logged, and nothing is published.
 */
package app.location.tasks

import com.talsato.location.LocationEngine
import com.talsato.location.NetworkRecord
import com.talsato.location.TallyBasis
import com.talsato.model.BluetoothSignal
import com.talsato.model.CellTowerSignal
import com.talsato.model.WiFiSignal
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.flow.update

/** Suspend block that looks up the networks the engine could not match and publishes them as anchors. */
internal class CapturedLoopBlock(
    val owner: MapViewModel,
    val engine: LocationEngine,
    val wifiNetworks: List<WiFiSignal>,
    val bleDevices: List<BluetoothSignal>,
    val cellTowers: List<CellTowerSignal>,
) {
    var result: Any? = null

    operator fun invoke(): Any? {
        // Read before any lookup, so an event that arrives during the slower backend call is still
        // caught by the check before publishing.
        val capturedEventCount = owner.eventCount
        try {
            val unmatchedBssids = engine.findUnmatchedBssids(wifiNetworks, bleDevices, cellTowers)
            if (unmatchedBssids.isNotEmpty()) {
                val local = owner.localAnchors.lookup(unmatchedBssids)
                val useLocal = MapViewModel.isSessionLive(owner)
                // The backend is queried even when the live session selects the local store,
                // because its rows still feed the merge, the unconfirmed set and the pin-failure
                // reset below.
                val nodes: List<NetworkRecord> = owner.backend.findNodesByBssids(unmatchedBssids)

                val nodeMap: Map<String, NetworkRecord> =
                    (if (useLocal) local.records else nodes).associateBy { it.bssid.lowercase() }
                owner.networkTally.classify(
                    owner.activeDriveId,
                    unmatchedBssids.map { it.lowercase() },
                    nodeMap.keys,
                    { bssid: String -> nodeMap[bssid]?.updatedAt ?: 0L },
                    System.currentTimeMillis(),
                    if (useLocal) TallyBasis.LocalStore else TallyBasis.Backend,
                )
                if (!useLocal) {
                    MapViewModel.setRunState(
                        owner,
                        if (nodes.isEmpty()) BackendQueryStatus.NoRows else BackendQueryStatus.Ok,
                    )
                }
                val cached = LinkedHashMap<String, NetworkRecord>(local.records.size + nodes.size)
                val backendKeys = nodes.mapTo(HashSet()) { it.bssid.lowercase() }
                // These are imported local entries with no backend row; both sides hold lowercased
                // keys, since the store lowercases BSSIDs on import.
                val unconfirmed = local.imported.filter { it !in backendKeys }.toSet()
                // Local records come first and backend rows second, so for a BSSID in both, the
                // backend record wins but keeps the local position. For example, local [a, b] plus
                // backend [b, c] gives a, b (backend), c.
                val additions = local.records.associateBy { it.bssid.lowercase() } + nodes.associateBy { it.bssid.lowercase() }
                cached.putAll(additions)
                // publish only while no newer event has arrived since this query started
                if (cached.isNotEmpty() && capturedEventCount == owner.eventCount) {
                    owner.anchorState.set(CachedBackendRecords(cached.values.toList(), System.currentTimeMillis(), unconfirmed))
                    // Only a backend answer with rows clears an earlier pin-failure flag and the
                    // lastErrorLogMs entries; an empty answer leaves both untouched.
                    if (nodes.isNotEmpty() && owner.state.value.backendPinFailure) {
                        owner.state.update { it.copy(backendPinFailure = false) }
                    }
                    if (nodes.isNotEmpty()) {
                        owner.lastErrorLogMs.clear()
                    }
                }
            }
        } catch (e: Exception) {
            // Failures from the engine, the local lookup or the backend all land here. An
            // unverified TLS peer becomes PinFailed and any other exception becomes Failed.
            MapViewModel.setRunState(
                owner,
                if (e is SSLPeerUnverifiedException) BackendQueryStatus.PinFailed else BackendQueryStatus.Failed,
            )
            MapViewModel.logBackendError(owner,"node query", e)
        }
        return Unit
    }
}
