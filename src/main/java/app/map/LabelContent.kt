package app.map

import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.text.TextStyle
import app.ui.components.CaptionText
import app.ui.components.TitleText
import kotlin.jvm.internal.Lambda

/**
 * Renders text in one of five styles picked by caseIndex; the three-argument constructor ignores
 * its first value.
 */
class LabelContent(
    val text: String,
    val caseIndex: Int,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    constructor(unused: Int, caseIndex: Int, text: String) : this(text, caseIndex)

    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as Composer
        when (caseIndex) {
            0 -> {
                // When no inputs changed and the composer allows skipping, the group is skipped
                // instead of redrawn.
                if (((changed as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The final mask marks every parameter but the text as defaulted.
                    Text(text, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }

            1 -> LabelText(text, composer, updateChangedFlags(7))

            2 -> {
                if (((changed as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val style: TextStyle = (composer.consume(LocalTypography) as Typography).labelSmall
                    // Same as case 0 but with the style passed, so one fewer bit is defaulted in
                    // the mask.
                    Text(text, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 65534)
                }
            }

            3 -> TitleText(text, composer, updateChangedFlags(1))
            else -> CaptionText(text, composer, updateChangedFlags(1))
        }
        return Unit
    }
}
