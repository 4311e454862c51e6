/*
 * A single-argument lambda type that holds four untyped slots and reads them by mode. Mode 0 fills
 * a lazy list with waypoint items, mode 1 and mode 3 handle per-frame animation callbacks, mode 2
 * advances a group of animations from a frame time, mode 4 places children at precomputed
 * positions, and any other mode starts an input session. Each mode casts the slots in its own
 * fixed order, so the caller must fill them to match. A wrong type only fails at invocation.
 */
package app.map

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import app.location.tasks.LocationUiState
import app.map2.MapScreenState
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/** Single-argument lambda whose body is chosen by [mode]. */
class ListScopeLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val mode: Int,
) : Function1<Any?, Any?> {
    /**
     * Reorders its arguments into the slots mode 2 reads: first holds the transition, second the
     * scale ref, third the scope and fourth the time state.
     */
    constructor(
        timeState: State<*>,
        transition: m.J_2<*>,
        durationScale: Ref.FloatRef,
        scope: CoroutineScope,
    ) : this(transition, durationScale, scope, timeState, 2)

    override fun invoke(p1: Any?): Any? =
        when (mode) {
            // Mode 0: the key lambda and the content-type lambda are built over the same waypoint
            // list as the count, so all three stay aligned with the list read here.
            0 -> {
                val listScope = (p1 as LazyListScope)
                val state = (first as LocationUiState)
                val waypoints = state.waypoints
                val count = waypoints.size
                val key = ListItemLambda(16, waypoints)
                val contentType = ListItemLambda(17, waypoints)
                val itemState = (fourth as State<*>)
                val screenState = (second as MapScreenState)
                val action = (third as Function0<*>)
                val itemContent = WaypointItemContent(waypoints, state, screenState, action, itemState)
                listScope.items(count, key, contentType, Q.a_2(itemContent, true, -632812321))
                Unit
            }
            // Mode 1: the scope's current value goes through animatable.c. If the result differs,
            // it is written to both value holders, the block runs, animationScope.a() is called
            // and the shared flag is set. Otherwise only the block runs.
            1 -> {
                val animationScope = (p1 as m.k_2<*, *>)
                val animatable = (first as m.d_2<*, *>)
                m.e_2.u(animationScope, animatable.c)
                val valueState = animationScope.e
                val clamped = animatable.c(valueState.value)
                val unchanged = clamped == valueState.value
                // Nullable: a null third slot skips the block in both branches.
                val block = (third as Function1<Any?, Any?>?)
                if (!unchanged) {
                    animatable.c.b.value = clamped
                    (second as m.m_2<*, *>).b.value = clamped
                    block?.invoke(animatable)
                    animationScope.a()
                    (fourth as Ref.BooleanRef).element = true
                } else {
                    block?.invoke(animatable)
                }
                Unit
            }
            // Mode 2: the nested state's value, when present, overrides p1 as the sample time. A
            // reset still records the raw p1 as the start.
            2 -> {
                val longValue = (p1 as Number).toLong()
                val timeState = ((fourth as State<*>).value as State<*>?)
                val nanos = if (timeState != null) (timeState.value as Number).toLong() else longValue
                val target = (first as m.J_2<*>)
                val startTime = target.c
                val animations = target.a
                val scope = (third as CoroutineScope)
                val constrained = (second as Ref.FloatRef)

                // Timing restarts when no start has been recorded (Long.MIN_VALUE) or when the
                // scale read from the scope's context has changed. The start becomes this frame,
                // and every animation gets h set so it re-bases its own offset.
                if (startTime == Long.MIN_VALUE || constrained.element != m.e_2.p(scope.coroutineContext)) {
                    target.c = longValue
                    val count = animations.c
                    if (count > 0) {
                        val list = animations.a
                        var index = 0
                        // The do-while sits behind count > 0, so an empty list is never indexed.
                        do {
                            (list[index] as m.G_2<*, *>).h = true
                        } while (++index < count)
                    }
                    constrained.element = m.e_2.p(scope.coroutineContext)
                }

                val scale = constrained.element

                // A zero scale would divide by zero below, so every animation jumps straight to
                // its target value and is flagged to re-base. target.d is left as it was.
                if (scale == 0f) {
                    val count = animations.c
                    if (count > 0) {
                        val list = animations.a
                        var index = 0
                        do {
                            val animationState = (list[index] as m.G_2<*, *>)
                            val targetValue = animationState.e.d
                            animationState.d.value = targetValue
                            animationState.h = true
                        } while (++index < count)
                    }
                } else {
                    // Elapsed time divided by the scale; for example, a start of 1,000,000, nanos
                    // of 2,000,000 and a scale of 0.5 give a play time of 2,000,000.
                    val playTime = ((nanos - target.c) / scale).toLong()
                    val count = animations.c
                    var allFinished = true
                    if (count > 0) {
                        val list = animations.a
                        var index = 0
                        do {
                            val animationState = (list[index] as m.G_2<*, *>)
                            // Finished animations are skipped. Each unfinished one clears its
                            // parent's flag and, if flagged, takes this play time as its own start
                            // offset.
                            if (!(animationState.f)) {
                                val parent = animationState.j
                                parent.b.value = false
                                if (animationState.h) {
                                    animationState.h = false
                                    animationState.i = playTime
                                }
                                // Each animation is sampled relative to its own offset; for
                                // example, a play time of 500 with i = 200 samples at 300, and f
                                // is recomputed from the same offset.
                                val diff = playTime - animationState.i
                                animationState.d.value = animationState.e.a(diff)
                                animationState.f = animationState.e.f(diff)
                            }
                            if (!(animationState.f)) {
                                allFinished = false
                            }
                        } while (++index < count)
                    }
                    // True while any animation is unfinished; with no animations allFinished stays
                    // true, so this becomes false.
                    target.d.value = !allFinished
                }
                Unit
            }
            // Mode 3: only the change since the last seen value goes to the consumer. If the
            // consumer's result differs from that change by more than 0.5, animationScope.a() is
            // called; for example, a delta of 10 with 4 consumed differs by 6.
            3 -> {
                val animationScope = (p1 as m.k_2<*, *>)
                val floatValue = (animationScope.e.value as Number).toFloat()
                val lastValue = (first as Ref.FloatRef)
                val delta = floatValue - lastValue.element
                val consumed = (second as o.C0_2).a(delta)
                lastValue.element = (animationScope.e.value as Number).toFloat()
                (third as Ref.FloatRef).element =
                    (animationScope.a.b.invoke(animationScope.f) as Number).toFloat()
                if (abs(delta - consumed) > 0.5f) {
                    animationScope.a()
                }
                Unit
            }
            // Mode 4: child i is placed at entry i of the IntArray, so the array needs at least as
            // many entries as there are children.
            4 -> {
                val placementScope = (p1 as m0.M_2)
                val items = ((first as m.p0_2).c as K.f_2<*>)
                val listSize = items.c
                if (listSize > 0) {
                    val list = items.a
                    var index = 0
                    do {
                        val child = (list[index] as r.U_2)
                        val position = (third as IntArray)[index]
                        val layoutDirection = (fourth as m0.H_2).layoutDirection
                        (second as r.W_2).b(placementScope, child, position, layoutDirection)
                    } while (++index < listSize)
                }
                Unit
            }
            else -> {
                // Any other mode: a session is built only when a service exists and fieldState.b()
                // is true. The input is fully configured before StartInput.
                val scope = (p1 as I.H_2)
                val service = (first as C0.y_2?)
                if (service != null) {
                    val fieldState = (second as y.k0_2)
                    if (fieldState.b()) {
                        val receiver = Ref.ObjectRef<Any?>()
                        // The callback receives the ref before its element is set, so it reaches
                        // the session only after the assignment below.
                        val callback = ListScopeLambda3(
                            fieldState.d,
                            fieldState.t,
                            receiver,
                            24,
                        )
                        val input = service.a
                        input.d = true
                        input.g = (third as C0.x_2)
                        input.h = (fourth as C0.o_2)
                        input.e = callback
                        input.f = fieldState.u
                        input.a(C0.A_2.StartInput)
                        val session = C0.E_2(service, input)
                        service.b.set(session)
                        receiver.element = session
                        fieldState.e = session
                    }
                }
                // Runs whether or not a session was started, and its result is this mode's return
                // value.
                y.j_2()
            }
        }
}
