package app.spectrum

/** How [PeakDetector] places a peak: MATCHED box-smooths the spectrum first, CENTROID takes the power-weighted mean frequency. */
enum class PeakMode { MATCHED, CENTROID }
