/*
 * Switches peer signal sharing between Off, Server and Client modes and publishes the result as a
 * read-only StateFlow of SnlsState. Server mode binds an HTTP handler on the first free port from
 * 9501 to 9506, seeds it with the current snapshot and advertises it over NSD. Client mode starts
 * the peer registry loop and NSD discovery, whose found and lost callbacks keep the registry and
 * the published peer list in step. switchMode always stops the old mode before starting the new
 * one.
 */
package app.peer.discovery

import android.app.Application
import android.os.Build
import android.provider.Settings
import app.location.tasks.SignalUiState
import app.session.SessionStore
import com.talsato.model.AprsSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class SnlsController(application: Application) {

    val context = application.applicationContext

    // Device identifier, with a fallback when ANDROID_ID is unavailable.
    val deviceId: String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        ?: "unknown_device"

    val nsdHelper by lazy { PeerDiscoveryService(context) }
    val peerStore by lazy { PeerRegistry() }

    /**
     * Only this class writes the state; observers read it through stateView.
     */
    private val state = MutableStateFlow(SnlsState())
    val stateView = state.asStateFlow()

    /**
     * Non-null only between a successful startServer and the next stopMode.
     */
    @Volatile internal var server: SignalsHttpHandler? = null

    // Latest local snapshot; handed to the server when it starts.
    @Volatile var snapshot: SnlsSnapshot = SnlsSnapshot.EMPTY

    /**
     * Returns the mode actually reached: asking for Server when every port fails returns Off, and
     * the state then carries serverError.
     */
    @Synchronized
    fun switchMode(target: ConnectionMode): ConnectionMode {
        val current = state.value.mode
        if (current == target) return current
        // The old mode is torn down first, so NSD advertising and discovery never run together.
        stopMode(current)
        return when (target) {
            ConnectionMode.Off -> {
                // A fresh SnlsState clears the peers, URL, error and counters.
                state.update { SnlsState(mode = ConnectionMode.Off) }
                ConnectionMode.Off
            }
            ConnectionMode.Server -> {
                val ok = startServer()
                if (ok) ConnectionMode.Server else ConnectionMode.Off
            }
            ConnectionMode.Client -> {
                startClient()
                ConnectionMode.Client
            }
        }
    }

    /**
     * Only builds the value; the caller must assign it to snapshot, and a running server is not
     * updated here.
     */
    fun buildSnapshot(signals: SignalUiState): SnlsSnapshot =
        SnlsSnapshot(
            deviceId = deviceId,
            snapshotTs = System.currentTimeMillis(),
            wifi = signals.localWifiNetworks,
            ble = signals.localBluetoothDevices,
            cells = signals.localCellTowers,
            mesh = signals.localMeshNodes,
            aprs = signals.aprsStations.filter { sig ->
                // Exclude APRS signals that were only received from peers.
                sig.sources.any { it != AprsSource.PEER }
            },
            adsb = signals.localAdsbAircraft,
            orbcomm = signals.localOrbcommFixes,
            cubesat = signals.localCubesatFixes,
            fmTower = signals.localFmRdsTowerFixes,
            excludedBssids = SessionStore.connectedBssids(),
        )

    private fun startServer(): Boolean {
        var chosen: SignalsHttpHandler? = null
        var boundPort = 0
        var lastError: String? = null
        // The range excludes 9507, so six ports are tried; lastError keeps the last failure's
        // message, or the exception's class name when it has none.
        for (port in 9501 until 9507) {
            try {
                val h = SignalsHttpHandler(port, deviceId)
                h.start()
                chosen = h
                boundPort = port
                break
            } catch (e: Exception) {
                lastError = e.message ?: e.javaClass.simpleName
            }
        }
        if (chosen == null) {
            state.update { SnlsState(mode = ConnectionMode.Off, serverError = lastError ?: "bind failed") }
            return false
        }
        // The handler is seeded before being published in server.
        chosen.snapshotRef.set(snapshot)
        server = chosen

        val advertisedHost = app.net.LocalIp.hostAddress()
        val url = if (advertisedHost != null) {
            "http://$advertisedHost:$boundPort"
        } else {
            // Fall back to a placeholder when there is no LAN address.
            "http://0.0.0.0:$boundPort"
        }
        // Service name: device model plus the last characters of deviceId.
        val tail = deviceId.takeLast(6)
            .ifEmpty { "device" }
        // Example: model "Pixel 7 Pro" with a deviceId ending "d4e5f6" gives
        // "talsato-Pixel-7-Pro-d4e5f6"; the model is cut to 16 characters first.
        val serviceName = "talsato-" +
            Build.MODEL.take(16).replace(' ', '-') +
            "-" + tail
        // The mode is reported as Server even if this registration does not succeed.
        nsdHelper.tryRegisterService(boundPort, serviceName, deviceId)

        state.update { SnlsState(mode = ConnectionMode.Server, serverUrl = url) }
        return true
    }

    private fun startClient() {
        peerStore.startLoop()
        nsdHelper.tryStartNsdDiscovery(
            deviceId,
            onPeerFound = ::onPeerFound,
            onPeerLost = ::onPeerLost,
        )
        // Client is published without checking whether discovery started.
        state.update { SnlsState(mode = ConnectionMode.Client) }
    }

    // The NSD found and lost callbacks (moved here from the merged lambdas ComposeLambda case 12
    // and DispatchLambda case 25, which delegate here).
    internal fun onPeerFound(p1: String, p2: String, p3: Int) {
        // IPv6 hosts are bracketed and lose their zone suffix
        val url =
            "http://" +
                (if (p2.contains(':') && !p2.startsWith("[")) "[" + p2.substringBefore('%') + "]" else p2) +
                ":" + p3
        peerStore.registerNsdPeer(PeerEntry(p1, url, null, 0L))
        // Any earlier entry with the same name is replaced, so a re-found peer appears once, at
        // the end, with a fresh lastSeenMs.
        state.update { state ->
            state.copy(
                peers =
                    state.peers.filterNot { it.name == p1 } +
                        SnlsPeer(p1, url, System.currentTimeMillis()),
            )
        }
    }

    // drop the peer from the store and from the published state
    internal fun onPeerLost(name: String) {
        peerStore.onNsdPeerLost(name)
        // An unknown name leaves the list unchanged.
        state.update { s -> s.copy(peers = s.peers.filter { it.name != name }) }
    }

    private fun stopMode(mode: ConnectionMode) {
        when (mode) {
            ConnectionMode.Off -> Unit
            ConnectionMode.Server -> {
                nsdHelper.tryStopNsdAdvertise()
                // Stop failures are swallowed so the reference is still cleared and the switch
                // goes on.
                try { server?.stop() } catch (_: Exception) {}
                server = null
            }
            ConnectionMode.Client -> {
                nsdHelper.tryStopNsdDiscovery()
                peerStore.stopLoop()
            }
        }
    }
}
