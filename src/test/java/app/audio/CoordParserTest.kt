/*
 * Checks parseCoordinate on text in every CoordFormat. Each format's own output must read back as
 * the same format and point, within a tolerance sized to that format's precision. Hand-typed UTM,
 * signed decimal, DMS and DDM strings are read too, and malformed text must give null.
 */
package app.audio

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** What the coordinates dialog reads: every form the app writes, read back to the same place. */
class CoordParserTest {
    /**
     * The input text is each assertion's message, so a failing case inside the loops names itself;
     * the !! turns a null parse into a failure.
     */
    private fun assertReads(text: String, format: CoordFormat, lat: Double, lon: Double, tolerance: Double) {
        val p = parseCoordinate(text)!!
        assertEquals(text, format, p.format)
        assertEquals(text, lat, p.latitude, tolerance)
        assertEquals(text, lon, p.longitude, tolerance)
    }

    @Test
    fun readsBackWhatEachFormatWrites() {
        // One point in each sign quadrant (NE, SE, NW, SW), so hemisphere letters and negative
        // values are exercised in every format.
        for ((lat, lon) in listOf(48.2082 to 16.3738, -33.8688 to 151.2093, 40.7128 to -74.006, -22.9068 to -43.1729)) {
            assertReads(CoordFormat.Dd.format(lat, lon, 1.0), CoordFormat.Dd, lat, lon, 1e-4)
            assertReads(CoordFormat.Ddm.format(lat, lon, 1.0), CoordFormat.Ddm, lat, lon, 1e-4)
            assertReads(CoordFormat.Dms.format(lat, lon, 1.0), CoordFormat.Dms, lat, lon, 1e-4)
            // One-metre MGRS cells: the south-west corner of the cell is read.
            assertReads(CoordFormat.Mgrs.format(lat, lon, 1.0), CoordFormat.Mgrs, lat, lon, 3e-5)
            // An eight-character locator: the centre of a square about 400 by 230 m.
            assertReads(CoordFormat.Maidenhead.format(lat, lon, 1.0), CoordFormat.Maidenhead, lat, lon, 5e-3)
        }
    }

    @Test
    fun readsUtmSignsAndHemispheresAndRefusesTheRest() {
        // On a zone's central meridian at the equator, from either hemisphere's false northing.
        assertReads("31N 500000 0", CoordFormat.Mgrs, 0.0, 3.0, 1e-9)
        // UTM text is reported as CoordFormat.Mgrs, and the mE and mN unit suffixes are accepted.
        assertReads("31M 500000mE 10000000mN", CoordFormat.Mgrs, 0.0, 3.0, 1e-9)
        // A plain signed pair reads as Dd, with the minus sign giving the southern latitude.
        assertReads("-33.8688 151.2093", CoordFormat.Dd, -33.8688, 151.2093, 1e-9)
        assertReads("33°52′08″S 151°12′33″E", CoordFormat.Dms, -33.8689, 151.2092, 1e-4)
        assertReads("N 48° 12.492′ E 16° 22.428′", CoordFormat.Ddm, 48.2082, 16.3738, 1e-4)
        // A 100 m MGRS reference typed without spaces: its six digits split three and three.
        assertReads(CoordFormat.Mgrs.format(48.2082, 16.3738, 100.0).replace(" ", ""), CoordFormat.Mgrs, 48.2082, 16.3738, 2e-3)
        // Each must give null: empty text, words, latitude 91 out of range, 61 minutes, a stray
        // third number, a third hemisphere part and an MGRS-shaped string with zone 0.
        for (bad in listOf("", "hello", "91.0, 10.0", "48 61.0 16 10.0", "48.2 16.3 5", "S 48.2 E 16.3 W 1", "0NAA11")) assertNull(bad, parseCoordinate(bad))
    }
}
