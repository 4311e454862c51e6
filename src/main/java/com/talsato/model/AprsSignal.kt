package com.talsato.model

/**
 * Represents a decoded APRS station with position.
 */
data class AprsSignal(
    val callsign: String,
    val lat: Double,
    val lon: Double,
    val comment: String = "",
    val symbol: Char = '/',              // APRS symbol code character
    val symbolTable: Char = '/',         // APRS symbol table character
    val timestamp: Long = System.currentTimeMillis(),
    val sources: Set<AprsSource> = setOf(AprsSource.TNC),
) {
    /**
     * Constant placeholder so APRS stations sort and display alongside measured signals.
     */
    val syntheticRssi: Int get() = -50
    val signalQuality: SignalQuality get() = SignalQuality.UNKNOWN
    val displayName: String get() = callsign
    /**
     * Same rule as AdsbSignal: a station reported at exactly 0,0 is treated as having no position.
     */
    val hasPosition: Boolean get() = lat != 0.0 || lon != 0.0
}

/**
 * One station per callsign out of several source lists (TNC, SDR, peers): its newest report,
 * heard by every source that reported it; newest first.
 */
fun mergeAprsBySource(vararg lists: List<AprsSignal>): List<AprsSignal> =
    lists.asList().flatten().groupBy { it.callsign }.values
        .map { reports -> reports.maxBy { it.timestamp }.copy(sources = reports.flatMapTo(HashSet()) { it.sources }) }
        .sortedByDescending { it.timestamp }
