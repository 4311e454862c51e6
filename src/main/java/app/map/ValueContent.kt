package app.map

import androidx.compose.runtime.Composable
import app.compose.AppActionLambda
import com.talsato.model.RdsStation

/**
 * Holds one of three content kinds in untyped fields; the constructor used decides kind, and
 * invoke casts back to the matching types.
 */
class ValueContent {
    constructor(
        station: RdsStation,
        favourite: Boolean,
        onEdit: AppActionLambda,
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

    private val kind: Int
    private val payload: Any?
    private val flag: Boolean
    private val second: Any?

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // Any kind other than 0 or 1 is treated as the Section case, so only the three
        // constructors should set kind.
        when (kind) {
            0 ->
                RdsStationItem(
                    station = payload as RdsStation,
                    favourite = flag,
                    onToggleFavourite = second as AppActionLambda,
                )

            // payload may be null here; the nullable cast keeps a missing heading from throwing.
            1 ->
                bearingIndicator(
                    headingDegrees = payload as Float?,
                    palette = second as HudPalette,
                    reduceMotion = flag,
                )

            else ->
                Section(
                    label = payload as String,
                    enabled = flag,
                    content = second as (Boolean) -> Unit,
                )
        }
    }
}
