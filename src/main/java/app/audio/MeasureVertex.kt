package app.audio

/** A vertex of the map's measuring tool, with the accuracy of the fix it came from when known. */
data class MeasureVertex(val lat: Double, val lon: Double, val accuracy: Double?)
