/*
 * Composes one text element for a string, with caseIndex choosing plain Text, LabelText, Text in
 * the theme's labelSmall style, TitleText, or CaptionText for any other index.
 */
package app.map

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import app.compose.compose
import app.compose.read
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.text.TextStyle
import app.ui.components.CaptionText
import app.ui.components.LabelText
import app.ui.components.TitleText
import kotlin.jvm.internal.Lambda

class LabelContent(
    val text: String,
    val caseIndex: Int,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    /**
     * The leading Int is ignored, and this overload only reorders the arguments for the primary
     * constructor.
     */
    constructor(unused: Int, caseIndex: Int, text: String) : this(text, caseIndex)

    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as Composer
        when (caseIndex) {
            0 -> {
                // Only cases 0 and 2 can skip their group: they skip when the changed flags masked
                // with 0xb equal 2 and the composer reports skipping. Cases 1, 3 and the rest
                // always compose.
                if (((changed as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.compose { Text(text) }
                }
            }

            1 -> composer.compose { LabelText(text) }

            2 -> {
                if (((changed as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The typography is read through the composer before Text is emitted, so the
                    // style follows the current MaterialTheme.
                    val style: TextStyle = composer.read { MaterialTheme.typography.labelSmall }
                    composer.compose { Text(text, style = style) }
                }
            }

            3 -> composer.compose { TitleText(text) }
            else -> composer.compose { CaptionText(text) }
        }
        return Unit
    }
}
