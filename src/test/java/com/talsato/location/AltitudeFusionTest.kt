/*
 * Checks AltitudeFuser's branches: no altitude before any anchor or with a NaN pressure. After one
 * anchor, later pressures move the altitude only by the change in pressure altitude.
 */
package com.talsato.location

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The fuser's own branches; the fetched tile pinning the barometer is BackendJobsTest's. */
class AltitudeFusionTest {
    @Test
    fun barometerClimbCarriesOverAndGapsGiveNoAltitude() {
        val anchor = TerrainAnchor(100.0, 0.0, 10.0)
        val fuser = AltitudeFuser()
        // No anchor has been seen yet, so there is nothing to pin the barometer to.
        assertNull(fuser.update(1000.0, null, 0))
        val pAlt = AltitudeFuser.pressureAltitudeM(1000.0)
        val first = fuser.update(1000.0, anchor, 1_000)!!
        // The first anchored reading takes the anchor's 100 m exactly.
        assertEquals(100.0, first.altitudeM, 1e-9)
        // A pressure drop of 1 hPa (about 8 m up) carries over without a new anchor.
        val climbed = fuser.update(999.0, null, 2_000)!!
        // The climb equals the difference of the two pressure altitudes, not either absolute
        // value.
        assertEquals(AltitudeFuser.pressureAltitudeM(999.0) - pAlt, climbed.altitudeM - first.altitudeM, 1e-9)
        assertNull(fuser.update(Double.NaN, null, 3_000))
    }
}
