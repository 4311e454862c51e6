/*
 * Draws one of four pieces of composable content into the Composer it is given, chosen once by
 * kind when it is built. Kind 0 shows the install control, with a spinner and text while
 * state.isUpdating is true and a drawn icon otherwise. Kind 1 shows a progress bar for
 * state.updateProgress, and kind 2 shows the update check control. Any other kind shows the empty
 * drive list message. Branches 0 and 2 each wrap their content in a replaceable group and close it
 * with end(false), while the other two kinds open no group.
 */
package app.map

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import app.compose.compose
import app.compose.end
import app.compose.read
import app.location.tasks.LocationUiState
import app.theme.Palette

/** The update icon, built on first use. */
private var systemUpdateIcon: ImageVector? = null

// Composable content for the update buttons, the update progress bar and the
// empty drive list; kind picks which one.
class ContentRenderer(private val state: LocationUiState, private val kind: Int) : (Any, Any, Any) -> Any {
    /**
     * The scope argument is never read, and composer must be a Composer or the cast throws. Kinds
     * 0, 2 and the default also need flags to be a Number.
     */
    override fun invoke(scope: Any, composer: Any, flags: Any): Any {
        // Each child starts its own chain from the bare Modifier companion, so sizes set for one
        // child never carry over to another.
        val modifier = Modifier
        val activeComposer = composer as Composer
        when (kind) {
            0 -> {
                val changed = (flags as Number).toInt()
                // The group is skipped only when flags masked with 0x51 equal exactly 16 and the
                // composer reports skipping. For example, flags 16 pass the mask test and flags 18
                // also give 16, but flags 17 give 17 and always redraw.
                if ((changed and 0x51) == 16 && activeComposer.skipping) {
                    activeComposer.skipToGroupEnd()
                } else if (state.isUpdating) {
                    // Each alternative has its own group key, so switching isUpdating swaps one
                    // whole group for the other rather than reusing its children.
                    activeComposer.startReplaceableGroup(-1756878542)
                    // Spinner and icon are both 18dp and both are followed by an 8dp spacer, so
                    // either branch lays out the same leading space before its text.
                    activeComposer.compose { CircularProgressIndicator(modifier.size(18.dp), Palette.downloadSpinnerColor, 2.dp) }
                    activeComposer.compose { Spacer(modifier.width(8.dp)) }
                    activeComposer.compose { Text("Downloading & verifying…") }
                    activeComposer.end(false)
                } else {
                    activeComposer.startReplaceableGroup(-1756878236)
                    // Builds and caches the system update icon on first use.
                    var icon = systemUpdateIcon
                    // The icon is built only while the file-level cache is null. Every later call,
                    // from any ContentRenderer instance, reuses the stored vector.
                    if (icon == null) {
                        // A 24dp by 24dp size with a 24 by 24 viewport makes one path unit equal
                        // one dp.
                        val builder = ImageVector.Builder("Filled.SystemUpdate", 24.dp, 24.dp, 24f, 24f, autoMirror = false)
                        val fill = SolidColor(Color.Black)
                        val path = PathBuilder()
                        // Three closed subpaths follow, each opened by moveTo, and all are added
                        // as one path with a single black fill.
                        path.moveTo(17.0f, 1.01f)
                        path.lineTo(7.0f, 1.0f)
                        path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.verticalLineToRelative(18.0f)
                        path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        path.horizontalLineToRelative(10.0f)
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.lineTo(19.0f, 3.0f)
                        path.curveToRelative(0.0f, -1.1f, -0.9f, -1.99f, -2.0f, -1.99f)
                        path.close()
                        path.moveTo(17.0f, 19.0f)
                        path.lineTo(7.0f, 19.0f)
                        path.lineTo(7.0f, 5.0f)
                        path.horizontalLineToRelative(10.0f)
                        path.verticalLineToRelative(14.0f)
                        path.close()
                        path.moveTo(16.0f, 13.0f)
                        path.horizontalLineToRelative(-3.0f)
                        path.lineTo(13.0f, 8.0f)
                        path.horizontalLineToRelative(-2.0f)
                        path.verticalLineToRelative(5.0f)
                        path.lineTo(8.0f, 13.0f)
                        path.lineToRelative(4.0f, 4.0f)
                        path.lineToRelative(4.0f, -4.0f)
                        path.close()
                        builder.addPath(path.nodes, fill = fill)
                        icon = builder.build()
                        // The cache is written only after build() returns, so an exception while
                        // building leaves it null and the next call tries again.
                        systemUpdateIcon = icon
                    }
                    val updateIcon = icon
                    activeComposer.compose { Icon(updateIcon, null, modifier.size(18.dp)) }
                    activeComposer.compose { Spacer(modifier.width(8.dp)) }
                    activeComposer.compose { Text("Install Update") }
                    activeComposer.end(false)
                }
            }
            1 -> {
                activeComposer.compose {
                    // The progress lambda reads state.updateProgress each time the indicator asks
                    // for it, from the state object captured when this renderer was built.
                    LinearProgressIndicator({ state.updateProgress },
                            Modifier.fillMaxWidth().height(6.dp).clip(RoundedCornerShape(3.dp)), Palette.progressBarColor, Palette.progressTrackColor)
                }
            }
            // This kind mirrors kind 0, keyed on isCheckingUpdate, and uses a stock icon, so
            // nothing is cached.
            2 -> {
                val changed = (flags as Number).toInt()
                if ((changed and 0x51) == 16 && activeComposer.skipping) {
                    activeComposer.skipToGroupEnd()
                } else if (state.isCheckingUpdate) {
                    activeComposer.startReplaceableGroup(-1756877152)
                    activeComposer.compose { CircularProgressIndicator(modifier.size(18.dp), Palette.checkSpinnerColor, 2.dp) }
                    activeComposer.compose { Spacer(modifier.width(8.dp)) }
                    activeComposer.compose { Text("Checking…") }
                    activeComposer.end(false)
                } else {
                    activeComposer.startReplaceableGroup(-1756876859)
                    activeComposer.compose { Icon(Icons.Filled.Refresh, null, modifier.size(18.dp)) }
                    activeComposer.compose { Spacer(modifier.width(8.dp)) }
                    activeComposer.compose { Text("Check for Updates") }
                    activeComposer.end(false)
                }
            }
            else -> {
                val changed = (flags as Number).toInt()
                if ((changed and 0x51) == 16 && activeComposer.skipping) {
                    activeComposer.skipToGroupEnd()
                } else {
                    // While a drive is recording, the empty list explains it appears later rather
                    // than saying none exist.
                    val text = if (state.recording) "Recording. This drive appears here when it ends." else "No drives recorded yet."
                    // The text style is read through the composer, while the color comes straight
                    // from Palette.
                    val style = activeComposer.read { MaterialTheme.typography.bodyMedium }
                    val color = Palette.mutedTextColor
                    activeComposer.compose { Text(text, Modifier.padding(top = 24.dp), color, style = style) }
                }
            }
        }
        // Every kind returns Unit.
        return Unit
    }
}
