/*
 * Renders one piece of Drive screen UI chosen by an integer slot, casting the value of a single
 * untyped State holder to whatever that slot expects. Dropdown arrows expect a Boolean, the title
 * row and scan icon a SignalUiState, and the waypoint and measure labels a LocationUiState. Slots
 * 13 and 14, and any unmatched number, expect a composable lambda. A value of the wrong type fails
 * the cast during composition. Slots 4 and 15 call back into this function with slots 3 and 14
 * using the same holder. A separate helper writes a menu's transform origin into a state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.map

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.calculateTransformOrigin
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.semantics.dialog
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.dp
import app.compose.DriveTopBarActions
import app.location.tasks.LocationUiState
import app.location.tasks.SignalUiState
import app.ui.icons.measureIcon
import app.ui.layout.DialogLayout
import app.ui.layout.measureOptionIcon
import app.theme.AppColors

/** Composable bodies for each Drive screen content slot, chosen by [slot]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DriveScreenSlotContent(
    slot: Int,
    stateHolder: State<*>,
) {
    // Slots 11 and 12 have no branch of their own and fall through to else, so they also need a
    // composable lambda.
    when (slot) {
        0 -> ExposedDropdownMenuDefaults.TrailingIcon(expanded = stateHolder.value as Boolean)
        1 -> ExposedDropdownMenuDefaults.TrailingIcon(expanded = stateHolder.value as Boolean)
        2 -> ExposedDropdownMenuDefaults.TrailingIcon(expanded = stateHolder.value as Boolean)

        // The weight(1f) title is measured after the spacer and the indicator and ellipsizes to
        // one line, so the indicator fading in shrinks the title rather than overflowing the row.
        3 -> Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                "TalsaTo",
                modifier = Modifier.weight(1f),
                color = AppColors.text,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.headlineLarge,
            )
            Spacer(Modifier.width(8.dp))
            AnimatedVisibility(
                visible = (stateHolder.value as SignalUiState).isAnyScanActive,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                ScanActivityIndicator()
            }
        }

        // Zero window insets stop the bar from adding system-bar padding, so its placement comes
        // only from the enclosing layout. The title reuses slot 3, so the holder must hold a
        // SignalUiState here.
        4 -> TopAppBar(
            title = { DriveScreenSlotContent(3, stateHolder) },
            actions = { DriveTopBarActions(stateHolder) },
            windowInsets = WindowInsets(0, 0, 0, 0),
            colors = TopAppBarDefaults.topAppBarColors(containerColor = AppColors.panel),
        )

        // Icon and description both follow isAnyScanActive: while a scan runs it shows Stop,
        // labelled "Stop scanning", otherwise PlayArrow, labelled "Start scanning".
        5 -> Icon(
            if ((stateHolder.value as SignalUiState).isAnyScanActive) Icons.Filled.Stop else Icons.Filled.PlayArrow,
            contentDescription = if ((stateHolder.value as SignalUiState).isAnyScanActive) "Stop scanning" else "Start scanning",
        )

        6 -> ExposedDropdownMenuDefaults.TrailingIcon(expanded = stateHolder.value as Boolean)

        // With three waypoints the label reads "Waypoints (3)"; with none the count is dropped
        // rather than shown as "(0)".
        7 -> Text(
            if ((stateHolder.value as LocationUiState).waypoints.isEmpty()) {
                "Waypoints"
            } else {
                "Waypoints (${(stateHolder.value as LocationUiState).waypoints.size})"
            },
            color = AppColors.muted,
        )

        8 -> Text(
            "Measure",
            color = if ((stateHolder.value as LocationUiState).measuring) AppColors.accent else AppColors.muted,
        )

        9 -> Icon(
            measureIcon(),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = if ((stateHolder.value as LocationUiState).measuring) AppColors.accent else AppColors.text,
        )

        // Unlike slot 9, the idle tint here is Color.Gray rather than AppColors.text.
        10 -> Icon(
            measureOptionIcon(),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = if ((stateHolder.value as LocationUiState).measuring) AppColors.accent else Color.Gray,
        )

        13 -> (stateHolder.value as @Composable () -> Unit)()

        14 -> (stateHolder.value as @Composable () -> Unit)()

        // Wraps slot 14's lambda in DialogLayout and marks it with dialog semantics, so
        // accessibility services announce it as a dialog.
        15 -> DialogLayout(Modifier.semantics { dialog() }) {
            DriveScreenSlotContent(14, stateHolder)
        }

        else -> (stateHolder.value as @Composable () -> Unit)()
    }
}

/** Stores the transform origin of a menu opened from its anchor bounds. */
fun updateMenuTransformOrigin(
    stateHolder: MutableState<TransformOrigin>,
    parentBounds: IntRect,
    menuBounds: IntRect,
) {
    // The origin is recomputed on every call from both rectangles. With the default equality
    // policy, readers of the state recompose only when the new origin differs from the old one.
    stateHolder.value = calculateTransformOrigin(parentBounds, menuBounds)
}
