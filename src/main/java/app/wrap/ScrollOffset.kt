/*
 * Holds one snapshot-backed Int starting at 0. Composables that read value recompose when it is
 * written.
 */
package app.wrap

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue

/** A selection kept across recompositions of the drive screen; 0 is "nothing selected". */
class ScrollOffset {
    var value by mutableIntStateOf(0)
}
