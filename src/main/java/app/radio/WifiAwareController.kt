/*
 * Checks whether Wi-Fi Aware can be used and receives the discovery callbacks of a subscribe
 * session, feeding each discovered service's payload into RemoteIdCache. The subscribe session
 * arrives through onSubscribeStarted and is kept so stop() can close it together with the attach
 * session. Discoveries are dropped while RemoteIdCache is disabled.
 */
package app.radio

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.aware.DiscoverySessionCallback
import android.net.wifi.aware.PeerHandle
import android.net.wifi.aware.SubscribeDiscoverySession
import android.net.wifi.aware.WifiAwareManager
import android.net.wifi.aware.WifiAwareSession
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import androidx.core.content.ContextCompat
import com.talsato.model.RemoteIdTransport

/**
 * Remote ID over Wi-Fi Aware (NAN): ScannerViewModel attaches with [NanAttachCallback], which
 * subscribes to the Open Drone ID service with this object as the discovery callback.
 */
class WifiAwareController(application: Application) : DiscoverySessionCallback() {
    val context: Context = application.applicationContext
    @Volatile var running = false
    @Volatile var error: String? = null
    var handlerThread: HandlerThread? = null
    var handler: Handler? = null
    var session: WifiAwareSession? = null
    var subscribeSession: SubscribeDiscoverySession? = null

    /** Null when NAN can start, else the reason it cannot. */
    fun checkAvailability(): String? {
        // The checks run in order and the first failure is returned: hardware feature, then
        // runtime permission, then current availability.
        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_WIFI_AWARE)) return "Wi-Fi Aware not supported"
        // API 33 and later guard Wi-Fi Aware with NEARBY_WIFI_DEVICES; earlier releases require
        // fine location.
        val permission = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.NEARBY_WIFI_DEVICES
            else Manifest.permission.ACCESS_FINE_LOCATION
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            return "Wi-Fi Aware permission denied"
        }
        val manager = context.getSystemService(Context.WIFI_AWARE_SERVICE) as? WifiAwareManager
        return if (manager?.isAvailable == true) null else "Wi-Fi Aware unavailable"
    }

    override fun onSubscribeStarted(session: SubscribeDiscoverySession) {
        subscribeSession = session
    }

    /** Service-specific info: message counter, then the message (pack). */
    override fun onServiceDiscovered(peerHandle: PeerHandle, serviceSpecificInfo: ByteArray, matchFilter: List<ByteArray>) {
        if (!RemoteIdCache.enabled) return
        // Each peer is keyed by the hash of its handle with an N: prefix. No RSSI is known, so
        // Int.MIN_VALUE is passed. Decoding starts at offset 1 to skip the counter byte.
        RemoteIdCache.merge("N:${peerHandle.hashCode()}", RemoteIdTransport.WIFI_NAN,
            decodeRecords(serviceSpecificInfo, 1), Int.MIN_VALUE, System.currentTimeMillis())
    }

    fun stop() {
        // The subscribe session is closed before the attach session it belongs to, and both
        // references are cleared, so a second stop() does nothing more.
        running = false
        subscribeSession?.close()
        subscribeSession = null
        session?.close()
        session = null
    }

    companion object {
        /** NAN service name of ASTM F3411 broadcast Remote ID. */
        const val SERVICE_NAME = "org.opendroneid.remoteid"
    }
}
