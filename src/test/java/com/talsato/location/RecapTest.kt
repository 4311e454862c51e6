package com.talsato.location

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.ZoneOffset
import java.util.Locale

class RecapTest {
    private fun ms(y: Int, m: Int, d: Int) = LocalDateTime.of(y, m, d, 12, 0).toInstant(ZoneOffset.UTC).toEpochMilli()

    private fun drive(start: Long, minutes: Long, km: Double, vararg q: FixQuality) =
        DriveSummary(start.toString(), start, start + minutes * 60_000, km * 1000, q.size, 0, q.map { ThumbPoint(0.0, 0.0, it) })

    @Test
    fun monthlyRecapTotalsTheWindow() {
        val drives = listOf(
            drive(ms(2024, 1, 5), 60, 10.0, FixQuality.Coarse, FixQuality.Coarse),
            drive(ms(2024, 1, 20), 60, 20.0, FixQuality.Fine, FixQuality.Coarse),
            drive(ms(2024, 2, 3), 30, 5.0, FixQuality.Fine),
            drive(ms(2024, 2, 9), 30, 5.0, FixQuality.Usable),
            drive(ms(2022, 6, 1), 30, 99.0, FixQuality.Fine),
        )
        val lifeList = listOf(LifeListEntry("wifi_24", ms(2024, 2, 3), 0.0, 0.0), LifeListEntry("ble", ms(2021, 1, 1), 0.0, 0.0))
        val recap = recapOf(drives, lifeList, ms(2024, 2, 15), ZoneOffset.UTC)

        assertEquals(4, recap.outings)
        assertEquals(40_000.0, recap.distanceM, 0.0)
        assertEquals(180 * 60_000L, recap.durationMs)
        assertEquals(QualityShare(333, 167, 500), recap.quality)
        assertEquals(listOf(0, 1), recap.months.map { it.speciesFirstHeard })
        assertEquals(YearMonth.of(2024, 1), recap.starvedMonth?.yearMonth)
        assertEquals(2, recap.speciesTotal)
        assertEquals(1, recap.speciesInWindow)
        assertEquals(2, recap.longestMonthlyRun)
        assertEquals("January 2024", recap.starvedMonth!!.label(Locale.US))
        assertNull(longestMonthlyRun(drives.take(1), ms(2024, 2, 15)))
    }
}
