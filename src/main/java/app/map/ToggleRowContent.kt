package app.map

import kotlin.jvm.internal.Lambda

class ToggleRowContent(changed: Int, tint: Long, selected: Boolean) : Lambda<Any?>(2), T1.e_2<Any?, Any?, Any?> {
    @JvmField val selected: Boolean = selected
    @JvmField val tint: Long = tint

    /**
     * The selection and tint are passed through to the chip with fixed change flags.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as I.o_2
        val flags = I.q_2.U(7)
        MapControls.ToggleChip(selected, tint, composer, flags)
        return Unit
    }
}
