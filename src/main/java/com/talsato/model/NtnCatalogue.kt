package com.talsato.model

/**
 * Static lookup tables used to recognise non-terrestrial (satellite) cells:
 * satellite-only PLMNs, NTN-only bands and shared D2C channels.
 */
object NtnCatalogue {

    /** A D2C channel identified by its (MCC, MNC) pair and LTE EARFCN. */
    class D2cChannel(
        val mcc: String,
        val mnc: String,
        val earfcn: Int,
        val dlMhz: Double,
        val note: String,
    )

    /**
     * A match needs mcc, mnc and earfcn all equal. A listed EARFCN on another operator's PLMN does
     * not count.
     */
    private val D2C_CHANNELS = listOf(
        D2cChannel("310", "260", 8665, 1992.5, "T-Mobile US / Starlink SCS, band 25 G-block"),
        D2cChannel("234", "02", 1226, 1807.6, "Virgin Media O2 UK / Starlink, band 3"),
    )

    /**
     * Holds only the matching fields, so tests can compare channels without note text.
     */
    data class Quadruple(val mcc: String, val mnc: String, val earfcn: Int, val dlMhz: Double)

    /** Projection of the D2C channel list for tests. */
    internal fun d2cChannelsForTest(): List<Quadruple> =
        D2C_CHANNELS.map { Quadruple(it.mcc, it.mnc, it.earfcn, it.dlMhz) }

    /**
     * True when an LTE cell matches a listed D2C channel exactly on
     * (mcc, mnc, earfcn).
     */
    fun isD2cChannel(type: CellType, mcc: String, mnc: String, earfcn: Int): Boolean {
        // Non-LTE cells, unknown (non-positive) EARFCNs and empty codes never match, even if the
        // list held such an entry.
        if (type != CellType.LTE || earfcn <= 0 || mcc.isEmpty() || mnc.isEmpty()) return false
        return D2C_CHANNELS.any { it.earfcn == earfcn && it.mcc == mcc && it.mnc == mnc }
    }

    private val SATELLITE_ONLY_PLMNS: Set<Pair<String, String>> = setOf(
        "302" to "723",
        "255" to "707",
    )

    /** True when this (mcc, mnc) pair is listed as a satellite-only PLMN. */
    fun isSatelliteOnlyPlmn(mcc: String, mnc: String): Boolean =
        mcc.isNotEmpty() && mnc.isNotEmpty() && (mcc to mnc) in SATELLITE_ONLY_PLMNS

    /**
     * A cell matches if any of its reported NR bands is in this set.
     */
    private val NTN_ONLY_NR_BANDS: Set<Int> = setOf(254, 255, 256)

    /** Inclusive EARFCN range of an LTE band. */
    class LteEarfcnRange(val band: Int, val first: Int, val last: Int) {
        // Both ends are included, so a range with first equal to last covers one EARFCN.
        fun contains(earfcn: Int): Boolean = earfcn in first..last
    }

    /**
     * This list is empty, so LTE cells never match an NTN-only band. Add ranges here to enable
     * that check.
     */
    private val NTN_ONLY_LTE_EARFCN: List<LteEarfcnRange> = emptyList()

    /**
     * True when an NR cell's bands include an NTN-only band, or an LTE cell's
     * EARFCN falls in an NTN-only range. [nrBands] is empty when unknown.
     */
    fun isNtnOnlyBand(type: CellType, earfcn: Int, nrBands: List<Int>): Boolean = when (type) {
        CellType.NR -> nrBands.any { it in NTN_ONLY_NR_BANDS }
        // EARFCN must be positive, so an unknown value never matches.
        CellType.LTE -> earfcn > 0 && NTN_ONLY_LTE_EARFCN.any { it.contains(earfcn) }
        else -> false
    }
}
