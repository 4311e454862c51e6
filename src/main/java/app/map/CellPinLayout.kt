package app.map

/** Split of a marker list into pinned towers and the rest. */
data class CellPinLayout(
    val pinned: List<CellTowerSignal>,
    val rest: List<CellTowerSignal>,
)
