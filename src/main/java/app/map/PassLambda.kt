/*
 * Recomposes either a pass card (mode 0) or an upcoming-pass entry (any other mode) with the
 * stored pass and time. Both branches compute updateChangedFlags from the stored flags with bit 1
 * set, and the incoming changed argument is never read.
 */
package app.map

import app.compose.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.talsato.model.CubeSatPass

class PassLambda(
    private val pass: CubeSatPass,
    private val time: Long,
    private val flags: Int,
    private val mode: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (mode) {
            0 -> {
                updateChangedFlags(flags or 1)
                composer.compose { CubeSatPassCard(pass, time) }
            }
            else -> {
                updateChangedFlags(flags or 1)
                composer.compose { CubeSatUpcomingPass(pass, time) }
            }
        }
    }
}
