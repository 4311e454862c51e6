/*
 * Composable body that draws a SelectionIndicator from the stored selected state and tint. The
 * tint is a packed color Long turned into a Color on each invocation. The composer comes in p1,
 * and p2 is not read.
 */
package app.map

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Color
import app.compose.compose
import kotlin.jvm.internal.Lambda

class ToggleRowContent(changed: Int, tint: Long, selected: Boolean) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    @JvmField val selected: Boolean = selected
    @JvmField val tint: Long = tint

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val flags = updateChangedFlags(7)
        composer.compose { SelectionIndicator.Indicator(selected, Color(tint.toULong())) }
        return Unit
    }
}
