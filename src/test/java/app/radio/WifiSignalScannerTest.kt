/*
 * Runs WifiSignalScanner's scan loop once over four shadowed scan results, then checks what it
 * publishes and what it hands to RemoteIdCache. ap() builds each result with a vendor information
 * element when one is given, and with a timestamp ageSec seconds before the shadow clock.
 * DeferredInitTask loads the OUI table in the background, so the test waits for a known prefix to
 * resolve before it scans. The beacon that carries the Remote ID element goes to the cache rather
 * than to the published list, and the AP that is 70 s old is dropped.
 */
package app.radio

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import com.talsato.model.DeferredInitTask
import com.talsato.model.OuiLookup
import com.talsato.model.RemoteIdTransport
import com.talsato.model.WiFiDeviceType
import com.talsato.model.WiFiSignal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.WifiScanResultBuilder
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WifiSignalScannerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun ap(bssid: String, ssid: String, rssi: Int, ageSec: Long, ie: ByteArray? = null): ScanResult =
        WifiScanResultBuilder().setBssid(bssid).setRssi(rssi).setFrequency(2437)
            .setInformationElements(listOfNotNull(ie?.let { ScanResult.InformationElement(221, 0, it) }))
            .build().also {
                it.SSID = ssid
                // The timestamp is in microseconds since boot, and it is derived from the shadow
                // clock so that ages are exact.
                it.timestamp = (SystemClock.elapsedRealtime() - ageSec * 1000) * 1000   // µs since boot
            }

    @Test
    fun scanLoopPublishesWeightedLabelledApsAndTakesRemoteIdBeaconsAside() {
        // Advancing 5 minutes first keeps the oldest timestamp, 70 s back, above zero.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE)
        DeferredInitTask(app, 0).run()
        // Spins until the lookup returns non-null, which happens only once the table has loaded.
        while (OuiLookup.isKnownPrefix("00:00:0C:00:00:00") == null) Thread.sleep(10)
        RemoteIdCache.setListening(true)
        // Vendor element: OUI FA:0B:BC, type 0x0D, counter, then a Basic ID message.
        val basicId = ByteArray(25).also { it[0] = 0x02; it[1] = 0x12; "DRONE123".toByteArray().copyInto(it, 2) }
        val rid = byteArrayOf(0xFA.toByte(), 0x0B, 0xBC.toByte(), 0x0D, 7) + basicId
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        shadowOf(wifi).setScanResults(listOf(
            ap("00:00:0c:11:22:33", "HomeNet", -50, 1),
            ap("12:34:56:78:9a:bc", "Anna's iPhone", -70, 45),
            ap("60:60:1f:00:00:01", "DRONE", -60, 2, rid),
            ap("00:00:0c:44:55:66", "Old", -40, 70),
        ))
        val scanner = WifiSignalScanner(app)
        scanner.motionSpeed = 20f   // fresh for 10 s, then fading over the next 50 s
        var published: List<WiFiSignal>? = null
        scanner.listener = { published = it }
        // Unconfined starts the loop on this thread and runs it up to its first suspension, so the
        // broadcast and the looper idle below drive one pass before the loop is cancelled.
        val loop = CoroutineScope(Dispatchers.Unconfined).launch { scanner.runScanLoop() }
        app.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
        ShadowLooper.idleMainLooper()
        loop.cancel()

        val aps = published!!
        // DRONE is absent because it went to RemoteIdCache. Old is absent because at 70 s it lies
        // beyond the 10 + 50 s window.
        assertEquals(listOf("HomeNet", "Anna's iPhone"), aps.map { it.ssid })
        assertEquals(WiFiDeviceType.ROUTER, aps[0].deviceType)
        assertEquals("Cisco Systems, Inc", aps[0].manufacturer)
        // HomeNet is 1 s old, inside the fresh 10 s, so its weight is the full 1.0.
        assertEquals(1.0, aps[0].freshnessWeight, 0.0)
        assertEquals(WiFiDeviceType.HOTSPOT, aps[1].deviceType)
        assertEquals(OuiLookup.RANDOMIZED, aps[1].manufacturer)
        // The second AP is 45 s old, which is 35 s into the 50 s fade, so its weight is 1 - 35/50
        // × 0.95 = 1 - 0.665 = 0.335.
        assertEquals(1.0 - 35.0 / 50.0 * 0.95, aps[1].freshnessWeight, 0.01)
        // The cache key is W: followed by the BSSID as given, in lower case, while isKnownEmitter
        // is asked with the upper-case form.
        val drone = RemoteIdCache.signals["W:60:60:1f:00:00:01"]!!
        assertEquals("DRONE123", drone.uasId)
        assertEquals(RemoteIdTransport.WIFI_BEACON, drone.transport)
        assertTrue(RemoteIdCache.isKnownEmitter("60:60:1F:00:00:01"))
        assertNull(scanner.sink)
    }
}
