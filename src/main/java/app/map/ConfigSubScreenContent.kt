package app.map

import app.model.MapUiState
import app.location.tasks.MapViewModel

class ConfigSubScreenContent(
    private val callbacks: MapViewModel,
    private val state: I.a0_2<Any?>,
    private val caseIndex: Int,
) : (r.u_2, I.o_2, Int) -> Unit {
    override fun invoke(u: r.u_2, composer: I.o_2, flags: Int) {
        var changed = flags
        // When the caller gives no info about u, the result of composer.f(u) is recorded as 4 or
        // 2.
        if ((changed and 0xe) == 0) {
            changed = changed or if (composer.f(u)) 4 else 2
        }
        // Skipping happens only when the masked bits equal 18 and the composer allows it.
        if ((changed and 0x5b) == 18 && composer.D()) {
            composer.Q()
        } else {
            val value = state.value as MapUiState
            // Only the low bits for u are passed on, with 0x240 added for the other arguments.
            val childFlags = (changed and 0xe) or 0x240
            when (caseIndex) {
                0 -> ConfigSubScreens.FirstSection(u, callbacks, value, composer, childFlags)
                1 -> ConfigSubScreens.SecondSection(u, callbacks, value, composer, childFlags)
                2 -> ConfigSubScreens.ThirdSection(u, callbacks, value, composer, childFlags)
                else -> ConfigSubScreens.FourthSection(u, callbacks, value, composer, childFlags)
            }
        }
    }
}
