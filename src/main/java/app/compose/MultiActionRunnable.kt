/*
 * Packs many small parameterless actions into one Function0 class: actionId picks the branch of
 * invoke, and target holds the single object that branch casts and works on. The MapViewModel
 * constructor fixes action 9 and the Function0 constructor fixes action 29; the general
 * constructor takes both values directly. Each call casts target afresh and recomputes its result,
 * so nothing is cached between calls. Results differ by action: Unit for pure side effects,
 * Booleans, clamped or computed values, or objects created on the spot.
 */
package app.compose

import app.map.ConnectionToggleAction
import app.map.ScanScreenKt
import app.location.tasks.LocationUiState
import app.location.tasks.MapViewModel
import app.location.tasks.SignalUiState

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import android.view.View
import android.view.Window
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager

import java.util.HashMap
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException

import javax.net.ssl.SSLPeerUnverifiedException

import kotlin.jvm.internal.Lambda

class MultiActionRunnable : Lambda<Any?>, Function0<Any?> {
    // Selects which action invoke() runs.
    @JvmField val actionId: Int
    @JvmField val target: Any?

    constructor(viewModel: MapViewModel, application: Application) : super(0) {
        actionId = 9
        target = application
    }

    /**
     * Fixes action 29, which has no branch of its own and so runs the else branch: the function is
     * called and its result is cast to List.
     */
    constructor(function: Function0<*>) : super(0) {
        actionId = 29
        target = function
    }

    /**
     * Pairs any target with any id; nothing checks that target matches the type the chosen branch
     * casts to, so a mismatch shows up as a ClassCastException inside invoke.
     */
    constructor(target: Any?, actionId: Int) : super(0) {
        this.actionId = actionId
        this.target = target
    }

    override fun invoke(): Any? {
        return when (actionId) {
            // Returns whatever a.a_2.B yields for the ClickableModifier's current state(), which
            // is read again on every call.
            0 -> a.a_2.B((target as ClickableModifier).state())
            1 -> (target as LocationUiState).displayValue
            // Clamps progress to 0..1; for example, 1.3 becomes 1.0, -0.2 becomes 0.0, and 0.4
            // passes through unchanged.
            2 -> (target as SignalUiState).progress.toFloat().coerceIn(0.0f, 1.0f)
            3 -> {
                (target as ConnectionToggleAction).invoke(false)
                Unit
            }
            4 -> {
                ScanScreenKt.spacing
                (target as I.e0_2).h(0)
                Unit
            }
            5 -> {
                // Only a context that is itself an Activity qualifies; a wrapper around an
                // Activity is not unwrapped, so in that case nothing happens and Unit is returned.
                val context = (target as View).context
                val activity = if (context is Activity) context else null
                if (activity != null) {
                    // API 30 and above wrap the window in Y0.Y_2, older levels in Y0.W_2;
                    // a0(false) is then called on the result.
                    val window: Window = activity.window
                    (if (Build.VERSION.SDK_INT >= 30) Y0.Y_2(window) else Y0.W_2(window)).a0(false)
                }
                Unit
            }
            6 -> {
                // Looks up the input method service through the view held in the target's a; a
                // null lookup fails the non-null cast with an exception.
                val systemService = ((target as C0.p_2).a as View).context.getSystemService("input_method")
                systemService as InputMethodManager
            }
            // Creates a new BaseInputConnection on every call, for the view in a, with fullEditor
            // set to false.
            7 -> BaseInputConnection((target as C0.B).a, false)
            8 -> {
                val toggleState = target as E.a_2
                // Flips the stored Boolean, so true becomes false and false becomes true; a null
                // or non-Boolean value fails the cast.
                val z = !(toggleState.j.value as Boolean)
                toggleState.j.value = z
                Unit
            }
            9 -> {
                val application: Context = target as Application
                // Any throwable from the lookup becomes null, so this action yields either a
                // Vibrator or null.
                runCatching {
                    // API 31 and above reach the vibrator through VibratorManager.defaultVibrator;
                    // older levels ask for the Vibrator service directly.
                    val vibrator: Vibrator? = if (Build.VERSION.SDK_INT >= 31) {
                        application.getSystemService(VibratorManager::class.java)?.defaultVibrator
                    } else {
                        application.getSystemService(Vibrator::class.java)
                    }
                    // A device that reports no vibrator yields null, the same as a missing
                    // service.
                    if (vibrator != null && vibrator.hasVibrator()) vibrator else null
                }.getOrNull()
            }
            10 -> {
                (target as F.z0_2).invoke()
                true
            }
            11 -> {
                // The density in c must already be set: a null value throws
                // IllegalArgumentException with the message below, and otherwise the result of
                // s(125) on it is returned.
                val density: I0.b_2 =
                    (target as F.G2).c ?: throw IllegalArgumentException(
                        ("SheetState did not have a density attached. Are you using " + "SheetState with BottomSheetScaffold or ModalBottomSheet component?")
                    )
                density.s(125)
            }
            12 -> {
                val overlayWindowHost = target as G.h_2
                // True only while both r.value and s.value are non-null; if either is missing, the
                // result is false.
                overlayWindowHost.r.value != null && overlayWindowHost.s.value != null
            }
            13 -> {
                val sizeHolder = target as G0.b_2
                // Returns null unless the a of b.value differs from Z.f_2.c and Z.f_2.e rejects
                // it, in which case a NullPointerException is thrown.
                if ((sizeHolder.b.value as Z.f_2).a != Z.f_2.c) {
                    val sizeState: I.h0_2 = sizeHolder.b
                    if (!Z.f_2.e((sizeState.value as Z.f_2).a)) {
                        (sizeState.value as Z.f_2).a
                        throw NullPointerException()
                    }
                }
                null
            }
            14 -> {
                // Groups the entries of source.a into insertion-ordered sets, keyed by slot, or by
                // I.O_2(slot, ref) when the entry carries a ref.
                val values = HashMap<Any, Any>()
                val source = target as I.k0_2
                val length = source.a.size
                for (i in 0 until length) {
                    val entry = source.a[i] as I.P_2
                    val ref: Any? = entry.b
                    val slot = entry.a
                    // Entries with the same slot split by ref. For example, (s, null), (s, null)
                    // and (s, r) give two keys, s and I.O_2(s, r), and the set under s keeps both
                    // of the first two entries unless they are equal.
                    val key: Any = if (ref != null) I.O_2(slot, entry.b) else slot
                    var linkedHashSet = values[key]
                    if (linkedHashSet == null) {
                        linkedHashSet = LinkedHashSet<Any?>()
                        values[key] = linkedHashSet
                    }
                    (linkedHashSet as LinkedHashSet<Any?>).add(entry)
                }
                // An empty source returns an empty map, and keys come back in HashMap order, not
                // in source order.
                values
            }
            15 -> {
                val recomposer = target as I.x0_2
                // Both s() and the state check run while holding the lock on recomposer.b; s()
                // runs first, and its result is dropped if the check throws.
                val continuation = synchronized(recomposer.b) {
                    val next = recomposer.s()
                    // Any state comparing at or below ShuttingDown, ShuttingDown itself included,
                    // throws a CancellationException whose cause is recomposer.d.
                    if ((recomposer.r.value as I.r0_2).compareTo(I.r0_2.ShuttingDown) <= 0) {
                        val cause = recomposer.d
                        val exc: Throwable =
                            CancellationException("Recomposer shutdown; frame clock awaiter will never resume")
                        exc.initCause(cause)
                        throw exc
                    }
                    next
                }
                // The continuation is resumed with Unit only after the synchronized block has
                // returned, so its code does not run under the lock; a null result resumes
                // nothing.
                if (continuation != null) {
                    (continuation as c2.k_2).resumeWith(Result.success(Unit))
                }
                Unit
            }
            16 -> (target as L0.m_2).invoke()
            17 -> {
                val popup = target as M0.s_2
                // True only when M0.s_2.h(popup) and the popup content size are both non-null.
                M0.s_2.h(popup) != null && popup.getPopupContentSize_bOM6tXw() != null
            }
            18 -> {
                val holder = target as R.b_2
                val owner: B0.r_2 = holder.a
                // d must already be set: while it is null this throws IllegalArgumentException,
                // and otherwise owner.b is called with the holder and that value, and its result
                // is returned.
                val current = holder.d ?: throw IllegalArgumentException("Value should be initialized")
                @Suppress("UNCHECKED_CAST")
                (owner.b as Function2<Any?, Any?, Any?>).invoke(holder, current)
            }
            19 -> {
                // Repeats the whole pass while S.B.a(target) returns true afterwards; each pass
                // holds the lock on observer.f for its full length.
                do {
                    val observer = target as S.B
                    synchronized(observer.f) {
                        // c guards against re-entry: a nested call that finds it true does nothing
                        // inside the lock, and the finally block resets it even when a callback
                        // throws.
                        if (!observer.c) {
                            observer.c = true
                            try {
                                val scopeMaps: K.f_2 = observer.f
                                val count = scopeMaps.c
                                if (count > 0) {
                                    val content = scopeMaps.a
                                    var index = 0
                                    do {
                                        val scopeMap = content[index] as S.A_2
                                        val changedSet: j.q_2 = scopeMap.g
                                        val elements = changedSet.b
                                        val metadata = changedSet.a
                                        // Each Long in metadata covers eight slots, one byte per
                                        // slot, as the 8-bit shifts show; fewer than two Longs
                                        // gives a negative lastGroup and no scan at all.
                                        val lastGroup = metadata.size - 2
                                        if (lastGroup >= 0) {
                                            var group = 0
                                            while (true) {
                                                var word = metadata[group]
                                                // Skip groups whose slots are all empty or deleted.
                                                if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                                                    // Groups before the last scan 8 slots and the last
                                                    // scans 7. For group < lastGroup, (group -
                                                    // lastGroup).inv() is non-negative, so ushr 31 gives
                                                    // 0; for group == lastGroup, 0.inv() is -1, so it
                                                    // gives 1. For example, with metadata of size 3,
                                                    // group 0 covers elements 0..7 and group 1 covers
                                                    // 8..14.
                                                    val slots = 8 - ((group - lastGroup).inv() ushr 31)
                                                    for (slot in 0 until slots) {
                                                        // A byte below 128 marks a slot that holds an
                                                        // element; that element sits at index group * 8 +
                                                        // slot and is passed to scopeMap.a.
                                                        if ((word and 255L) < 128L) {
                                                            val element = elements[(group shl 3) + slot]
                                                            scopeMap.a.invoke(element)
                                                        }
                                                        word = word shr 8
                                                    }
                                                    // Only the last group has fewer than 8 slots, so
                                                    // this break ends the scan after it; an all-empty
                                                    // last group is ended by the group == lastGroup
                                                    // check instead.
                                                    if (slots != 8) {
                                                        break
                                                    }
                                                }
                                                if (group == lastGroup) {
                                                    break
                                                }
                                                group++
                                            }
                                        }
                                        // Called on every changed set after its elements have been
                                        // visited, before moving on to the next scope map.
                                        changedSet.b()
                                        index++
                                    } while (index < count)
                                }
                            } finally {
                                observer.c = false
                            }
                        }
                    }
                } while (S.B.a(target as S.B))
                Unit
            }
            20 -> {
                // Runs three passes in a fixed order. The FocusProperties nodes in d collect focus
                // targets into b; the FocusEvent nodes in c then pick their state against that
                // set; finally each collected target is refreshed. The event pass depends on the
                // set built by the first pass.
                val invalidationManager = target as I.u_2
                @Suppress("UNCHECKED_CAST")
                val focusTargets = invalidationManager.b as LinkedHashSet<Any?>
                val propertiesIterator = (invalidationManager.d as LinkedHashSet<*>).iterator()
                while (propertiesIterator.hasNext()) {
                    val propertiesNode = propertiesIterator.next() as U.n_2
                    val self: U.n_2 = propertiesNode.a_3
                    // Only attached nodes are searched, so an unattached one contributes no
                    // targets.
                    if (self.p) {
                        // The node itself and its delegates.
                        var node: U.n_2? = self
                        var stack: K.f_2? = null
                        // Walks the delegate chain: a Y.n_2 node is collected, and an o0.m_2 with
                        // bit 1024 in c is entered through its child list r. With exactly one
                        // matching child the walk moves straight into it; with two or more, all
                        // matching children are pushed onto stack and the next node comes from
                        // o0.f_2.f(stack).
                        while (node != null) {
                            if (node is Y.n_2) {
                                focusTargets.add(node)
                            } else if ((node.c and 1024) != 0 && node is o0.m_2) {
                                var child: U.n_2? = node.r
                                var matches = 0
                                while (child != null) {
                                    if ((child.c and 1024) != 0) {
                                        matches++
                                        if (matches == 1) {
                                            node = child
                                        } else {
                                            if (stack == null) {
                                                stack = K.f_2(arrayOfNulls<U.n_2>(16))
                                            }
                                            if (node != null) {
                                                stack.b(node)
                                                node = null
                                            }
                                            stack.b(child)
                                        }
                                    }
                                    child = child.f_3
                                }
                                if (matches == 1) {
                                    continue
                                }
                            }
                            node = o0.f_2.f(stack)
                        }
                        // The children of the node.
                        val parent: U.n_2 = propertiesNode.a_3
                        if (!parent.p) {
                            throw IllegalStateException("visitChildren called on an unattached node")
                        }
                        // Walks the descendants with an explicit stack, taking the entry at index
                        // c - 1 each time. A branch without bit 1024 in d is expanded through
                        // o0.f_2.b; otherwise its f_3 sibling chain is scanned for the first node
                        // with bit 1024 in c, whose delegates are searched as above and which is
                        // never passed to o0.f_2.b.
                        val branches = K.f_2(arrayOfNulls<U.n_2>(16))
                        val firstChild = parent.f_3
                        if (firstChild == null) {
                            o0.f_2.b(branches, parent)
                        } else {
                            branches.b(firstChild)
                        }
                        while (branches.l()) {
                            val branch = branches.n(branches.c - 1) as U.n_2
                            if ((branch.d and 1024) == 0) {
                                o0.f_2.b(branches, branch)
                                continue
                            }
                            var current: U.n_2? = branch
                            while (current != null) {
                                if ((current.c and 1024) != 0) {
                                    var nested: K.f_2? = null
                                    while (current != null) {
                                        if (current is Y.n_2) {
                                            focusTargets.add(current)
                                        } else if ((current.c and 1024) != 0 && current is o0.m_2) {
                                            var child: U.n_2? = current.r
                                            var matches = 0
                                            while (child != null) {
                                                if ((child.c and 1024) != 0) {
                                                    matches++
                                                    if (matches == 1) {
                                                        current = child
                                                    } else {
                                                        if (nested == null) {
                                                            nested = K.f_2(arrayOfNulls<U.n_2>(16))
                                                        }
                                                        if (current != null) {
                                                            nested.b(current)
                                                            current = null
                                                        }
                                                        nested.b(child)
                                                    }
                                                }
                                                child = child.f_3
                                            }
                                            if (matches == 1) {
                                                continue
                                            }
                                        }
                                        current = o0.f_2.f(nested)
                                    }
                                    break
                                }
                                current = current.f_3
                            }
                        }
                    }
                }
                val propertiesNodes = invalidationManager.d as LinkedHashSet<*>
                // Cleared before the event pass; the checks after the target pass throw if
                // anything refills this set in between.
                propertiesNodes.clear()
                val changedTargets = LinkedHashSet<Any?>()
                val eventNodes = invalidationManager.c as LinkedHashSet<*>
                for (next in eventNodes) {
                    val eventNode = next as Y.c_2
                    val node2 = eventNode as U.n_2
                    // Each event node searches its own delegates and descendants the same way as
                    // the properties pass, but tracks the targets it finds instead of collecting
                    // them.
                    var current: U.n_2? = node2.a_3
                    val attached = node2.a_3.p
                    var focusState: Y.m_2 = Y.m_2.Inactive
                    // An unattached event node gets Inactive straight away, with no search.
                    if (!attached) {
                        eventNode.i0(focusState)
                    } else {
                        var hasMultipleTargets = false
                        var requiresUpdate = true
                        var focusTarget: Y.n_2? = null
                        var stack: K.f_2? = null
                        while (current != null) {
                            if (current is Y.n_2) {
                                if (focusTarget != null) {
                                    hasMultipleTargets = true
                                }
                                // A target already collected in the first pass is recorded in
                                // changedTargets, and this event node then skips its own i0 call.
                                if (focusTargets.contains(current)) {
                                    changedTargets.add(current)
                                    requiresUpdate = false
                                }
                                focusTarget = current
                            } else if ((current.c and 1024) != 0 && current is o0.m_2) {
                                var child: U.n_2? = current.r
                                var matches = 0
                                while (child != null) {
                                    if ((child.c and 1024) != 0) {
                                        matches++
                                        if (matches == 1) {
                                            current = child
                                        } else {
                                            if (stack == null) {
                                                stack = K.f_2(arrayOfNulls<U.n_2>(16))
                                            }
                                            if (current != null) {
                                                stack.b(current)
                                                current = null
                                            }
                                            stack.b(child)
                                        }
                                    }
                                    child = child.f_3
                                }
                                if (matches == 1) {
                                    continue
                                }
                            }
                            current = o0.f_2.f(stack)
                        }
                        val parent: U.n_2 = node2.a_3
                        if (!parent.p) {
                            throw IllegalStateException("visitChildren called on an unattached node")
                        }
                        val branches = K.f_2(arrayOfNulls<U.n_2>(16))
                        val firstChild = parent.f_3
                        if (firstChild == null) {
                            o0.f_2.b(branches, parent)
                        } else {
                            branches.b(firstChild)
                        }
                        while (branches.l()) {
                            val branch = branches.n(branches.c - 1) as U.n_2
                            if ((branch.d and 1024) == 0) {
                                o0.f_2.b(branches, branch)
                                continue
                            }
                            var visited: U.n_2? = branch
                            while (visited != null) {
                                if ((visited.c and 1024) != 0) {
                                    var nested: K.f_2? = null
                                    while (visited != null) {
                                        if (visited is Y.n_2) {
                                            if (focusTarget != null) {
                                                hasMultipleTargets = true
                                            }
                                            if (focusTargets.contains(visited)) {
                                                changedTargets.add(visited)
                                                requiresUpdate = false
                                            }
                                            focusTarget = visited
                                        } else if ((visited.c and 1024) != 0 && visited is o0.m_2) {
                                            var child: U.n_2? = visited.r
                                            var matches = 0
                                            while (child != null) {
                                                if ((child.c and 1024) != 0) {
                                                    matches++
                                                    if (matches == 1) {
                                                        visited = child
                                                    } else {
                                                        if (nested == null) {
                                                            nested = K.f_2(arrayOfNulls<U.n_2>(16))
                                                        }
                                                        if (visited != null) {
                                                            nested.b(visited)
                                                            visited = null
                                                        }
                                                        nested.b(child)
                                                    }
                                                }
                                                child = child.f_3
                                            }
                                            if (matches == 1) {
                                                continue
                                            }
                                        }
                                        visited = o0.f_2.f(nested)
                                    }
                                    break
                                }
                                visited = visited.f_3
                            }
                        }
                        // Picks the state when none of the found targets was collected: two or
                        // more targets give a.a_2.q(eventNode), one gives its D0(), and none keeps
                        // Inactive; for example, a node with a single uncollected target receives
                        // that target's D0().
                        if (requiresUpdate) {
                            if (hasMultipleTargets) {
                                focusState = a.a_2.q(eventNode)
                            } else if (focusTarget != null) {
                                focusState = focusTarget.D0()
                            }
                            eventNode.i0(focusState)
                        }
                    }
                }
                eventNodes.clear()
                for (next in focusTargets) {
                    val node3 = next as Y.n_2
                    if (node3.p) {
                        // Every attached collected target has E0() called on it; a.a_2.E follows
                        // only if D0() changed across that call or the target was recorded in
                        // changedTargets.
                        val previousState = node3.D0()
                        node3.E0()
                        if (previousState == node3.D0() && !changedTargets.contains(node3)) {
                            continue
                        }
                        a.a_2.E(node3)
                    }
                }
                focusTargets.clear()
                changedTargets.clear()
                // All three sets were cleared above, so these checks fail only if a call made
                // after a set was cleared added entries to it again.
                if (!propertiesNodes.isEmpty()) {
                    throw IllegalStateException("Unprocessed FocusProperties nodes")
                }
                if (!eventNodes.isEmpty()) {
                    throw IllegalStateException("Unprocessed FocusEvent nodes")
                }
                if (!focusTargets.isEmpty()) {
                    throw IllegalStateException("Unprocessed FocusTarget nodes")
                }
                Unit
            }
            21 -> {
                (target as Y.n_2).C0()
                Unit
            }
            22 -> target
            23 -> androidx.lifecycle.J_2.f(target as b.m_2)
            24 -> {
                val itemState = target as e0.C
                val itemIndex = itemState.j
                val counter: I.e0_2 = itemState.g
                // Advances the counter only while it still equals this item's index: with j 3, a
                // counter of 3 becomes 4, but a counter of 4 is left alone, so repeated calls
                // advance it once.
                if (itemIndex == counter.f()) {
                    counter.h(counter.f() + 1)
                }
                Unit
            }
            25 -> (target as i0.d_2).c
            26 -> (target as i0.g_2).C0()
            27 -> m.e_2.p((target as c2.A_2).f())
            28 -> {
                val layoutState: m0.B = (target as m0.X_2).a()
                val root: androidx.compose.ui.node.a_2 = layoutState.a
                val childCount = (root.o() as K.c_2).a.c
                // Acts only when the recorded q differs from the root's current child count: every
                // entry in f gets d set to true, and P(root, false, 3) is called unless root.A.d
                // is already true. For example, q 2 with 3 children marks every entry.
                if (layoutState.q != childCount) {
                    val mutableIterator = layoutState.f.entries.iterator()
                    while (mutableIterator.hasNext()) {
                        (mutableIterator.next().value as m0.t_2).d = true
                    }
                    if (!root.A.d) {
                        androidx.compose.ui.node.a_2.P(root, false, 3)
                    }
                }
                Unit
            }
            else -> {
                // Handles action 29 and any other unlisted id: the function's result must be a
                // non-null List, an SSLPeerUnverifiedException from it yields an empty list, and
                // other exceptions propagate.
                try {
                    (target as Function0<*>).invoke() as List<*>
                } catch (unused: SSLPeerUnverifiedException) {
                    emptyList<Any?>()
                }
            }
        }
    }
}
