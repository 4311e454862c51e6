/*
 * Composes one of two views for a fixed pass and time when called with a Composer as the first
 * argument, ignoring the second: caseIndex 0 shows OrbcommPassItem and any other index shows
 * OrbcommUpcomingPass.
 */
package app.map

import app.compose.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.talsato.model.OrbcommPass

class OrbcommPassLambda(
    val pass: OrbcommPass,
    val time: Long,
    val changedBits: Int,
    val caseIndex: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        // Throws ClassCastException if the first argument is not a Composer.
        val composer = p1 as Composer
        when (caseIndex) {
            0 -> {
                val changed = updateChangedFlags(changedBits or 1)
                composer.compose { OrbcommPassItem(pass, time) }
            }
            else -> {
                val changed = updateChangedFlags(changedBits or 1)
                composer.compose { OrbcommUpcomingPass(pass, time) }
            }
        }
    }
}
