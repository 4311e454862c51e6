/*
 * Maps a radio type and channel number to a band label and a downlink frequency in MHz, returned
 * as a CellBandInfo. lookup dispatches by CellType to a converter for each technology. UMTS and
 * LTE scan range tables and take the first band whose channel range holds the number. GSM uses
 * fixed ranges and lets the MCC split 512..810. NR converts the channel to a frequency with
 * nrFreqMhz, then picks among overlapping frequency ranges, favouring bands tied to the MCC and
 * otherwise the narrowest. nrFromModem makes the same choice, limited to the bands a modem
 * reports.
 */
package com.talsato.model

import common.Candidate

object CellBandLookup {

    /**
     * One UMTS channel range with both ends inclusive; frequency is channel * 0.2 plus offsetMhz.
     */
    class UmtsBand(
        val label: String,
        val nMin: Int,
        val nMax: Int,
        val offsetMhz: Double,
    )

    private val UMTS_BANDS = listOf(
        UmtsBand("U2100", 10562, 10838, 0.0),
        UmtsBand("U1900", 9662, 9938, 0.0),
        UmtsBand("U-AWS", 1537, 1738, 1805.0),
        UmtsBand("U850", 4357, 4458, 0.0),
        UmtsBand("U900", 2937, 3088, 340.0),
    )

    /**
     * The first band whose range holds the channel wins; e.g. 10700 falls in U2100 and gives 10700
     * * 0.2 = 2140.0 MHz.
     */
    private fun umts(channel: Int): CellBandInfo? {
        val band = UMTS_BANDS.firstOrNull { channel in it.nMin..it.nMax } ?: return null
        return CellBandInfo(band.label, channel * 0.2 + band.offsetMhz)
    }

    fun lookup(type: CellType, channel: Int, mcc: String): CellBandInfo? {
        // Negative channels return null for every type, and types other than the four listed also
        // return null.
        if (channel < 0) return null
        return when (type) {
            CellType.WCDMA -> umts(channel)
            CellType.LTE -> lte(channel)
            CellType.NR -> nr(channel, mcc)
            CellType.GSM -> gsm(channel, mcc)
            else -> null
        }
    }

    /**
     * MCCs for which channels 512..810 are read as PCS1900 instead of DCS1800.
     */
    private val PCS_MCCS = setOf(
        "302", "310", "311", "312", "313", "314", "315", "316", "334", "364", "722", "724",
    )

    private fun gsm(channel: Int, mcc: String): CellBandInfo? = when {
        channel in 128..251 -> CellBandInfo("GSM850", 869.2 + (channel - 128) * 0.2)
        channel in 0..124 -> CellBandInfo("GSM900", 935.0 + channel * 0.2)
        // Channels 975..1023 count down from 1024, e.g. 1000 gives 935.0 + (-24) * 0.2 = 930.2
        // MHz.
        channel in 975..1023 -> CellBandInfo("GSM900", 935.0 + (channel - 1024) * 0.2)
        channel in 512..810 -> {
            if (mcc in PCS_MCCS) CellBandInfo("PCS1900", 1930.2 + (channel - 512) * 0.2)
            else CellBandInfo("DCS1800", 1805.2 + (channel - 512) * 0.2)
        }
        channel in 811..885 -> CellBandInfo("DCS1800", 1805.2 + (channel - 512) * 0.2)
        else -> null
    }

    /**
     * nOffs is the first channel of the band; the range nOffs..nMax is inclusive.
     */
    class LteBand(
        val band: Int,
        val nOffs: Int,
        val nMax: Int,
        val fdlLowMhz: Double,
    )

    private val LTE_BANDS = listOf(
        LteBand(1, 0, 599, 2110.0),
        LteBand(2, 600, 1199, 1930.0),
        LteBand(3, 1200, 1949, 1805.0),
        LteBand(4, 1950, 2399, 2110.0),
        LteBand(5, 2400, 2649, 869.0),
        LteBand(7, 2750, 3449, 2620.0),
        LteBand(8, 3450, 3799, 925.0),
        LteBand(12, 5010, 5179, 729.0),
        LteBand(13, 5180, 5279, 746.0),
        LteBand(14, 5280, 5379, 758.0),
        LteBand(17, 5730, 5849, 734.0),
        LteBand(18, 5850, 5999, 860.0),
        LteBand(19, 6000, 6149, 875.0),
        LteBand(20, 6150, 6449, 791.0),
        LteBand(25, 8040, 8689, 1930.0),
        LteBand(26, 8690, 9039, 859.0),
        LteBand(28, 9210, 9659, 758.0),
        LteBand(29, 9660, 9769, 717.0),
        LteBand(30, 9770, 9869, 2350.0),
        LteBand(31, 9870, 9919, 462.5),
        LteBand(32, 9920, 10359, 1452.0),
        LteBand(33, 36000, 36199, 1900.0),
        LteBand(34, 36200, 36349, 2010.0),
        LteBand(38, 37750, 38249, 2570.0),
        LteBand(39, 38250, 38649, 1880.0),
        LteBand(40, 38650, 39649, 2300.0),
        LteBand(41, 39650, 41589, 2496.0),
        LteBand(42, 41590, 43589, 3400.0),
        LteBand(43, 43590, 45589, 3600.0),
        LteBand(46, 46790, 54539, 5150.0),
        LteBand(48, 55240, 56739, 3550.0),
        LteBand(65, 65536, 66435, 2110.0),
        LteBand(66, 66436, 67335, 2110.0),
        LteBand(69, 67536, 67835, 2570.0),
        LteBand(71, 68586, 68935, 617.0),
    )

    private fun lte(channel: Int): CellBandInfo? {
        val band = LTE_BANDS.firstOrNull { channel in it.nOffs..it.nMax } ?: return null
        // 0.1 MHz per channel above the band's first channel, e.g. 1300 in B3 gives 1805.0 + 100 *
        // 0.1 = 1815.0.
        val freq = band.fdlLowMhz + (channel - band.nOffs) * 0.1
        return CellBandInfo("B${band.band}", freq)
    }

    /**
     * Downlink ranges in MHz with inclusive ends; several overlap, so one frequency can match more
     * than one entry and list order breaks ties.
     */
    private val NR_BANDS = listOf(
        Candidate("n71", 617.0, 652.0),
        Candidate("n12", 729.0, 746.0),
        Candidate("n28", 758.0, 803.0),
        Candidate("n20", 791.0, 821.0),
        Candidate("n5", 869.0, 894.0),
        Candidate("n8", 925.0, 960.0),
        Candidate("n3", 1805.0, 1880.0),
        Candidate("n2", 1930.0, 1990.0),
        Candidate("n25", 1930.0, 1995.0),
        Candidate("n1", 2110.0, 2170.0),
        Candidate("n66", 2110.0, 2200.0),
        Candidate("n40", 2300.0, 2400.0),
        Candidate("n41", 2496.0, 2690.0),
        Candidate("n7", 2620.0, 2690.0),
        Candidate("n78", 3300.0, 3800.0),
        Candidate("n77", 3300.0, 4200.0),
        Candidate("n79", 4400.0, 5000.0),
        Candidate("n258", 24250.0, 27500.0),
        Candidate("n261", 27500.0, 28350.0),
        Candidate("n260", 37000.0, 40000.0),
    )

    private val NA_MCCS = setOf("302", "310", "311", "312", "313", "314", "315", "316", "334")
    /**
     * Bands chosen first when the MCC is in their set, even over a narrower match.
     */
    private val NR_REGION_PREFERENCE: Map<String, Set<String>> = mapOf(
        "n77" to NA_MCCS,
        "n66" to NA_MCCS,
    )

    /**
     * Piecewise linear with three step sizes; negative channels and those at or above 3,279,166
     * yield null.
     */
    fun nrFreqMhz(channel: Int): Double? = when (channel) {
        in 0 until 600_000 -> channel * 0.005
        in 600_000 until 2_016_667 -> 3000.0 + (channel - 600_000) * 0.015
        in 2_016_667 until 3_279_166 -> 24250.08 + (channel - 2_016_667) * 0.06
        else -> null
    }

    private fun nr(channel: Int, mcc: String): CellBandInfo? {
        val freq = nrFreqMhz(channel) ?: return null
        val matches = NR_BANDS.filter { freq in it.low..it.high }
        // A band preferred for the MCC's region wins, otherwise the narrowest matching band.
        val preferred = matches.firstOrNull { c -> NR_REGION_PREFERENCE[c.name]?.contains(mcc) == true }
        val chosen = preferred ?: matches.minByOrNull { it.high - it.low }
        // When no table range holds the frequency, it is labelled FR1 or FR2 by the 24250 MHz
        // split.
        val name = chosen?.name ?: if (freq >= 24250.0) "FR2" else "FR1"
        return CellBandInfo(name, freq)
    }

    /**
     * Returns null when the modem lists no bands or the channel has no frequency.
     */
    fun nrFromModem(bands: List<Int>, channel: Int, mcc: String = ""): CellBandInfo? {
        if (bands.isEmpty()) return null
        val freq = nrFreqMhz(channel) ?: return null
        val modemNames = bands.map { "n$it" }
        val inModem = NR_BANDS.filter { it.name in modemNames && freq in it.low..it.high }
        val preferred = inModem.firstOrNull { c -> NR_REGION_PREFERENCE[c.name]?.contains(mcc) == true }
        val chosen = preferred ?: inModem.minByOrNull { it.high - it.low }
        // If no reported band covers the frequency, the last reported band becomes the label.
        val name = chosen?.name ?: modemNames.last()
        return CellBandInfo(name, freq, fromModem = true)
    }
}
