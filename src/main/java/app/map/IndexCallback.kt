/*
 * Writes an incoming value into a shared MutableIntState. Case 0 stores a number as an Int, and
 * any other case stores an IntSize's width.
 */
package app.map

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize
import kotlin.jvm.internal.Lambda

class IndexCallback(
    val caseIndex: Int,
    val listState: MutableIntState,
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        if (caseIndex == 0) {
            // A fractional number is truncated by toInt, e.g. 3.9 becomes 3.
            val index = (value as Number).toInt()
            listState.intValue = index
            return Unit
        }
        // Keeps the measured width
        listState.intValue = (value as IntSize).width
        return Unit
    }
}
