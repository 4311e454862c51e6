/*
 * Stores the arguments of one of two composable calls and replays that call when invoked with a
 * Composer. The private primary constructor is reached only through the two secondary ones, which
 * fix kind: 1 for a progress bar, 0 for an icon row.
 */
package app.map

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.compose.compose

class ConsoleActionLambda private constructor(
    val kind: Int,
    val iconOrProgress: Any,
    val labelOrModifier: Any,
    val color: Long,
    val otherColor: Long,
    val changed: Int,
) : Function2<Composer, Int, Unit> {
    // kind 0 recomposes IconLabeledRow; any other kind recomposes LinearProgressIndicator

    constructor(progress: Function0<*>, modifier: Modifier, color: Long, otherColor: Long, changed: Int) :
        this(1, progress, modifier, color, otherColor, changed)

    /**
     * This constructor sets kind to 0. Here the label field holds a String and the icon field
     * holds an ImageVector.
     */
    constructor(icon: ImageVector, color: Long, label: String, otherColor: Long, changed: Int) :
        this(0, icon, label, color, otherColor, changed)

    override fun invoke(composer: Composer, changedFlags: Int) {
        val fp = updateChangedFlags(changed or 1)
        if (kind == 0) {
            // These casts hold because kind 0 comes only from the icon constructor; fields of any
            // other type would throw ClassCastException.
            composer.compose { IconLabeledRow(iconOrProgress as ImageVector, color, labelOrModifier as String, otherColor) }
        } else {
            @Suppress("UNCHECKED_CAST")
            composer.compose {
                // Both colors are stored as raw Long bits and rebuilt with Color(ULong) without
                // any conversion.
                LinearProgressIndicator(
                    iconOrProgress as () -> Float, labelOrModifier as Modifier, Color(color.toULong()),
                    Color(otherColor.toULong()),
                )
            }
        }
    }
}
