/*
 * Draws one row of a lazy signal list by casting the element at the given index of items to the
 * type the kind expects and handing it to that type's card. Before drawing, it folds whether scope
 * and index changed into the changed bits. It skips the row when the composer may skip and nothing
 * changed.
 */
package app.map

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.talsato.model.AdsbSignal
import com.talsato.model.AprsSignal
import com.talsato.model.MeshCoreSignal
import com.talsato.model.GaldevelSignal
import com.talsato.model.WiFiSignal
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.compose
import app.signal.ui.AdsbSignalCard
import app.signal.ui.AprsSignalCard
import app.signal.ui.BluetoothSignalCard
import app.signal.ui.GaldevelSignalCard
import app.signal.ui.WiFiSignalCard
import kotlin.jvm.internal.Lambda

/**
 * Item content for a lazy list of signals; [kind] picks which row is drawn for the item at the
 * given index of [items].
 */
class SignalListContent(
    @JvmField val kind: Int,
    @JvmField val items: List<Any>,
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // Each argument slot the caller left empty is filled from the composer: scope adds 4 if
        // changed or 2 if not, and index adds 32 if changed or 16 if not.
        var i = changed
        val flag = (i and 14) == 0
        if (flag) i = i or if (composer.changed(scope)) 4 else 2
        val flag2 = (i and 112) == 0
        if (flag2) i = i or if (composer.changed(index)) 32 else 16
        // With changed 128 and neither argument changed, i becomes 146 and the row is skipped if
        // the composer is skipping; with changed 0 it becomes 18 and the row is always drawn.
        val collected = (i and 731) != 146 || !composer.skipping
        if (collected) {
            when (kind) {
                // Kind 0 shows plain strings as small monospaced light-gray lines.
                0 -> {
                    // A wrong element type fails the cast with ClassCastException, and an index
                    // past the list end throws; the same holds for every branch.
                    val text = items[index] as String
                    val font = FontFamily.Monospace
                    val fontSize = 10.sp
                    val color = Color.LightGray
                    composer.compose {
                        Text(
                            text,
                            Modifier.padding(bottom = 2.dp),
                            color,
                            fontSize,
                            fontFamily = font,
                            lineHeight = 12.sp,
                        )
                    }
                }

                1, 8 -> {
                    composer.compose { AprsSignalCard(items[index] as AprsSignal) }
                }

                2, 5 -> {
                    // A Bluetooth row carries the device and its address count, and both are passed to the row.
                    val typedItem = items[index] as BleListRow
                    composer.compose { BluetoothSignalCard(typedItem.signal, typedItem.addresses) }
                }

                3, 6 -> {
                    composer.compose { GaldevelSignalCard(items[index] as GaldevelSignal) }
                }

                4, 7 -> {
                    composer.compose { MeshCoreContactItem(items[index] as MeshCoreSignal) }
                }

                9, 12 -> {
                    // ADS-B cards receive the item scope's animateItem modifier, so their
                    // placement changes animate, while the other cards are passed no modifier.
                    composer.compose { AdsbSignalCard(items[index] as AdsbSignal, with(scope) { Modifier.animateItem() }) }
                }

                10, 11 -> {
                    composer.compose { WiFiSignalCard(items[index] as WiFiSignal) }
                }

                else -> {
                    // Any kind not listed, negatives included, falls back to the APRS card.
                    composer.compose { AprsSignalCard(items[index] as AprsSignal) }
                }
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
