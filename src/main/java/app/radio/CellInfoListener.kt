/*
 * Mirrors per-subscription telephony state into the shared CellScanner while it is listening.
 * Display-info changes store the subscription's operator code with an NR mode in signalCache, or
 * drop the entry. Service-state changes, only on Android 15 and later, record non-terrestrial LTE
 * and NR cell identities in SharedRegistry with a timestamp and keep the first such registration
 * in probeResults. Both callbacks write the tracker maps only under tracker.stateLock and return
 * early once listening has stopped.
 */
package app.radio

import android.os.Build
import android.telephony.CellIdentityLte
import android.telephony.CellIdentityNr
import android.telephony.CellInfo
import android.telephony.ServiceState
import android.telephony.TelephonyCallback
import android.telephony.TelephonyDisplayInfo
import com.talsato.model.CellIdentityKey

/**
 * [TelephonyCallback] for one subscription. Records the NR display mode and the
 * non-terrestrial network registrations of [subId] in [tracker].
 */
class CellInfoListener(
    val tracker: CellScanner,
    val subId: Int,
) : TelephonyCallback(), TelephonyCallback.DisplayInfoListener, TelephonyCallback.ServiceStateListener {
    override fun onDisplayInfoChanged(info: TelephonyDisplayInfo) {
        // The operator lookup runs outside the lock, and any exception from it yields an empty
        // string, which leads to removal below.
        val mccMnc = runCatching { tracker.telephonyManager.createForSubscriptionId(subId).networkOperator }
            .getOrNull().orEmpty()
        val nrMode = when (info.overrideNetworkType) {
            TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA      -> NrMode.NSA
            TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED -> NrMode.ADVANCED
            else                                                   -> null
        }
        synchronized(tracker.stateLock) {
            // The event is ignored when the tracker has stopped listening or this subscription is
            // no longer in telephonyCallbacks, so a late event cannot recreate an entry.
            if (!tracker.listening || subId !in tracker.telephonyCallbacks) return
            // Only NSA or ADVANCED overrides with a non-blank operator code are kept; for example,
            // any other override type clears the entry.
            if (nrMode != null && mccMnc.isNotBlank()) {
                tracker.signalCache[subId] = mccMnc to nrMode
            } else {
                tracker.signalCache.remove(subId)
            }
        }
    }

    override fun onServiceStateChanged(serviceState: ServiceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Only non-terrestrial network registrations are considered.
            val registrations = runCatching {
                // A failure reading the registration list counts as no registrations, which later
                // clears probeResults for this subscription.
                serviceState.networkRegistrationInfoList.filter { it.isNonTerrestrialNetwork }
            }.getOrNull() ?: emptyList()
            // Unavailable cell ids map to -1, and identities of any other type are dropped.
            val nrTacs = registrations
                .mapNotNullTo(mutableSetOf()) { nri ->
                    when (val ci = nri.cellIdentity) {
                        is CellIdentityLte -> CellIdentityKey(
                            mcc               = tracker.mccOf(ci),
                            mnc               = tracker.mncOf(ci),
                            trackingAreaCode  = tracker.toValidCode(ci.tac),
                            cellId            = ci.ci.takeIf { it != CellInfo.UNAVAILABLE }?.toLong() ?: -1L,
                        )
                        is CellIdentityNr  -> CellIdentityKey(
                            mcc               = tracker.mccOf(ci),
                            mnc               = tracker.mncOf(ci),
                            trackingAreaCode  = tracker.toValidCode(ci.tac),
                            cellId            = ci.nci.takeIf { it != CellInfo.UNAVAILABLE_LONG } ?: -1L,
                        )
                        else -> null
                    }
                }
            val nowMs = System.currentTimeMillis()
            nrTacs.forEach { candidate ->
                // Incomplete identities are not registered.
                if (!candidate.isComplete) return@forEach
                // Every complete identity gets its timestamp refreshed, while the add below
                // returns true only the first time it enters keys.
                SharedRegistry.entries[candidate] = nowMs
                if (SharedRegistry.keys.add(candidate)) {
                    // A newly seen identity; its fields are read but not used further.
                    candidate.mcc
                    candidate.mnc
                    candidate.trackingAreaCode
                    candidate.cellId
                }
            }

            // The first non-terrestrial registration, if any, is stored for this subscription.
            synchronized(tracker.stateLock) {
                if (!tracker.listening) return
                val primary = registrations.firstOrNull()
                if (primary == null) {
                    tracker.probeResults.remove(subId)
                } else {
                    tracker.probeResults[subId] = Candidate(
                        registeredPlmn    = primary.registeredPlmn?.takeUnless { it.isBlank() },
                        availableServices = runCatching { primary.availableServices }.getOrNull() ?: emptyList(),
                    )
                }
            }
        }
    }
}
