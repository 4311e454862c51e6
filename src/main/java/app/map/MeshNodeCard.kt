/*
 * Calls one of two fix cards again on the given composer when Compose restarts the group. It
 * passes back the fix and the timestamp captured when the group was built.
 */
package app.map

import app.compose.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.talsato.model.CubeSatFix
import com.talsato.model.OrbcommFix

/** Recomposition restart for the CubeSat and Orbcomm fix cards; [kind] selects the card. */
class CubeSatFixCardContent(
    private val fix: Any,
    private val timestamp: Long,
    private val changed: Int,
    private val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        var next = updateChangedFlags(changed or 1)
        // Kind 0 needs a CubeSatFix. Any other kind casts fix to OrbcommFix.
        if (kind == 0) {
            composer.compose { CubeSatFixCard(fix as CubeSatFix, timestamp) }
        } else {
            composer.compose { OrbcommFixCard(fix as OrbcommFix, timestamp) }
        }
    }
}
