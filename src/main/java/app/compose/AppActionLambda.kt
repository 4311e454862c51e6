/*
 * Bundles many zero-argument actions into one Function0 class: the kind code fixed at construction
 * picks the branch that invoke runs, and owner and argument carry whatever that branch casts them
 * to. Callers must pair each kind with objects of the matching types, because every branch casts
 * without checking and a mismatch fails with ClassCastException only when the action is invoked.
 * Most branches return Unit; kind 0 returns a Z.c_2 wrapping a Long, kind 17 returns true, kind 21
 * returns a match result or null, and any other kind builds a u.p_2. Instances share no state
 * beyond the objects passed in.
 */
package app.compose

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.talsato.location.Waypoint
import com.talsato.model.RdsStation
import com.talsato.service.ScanForegroundService
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import view.C0_2
import view.D0_2
import screens.ScanStateHolder
import app.map.ValueHolder
import app.audio.AngleUnit
import app.audio.CoordFormat
import app.audio.UnitSystem
import app.location.tasks.LocationUiState
import app.location.tasks.MapViewModel
import app.location.tasks.ScannerViewModel

class AppActionLambda : Lambda<Any?>, Function0<Any?> {
    /**
     * Picks the branch in invoke; codes 0 through 28 have their own branch and every other value
     * falls through to the else branch.
     */
    val kind: Int
    /**
     * Receiver for most kinds; its expected type depends on kind and is checked only by the cast
     * inside invoke.
     */
    val owner: Any?
    val argument: Any?

    constructor(kind: Int, owner: Any?, argument: Any?) : super(0) {
        // General constructor: takes any kind code with an owner and argument whose types suit
        // that kind's branch.
        this.kind = kind
        this.owner = owner
        this.argument = argument
    }

    /**
     * Shortcut for kind 11: toClear is stored as argument and toSet as owner, so invoking sets
     * toClear's value to false first and then toSet's value to true.
     */
    constructor(toClear: I.a0_2, toSet: I.a0_2) : super(0) {
        this.kind = 11
        this.argument = toClear
        this.owner = toSet
    }

    /**
     * Reads owner and argument at call time, so one instance can be invoked repeatedly and each
     * call sees the current state of those objects.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Only the high 32 bits of this size are used below, halved, as the horizontal
                // tolerance.
                val size = ((argument as I.a0_2).value as I0.k_2).a
                val manager = owner as c0_2
                val position = manager.g()
                // Starts as the fallback Z.c_2.d, which is returned unchanged whenever a lookup
                // below gives null, empty text or no layout.
                var result: Long = Z.c_2.d
                if (position != null) {
                    val textState = manager.d
                    val text = if (textState != null) textState.a.b as w0.e_2? else null
                    // Empty text has no line to anchor to, so the fallback is kept.
                    if (text != null && text.a.length != 0) {
                        val handle = manager.n.value as app.map2.D?
                        val mapped = if (handle == null) -1 else f0_2.`$SwitchMap$y$D`[handle.ordinal]
                        if (mapped != -1) {
                            val bits: Long
                            // Mapped values 1 and 2 take the high 32 bits of manager.i().b, 3
                            // takes the low 32 bits, and any other value throws G1.b_2.
                            if (mapped != 1 && mapped != 2) {
                                if (mapped != 3) {
                                    throw G1.b_2(0)
                                }
                                // For example, 0x0000000500000009 gives 9 here and 5 from the shr
                                // 32 path.
                                bits = manager.i().b and 0xffffffffL
                            } else {
                                bits = manager.i().b shr 32
                            }
                            val rawOffset = bits.toInt()
                            val layout = manager.d?.d()
                            if (layout != null) {
                                val layoutState = manager.d
                                val current = if (layoutState != null) layoutState.a.b as w0.e_2? else null
                                if (current != null) {
                                    // Clamp to the line of the offset and center vertically; unspecified when too far off the line.
                                    val offset = u2.l_2.l(manager.b.b(rawOffset), 0, current.a.length)
                                    val x = Z.c_2.d(layout.d(position.a_3))
                                    val paragraph = layout.a_3
                                    val line = paragraph.g(offset)
                                    val lineStart = paragraph.i(line)
                                    val lineEnd = paragraph.j(line)
                                    // Taking min and max of the two ends keeps the bounds ordered
                                    // whichever of them is larger.
                                    val clampedX = u2.l_2.k(x, Math.min(lineStart, lineEnd), Math.max(lineStart, lineEnd))
                                    // Worked example: a size with 40 in its high half gives a
                                    // tolerance of 20; x = 130 clamped to 100 is 30 off, so the
                                    // fallback is returned, while x = 115 is 15 off and keeps the
                                    // clamped point.
                                    result = if (Math.abs(x - clampedX) > (size shr 32).toInt() / 2) {
                                        Z.c_2.d
                                    } else {
                                        val top = paragraph.l(line)
                                        // The y value is the line's midpoint, top plus half of
                                        // e(line) minus top; for example, top 40 and e(line) 60
                                        // give 50.
                                        a.a_2.b(clampedX, (paragraph.e(line) - top) / 2 + top)
                                    }
                                }
                            }
                        }
                    }
                }
                return Z.c_2(result)
            }
            1 -> {
                val uriHandler = owner as view.X_2
                val uri = argument as String
                // The string is parsed as a URI and opened with an ACTION_VIEW intent;
                // startActivity throws ActivityNotFoundException when nothing can handle it.
                uriHandler.a.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
                return Unit
            }
            2 -> {
                // Saved to the preferences, then shown (moved to MapViewModel.setCoordFormat).
                (owner as MapViewModel).setCoordFormat(argument as CoordFormat)
                return Unit
            }
            // Kinds 3 and 4 pass a unit choice to MapViewModel in the same way kind 2 passes the
            // coordinate format.
            3 -> {
                (owner as MapViewModel).setUnitSystem(argument as UnitSystem)
                return Unit
            }
            4 -> {
                (owner as MapViewModel).setAngleUnit(argument as AngleUnit)
                return Unit
            }
            5 -> {
                // The holder's value is replaced with a new list of the signal ids in signal
                // order; no signals gives an empty list.
                val signals = (argument as ScanStateHolder).signals
                (owner as ValueHolder).value = signals.map { signal -> signal.id }
                return Unit
            }
            6 -> {
                // Only the station's frequency in Hz is passed on.
                val freqHz = (argument as RdsStation).freqHz
                (owner as ScannerViewModel).setFmFrequency(freqHz)
                return Unit
            }
            7 -> {
                val scroll = owner as I.e0_2
                // When f() returns 0, only the flag in argument is set to true; otherwise only
                // h(0) is called and the flag is left as it is.
                if (scroll.f() == 0) {
                    (argument as I.a0_2).value = true
                } else {
                    scroll.h(0)
                }
                return Unit
            }
            8 -> {
                // Hides the dialog, then sends EXIT to the scan service (moved to app.actions.ActivityAction).
                app.actions.ActivityAction(8, owner as Activity?, argument as androidx.compose.runtime.MutableState<Boolean>)()
                return Unit
            }
            9 -> {
                (owner as I.e0_2).h(1)
                (argument as I.e0_2).h(1)
                return Unit
            }
            // confirm runs before the callback, so the callback sees the view model after
            // confirmation.
            10 -> {
                (owner as MapViewModel).confirm()
                (argument as Function0<*>).invoke()
                return Unit
            }
            11 -> {
                (argument as I.a0_2).value = false
                (owner as I.a0_2).value = true
                return Unit
            }
            12 -> {
                // The string is read when the action runs, not when it is built, and is then
                // handed to the owner callback.
                val value = (argument as I.a0_2).value as String
                (owner as (String) -> Unit)(value)
                return Unit
            }
            // Stores the owner waypoint as the holder's current value.
            13 -> {
                (argument as I.a0_2).value = owner as Waypoint
                return Unit
            }
            14 -> {
                val id = (argument as Waypoint).id
                val viewModel = owner as MapViewModel
                val flow = viewModel.uiState
                // Clear the active waypoint first when it is the one being removed.
                if ((flow.value as LocationUiState).activeWaypointId == id) { viewModel.setActiveWaypoint(null) }
                // flow.value is read again so the list comes from the state after any clearing
                // above; every waypoint sharing the id is dropped, and an unknown id still writes
                // an equal new list.
                viewModel.setWaypoints((flow.value as LocationUiState).waypoints.filter { waypoint -> waypoint.id != id })
                return Unit
            }
            15 -> {
                val draggable = owner as F.u_2
                val holder = draggable.m
                val target = argument as F.H2
                val offset = draggable.d().d(target)
                // When d().d(target) is NaN the three updates are skipped, but g(target) still
                // runs in either case.
                if (!offset.isNaN()) {
                    val anchored = holder.a
                    anchored.i.h(offset)
                    anchored.j.h(0.0f)
                    draggable.h(null)
                }
                draggable.g(target)
                return Unit
            }
            16 -> {
                (owner as F.G2).c = argument as I0.b_2
                return Unit
            }
            17 -> {
                val sheet = owner as F.G2
                // The block is launched only when sheet.b.c accepts PartiallyExpanded; the branch
                // returns true either way.
                if (sheet.b.c.invoke(F.H2.PartiallyExpanded) as Boolean) {
                    val block = F.y1_2(sheet, null)
                    c2.B.p(argument as h2.e_2, null, block, 3)
                }
                return true
            }
            18 -> {
                val set = owner as K.b_2
                val values = set.b
                val size = set.a
                // Only the first a entries of b are passed to x, so slots past the size are never
                // visited, and a size of 0 makes no calls.
                for (index in 0 until size) { (argument as I.v_2).x(values[index]) }
                return Unit
            }
            19 -> {
                (owner as X.b_2).s.invoke(argument as X.c_2)
                return Unit
            }
            20 -> {
                val node = (argument as Y.n_2).C0()
                (owner as Ref.ObjectRef<Any?>).element = node
                return Unit
            }
            21 -> {
                val regex = owner as b2.f_2
                val input = argument as String
                val matcher = regex.a.matcher(input)
                // find(0) resets the matcher and searches from the start of input; null means
                // there was no match anywhere.
                return if (matcher.find(0)) b2.d_2(matcher, input) else null
            }
            22 -> {
                (owner as e2.i_2).m(argument)
                return Unit
            }
            23 -> {
                (owner as Ref.ObjectRef<Any?>).element = o0.f_2.p(argument as app.coroutine.J_2, m0.L_2.a)
                return Unit
            }
            24 -> {
                val nodes = (owner as androidx.compose.ui.node.a_2).z
                // The walk runs only when flag 8 is set in nodes.e.d; each node from nodes.d along
                // e_3 is then tested for the same flag.
                if ((nodes.e.d and 8) != 0) {
                    var node = nodes.d
                    while (node != null) {
                        if ((node.c and 8) != 0) {
                            // Depth-first walk over the nodes carrying kind flag 8.
                            var current: U.n_2? = node
                            var stack: K.f_2? = null
                            while (current != null) {
                                if (current is o0.h0_2) {
                                    val ref = argument as Ref.ObjectRef<Any?>
                                    // When a0() is true a new u0.i_2 with c set replaces the
                                    // shared element; c0() then sets b on whichever one is
                                    // current, and that one is passed to w.
                                    if (current.a0()) {
                                        val config = u0.i_2()
                                        ref.element = config
                                        config.c = true
                                    }
                                    if (current.c0()) {
                                        (ref.element as u0.i_2).b = true
                                    }
                                    current.w(ref.element as u0.i_2)
                                } else if ((current.c and 8) != 0 && current is o0.m_2) {
                                    // Children with flag 8 are counted: the first becomes current
                                    // directly, and from the second on, current is pushed once and
                                    // each further child is pushed too, so a single match never
                                    // touches the stack.
                                    var child = current.r
                                    var count = 0
                                    while (child != null) {
                                        if ((child.c and 8) != 0) {
                                            count++
                                            if (count == 1) { current = child }
                                            else {
                                                if (stack == null) { stack = K.f_2(arrayOfNulls<U.n_2>(16)) }
                                                if (current != null) { stack.b(current); current = null }
                                                stack.b(child)
                                            }
                                        }
                                        child = child.f_3
                                    }
                                    // With exactly one matching child the loop continues with it;
                                    // otherwise the next node comes from the stack through
                                    // o0.f_2.f, and the walk ends when that returns null.
                                    if (count == 1) continue
                                }
                                current = o0.f_2.f(stack)
                            }
                        }
                        node = node.e_3
                    }
                }
                return Unit
            }
            25 -> {
                val holder = owner as o0.J_2
                val lookahead = holder.a().m
                // Uses the lookahead's scope when there is one, otherwise the placementScope of
                // the p0.u_2 returned by o0.f_2.z.
                var scope = lookahead?.i
                if (scope == null) {
                    scope = (o0.f_2.z(holder.a) as p0.u_2).placementScope
                }
                val placeable = argument as o0.H_2
                val layerBlock = placeable.D
                // Without a layer block the placeable goes to d at (E, F); with one, j also
                // receives the block.
                if (layerBlock == null) {
                    scope.d(holder.a(), placeable.E, placeable.F)
                } else {
                    scope.j(holder.a(), placeable.E, placeable.F, layerBlock)
                }
                return Unit
            }
            26 -> {
                (owner as o0.W_2).A0(argument as a0.q_2)
                return Unit
            }
            27 -> {
                val view = owner as p0.u_2
                val holder = argument as L0.n_2
                view.`getAndroidViewsHandler$ui_release`().removeViewInLayout(holder)
                val layoutNodeToHolder = view.`getAndroidViewsHandler$ui_release`().layoutNodeToHolder
                // remove returns the layout node mapped to holder, which then drops the reverse
                // entry so both maps stay in step; with no entry, null is passed to that remove.
                val removed = view.`getAndroidViewsHandler$ui_release`().holderToLayoutNode.remove(holder)
                layoutNodeToHolder.remove(removed)
                Y0.k_2.s(holder, 0)
                return Unit
            }
            28 -> {
                val observation = owner as C0_2
                val xRange = observation.e
                val yRange = observation.f
                val oldX = observation.c
                val oldY = observation.d
                // Each delta is the current range value minus the last stored one, or 0 when the
                // range or the stored value is missing; for example, 120 now and 100 stored give
                // 20.
                val deltaX = if (xRange != null && oldX != null) ((xRange.a as Function0<*>).invoke() as Number).toFloat() - oldX else 0f
                val deltaY = if (yRange != null && oldY != null) ((yRange.a as Function0<*>).invoke() as Number).toFloat() - oldY else 0f
                // Accessibility updates run only when something moved, but the stored values below
                // are refreshed in every case.
                if (deltaX != 0f || deltaY != 0f) {
                    val delegate = argument as view.H_2
                    val viewId = delegate.C(observation.a)
                    val focused = delegate.p().get(delegate.p) as D0_2?
                    if (focused != null) {
                        // An IllegalStateException from setBoundsInScreen is ignored, so
                        // invalidation and scroll tracking still go ahead.
                        try {
                            val info = delegate.q
                            if (info != null) {
                                info.setBoundsInScreen(delegate.h(focused))
                            }
                        } catch (ignored: IllegalStateException) { }
                    }
                    delegate.d.invalidate()
                    val scrolled = delegate.p().get(viewId) as D0_2?
                    if (scrolled != null) {
                        val semanticsNode = scrolled.a
                        if (semanticsNode != null) {
                            val layoutNode = semanticsNode.c
                            if (layoutNode != null) {
                                // Ranges are recorded under the scrolled node's id only when both
                                // its semantics node and its layout node exist.
                                if (xRange != null) { delegate.s.put(viewId, xRange) }
                                if (yRange != null) { delegate.t.put(viewId, yRange) }
                                delegate.y(layoutNode)
                            }
                        }
                    }
                }
                // The values are stored after the update, so the next call measures its delta from
                // here; each range function is invoked again for this.
                if (xRange != null) { observation.c = (xRange.a as Function0<*>).invoke() as Float? }
                if (yRange != null) { observation.d = (yRange.a as Function0<*>).invoke() as Float? }
                return Unit
            }
            else -> {
                // Any kind outside 0..28 builds a u.p_2 from the selection, the owner's current
                // value and an l_2 made from selection.e.f.value.
                val value = (owner as I.E_2).value as u.o_2?
                val selection = argument as u.E_2
                val block = l_2(selection.e.f.value as Y1.d_2?, value)
                return u.p_2(selection, value, block)
            }
        }
    }
}
