package com.talsato.location

import com.talsato.model.BluetoothSignal
import com.talsato.model.BtType
import com.talsato.model.WiFiSignal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TagAlongTest {
    @Test
    fun aHotspotThatTravelsWithUsIsFlagged() {
        val detector = TagAlongDetector()
        val hotspot = WiFiSignal("AA:BB:CC:00:00:01", "Phone", -45, 2437)
        val tracker = BluetoothSignal("11:22:33:44:55:66", "Tag", -60, BtType.BLE)
        val roadside = WiFiSignal("aa:bb:cc:00:00:02", "Shop", -70, 2412)
        var flagged = emptySet<String>()
        for (i in 0 until 12) {
            val lat = 52.0 + i * 20.0 / 111_195.0
            flagged = detector.processScanCycle(listOf(hotspot) + if (i < 3) listOf(roadside) else emptyList(), listOf(tracker), lat, -1.0, 10.0)
        }
        assertEquals(setOf("aa:bb:cc:00:00:01", "11:22:33:44:55:66"), flagged)
        assertEquals(2, detector.getFlaggedCount())

        // While suspended the flags are released and reported as heard.
        assertEquals(emptySet<String>(), detector.processScanCycle(listOf(hotspot), emptyList(), 52.01, -1.0, suspended = true))
        assertEquals(setOf("aa:bb:cc:00:00:01"), detector.suspendedReleasesHeard())
    }

    @Test
    fun aLongHeardNeighbourStaysAnchoredThroughCyclesWithoutAFix() {
        val detector = TagAlongDetector()
        val neighbour = listOf(WiFiSignal("aa:bb:cc:00:00:03", "Home", -50, 2412))
        repeat(30) { detector.processScanCycle(neighbour, emptyList(), 52.0, -1.0, 10.0) }
        repeat(3) { detector.processScanCycle(neighbour, emptyList(), null, null) }
        assertEquals(emptySet<String>(), detector.processScanCycle(neighbour, emptyList(), 52.0, -1.0, 10.0))
    }
}
