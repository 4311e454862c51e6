package common

/** A named frequency range in MHz (an NR band of CellBandLookup). */
data class Candidate(val name: String, val low: Double, val high: Double)
