/*
 * Stores the attach session on the controller and subscribes passively to its service, so
 * discovery callbacks reach the controller on the given handler; an attach failure marks it
 * stopped with an error.
 */
package app.radio

import android.net.wifi.aware.AttachCallback
import android.net.wifi.aware.SubscribeConfig
import android.net.wifi.aware.WifiAwareSession
import android.os.Handler
import android.util.Log

/** Once attached to Wi-Fi Aware, subscribes passively to the Remote ID service. */
class NanAttachCallback(private val nan: WifiAwareController, private val handler: Handler) : AttachCallback() {
    override fun onAttached(session: WifiAwareSession) {
        nan.session = session
        val config = SubscribeConfig.Builder()
            .setServiceName(WifiAwareController.SERVICE_NAME)
            .setSubscribeType(SubscribeConfig.SUBSCRIBE_TYPE_PASSIVE)
            .build()
        // The controller itself receives the discovery callbacks.
        session.subscribe(config, nan, handler)
    }

    override fun onAttachFailed() {
        nan.running = false
        nan.error = "Wi-Fi Aware attach failed"
        Log.w("SNrid", nan.error!!)
    }
}
