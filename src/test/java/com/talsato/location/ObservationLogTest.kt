package com.talsato.location

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ObservationLogTest {
    private fun obs(id: String, rssi: Int, t: Long) =
        Observation(id, "net", ObservationType.Wifi, "[ESS]", 6, 2437, rssi, t, 52.0 + rssi / 1000.0, -1.0, 0.0, 10.0)

    @Test
    fun logKeepsOneRowPerDeviceWithItsStrongestSighting() {
        val log = ObservationLog(capacity = 2)
        assertTrue(log.observe(obs("a", -80, 2_000)))
        assertFalse(log.observe(obs("a", -60, 3_000)))
        assertFalse(log.observe(obs("a", -90, 1_000)))
        assertTrue(log.observe(obs("b", -70, 5_000)))
        assertFalse(log.observe(obs("c", -50, 6_000)))
        assertTrue(log.saturated)
        assertEquals(listOf(obs("a", -60, 1_000), obs("b", -70, 5_000)), log.all())
        assertEquals("WIFI", log.all().first().type.wigle)
    }
}
