package app.model

import app.radio.SignalComparator
import com.talsato.model.CellTowerSignal

/** The order of the cell tower list: strongest first (RSRP, else RSSI), or by cell id. */
enum class SortMode(val label: String) {
    STRONGEST("Strongest"),
    ID("Cell ID");

    /** Equal cells keep a fixed order by id. */
    @Suppress("UNCHECKED_CAST")
    val comparator: Comparator<CellTowerSignal>
        get() = when (this) {
            STRONGEST -> (SignalComparator(22) as Comparator<CellTowerSignal>).thenBy { it.id }
            ID -> compareBy { it.id }
        }
}
