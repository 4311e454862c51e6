/*
 * Acts as a Compose content lambda that either renders an Orbcomm pass row or wraps caller content
 * in a card with a colored stripe; the public constructors pick the kind, and the scope argument
 * is unused.
 */
package app.map

import app.compose.compose

import androidx.compose.ui.unit.dp

import androidx.compose.ui.graphics.Color

import androidx.compose.ui.Modifier

import androidx.compose.ui.Alignment

import androidx.compose.runtime.internal.ComposableLambda

import androidx.compose.runtime.currentComposer

import androidx.compose.foundation.layout.width

import androidx.compose.foundation.layout.padding

import androidx.compose.foundation.layout.height

import androidx.compose.foundation.layout.fillMaxWidth

import androidx.compose.foundation.layout.Column

import androidx.compose.foundation.layout.Box

import androidx.compose.foundation.background

import androidx.compose.runtime.Composer
import com.talsato.model.OrbcommPass

/**
 * kind = 0 renders an Orbcomm pass item with its timestamp; kind = 1 renders the
 * card body: an accent stripe in the given color beside a padded column that
 * holds [content].
 */
class PassCardRenderer private constructor(
    private val kind: Int,
    private val content: Any,
    /** Pass timestamp for kind = 0, stripe color for kind = 1. */
    private val value: Long,
) : (Any?, Composer, Int) -> Unit {
    /**
     * The card variant; content must be a ComposableLambda, since invoke casts it back before
     * calling it.
     */
    constructor(color: Long, content: ComposableLambda) : this(kind = 1, content = content, value = color)

    constructor(pass: OrbcommPass, timestamp: Long) : this(kind = 0, content = pass, value = timestamp)

    override fun invoke(scope: Any?, composer: Composer, flags: Int) {
        when (kind) {
            // Both kinds share this skip test: masked flags equal to 0x10 plus a skipping composer
            // leave the previous output in place.
            0 -> if ((flags and 0x51) == 0x10 && composer.skipping) composer.skipToGroupEnd()
                 else composer.compose { OrbcommPassItem(content as OrbcommPass, value) }
            else -> if ((flags and 0x51) == 0x10 && composer.skipping) composer.skipToGroupEnd()
                 else {
                    composer.compose {
                        // Outer box
                        Box(Modifier.fillMaxWidth()) {
                            // value is read as packed Color bits via toULong, not as an ARGB int;
                            // the stripe stays 80dp tall whatever the column height.
                            Box(Modifier.align(Alignment.CenterStart).width(3.dp).height(80.dp).background(Color(value.toULong())))
                            // The 12dp horizontal padding keeps the content clear of the 3dp
                            // stripe drawn beneath it at the start edge.
                            Column(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 10.dp)) {
                                (content as ComposableLambda).invoke(currentComposer, 0)
                            }
                        }
                    }
                }
        }
    }
}
