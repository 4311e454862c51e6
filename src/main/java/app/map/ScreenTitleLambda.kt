/*
 * Wraps a LinkStatusRow for one mesh Wi-Fi link status as a (Composer, Int) function. Both variant
 * values draw the same row, and the flags argument is not stored.
 */
package app.map

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.compose.compose
import app.radio.MeshWifiLinkStatus

class ScreenTitleLambda(
    val item: MeshWifiLinkStatus,
    flags: Int,
    val variant: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val realFlags = updateChangedFlags(1)
        when (variant) {
            0 -> composer.compose { LinkStatusRow(item) }
            else -> composer.compose { LinkStatusRow(item) }
        }
    }
}
