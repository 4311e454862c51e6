/*
 * Checks the TNC2 line parser on compressed, object and item positions. Also checks the merge that
 * combines station lists heard from different sources.
 */
package app.radio

import com.talsato.model.AprsSignal
import com.talsato.model.AprsSource
import com.talsato.model.mergeAprsBySource
import org.junit.Assert.assertEquals
import org.junit.Test

class AprsParserTest {
    @Test
    fun compressedObjectAndItemPositions() {
        val compressed = parseTnc2Line("N0CALL>APRS:=/5L!!<*e7>7P[")!!
        assertEquals(49.5, compressed.lat, 1e-4)
        assertEquals(-72.75, compressed.lon, 1e-4)
        assertEquals('>', compressed.symbol)
        // An object's name is the 9-character field after ';', with its padding trimmed. 4903.50N
        // is 49° + 3.50/60 = 49.058333.
        val obj = parseTnc2Line("N0CALL>APRS:;LEADER   *092345z4903.50N/07201.75W>088/036")!!
        assertEquals("LEADER", obj.callsign)
        assertEquals(49.058333, obj.lat, 1e-5)
        // An item's name ends at '!'. 07201.75W is -(72 + 1.75/60) = -72.029167.
        val item = parseTnc2Line("N0CALL>APRS:)AID #2!4903.50N/07201.75WA")!!
        assertEquals("AID #2", item.callsign)
        assertEquals(-72.029167, item.lon, 1e-5)
    }

    @Test
    fun mergeKeepsTheNewestReportHeardByEverySource() {
        val tnc = AprsSignal("N0CALL", 49.0, -72.0, timestamp = 1_000, sources = setOf(AprsSource.TNC))
        val sdr = AprsSignal("N0CALL", 49.1, -72.1, timestamp = 2_000, sources = setOf(AprsSource.SDR))
        val other = AprsSignal("K7ABC", 33.4, -112.1, timestamp = 500, sources = setOf(AprsSource.SDR))
        // The two N0CALL reports become one: the newer SDR position at 2,000, carrying both
        // sources. K7ABC, heard once, passes through unchanged.
        assertEquals(
            listOf(sdr.copy(sources = setOf(AprsSource.TNC, AprsSource.SDR)), other),
            mergeAprsBySource(listOf(tnc), listOf(other, sdr)),
        )
    }
}
