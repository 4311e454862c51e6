package app.map

import com.talsato.location.EstimatedLocation
import kotlin.jvm.internal.Lambda
import app.location.tasks.LocationUiState

@Suppress("UNCHECKED_CAST")
class StatusRowContent : Lambda<Any?>, T1.e_2<Any?, Any?, Any?> {
    @JvmField val kind: Int
    @JvmField val first: Any?
    @JvmField val flag: Boolean
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val number: Int
    @JvmField val bits: Int

    /**
     * Kinds 0 to 2 all draw the status row and differ only in the value stored.
     */
    constructor(
        location: EstimatedLocation,
        flag: Boolean,
        state: LocationUiState,
        colors: GpsColorScheme,
        number: Int,
        bits: Int,
        kind: Int,
    ) : super(2) {
        this.kind = kind
        first = location
        this.flag = flag
        second = state
        third = colors
        this.number = number
        this.bits = bits
    }

    /**
     * This form always takes kind 3 and reaches the else branch of invoke.
     */
    constructor(
        flag: Boolean,
        onChange: T1.c_2<Any?, Unit>,
        modifier: U.o_2,
        content: Q.a_2,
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
        val composer = p1 as I.o_2
        when (kind) {
            0, 1, 2 -> {
                // The lowest change bit is always set before the flags are passed on.
                val flags = I.q_2.U(bits or 1)
                LocationStatus.StatusRow(first as EstimatedLocation, flag, second as LocationUiState, third as GpsColorScheme, number, composer, flags)
                return Unit
            }
            else -> {
                // Here number carries the change flags and bits is passed as the extra default
                // mask.
                val flags = I.q_2.U(number or 1)
                val content = third as Q.a_2
                val onChange = first as T1.c_2<Any?, Unit>
                F.q0.e(flag, onChange, second as U.o_2, content, composer, flags, bits)
                return Unit
            }
        }
    }
}
