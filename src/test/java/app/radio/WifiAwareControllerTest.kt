/*
 * Runs ScannerViewModel's Wi-Fi Aware Remote ID listener against a shadowed WifiAwareManager that
 * hands out a session and a subscribe session. The feature flag, the permission, availability and
 * both sessions must all be set before startRemoteIdNan. The controller's handler looper is then
 * idled so that the attach and subscribe steps run. A discovery callback carrying a service-info
 * payload is delivered by hand, and the drone must appear in RemoteIdCache under the WIFI_NAN
 * transport. Calling stop() must clear the subscribe session.
 */
package app.radio

import android.Manifest
import android.app.Application
import android.content.Context
import android.net.wifi.aware.PeerHandle
import android.net.wifi.aware.WifiAwareManager
import android.os.Binder
import androidx.test.core.app.ApplicationProvider
import app.location.tasks.ScannerViewModel
import com.talsato.model.RemoteIdTransport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiAwareManager

@RunWith(RobolectricTestRunner::class)
class WifiAwareControllerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun attachedSubscriptionMergesDiscoveredDrones() {
        shadowOf(app.packageManager).setSystemFeature("android.hardware.wifi.aware", true)
        shadowOf(app).grantPermissions(Manifest.permission.NEARBY_WIFI_DEVICES)
        val manager = app.getSystemService(Context.WIFI_AWARE_SERVICE) as WifiAwareManager
        shadowOf(manager).setAvailable(true)
        shadowOf(manager).setWifiAwareSession(ShadowWifiAwareManager.newWifiAwareSession(manager, Binder(), 1))
        shadowOf(manager).setDiscoverySessionToSubscribe(ShadowWifiAwareManager.newSubscribeDiscoverySession(manager, 1, 1))
        val vm = ScannerViewModel(app)
        // Remote ID listening on, as the drone detection switch turns it on.
        RemoteIdCache.setListening(true)
        vm.startRemoteIdNan()
        val nan = vm.wifiAwareController
        // Without idling this looper, the subscribe session would still be null at the next
        // assertion.
        shadowOf(nan.handler!!.looper).idle()
        assertNotNull(nan.subscribeSession)

        val operatorId = ByteArray(25).also { it[0] = 0x52; "OP-42".toByteArray().copyInto(it, 2) }
        // PeerHandle's int constructor is reached by reflection.
        val peer = PeerHandle::class.java.getConstructor(Int::class.javaPrimitiveType).newInstance(9)
        // The payload is byte 3 followed by the 25-byte message. The expected display name is the
        // text copied in at offset 2.
        nan.onServiceDiscovered(peer, byteArrayOf(3) + operatorId, emptyList())

        val drone = RemoteIdCache.signals.values.single { it.transport == RemoteIdTransport.WIFI_NAN }
        assertEquals("OP-42", drone.displayName)
        nan.stop()
        assertNull(nan.subscribeSession)
    }
}
