package app.map

import com.talsato.model.CellTowerSignal

/** Split of a marker list into pinned towers and the rest. */
data class CellPinLayout(
    val pinned: List<CellTowerSignal>,
    val rest: List<CellTowerSignal>,
)
