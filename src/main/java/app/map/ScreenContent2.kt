/*
 * Wraps one of three composable calls as a (Composer, Int) function so it can be stored and
 * invoked later. Each constructor fills the same fields with different meanings and fixes kind;
 * invoke then casts the fields back according to kind. As a result, a field holds its named value
 * only for some kinds. Kind 0 draws a WaypointRow, kind 1 an ExposedDropdownMenu, and kind 2
 * forwards four composable slots.
 */
package app.map

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.compose.compose
import app.compose.uncheckedCast
import com.talsato.location.EstimatedLocation
import com.talsato.location.Waypoint

@OptIn(ExperimentalMaterial3Api::class)
class ScreenContent2 : (Composer, Int) -> Unit {
    /**
     * content holds the waypoint, the dropdown box scope or the first slot, depending on kind.
     */
    val content: Any?
    val selected: Boolean
    /**
     * callback is the click handler for kinds 0 and 2, and the dismiss request for kind 1.
     */
    val callback: () -> Unit
    val changedFlags: Int
    /**
     * location carries the estimated location, the menu modifier or the second slot. state carries
     * the row state, the scroll state or the third slot.
     */
    val location: Any?
    val state: Any?
    val onAction: Function<*>
    val kind: Int

    constructor(
        waypoint: Waypoint,
        selected: Boolean,
        location: EstimatedLocation,
        state: WaypointRowState,
        onClick: () -> Unit,
        onAction: A.g0_2,
        changedFlags: Int
    ) {
        this.kind = 0
        this.content = waypoint
        this.selected = selected
        this.location = location
        this.state = state
        this.callback = onClick
        this.onAction = onAction
        this.changedFlags = changedFlags
    }

    constructor(
        firstSlot: ComposableLambda,
        secondSlot: ComposableLambda,
        thirdSlot: ComposableLambda,
        fourthSlot: ComposableLambda,
        selected: Boolean,
        onClick: () -> Unit,
        changedFlags: Int
    ) {
        this.kind = 2
        this.content = firstSlot
        this.location = secondSlot
        this.state = thirdSlot
        this.onAction = fourthSlot
        this.selected = selected
        this.callback = onClick
        this.changedFlags = changedFlags
    }

    constructor(
        scope: ExposedDropdownMenuBoxScope,
        expanded: Boolean,
        onDismissRequest: () -> Unit,
        modifier: Modifier.Companion,
        scrollState: ScrollState,
        menuContent: ComposableLambda,
        changedFlags: Int
    ) {
        this.kind = 1
        this.content = scope
        this.selected = expanded
        this.callback = onDismissRequest
        this.location = modifier
        this.state = scrollState
        this.onAction = menuContent
        this.changedFlags = changedFlags
    }

    override operator fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // The stored flags, with the lowest bit set, pass through updateChangedFlags and
                // become WaypointRow's changed argument in place of the changed passed to invoke.
                val changed2 = updateChangedFlags(changedFlags or 0x1)
                WaypointRow(
                    content as Waypoint,
                    selected,
                    location as EstimatedLocation,
                    state as WaypointRowState,
                    callback,
                    onAction as A.g0_2,
                    composer,
                    changed2
                )
            }
            1 -> {
                // The fourth field is stored as a ComposableLambda and recast here to the
                // ColumnScope content the menu expects. selected carries the expanded value.
                val menuContent = onAction.uncheckedCast<@Composable ColumnScope.() -> Unit>()
                composer.compose {
                    (content as ExposedDropdownMenuBoxScope).ExposedDropdownMenu(
                        expanded = selected,
                        onDismissRequest = callback,
                        modifier = location as Modifier,
                        scrollState = state as ScrollState,
                        content = menuContent
                    )
                }
            }
            else -> {
                val changed3 = updateChangedFlags(changedFlags or 0x1)
                F.U1_2.c(
                    content as ComposableLambda,
                    location as ComposableLambda,
                    state as ComposableLambda,
                    onAction as ComposableLambda,
                    selected,
                    callback,
                    composer,
                    changed3
                )
            }
        }
    }
}
