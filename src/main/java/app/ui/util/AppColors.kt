package app.ui.util

import androidx.compose.ui.graphics.Color

/** Theme colours of the signal screens. */
object AppColors {
    /** Dark panel background; also the cold end of the waterfall ramp. */
    val Background = Color(0xFF0B0F14)
}
