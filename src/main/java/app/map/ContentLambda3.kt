/*
 * A single composable lambda type whose public constructors each fix a mode and store one payload
 * in an untyped field, which invoke casts back to the type that mode expects. The Long is handed
 * to every mode's call, and each secondary constructor must pair a mode with the matching payload
 * type, because a mismatch only throws when invoked.
 */
package app.map

import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Composable content: an icon with a tint (mode 0), content under a provided
 * content colour (mode 1), or a [y.c_2] call with a modifier (mode 2).
 */
class ContentLambda3 private constructor(
    private val mode: Int,
    private val duration: Long,
    private val content: Any,
) : Function2<Composer, Int, Unit> {
    /**
     * Mode 1: the composable stored here runs inside CompositionLocalProvider.
     */
    constructor(duration: Long, content: Function2<Composer, Int, Unit>) : this(1, duration, content)

    constructor(duration: Long, modifier: Modifier, flags: Int) : this(2, duration, modifier)

    /**
     * Mode 0: the stored icon is cast back to e0.e_2 in invoke.
     */
    constructor(icon: e0.e_2, duration: Long) : this(0, duration, icon)

    override fun invoke(composer: Composer, changed: Int) {
        when (mode) {
            0 -> {
                // Mode 0 skips only when the masked bits equal 2 and the composer allows skipping;
                // for example, changed 2 gives 2 and 11 = 2, so it skips, while changed 6 gives 2
                // as well.
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The icon is passed with a null second argument, a modifier built with 24f,
                    // the Long, and the fixed flag values 432 and 0.
                    F.U0_2.a(
                        (content as e0.e_2),
                        null,
                        c_2.i(Modifier, 24f),
                        duration,
                        composer,
                        432,
                        0,
                    )
                }
                Unit
            }
            1 -> {
                // Mode 1 uses the narrower mask 3; for example, changed 6 gives 6 and 3 = 2, which
                // also allows a skip.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    CompositionLocalProvider(
                        F.p0_2.a.a(a0.s_2(duration)),
                        (content as Function2<Composer, Int, Unit>),
                        composer,
                        0,
                    )
                }
                Unit
            }
            else -> {
                // Mode 2 has no skip check and always makes the call with flags derived from 385.
                y.c_2.a(
                    duration,
                    (content as Modifier),
                    composer,
                    updateChangedFlags(385),
                )
                Unit
            }
        }
    }
}
