/*
 * Captures an RdsStation, its distance and a change mask; invoking it as a composable block
 * renders RdsStationCard for that station and distance.
 */
package app.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.talsato.model.RdsStation

private class RdsStationContent(
    private val station: RdsStation,
    private val distance: Double,
    private val changed: Int,
) : ComposeBlock2<Composer, Int> {
    @Composable
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        val forwardedComposer = composer
        val forwardedChanged = updateChangedFlags(this.changed or 1)
        RdsStationCard(station, distance)
    }
}
