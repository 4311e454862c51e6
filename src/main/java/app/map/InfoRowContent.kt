/*
 * Wraps one of two composable calls as a (Composer, Int) function. Variant 0 draws an InfoRow from
 * a label, a packed colour and two optional texts, and variant 1 draws an Icon tinted by the same
 * packed colour. Each constructor fixes the variant and stores its arguments in the shared untyped
 * slots first and second, which invoke then casts back.
 */
package app.map

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.compose.compose
import app.theme.AppColors

class InfoRowContent : (Composer, Int) -> Unit {
    val variant: Int
    val label: String
    /**
     * Holds a packed colour, which both variants turn into a Color through toULong so that its
     * bits are used unchanged.
     */
    val id: Long
    val first: Any?
    val second: Any?
    val flags: Int

    constructor(flags: Int, id: Long, label: String, first: String?, second: String?) {
        variant = 0
        this.label = label
        this.id = id
        this.first = first
        this.second = second
        this.flags = flags
    }

    /**
     * Here first holds the icon and second the Modifier, so the slots hold different types than in
     * the text constructor.
     */
    constructor(icon: ImageVector, label: String, modifier: Modifier, id: Long, flags: Int) {
        variant = 1
        first = icon
        this.label = label
        second = modifier
        this.id = id
        this.flags = flags
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                val realFlags = updateChangedFlags(flags or 0x1)
                composer.compose { InfoRow(label, id, first as String?, second as String?) }
            }

            else -> {
                val realFlags = updateChangedFlags(flags or 0x1)
                // Only the icon constructor sets variant 1, so in this branch first is always an
                // ImageVector and second a Modifier.
                composer.compose { Icon(first as ImageVector, label, second as Modifier, Color(id.toULong())) }
            }
        }
    }
}

/** The info row: [label] in the packed colour [color] (the slot variant 1 uses as a tint), then the texts that are set. */
@Composable
fun InfoRow(label: String, color: Long, first: String?, second: String?) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(label, color = Color(color.toULong()))
        // A null text draws nothing, so the row holds between one and three Text elements.
        first?.let { Text(it, color = AppColors.secondaryText) }
        second?.let { Text(it, color = AppColors.muted) }
    }
}
