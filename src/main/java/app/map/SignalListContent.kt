package app.map

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.talsato.model.AdsbSignal
import com.talsato.model.AprsSignal
import com.talsato.model.MeshCoreSignal
import com.talsato.model.GaldevelSignal
import com.talsato.model.WiFiSignal
import app.ui.signal.SignalComponentsKt
import kotlin.jvm.internal.Lambda

/**
 * Item content for a lazy list of signals; [kind] picks which row is drawn for the item at the
 * given index of [items].
 */
class SignalListContent(
    @JvmField val kind: Int,
    @JvmField val items: List<Any>,
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
    /**
     * Called once per list item, with the item's scope and index plus the composer and its change
     * bits.
     */
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var i = changed
        // If the caller left the scope bits at zero, the composer is asked: 4 marks the scope as
        // changed and 2 marks it as unchanged.
        val flag = (i and 14) == 0
        if (flag) i = i or if (composer.changed(scope)) 4 else 2
        // The index gets the same treatment in the next three-bit slot, using 32 for changed and
        // 16 for unchanged.
        val flag2 = (i and 112) == 0
        if (flag2) i = i or if (composer.changed(index)) 32 else 16
        // The row is skipped only when both parameters are known unchanged (the masked bits equal
        // 146) and the composer allows skipping.
        val collected = (i and 731) != 146 || !composer.skipping
        if (collected) {
            // Several kinds share one row type. Each cast assumes [items] holds the matching
            // element type, and a mismatch throws ClassCastException.
            when (kind) {
                0 -> {
                    // Kind 0 lists plain strings, drawn as small text with bottom padding.
                    val text = items[index] as String
                    val font = B0.p_2.c
                    val fontSize = h0.d_2.s(10)
                    val color = a0.s_2.d
                    F.t3.b(
                        text,
                        androidx.compose.foundation.layout.b_2.k(Modifier, 0f, 0f, 0f, 2f, 7),
                        color,
                        fontSize,
                        null,
                        font,
                        0L,
                        null,
                        null,
                        h0.d_2.s(12),
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        3504,
                        6,
                        129968,
                    )
                }

                1, 8 -> {
                    // The composer receives the signal type's stability value in place of a change
                    // mask.
                    SignalComponentsKt.AprsSignalItem(items[index] as AprsSignal, composer, AprsSignal.`$stable`)
                }

                2, 5 -> {
                    // A SignalEntry carries two values, and both are passed to the row.
                    val typedItem = items[index] as SignalEntry
                    SignalComponentsKt.SignalEntryItem(typedItem.first, typedItem.second, composer, 8)
                }

                3, 6 -> {
                    SignalComponentsKt.GaldevelSignalItem(items[index] as GaldevelSignal, composer, 0)
                }

                4, 7 -> {
                    SearchDialog.MeshCoreSignalItem(items[index] as MeshCoreSignal, composer, 0)
                }

                9, 12 -> {
                    // Only ADS-B rows receive a value derived from the item scope.
                    SignalComponentsKt.AdsbSignalItem(items[index] as AdsbSignal, LazyItemScope.a(scope), composer, 0)
                }

                10, 11 -> {
                    SignalComponentsKt.WiFiSignalItem(items[index] as WiFiSignal, null, composer, 0)
                }

                else -> {
                    // Any kind not listed above is drawn as an APRS row, so its items must be
                    // AprsSignal.
                    SignalComponentsKt.AprsSignalItem(items[index] as AprsSignal, composer, AprsSignal.`$stable`)
                }
            }
        } else {
            // Nothing changed, so the previously emitted row is kept as is.
            composer.skipToGroupEnd()
        }
    }
}
