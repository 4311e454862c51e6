package app.geo

/** A display offset target: metres north and east of the raw fix, and its length. */
data class Candidate(val north: Double, val east: Double, val dist: Double)
