/*
 * Turns one stored value and a boolean flag into one of six small composable readouts, chosen by
 * caseIndex: a ground speed panel, a navigation icon, coloured text, an entry label, a signal
 * summary or a dropdown trailing icon. The first invoke argument must be a Composer. In cases 1 to
 * 3 the second is an Int of change bits used to skip recomposition, while the other cases ignore
 * it. The value is cast to the type each case expects, so pairing a caseIndex with the wrong kind
 * of value throws ClassCastException.
 */
package app.map

import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.compose
import app.theme.AppColors
import app.entry.EntryItem
import app.radio.WaterfallStatus
import app.ui.components.GroundSpeedPanel
import com.talsato.model.GroundSpeedReadout

class ReadoutLambda(
    val value: Any?,
    val flag: Boolean,
    val caseIndex: Int,
) : Function2<Any?, Any?, Unit> {

    /**
     * Accepts and discards an extra Int before caseIndex, so both argument lists build the same
     * object.
     */
    constructor(value: Any?, flag: Boolean, ignored: Int, caseIndex: Int) : this(value, flag, caseIndex)

    override fun invoke(p1: Any?, p2: Any?) {
        when (caseIndex) {
            0 -> {
                val composer = p1 as Composer
                val changed = updateChangedFlags(1)
                composer.compose { GroundSpeedPanel(value as GroundSpeedReadout, flag) }
            }
            1 -> {
                val composer = p1 as Composer
                // Skips the group only when the Composer is skipping and the change bits masked
                // with 0xb equal 2; for example 2 and 6 both mask to 2 and can skip, while 3 masks
                // to 3 and always recomposes. Cases 2 and 3 use the same test.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Case 1 requires value to be a NavItem, and its title is passed to Icon as
                    // the content description.
                    val item = value as NavItem
                    val icon = item.icon
                    val base = Modifier
                    // A true flag fixes the icon at 20 dp; false leaves its default size.
                    val modifier = if (flag) base.size(20.dp) else base
                    composer.compose { Icon(icon, item.title, modifier) }
                }
            }
            2 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The flag picks the accent colour over the muted one, as case 3 does for
                    // entry labels.
                    val color = if (flag) AppColors.accent else AppColors.muted
                    composer.compose { Text(value as String, color = color) }
                }
            }
            3 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.compose {
                        Text((value as EntryItem).label, color = if (flag) AppColors.accent else AppColors.muted)
                    }
                }
            }
            4 -> {
                val composer = p1 as Composer
                val changed = updateChangedFlags(9)
                composer.compose { showSignalSummary(value as WaterfallStatus, flag) }
            }
            else -> {
                // Any index other than 0 to 4, negatives included, lands here and expects an
                // ExposedDropdownMenuDefaults value, with the flag passed to TrailingIcon.
                val composer = p1 as Composer
                val changed = updateChangedFlags(1)
                composer.compose { (value as ExposedDropdownMenuDefaults).TrailingIcon(flag) }
            }
        }
    }
}
