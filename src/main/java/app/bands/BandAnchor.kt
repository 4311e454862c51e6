package app.bands

/** A known carrier inside a band: its frequency and the label shown on the waterfall. */
data class BandAnchor(val freqHz: Long, val label: String)
