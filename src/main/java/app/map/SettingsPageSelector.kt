/*
 * Acts as a zero-argument click action that hands one fixed value, chosen by kind, to onSelect;
 * kinds 0 to 6 map to seven ViewMode entries in order.
 */
package app.map

import app.overlay.SinkHolder
import kotlin.jvm.internal.Lambda

/** Passes the [ViewMode] picked by [kind] to [onSelect]; any other kind passes [SinkHolder.Sink]. */
class SettingsPageSelector(
    val onSelect: Function1<Any?, Unit>,
    val kind: Int,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Negative kinds and kinds above 6 both fall through to SinkHolder.Sink.
        when (kind) {
            0 -> onSelect.invoke(ViewMode.Display)
            1 -> onSelect.invoke(ViewMode.Signals)
            2 -> onSelect.invoke(ViewMode.ImuIns)
            3 -> onSelect.invoke(ViewMode.Peers)
            4 -> onSelect.invoke(ViewMode.PositionOutput)
            5 -> onSelect.invoke(ViewMode.Advanced)
            6 -> onSelect.invoke(ViewMode.About)
            else -> onSelect.invoke(SinkHolder.Sink)
        }
    }
}
