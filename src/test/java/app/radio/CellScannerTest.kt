/*
 * Tests CellScanner's merged view of LTE cells from the Robolectric telephony shadows. Each test
 * grants permissions and sets the shadow's callback and cached cell lists. Where subscriptions
 * matter, it registers one TelephonyManager per subscription id. The scan helper turns the
 * asynchronous requestCellSignals into a blocking call. The checks cover SIM slot, inherited
 * operator, band, distance and eNodeB, and a channel-to-operator file that carries over between
 * scanner instances. They also cover the fallback to cached cells and the NR mode and
 * non-terrestrial registration caught by the per-subscription listeners. SharedRegistry is emptied
 * after each test so no state leaks into the next.
 */
package app.radio

import android.Manifest
import android.app.Application
import app.location.tasks.ScannerViewModel
import android.content.Context
import android.os.SystemClock
import android.telephony.CellInfo
import android.telephony.SubscriptionManager
import android.telephony.TelephonyDisplayInfo
import android.telephony.TelephonyManager
import androidx.test.core.app.ApplicationProvider
import com.talsato.model.CellDistanceSource
import com.talsato.model.CellTowerSignal
import com.talsato.model.NtnEvidence
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.CellIdentityLteBuilder
import org.robolectric.shadows.CellInfoLteBuilder
import org.robolectric.shadows.CellSignalStrengthLteBuilder
import org.robolectric.shadows.NetworkRegistrationInfoTestBuilder
import org.robolectric.shadows.ServiceStateBuilder
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CellScannerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val telephony = app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    @After
    fun clearRegistry() {
        SharedRegistry.entries.clear()
        SharedRegistry.keys.clear()
    }

    /**
     * Builds a registered or neighbour LTE cell. A timing advance of Int.MAX_VALUE means none is
     * reported. EARFCN 1300 is the default channel that the band and carried-over operator checks
     * rely on.
     */
    private fun lte(mcc: String?, mnc: String?, ci: Int, registered: Boolean, ta: Int = Int.MAX_VALUE, earfcn: Int = 1300): CellInfo =
        CellInfoLteBuilder.newBuilder()
            .setRegistered(registered)
            .setTimeStampNanos(SystemClock.elapsedRealtimeNanos())
            .setCellIdentity(CellIdentityLteBuilder.newBuilder().setMcc(mcc).setMnc(mnc).setCi(ci)
                .setTac(7).setPci(11).setEarfcn(earfcn).build())
            .setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder().setRsrp(-100).setTimingAdvance(ta).build())
            .build()

    /**
     * Creates a TelephonyManager bound to subId through its hidden constructor and registers it on
     * the shadow. Asking the main manager for that subscription then returns this instance, so
     * each SIM can be shadowed on its own.
     */
    private fun managerFor(subId: Int): TelephonyManager {
        val tm = ReflectionHelpers.callConstructor(TelephonyManager::class.java,
            ClassParameter.from(Context::class.java, app), ClassParameter.from(Int::class.javaPrimitiveType, subId))
        shadowOf(telephony).setTelephonyManagerForSubscriptionId(subId, tm)
        return tm
    }

    /**
     * Waits at most 5 s for requestCellSignals to answer. If it never does, the empty list comes
     * back and the assertions fail instead of hanging.
     */
    private fun scan(scanner: CellScanner): List<CellTowerSignal> {
        val done = CountDownLatch(1)
        var out: List<CellTowerSignal> = emptyList()
        scanner.requestCellSignals { out = it; done.countDown() }
        done.await(5, TimeUnit.SECONDS)
        return out
    }

    @Test
    fun cellsOfTwoSimsAreMergedWithSlotPlmnBandAndDistance() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)
        val subs = app.getSystemService(SubscriptionManager::class.java)
        shadowOf(subs).setActiveSubscriptionInfos(
            SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).buildSubscriptionInfo(),
            SubscriptionInfoBuilder.newBuilder().setId(2).setSimSlotIndex(1).buildSubscriptionInfo())
        // The shadow holds one cell list for all managers: SIM 1 answers with it, SIM 2 fails.
        shadowOf(telephony).setCallbackCellInfos(listOf(
            lte("234", "02", 0x1A2B3C4, registered = true, ta = 10), lte(null, null, 0x1A2B3C5, registered = false)))
        managerFor(1)
        shadowOf(managerFor(2)).setRequestCellInfoUpdateErrorValues(TelephonyManager.CellInfoCallback.ERROR_MODEM_ERROR, null)

        val cells = scan(CellScanner(app)).sortedBy { it.cellId }

        // Both cells came through subscription 1, which sits in slot 0.
        assertEquals(listOf(0, 0), cells.map { it.simSlot })
        // The neighbour without a PLMN inherits the only operator in view.
        assertEquals(listOf("234-02", "234-02"), cells.map { "${it.mobileCountryCode}-${it.mobileNetworkCode}" })
        // EARFCN 1300 lies in LTE band 3, whose downlink is 1805 MHz at EARFCN 1200. So 1805 + 0.1
        // × (1300 − 1200) = 1815 MHz.
        assertEquals("B3", cells[0].bandInfo!!.name)
        assertEquals(1815.0, cells[0].bandInfo!!.dlFreqMhz, 1e-6)
        // A timing advance of 10 steps × 78.125 m gives 781.25 m. The neighbour reports no timing
        // advance, so its estimate has to come from path loss.
        assertEquals(781.25, cells[0].distanceEstimate!!.meters, 1e-6)
        assertEquals(CellDistanceSource.PATH_LOSS, cells[1].distanceEstimate!!.source)
        // The eNodeB is the cell identity without its low 8 bits: 0x1A2B3C4 shr 8 = 0x1A2B3.
        assertEquals(0x1A2B3L, cells[0].lteEnodeB)
        assertNull(cells[0].ntnEvidence)
    }

    @Test
    fun aChannelsOperatorLearnedInOneRunNamesItsCellsInTheNext() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(telephony).setCallbackCellInfos(listOf(lte("234", "02", 0x1A2B3C4, registered = true)))
        scan(CellScanner(app))
        // The first run stores the operator it saw on each channel. The loop polls for that file
        // up to 50 × 50 ms = 2.5 s before the second scanner starts.
        val saved = java.io.File(app.filesDir, "cell_channel_plmn.json")
        repeat(50) { if (!saved.isFile) Thread.sleep(50) }
        // The next start is served by another operator, and hears a neighbour on that channel without its operator.
        shadowOf(telephony).setCallbackCellInfos(listOf(lte("234", "10", 0x2000001, registered = true, earfcn = 6300),
            lte(null, null, 0x1A2B3C5, registered = false)))
        // Sorted by cell id, the neighbour 0x1A2B3C5 comes first. It takes 234-02 from channel
        // 1300 as saved in the first run, rather than the 234-10 now serving on channel 6300.
        assertEquals(listOf("234-02", "234-10"), scan(CellScanner(app)).sortedBy { it.cellId }.map { "${it.mobileCountryCode}-${it.mobileNetworkCode}" })
    }

    @Test
    fun unansweredUpdateFallsBackToTheCachedCells() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The modem never answers the update request; its cached list still holds the serving cell.
        shadowOf(telephony).setCallbackCellInfos(null)
        shadowOf(telephony).setAllCellInfo(listOf(lte("234", "02", 0x1A2B3C4, registered = true)))
        assertEquals(listOf(0x1A2B3C4L), scan(CellScanner(app)).map { it.cellId })
    }

    @Test
    fun listenerRecordsNrModeAndSatelliteRegistrationThatTheScanFlags() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(SubscriptionManager::class.java)).setActiveSubscriptionInfos(
            SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).buildSubscriptionInfo())
        shadowOf(telephony).setCallbackCellInfos(listOf(lte("234", "02", 0x1A2B3C4, registered = true)))
        val sim = managerFor(1)
        shadowOf(sim).setNetworkOperator("23402")
        // The scan toggle starts the cell listeners, one for each active subscription.
        val vm = ScannerViewModel(app)
        ScannerViewModel.reconfigure(vm)
        val scanner = vm.cellScanner
        val until = System.currentTimeMillis() + 5_000
        // Polls up to the shared 5 s deadline until subscription 1 has a registered listener, so
        // the display info and service state set next are seen by it.
        while (scanner.telephonyCallbacks[1] == null && System.currentTimeMillis() < until) Thread.sleep(10)
        shadowOf(sim).setTelephonyDisplayInfo(TelephonyDisplayInfo(TelephonyManager.NETWORK_TYPE_LTE,
            TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA, false))
        // A registration marked non-terrestrial, on the same PLMN and cell as the scanned serving
        // cell.
        val ntn = NetworkRegistrationInfoTestBuilder.newBuilder().setRegisteredPlmn("23402")
            .setCellIdentity(CellIdentityLteBuilder.newBuilder().setMcc("234").setMnc("02").setCi(0x1A2B3C4).setTac(7).build())
            .build().apply { setIsNonTerrestrialNetwork(true) }
        shadowOf(sim).setServiceState(ServiceStateBuilder.newBuilder().setNetworkRegistrationInfoList(listOf(ntn)).build())
        while (scanner.probeResults[1] == null && System.currentTimeMillis() < until) Thread.sleep(10)

        // The listener caches the operator together with the NR mode taken from the NR_NSA
        // override. The probe records the registered PLMN. The scan then marks the matching cell
        // with framework NTN evidence.
        assertEquals("23402" to NrMode.NSA, scanner.signalCache[1])
        assertEquals("23402", scanner.probeResults[1]!!.registeredPlmn)
        assertEquals(NtnEvidence.FRAMEWORK, scan(scanner).single().ntnEvidence)
        ScannerViewModel.reconfigure(vm)
    }
}
