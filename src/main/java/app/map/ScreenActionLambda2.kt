/*
 * Chooses a value display for a title and a number. The constructor that is called decides the
 * variant index, and invoke draws that variant.
 */
package app.map

import androidx.compose.runtime.Composable
import app.widgets.ValueBadge

// [index] selects which composable this action recomposes.
internal class ScreenActionLambda2 private constructor(
    private val index: Int,
    private val title: String,
    private val flags: Int,
    private val value: Long,
) {
    /**
     * Always selects variant 1, the chip.
     */
    constructor(title: String, flags: Int, value: Long, ignored: Int) : this(1, title, flags, value)

    /**
     * Always selects variant 0, the label. Here value comes before flags, which differs from the
     * constructor above.
     */
    constructor(title: String, value: Long, ignored: Int, flags: Int) : this(0, title, flags, value)

    /**
     * Takes the variant explicitly, and any index outside 0 to 3 renders a badge.
     */
    constructor(title: String, value: Long, flags: Int, index: Int, marker: Byte) : this(index, title, flags, value)

    @Composable
    operator fun invoke() {
        when (index) {
            0 -> ValueLabel(title, value)
            1 -> ValueChip(title, value)
            2 -> ValueText(title, value)
            3 -> ValueCaption(title, value)
            else -> ValueBadge(title, value)
        }
    }
}
