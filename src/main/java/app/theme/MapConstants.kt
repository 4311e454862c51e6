/*
 * Fixed sizes, colours and filters for the map screen. Most colours alias AppColors, so palette
 * changes there reach the map as well. The night filter's matrix maps each colour channel c to 255
 * − c and leaves alpha alone. For example, a white tile pixel becomes black and a channel value of
 * 200 becomes 55.
 */
package app.theme

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Sizes, colours and filters of the map screen. */
object MapConstants {
    val SmallSpacing = 8.dp
    val Spacing = 16.dp
    val DefaultPadding = 12.dp
    val LargeIconSize = 56.dp
    val CompactButtonSize = 40.dp
    val ControlBackground = Color(0xE6121820)
    /**
     * Foreground and active colours alias the app palette instead of fixing their own values.
     */
    val ControlForeground = AppColors.text
    val ControlActive = AppColors.accent

    /** The bottom navigation bar's surface. */
    val barBackground = AppColors.panel

    /** The compass rose: ring, major and minor ticks, and the heading mark with its centre dot. */
    val ringColor = AppColors.outline
    val ringTick = AppColors.text
    val ringMinor = AppColors.muted
    val markColor = AppColors.accent
    val markDot = AppColors.text

    /** Network types whose transmitters the APRS/FM/mesh layer already draws (APRS, mesh, FM). */
    val networkTypes = setOf("A", "M", "F")

    /** Night tiles: the light map inverted. */
    @JvmField val darkMapFilter = ColorMatrixColorFilter(
        ColorMatrix(floatArrayOf(-1f, 0f, 0f, 0f, 255f, 0f, -1f, 0f, 0f, 255f, 0f, 0f, -1f, 0f, 255f, 0f, 0f, 0f, 1f, 0f)),
    )
}
