/*
 * Holds the arguments of one of three composable calls so they can be replayed later as a
 * (composer, changed) function: kind 0 calls Q0.e_2.d, kind 1 calls LocationStatus and kind 2
 * calls F.o2_2.a, each with the stored fields in that call's order. The second invoke parameter is
 * ignored, and every branch rebuilds its changed value from the saved changedBits with bit 1 set,
 * through I.q_2.U.
 */
package app.compose

import com.talsato.location.EstimatedLocation
import kotlin.jvm.internal.Lambda
import screens.GpsColorScheme
import app.map.LocationStatusComposables
import app.location.tasks.LocationUiState

class ComposableLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    val kind: Int
    /**
     * subject, state and handler are stored untyped; the constructor that is used fixes their
     * concrete types for its kind.
     */
    val subject: Any?
    val enabled: Boolean
    val state: Any?
    val active: Boolean
    val handler: Any?
    // Changed flags handed on to the wrapped composable call.
    val changedBits: Int

    /**
     * Kind 0; the parameter order matches the argument order of Q0.e_2.d.
     */
    constructor(subject: d0, enabled: Boolean, state: H0.h_2, active: Boolean, handler: U.o_2?, changedBits: Int) : super(2) {
        this.kind = 0
        this.subject = subject
        this.enabled = enabled
        this.state = state
        this.active = active
        this.handler = handler
        this.changedBits = changedBits
    }

    /**
     * Kind 1, for LocationStatus; active comes before state both here and in the call.
     */
    constructor(location: EstimatedLocation, enabled: Boolean, active: Boolean, state: LocationUiState, handler: GpsColorScheme, changedBits: Int) : super(2) {
        this.kind = 1
        this.subject = location
        this.enabled = enabled
        this.active = active
        this.state = state
        this.handler = handler
        this.changedBits = changedBits
    }

    /**
     * Kind 2; enabled and handler come first, matching F.o2_2.a.
     */
    constructor(enabled: Boolean, handler: U.o_2?, active: Boolean, subject: F.n2_2, state: q.m_2, changedBits: Int) : super(2) {
        this.kind = 2
        this.enabled = enabled
        this.handler = handler
        this.active = active
        this.subject = subject
        this.state = state
        this.changedBits = changedBits
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as I.o_2
                // Bit 1 is always set before U, so saved bits of 6 become 7, while 7 stays 7.
                val changed = I.q_2.U(changedBits or 1)
                Q0.e_2.d(
                    subject as d0,
                    enabled,
                    state as H0.h_2,
                    active,
                    handler as U.o_2?,
                    composer,
                    changed,
                )
                return Unit
            }
            1 -> {
                val composer = p1 as I.o_2
                val changed = I.q_2.U(changedBits or 1)
                LocationStatusComposables.LocationStatus(subject as EstimatedLocation, enabled, active, state as LocationUiState, handler as GpsColorScheme, composer, changed)
                return Unit
            }
            else -> {
                val composer = p1 as I.o_2
                val changed = I.q_2.U(changedBits or 1)
                F.o2_2.a(
                    enabled,
                    handler as U.o_2?,
                    active,
                    subject as F.n2_2,
                    state as q.m_2,
                    composer,
                    changed,
                )
                return Unit
            }
        }
    }

}
