/*
 * Composable body for status row pieces, with two uses chosen by kind. Kinds 0, 1 and 2, from the
 * first constructor, draw the fix objective banner from an estimated location, the UI state and a
 * HUD palette. Any other kind, such as the 3 fixed by the second constructor, draws an
 * IconToggleButton from the stored checked flag, change callback, modifier and content. Only the
 * casts in invoke give first, second and third their meaning, so the first constructor must be
 * given kind 0, 1 or 2.
 */
package app.map

import androidx.compose.material3.IconToggleButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.compose.compose
import com.talsato.location.EstimatedLocation
import kotlin.jvm.internal.Lambda
import app.location.tasks.LocationUiState

@Suppress("UNCHECKED_CAST")
class StatusRowContent : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    @JvmField val kind: Int
    @JvmField val first: Any?
    @JvmField val flag: Boolean
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val number: Int
    @JvmField val bits: Int

    constructor(
        location: EstimatedLocation,
        flag: Boolean,
        state: LocationUiState,
        colors: HudPalette,
        number: Int,
        bits: Int,
        kind: Int,
    ) : super(2) {
        this.kind = kind
        first = location
        this.flag = flag
        second = state
        third = colors
        // number means different things per constructor: a banner argument in kinds 0 to 2, and
        // the source of the changed flags in the toggle path.
        this.number = number
        this.bits = bits
    }

    constructor(
        flag: Boolean,
        onChange: (Boolean) -> Unit,
        modifier: Modifier,
        content: @Composable () -> Unit,
        number: Int,
        bits: Int,
    ) : super(2) {
        kind = 3
        this.flag = flag
        first = onChange
        second = modifier
        third = content
        this.number = number
        this.bits = bits
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val kind = this.kind
        val composer = p1 as Composer
        when (kind) {
            0, 1, 2 -> {
                // Banner kinds build their flags from bits; number goes to the banner itself.
                updateChangedFlags(bits or 1)
                composer.compose {
                    LocationStatusComposables.fixObjectiveBanner(first as EstimatedLocation, flag, second as LocationUiState, third as HudPalette, number)
                }
                return Unit
            }
            else -> {
                // The toggle path builds its flags from number instead of bits.
                updateChangedFlags(number or 1)
                val content = third as @Composable () -> Unit
                val onChange = first as (Boolean) -> Unit
                composer.compose { IconToggleButton(flag, onChange, second as Modifier, content = content) }
                return Unit
            }
        }
    }
}
