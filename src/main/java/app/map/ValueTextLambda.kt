/*
 * Packs several unrelated two-argument callbacks into one class that branches on kind. The private
 * constructor is reached only through the three public ones, and those fix what firstArg, value
 * and secondArg hold. value is a color's packed bits for kinds 0 to 2 and a timestamp for kind 3.
 * For kinds 0 to 2, p1 must be a Composer.
 */
package app.map

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.compose.ComposeContentLambda
import app.compose.compose
import app.compose.read
import app.compose.uncheckedCast
import com.talsato.model.AdsbSignal

/**
 * Shared two-argument lambda. Kinds 0 and 1 restart the value text composables,
 * kind 2 lays out button content with the label text style, kind 3 builds an updated
 * ADS-B signal from a pair of values and a time.
 */
class ValueTextLambda private constructor(
    private val kind: Int,
    private val firstArg: Any?,
    private val value: Long,
    private val secondArg: Any?
) : (Any?, Any?) -> Any? {

    /**
     * Always kind 2. The color is stored in value and turned back into a Color when invoked.
     */
    constructor(
        color: Long,
        contentPadding: PaddingValues,
        content: Function3<RowScope, Composer, Int, Unit>
    ) : this(2, contentPadding, color, content)

    /**
     * The caller's kind is used as given, so it must be 0 or 1 to reach a text branch.
     */
    constructor(text: String, color: Long, modifier: Modifier, changed: Int, kind: Int) :
        this(kind, text, color, modifier)

    /**
     * Always kind 3. The time goes into value and the speed and heading pair goes into secondArg.
     */
    constructor(icao: String, update: Pair<Int, Int>, time: Long) : this(3, icao, time, update)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                updateChangedFlags(1)
                // Calls the two-line bold text with the stored text, color and modifier.
                composer.compose { AutoFitText(
                    firstArg as String,
                    Color(value.toULong()),
                    secondArg as Modifier
                ) }
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                updateChangedFlags(55)
                // Calls the one-line text with the stored text, color and modifier.
                composer.compose { CompactValueText(
                    firstArg as String,
                    Color(value.toULong()),
                    secondArg as Modifier
                ) }
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                // When the low two bits of the changed flags equal 2 and the composer allows
                // skipping, no input changed, so the whole group is skipped.
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val textStyle = (composer.read { MaterialTheme.typography } as Typography).labelLarge
                    // The caller's row content and padding are wrapped in a composable lambda
                    // registered with this composer, so the provider below can call them.
                    val content = composableLambda(
                        composer,
                        1327513942,
                        true,
                        ComposeContentLambda(
                            16,
                            firstArg as PaddingValues,
                            secondArg as Function3<RowScope, Composer, Int, Unit>
                        )
                    )
                    // Content inside this provider inherits the stored color and the current text
                    // style merged with labelLarge.
                    composer.compose { CompositionLocalProvider(LocalContentColor provides Color(value.toULong()), LocalTextStyle provides LocalTextStyle.current.merge(textStyle), content = content.uncheckedCast()) }
                }
                return Unit
            }
            else -> {
                // A null current signal is replaced by a new one built from the stored icao.
                val signal = p2 as AdsbSignal?
                val base = signal ?: AdsbSignal(firstArg as String)
                val update = secondArg as Pair<*, *>
                // Only speed, heading and timestamp are replaced; every other field of the existing
                // signal is kept.
                return base.copy(
                    speedKts = (update.first as Number).toInt(),
                    headingDeg = (update.second as Number).toInt(),
                    timestamp = value
                )
            }
        }
    }
}
