/*
 * Bundles the arguments for one of three composables (an RDS station row, a bearing arrow or a
 * setting switch) into one class, chosen by which constructor is used, and replays them when
 * invoked. Each constructor stores a kind number and spreads its arguments over payload, flag and
 * second. invoke then casts them back according to kind. bearingIndicator draws the arrow for kind
 * 1.
 */
package app.map

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Navigation
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import com.talsato.model.RdsStation

class ValueContent {
    constructor(
        station: RdsStation,
        favourite: Boolean,
        onEdit: () -> Unit,
    ) {
        kind = 0
        payload = station
        flag = favourite
        second = onEdit
    }

    constructor(headingDegrees: Float?, palette: HudPalette, reduceMotion: Boolean) {
        kind = 1
        payload = headingDegrees
        second = palette
        flag = reduceMotion
    }

    constructor(label: String, enabled: Boolean, onClick: (Boolean) -> Unit) {
        kind = 2
        payload = label
        flag = enabled
        second = onClick
    }

    /**
     * This is set only by the constructors: 0 for a station, 1 for a bearing and 2 for a switch.
     * The meaning of the fields below depends on it.
     */
    private val kind: Int
    private val payload: Any?
    private val flag: Boolean
    /**
     * This holds a callback for kinds 0 and 2 but the HudPalette for kind 1, so the casts in
     * invoke must match the constructor that was used.
     */
    private val second: Any?

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // Any kind other than 0 or 1 is treated as the switch case, so only the three
        // constructors should set kind.
        when (kind) {
            0 ->
                RdsStationItem(
                    station = payload as RdsStation,
                    isCurrent = flag,
                    onClick = second as () -> Unit,
                )

            1 ->
                bearingIndicator(
                    headingDegrees = payload as Float?,
                    palette = second as HudPalette,
                    reduceMotion = flag,
                )

            else ->
                SettingSwitch(
                    label = payload as String,
                    checked = flag,
                    onChange = second as (Boolean) -> Unit,
                )
        }
    }
}

/** An arrow turned to [headingDegrees] in the palette's primary colour (secondary while there is no heading); with [reduceMotion] it turns without animating. */
@Composable
fun bearingIndicator(headingDegrees: Float?, palette: HudPalette, reduceMotion: Boolean) {
    val target = headingDegrees ?: 0f
    // animateFloatAsState is called only while reduceMotion is false, so toggling that flag adds
    // or removes the animation state from composition. A heading that turns null animates the
    // arrow back to 0.
    val angle = if (reduceMotion) target else animateFloatAsState(target, label = "bearing").value
    val tint = if (headingDegrees == null) palette.secondary else palette.primary
    Icon(Icons.Filled.Navigation, "Bearing", Modifier.rotate(angle), tint = Color(tint.toULong()))
}
