package app.map

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.compose.compose

// Recomposition entry for LabelContent; it always passes 385 as the changed flags.
internal class LabelContent2(
    private val visible: Boolean,
    private val color: Color,
    private val modifier: Modifier,
    flags: Int
) : (Composer, Int) -> Unit {
    /**
     * The flag argument and the constructor flags are both ignored; every recomposition gets fixed
     * flags of 385.
     */
    override fun invoke(composer: Composer, flag: Int) {
        composer.compose { LabelContent(visible, color, modifier) }
    }
}
