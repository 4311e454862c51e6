package app.radio

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.talsato.model.MeshCoreSignal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.MeshCoreRadioHost
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/** The MeshCore radio links against the radio stand-in, started the way ScannerViewModel starts them. */
@RunWith(RobolectricTestRunner::class)
class MeshCoreLinksTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = ServerSocket(0, 10, InetAddress.getLoopbackAddress())

    /** The radio itself, a direct repeater, a relayed chat node, one with an unknown path and one without a fix. */
    private val radio = MeshCoreRadioHost(listOf(
        "# public key,name,type,lat,lon,path length,heard ago",
        "aa01,Home,1,51.50,-0.12,0,0",
        "b1b2b3b4b5b6,Hill repeater,2,51.53,-0.11,0,120",
        "c1c2c3c4c5c6,Walker,1,51.49,-0.13,2,600",
        "d1d2d3d4d5d6,Far room,3,51.45,-0.20,-1,60",
        "e1e2e3e4e5e6,Indoor,1,0,0,1,60",
        "advert,b1b2b3b4b5b6",
    ))

    @After
    fun close() = server.close()

    @Test
    fun tcpLinkListsContactsNearestFirst() {
        thread(isDaemon = true) { runCatching { radio.serve(server) } }
        // ScannerViewModel.connectMeshCoreTcp's sequence.
        val link = MeshCoreLink()
        val lists = LinkedBlockingQueue<List<MeshCoreSignal>>()
        link.onPacket = { lists.add(it) }
        link.onStatus = {}
        link.autoReconnect = false
        link.nodes.clear()
        link.decoder.reset()
        link.error = null
        val generation = link.generation.incrementAndGet()
        link.active = true
        link.thread = Thread({ link.runSession("127.0.0.1", server.localPort, generation) }, "MeshCoreTcp").also { it.start() }
        try {
            // The advert after the list makes the link ask again, so the list arrives twice.
            repeat(2) {
                val contacts = lists.poll(10, TimeUnit.SECONDS) ?: throw AssertionError("no contact list")
                assertEquals(listOf("Hill repeater", "Walker", "Far room"), contacts.map { it.name })
                assertEquals("b1b2b3b4b5b6", contacts[0].nodeId)
                assertEquals(MeshCoreSignal.ADV_TYPE_REPEATER, contacts[0].advType)
                assertEquals(51.53, contacts[0].lat, 1e-6)
                assertEquals(listOf(0, 2, null), contacts.map { it.hopsAway })
            }
            assertEquals(MeshCoreCensus(4, 1, 1, 2, 1), link.decoder.census)
        } finally {
            link.stop()
        }
    }
}
