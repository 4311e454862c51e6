package com.talsato.model

object NtnCellClassifier {
    /**
     * Classify a live cell. Evidence precedence (strongest/most-specific first):
     * framework NTN flag > satellite-only PLMN > NTN-only band > live D2C channel.
     * Returns null when no evidence matches.
     */
    fun classify(framework: Boolean, mcc: String, mnc: String, type: CellType, earfcn: Int, nrBands: List<Int>): NtnEvidence? = when {
        // The order sets which evidence wins when several apply. A cell on a satellite-only PLMN
        // that also sits on a D2C channel is reported as SATELLITE_PLMN.
        framework -> NtnEvidence.FRAMEWORK
        NtnCatalogue.isSatelliteOnlyPlmn(mcc, mnc) -> NtnEvidence.SATELLITE_PLMN
        NtnCatalogue.isNtnOnlyBand(type, earfcn, nrBands) -> NtnEvidence.NTN_ONLY_BAND
        NtnCatalogue.isD2cChannel(type, mcc, mnc, earfcn) -> NtnEvidence.SHARED_D2C_CHANNEL
        else -> null
    }

}
