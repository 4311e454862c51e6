package com.talsato.location

import app.location.tasks.EstimateLocation
import com.talsato.model.AprsSignal
import com.talsato.model.CellTowerSignal
import com.talsato.model.CellType
import com.talsato.model.WiFiSignal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocationEngineTest {
    private val engine = LocationEngine()
    private val near = WiFiSignal("AA:00:00:00:00:01", "near", -50, 2412)
    private val far = WiFiSignal("aa:00:00:00:00:02", "far", -70, 2412)
    private val cell = CellTowerSignal(CellType.LTE, 12345L, 100, "310", "260")

    private fun anchor(bssid: String, lat: Double, lon: Double) =
        NetworkRecord(bssid, "", "W", -40, lat, lon, lat, lon, 2412)

    /** Runs the app's own estimate task; its lists are wifi, cells, ble, then mesh ... fm, records. */
    @Suppress("UNCHECKED_CAST")
    private fun estimate(wifi: List<WiFiSignal>, records: List<NetworkRecord>): EstimatedLocation? {
        val none = emptyList<Any>()
        val task = EstimateLocation(engine, wifi, none, none, none, none, none, none, none, none, records, null)
        return runBlocking(block = task as suspend CoroutineScope.() -> EstimatedLocation?)
    }

    @Before
    fun clearCache() = engine.resetAnchorCache()

    @Test
    fun estimateLiesAtTheWeightedCentreOfTheMatchedAnchors() {
        assertNull(estimate(listOf(near, far), emptyList()))

        val fix = estimate(listOf(near, far), listOf(anchor("aa:00:00:00:00:01", 52.0, 13.0), anchor("aa:00:00:00:00:02", 52.001, 13.001)))!!
        val (a, b) = fix.matchedNetworks
        assertEquals("centroid", fix.method)
        assertEquals(2, fix.shortRangeCount)
        assertTrue(a.weight!! > b.weight!!)
        val total = a.weight!! + b.weight!!
        assertEquals((a.lat * a.weight!! + b.lat * b.weight!!) / total, fix.lat, 1e-7)
        assertEquals((a.lon * a.weight!! + b.lon * b.weight!!) / total, fix.lon, 1e-7)
        assertTrue(fix.estimateEpochMs > 0)
    }

    @Test
    fun signalsCarryingTheirOwnPositionGiveACoarseFix() {
        val fix = engine.estimateLocation(emptyList(), emptyList(), emptyList(), aprsStations = listOf(AprsSignal("N0CALL", 48.0, 11.0)))!!
        assertEquals("coarse_centroid", fix.method)
        assertEquals(48.0, fix.lat, 1e-9)
        assertEquals(11.0, fix.lon, 1e-9)
    }

    @Test
    fun listsHeardNetworksWithoutAnchorUntilTheCacheIsCleared() {
        val all = listOf("aa:00:00:00:00:01", "aa:00:00:00:00:02", "310+260_100_12345")
        assertEquals(all, engine.findUnmatchedBssids(listOf(near, far), emptyList(), listOf(cell)))

        val badRow = NetworkRecord("aa:00:00:00:00:03", "", "W", -40, 0.0, 0.0, 0.0, 0.0, 2412)
        val tower = NetworkRecord("310+260_100_12345", "", "L", -80, 52.01, 13.01, 52.01, 13.01, 0)
        val records = listOf(anchor("aa:00:00:00:00:01", 52.0, 13.0), tower, badRow)
        val fix = engine.estimateLocation(listOf(cell), listOf(near), emptyList(), extraRecords = records)!!
        assertEquals(listOf("W", "L"), fix.matchedNetworks.map { it.type })
        assertEquals(1, fix.dbDropped)
        assertEquals(listOf("aa:00:00:00:00:02"), engine.findUnmatchedBssids(listOf(near, far), emptyList(), listOf(cell)))

        engine.resetAnchorCache()
        assertEquals(all, engine.findUnmatchedBssids(listOf(near, far), emptyList(), listOf(cell)))
        assertNull(estimate(listOf(near), emptyList()))
    }

    @Test
    fun geodesicHelpersWorkOnTheSphere() {
        assertEquals(111_195.0, LocationEngine.haversineApprox(0.0, 0.0, 0.0, 1.0), 1.0)
        assertEquals(90f, LocationEngine.bearingBetween(0.0, 0.0, 0.0, 1.0), 1e-3f)
        assertEquals(270f, LocationEngine.bearingBetween(0.0, 0.0, 0.0, -1.0), 1e-3f)
        val (lat, lon) = LocationEngine.greatCircleInterp(0.0, 0.0, 0.0, 10.0, 0.25)
        assertEquals(0.0, lat, 1e-9)
        assertEquals(2.5, lon, 1e-9)
    }
}
