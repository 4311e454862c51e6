package com.talsato.location

import org.junit.Assert.assertEquals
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
}
