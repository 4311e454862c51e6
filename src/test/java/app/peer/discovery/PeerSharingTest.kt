/*
 * Runs two simulated devices in one process to check that peers exchange signal snapshots. Each
 * Device starts an HTTP server for its snapshot, advertises and browses over NSD, and feeds
 * discovered peers into a PeerRegistry whose loop fetches their snapshots. Robolectric's NSD
 * shadow carries no traffic, so the test replays advertisements and resolves by hand, pointing
 * every peer at loopback. A second test drives a registry directly and checks that a peer whose
 * server stops keeps its last snapshot. Everything started is stopped after each test through the
 * stops list.
 */
package app.peer.discovery

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import androidx.test.core.app.ApplicationProvider
import com.talsato.model.AprsSignal
import com.talsato.model.AprsSource
import com.talsato.model.CellTowerSignal
import com.talsato.model.CellType
import com.talsato.model.WiFiSignal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import kotlin.random.Random
import kotlinx.coroutines.runBlocking

@RunWith(RobolectricTestRunner::class)
class PeerSharingTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The shadow records registrations and listeners, which the test reads back to play the
     * network.
     */
    private val nsd = shadowOf(context.getSystemService(Context.NSD_SERVICE) as NsdManager)
    private val stops = ArrayList<() -> Unit>()

    @After
    fun stopAll() = stops.forEach { it() }

    /** One device: its HTTP server, its NSD advertisement and discovery, and its peer registry. */
    private inner class Device(val id: String) {
        val port = Random.nextInt(20_000, 30_000)
        /**
         * The server is started here, so the port is already listening when it is advertised.
         */
        val server = SignalsHttpHandler(port, id).also { it.start() }
        val discovery = PeerDiscoveryService(context)
        val registry = PeerRegistry()

        init {
            // The service name is "talsato-" plus the id, and the test later looks the
            // registration up under that same name.
            discovery.tryRegisterService(port, "talsato-$id", id)
            discovery.tryStartNsdDiscovery(
                id,
                { name, host, port -> registry.registerNsdPeer(PeerEntry(name, "http://$host:$port", null, 0L)) },
                { name -> registry.onNsdPeerLost(name) },
            )
            registry.startLoop()
            // Teardown starts with the registry loop, so it stops polling before the NSD side and
            // the server go away.
            stops += { registry.stopLoop(); discovery.tryStopNsdDiscovery(); discovery.tryStopNsdAdvertise(); server.stop() }
        }
    }

    private fun snapshot(id: String, bssid: String) = PeerSnapshot.EMPTY.copy(
        deviceId = id,
        snapshotTs = 1L,
        wifi = listOf(WiFiSignal(bssid, "net", -60, 2437)),
        cells = listOf(CellTowerSignal(CellType.LTE, 42L, 7, "244", "05", nrBands = listOf(78))),
        aprs = listOf(AprsSignal("OH2ABC", 60.1, 24.9)),
    )

    @Test
    fun twoDevicesSeeEachOthersSignals() {
        val a = Device("dev-a")
        val b = Device("dev-b")
        // Set after the servers started: they serve the current snapshot.
        a.server.snapshotRef.set(snapshot("dev-a", "aa:aa:aa:aa:aa:aa"))
        b.server.snapshotRef.set(snapshot("dev-b", "bb:bb:bb:bb:bb:bb"))

        // The shadow keeps what was advertised and who browses; play the network between them:
        // every browser hears both advertisements, and each resolve answers with this machine.
        val advertised = listOf(a, b).map {
            // This lookup key matches, in name and type, what tryRegisterService advertised.
            val key = NsdServiceInfo().apply { serviceName = "talsato-${it.id}"; serviceType = "_snls._tcp" }
            nsd.getRegisteredServiceInfo(nsd.getRegistrationListener(key))!!
        }
        for (listener in nsd.getDiscoveryListeners("_snls._tcp")!!) {
            // Every browser, each device's own included, is told of both services. The single()
            // below then expects each registry to hold only the other device.
            for (info in advertised) listener.onServiceFound(info)
        }
        for (info in advertised) {
            for (resolve in nsd.getResolveListeners(info)!!) {
                // The host is set to loopback, so the URL built from it reaches that device's
                // server in this process.
                resolve.onServiceResolved(info.apply { host = InetAddress.getLoopbackAddress() })
            }
        }

        for ((device, peer, bssid) in listOf(Triple(a, "dev-b", "bb:bb:bb:bb:bb:bb"), Triple(b, "dev-a", "aa:aa:aa:aa:aa:aa"))) {
            val deadline = System.currentTimeMillis() + 5000
            // Polls up to 5 s for the registry loop to fetch the peer's snapshot. single() fails
            // if none came.
            while (device.registry.snapshots().isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(50)
            val seen = device.registry.snapshots().single()
            assertEquals(peer, seen.deviceId)
            assertEquals(listOf(bssid), seen.wifi.map { it.bssid })
            // The test expects Wi-Fi entries fetched from a peer to be marked fromPeer, and APRS
            // entries to carry the PEER source.
            assertEquals(listOf(true), seen.wifi.map { it.fromPeer })
            assertEquals(listOf(42L to listOf(78)), seen.cells.map { it.cellId to it.nrBands })
            assertEquals(setOf(AprsSource.PEER), seen.aprs.single().sources)
        }
    }

    @Test
    fun aPeerThatStopsAnsweringKeepsItsLastSnapshot() = runBlocking {
        val peer = Device("dev-b")
        peer.server.snapshotRef.set(snapshot("dev-b", "bb:bb:bb:bb:bb:bb"))
        // No loop is started on this registry, so the test alone decides when the two fetches
        // happen.
        val registry = PeerRegistry()
        registry.registerNsdPeer(PeerEntry("talsato-dev-b", "http://127.0.0.1:${peer.port}", null, 0L))
        registry.refreshAll()
        peer.server.stop()
        // This refresh cannot reach the stopped server, so the snapshot from the first refresh
        // must remain.
        registry.refreshAll()
        assertEquals("dev-b", registry.snapshots().single().deviceId)
    }
}
