package app.map

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.theme.AppColors
import app.entry.EntryItem
import app.radio.WaterfallStatus
import com.talsato.model.GroundSpeedReadout

/**
 * caseIndex selects which readout or label body runs; value and flag are its captured inputs.
 */
class ReadoutLambda(
    val value: Any?,
    val flag: Boolean,
    val caseIndex: Int,
) : Function2<Any?, Any?, Unit> {

    /**
     * The third argument is ignored; it only selects this overload.
     */
    constructor(value: Any?, flag: Boolean, ignored: Int, caseIndex: Int) : this(value, flag, caseIndex)

    override fun invoke(p1: Any?, p2: Any?) {
        when (caseIndex) {
            0 -> {
                val composer = p1 as Composer
                val changed = updateChangedFlags(1)
                ComponentsKt.GroundSpeedPanel(value as GroundSpeedReadout, flag, composer, changed)
            }
            1 -> {
                val composer = p1 as Composer
                // Masking with 0xb checks bit 0 and the composer-parameter change bits; 2 means
                // unchanged, so the body can be skipped.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val item = value as CompassItem
                    val icon = item.icon
                    val base = Modifier
                    // The extra 20f modifier applies only when flag is set; otherwise the icon
                    // keeps the bare Modifier.
                    val modifier = if (flag) androidx.compose.foundation.layout.c_2.i(base, 20f) else base
                    Icon(icon, item.title, modifier, 0L, composer, 0, 8)
                }
            }
            2 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // flag chooses between accent and muted colour, marking the selected label.
                    val color = if (flag) AppColors.accent else AppColors.muted
                    Text(
                        value as String, null, color, 0L, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, composer, 0, 0, 131066
                    )
                }
            }
            3 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Text(
                        (value as EntryItem).label, null, if (flag) AppColors.accent else AppColors.muted, 0L, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066
                    )
                }
            }
            4 -> {
                val composer = p1 as Composer
                // 9 sets bit 0 to force recomposition plus a further changed bit for the status
                // call.
                val changed = updateChangedFlags(9)
                SpectrumPanels.showStatusMessage(value as WaterfallStatus, flag, composer, changed)
            }
            else -> {
                val composer = p1 as Composer
                val changed = updateChangedFlags(1)
                (value as F.x0_2).b(changed, composer, flag)
            }
        }
    }
}
