package com.talsato.location

import com.talsato.model.CellTowerSignal
import com.talsato.model.CellType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class GnssGatesTest {
    @Test
    fun blackoutGateChecksHardwarePermissionThenSetting() {
        val blackout = GnssBlackout.INSTANCE
        assertEquals(GnssBlackoutGate.NoHardware, blackout.gate(false, false, false))
        assertEquals(GnssBlackoutGate.NoPermission, blackout.gate(true, false, true))
        assertEquals(GnssBlackoutGate.LocationOff, blackout.gate(true, true, false))
        assertEquals(GnssBlackoutGate.Available, blackout.gate(true, true, true))
        assertEquals(2, blackout.remainingMinutes(60_001))
        assertEquals(0, blackout.remainingMinutes(-5))
    }

    @Test
    fun regionGateRejectsAFixFarOutsideTheCellsCountries() {
        val now = 1_000_000L
        val cells = listOf(
            CellTowerSignal(CellType.LTE, 1234, 56, "234", "15", timestamp = now - 60_000),
            CellTowerSignal(CellType.LTE, 99, 1, "310", "260", timestamp = now - 600_000),
            CellTowerSignal(CellType.LTE, 98, 1, "250", "01", timestamp = now, fromPeer = true),
            CellTowerSignal(CellType.CDMA, 97, 1, "440", "10", timestamp = now),
        )
        assertEquals(GnssRegionGate.Verdict.Consistent(listOf("GB")), GnssRegionGate.evaluate(cells, 48.85, 2.35, now))
        val madrid = GnssRegionGate.evaluate(cells, 40.4, -3.7, now)
        assertTrue(madrid is GnssRegionGate.Verdict.Rejected && madrid.distanceM in 900_000.0..1_000_000.0)
        assertEquals(GnssRegionGate.Verdict.Unverifiable, GnssRegionGate.evaluate(cells.drop(1), 40.4, -3.7, now))
        assertEquals(GnssRegionGate.Verdict.Unverifiable, GnssRegionGate.evaluate(listOf(cells[0].copy(mobileCountryCode = "999")), 40.4, -3.7, now))
    }
}
