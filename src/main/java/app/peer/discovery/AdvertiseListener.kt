/*
 * Receives NsdManager callbacks about advertising this device's service. The success and
 * unregistration callbacks only read the service name, while both failure callbacks log the error
 * code under the SNds tag.
 */
package app.peer.discovery

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.util.Log

internal class AdvertiseListener : NsdManager.RegistrationListener {
    override fun onServiceRegistered(info: NsdServiceInfo) {
        val name = info.serviceName
        name
    }

    override fun onRegistrationFailed(info: NsdServiceInfo, errorCode: Int) {
        Log.w("SNds", "advertise failed: code=$errorCode")
    }

    override fun onServiceUnregistered(info: NsdServiceInfo) {
        val name = info.serviceName
        name
    }

    override fun onUnregistrationFailed(info: NsdServiceInfo, errorCode: Int) {
        Log.w("SNds", "unadvertise failed: code=$errorCode")
    }
}
