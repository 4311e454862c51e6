/*
 * Packs many small zero-argument callbacks into one lambda class, where id picks the branch and
 * receiver supplies the object that branch works on. Most branches are either stop checks for
 * background workers, factories returning a new object, or bookkeeping passes over a node tree
 * that return Unit. Branch 0 climbs the Android view hierarchy, and branch 2 searches a node, its
 * delegates and then its children for the first entry whose c flags carry bit 0x400. Branches
 * share no state apart from their receiver, and each one casts receiver to its own expected type.
 */
package app.coroutine

import app.nsd.NsdBrowser
import app.nsd.NsdBrowserFactory
import app.radio.DeviceWatcher
import app.radio.FmTuner
import app.radio.OrbcommTracker
import app.radio.ScanWorker
import app.radio.ServiceDiscovery
import app.radio.SignalMonitor

import android.net.nsd.NsdManager
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent

import com.talsato.scanner.fm.RdsDecoder

import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.ArrayList
import java.util.HashSet
import java.util.NoSuchElementException

import kotlin.jvm.internal.Lambda

import app.coroutine.K_2
import app.coroutine.x_2
import app.coroutine.y_2

/**
 * id is fixed at construction and chooses the branch invoke runs. receiver must match that
 * branch's cast or invoke throws ClassCastException, and any id outside 0..27 falls to the else
 * branch.
 */
class LambdaDispatcher(val receiver: Any?, val id: Int) : Lambda<Any?>(0), () -> Any? {

    /**
     * Returns a Boolean from check branches, Unit from side-effect branches and a new object from
     * factory branches, so callers must know which id they built.
     */
    override operator fun invoke(): Any? {
        return when (id) {
            0 -> {
                val node = receiver as x_2
                // A true result from this lookup skips the view walk entirely.
                if (node.a(androidx.compose.foundation.gestures.a_2.c) as Boolean) {
                    true
                } else {
                    // Walks up the view hierarchy looking for a parent that delays pressed state.
                    var parent: ViewParent? = (o0.f_2.p(node, view.S_2.f) as View).parent
                    while (true) {
                        // Reaching the top of the hierarchy, or a parent that is not a ViewGroup,
                        // ends the walk with false.
                        if (parent == null || parent !is ViewGroup) {
                            return false
                        }

                        // Parents that do not delay pressed state are skipped, so the loop climbs
                        // until it finds one that does.
                        if (!parent.shouldDelayChildPressedState()) {
                            parent = parent.parent
                        } else {
                            break
                        }
                    }
                    // Reached only after the loop breaks on a parent that delays pressed state.
                    true
                }
            }
            // Runs the stored t callback, then reports true.
            1 -> {
                (receiver as y_2).t.invoke()
                true
            }
            2 -> {
                // Searches the node itself and its delegates first, then its children, for the first node of kind 0x400.
                val node = receiver as K_2
                // current walks the node's own chain from a_3, and stack keeps extra matching
                // delegates when one node has more than one.
                var current: U.n_2? = node.a_3
                var stack: K.f_2? = null
                while (true) {
                    val direction = Y.g_2.e
                    // Once the own chain is exhausted without a match, the search moves on to the
                    // child nodes.
                    if (current == null) {
                        val root = node.a_3
                        // Precondition: the root's p flag must be set, otherwise the search throws
                        // before touching any children.
                        if (!root.p) {
                            throw IllegalStateException("visitChildren called on an unattached node")
                        }
                        val mutableVector = K.f_2(arrayOfNulls<U.n_2>(16))
                        val child = root.f_3
                        // With no f_3, o0.f_2.b is asked to fill the vector from root; otherwise
                        // the vector starts with f_3 alone.
                        if (child == null) {
                            o0.f_2.b(mutableVector, root)
                        } else {
                            mutableVector.b(child)
                        }

                        // Entries are popped from the end, so the vector acts as a stack and the
                        // search goes depth first.
                        while (mutableVector.l()) {
                            var self: U.n_2? = mutableVector.n(mutableVector.c - 1) as U.n_2
                            // When bit 0x400 is clear in d, self's chain is not scanned; o0.f_2.b
                            // is called with it and the next entry is popped.
                            if ((self.d and 0x400) == 0) {
                                o0.f_2.b(mutableVector, self)
                                continue
                            }

                            // Follows f_3 links until it reaches a node whose c carries bit 0x400.
                            while (self != null) {
                                if ((self.c and 0x400) != 0) {
                                    var mutableVector2: K.f_2? = null
                                    while (self != null) {
                                        // The first Y.n_2 found ends the whole search: if C0().a
                                        // holds it goes to u2.d_2.X, otherwise to H1.B.l with 7
                                        // and direction.
                                        if (self is Y.n_2) {
                                            return if (self.C0().a) u2.d_2.X(self) else H1.B.l(self, 7, direction)
                                        }

                                        if ((self.c and 0x400) != 0 && self is o0.m_2) {
                                            var delegate: U.n_2? = self.r
                                            var count = 0

                                            while (delegate != null) {
                                                if ((delegate.c and 0x400) != 0) {
                                                    // The first matching delegate replaces self. A
                                                    // second match moves self and every later match into
                                                    // mutableVector2 instead, and self becomes null.
                                                    if (++count == 1) {
                                                        self = delegate
                                                    } else {
                                                        if (mutableVector2 == null) {
                                                            mutableVector2 = K.f_2(arrayOfNulls<U.n_2>(16))
                                                        }

                                                        if (self != null) {
                                                            mutableVector2.b(self)
                                                            self = null
                                                        }

                                                        mutableVector2.b(delegate)
                                                    }
                                                }

                                                delegate = delegate.f_3
                                            }

                                            // With exactly one match the loop retries on that
                                            // delegate directly, without touching mutableVector2.
                                            if (count == 1) {
                                                continue
                                            }
                                        }
                                        // Otherwise the next pending delegate comes from
                                        // mutableVector2, and a null result ends this inner walk.
                                        self = o0.f_2.f(mutableVector2)
                                    }
                                    // Leaves the chain walk so the outer loop pops the next vector
                                    // entry.
                                    break
                                }
                                self = self.f_3
                            }
                        }
                        // Reached only when the vector empties without any Y.n_2 being found.
                        return false
                    }

                    val head = current
                    // A head that is not Y.n_2 is either expanded into its matching delegates or
                    // replaced by the next entry taken from stack.
                    if (head !is Y.n_2) {
                        if ((head.c and 0x400) != 0 && head is o0.m_2) {
                            var target: U.n_2? = head.r
                            var count = 0

                            while (target != null) {
                                if ((target.c and 0x400) != 0) {
                                    if (++count == 1) {
                                        current = target
                                    } else {
                                        if (stack == null) {
                                            stack = K.f_2(arrayOfNulls<U.n_2>(16))
                                        }

                                        if (current != null) {
                                            stack.b(current)
                                            current = null
                                        }

                                        stack.b(target)
                                    }
                                }

                                target = target.f_3
                            }

                            // One matching delegate becomes current and is checked on the next
                            // pass; for example, delegates flagged 0x400, then not flagged, give
                            // count 1.
                            if (count == 1) {
                                continue
                            }
                        }
                        // After stack runs dry current becomes null, which sends the search into
                        // the child branch above.
                        current = o0.f_2.f(stack)
                        continue
                    }

                    // A Y.n_2 on the node's own chain is resolved through the same two calls as in
                    // the child search.
                    return if (head.C0().a) u2.d_2.X(head) else H1.B.l(head, 7, direction)
                }
            }
            3 -> {
                val node = receiver as n0.d_2
                node.f = false
                // Because the nodes are gathered in a HashSet, a node added more than once still
                // gets E0 called only once at the end.
                val set = HashSet<o0.c_2>()
                val layoutNodes = node.d
                val count = layoutNodes.c
                val layoutKeys = node.e
                // layoutNodes and layoutKeys are parallel lists, so entry i of one pairs with
                // entry i of the other.
                if (count > 0) {
                    val items = layoutNodes.a
                    var index = 0

                    do {
                        val layoutNode = items[index] as androidx.compose.ui.node.a_2
                        val key = layoutKeys.a[index] as n0.h_2
                        val head = layoutNode.z.e
                        // Only heads whose p flag is set are passed on; the others are dropped
                        // when the lists are cleared.
                        if (head.p) {
                            n0.d_2.b(head, key, set)
                        }
                    } while (++index < count)
                }

                // Both lists are emptied with g() whether or not their entries were processed.
                layoutNodes.g()
                layoutKeys.g()
                val modifierNodes = node.b
                val modifierCount = modifierNodes.c
                val modifierKeys = node.c
                // modifierNodes and modifierKeys are paired by index in the same way as the layout
                // lists.
                if (modifierCount > 0) {
                    val items = modifierNodes.a
                    var index = 0

                    do {
                        val modifierNode = items[index] as o0.c_2
                        val key = modifierKeys.a[index] as n0.h_2
                        if (modifierNode.p) {
                            n0.d_2.b(modifierNode, key, set)
                        }
                    } while (++index < modifierCount)
                }

                modifierNodes.g()
                modifierKeys.g()

                // E0 runs only after all four lists have been cleared.
                for (modifierNode in set) {
                    modifierNode.E0()
                }

                Unit
            }

            4 -> {
                ((receiver as o.S_2).v as () -> Any?).invoke() as Boolean
            }
            // Returns Unit after draining resumable requests and refreshing B_2.e.
            5 -> {
                val node = receiver as o.p_2
                val requests = node.u

                // Resumes queued requests from the end while their bounds pass E0.
                while (true) {
                    // Stops as soon as the request queue reports it has no entries.
                    if (!requests.a.l()) {
                        break
                    }
                    val queue = requests.a
                    if (queue.k()) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    val bounds = (queue.a[queue.c - 1] as o.m_2).a.invoke() as Z.d_2?
                    if (if (bounds == null) false else !node.E0(bounds, node.z)) {
                        break
                    }

                    (queue.n(queue.c - 1) as o.m_2).b.resumeWith(Result.success(Unit))
                }

                // The y flag is cleared only when D0 returns bounds that pass E0; null bounds
                // leave it set.
                if (node.y) {
                    val bounds = node.D0()
                    if (bounds != null && node.E0(bounds, node.z)) {
                        node.y = false
                    }
                }

                // B_2.e is recomputed only after the queue has been processed.
                node.B_2.e = o.p_2.C0(node)
                Unit
            }

            6 -> {
                val s = (receiver as o.p0_2).s
                // The third check counts only when c is non-null and its b() returns true.
                if (s.a_3.c() || (s.g.value as Boolean) || s.c?.b() == true) true else false
            }
            7 -> {
                o0.f_2.p(receiver as o.z0_2, p0.g0_2.e)
                Unit
            }

            8 -> {
                val layoutDelegate = (receiver as androidx.compose.ui.node.a_2).A
                layoutDelegate.o.y = true
                val lookahead = layoutDelegate.p
                // When p is null, only the first flag is set.
                if (lookahead != null) {
                    lookahead.u = true
                }
                Unit
            }
            9 -> {
                val node = receiver as o0.H_2
                val layoutDelegate = node.H
                // k is reset before the children are visited.
                layoutDelegate.k = 0
                val children = layoutDelegate.a.u()
                val count = children.c
                if (count > 0) {
                    val items = children.a
                    var index = 0

                    // Each child's previous i is saved into h and i is reset to Int.MAX_VALUE, so
                    // the comparison after e() can see which values changed.
                    do {
                        val child = (items[index] as androidx.compose.ui.node.a_2).A.o
                        child.h = child.i
                        child.i = Int.MAX_VALUE
                        child.v = false
                        // A state of 2 moves to 3; any other value is left as it is.
                        if (child.m_3 == 2) {
                            child.m_3 = 3
                        }
                    } while (++index < count)
                }

                val ownerDelegate = node.H
                val children2 = ownerDelegate.a.u()
                val count2 = children2.c
                if (count2 > 0) {
                    val items = children2.a
                    var index = 0

                    do {
                        (items[index] as androidx.compose.ui.node.a_2).A.o.w.d = false
                    } while (++index < count2)
                }

                // e() runs between the resets and the comparisons, so it is the pass that may
                // assign new values.
                node.u().o0().e()
                val layoutNode = ownerDelegate.a
                val children3 = layoutNode.u()
                val count3 = children3.c
                if (count3 > 0) {
                    val items = children3.a
                    var index = 0

                    do {
                        val child = items[index] as androidx.compose.ui.node.a_2
                        // A changed value triggers I() and x() on the parent; for example h = 4
                        // with r() = 5 triggers them, and r() of Int.MAX_VALUE also calls j0() on
                        // that child.
                        if (child.A.o.h != child.r()) {
                            layoutNode.I()
                            layoutNode.x()
                            if (child.r() == Int.MAX_VALUE) {
                                child.A.o.j0()
                            }
                        }
                    } while (++index < count3)
                }

                val children4 = layoutNode.u()
                val count4 = children4.c
                if (count4 > 0) {
                    val items = children4.a
                    var index = 0

                    do {
                        val lines = (items[index] as androidx.compose.ui.node.a_2).A.o.w
                        // Copies d into e for each child after the pass; d was set to false before
                        // e() ran.
                        lines.e = lines.d
                    } while (++index < count4)
                }
                Unit
            }
            10 -> {
                val node = receiver as o0.J_2
                node.a().a(node.q)
                Unit
            }

            11 -> {
                val node = receiver as o0.W_2
                val root = node.m
                // Does nothing when m is null.
                root?.L0()
                Unit
            }

            12 -> {
                val node = receiver as view.T_2
                node.b = null
                Unit
            }

            // No-op branch that returns Unit.
            13 -> {
                Unit
            }

            14 -> {
                val worker = (receiver as ScanWorker)
                // True means the worker should stop. isInterrupted tests the calling thread and
                // does not clear its interrupt flag.
                !worker.running || Thread.currentThread().isInterrupted || worker.stopRequested
            }
            15 -> {
                // Each call builds a new decoder whose listener is tied to both the tuner and the
                // decoder itself.
                val decoder = RdsDecoder()
                val tuner = receiver as FmTuner
                decoder.listener = org.hipparchus.util.a_2(2, tuner, decoder)
                decoder
            }
            16 -> {
                // "servicediscovery" is the platform's network service discovery key; the cast
                // throws if the service comes back null.
                val systemService: Any? = (receiver as ServiceDiscovery).context.getSystemService("servicediscovery")
                systemService as NsdManager
            }
            17 -> {
                // Same stop test as branch 14; the as cast lets the later receiver.stopRequested
                // read compile without a second cast.
                !(receiver as OrbcommTracker).running || Thread.currentThread().isInterrupted || receiver.stopRequested
            }

            18 -> {
                val node = (receiver as SignalMonitor)
                // Unlike branches 14 and 17, this test does not check the thread's interrupt
                // state.
                !node.running || node.stopRequested
            }

            19 -> {
                val watcher = receiver as DeviceWatcher
                val handler = watcher.handler
                // With a non-null handler, a Y0.B task is posted to run 2000 ms later; otherwise
                // nothing is scheduled.
                if (handler != null) {
                    handler.postDelayed(Y0.B(5, watcher, handler), 2000L)
                }

                Unit
            }
            20 -> {
                val connection = receiver as q2.j_2
                // Throws NullPointerException when e is null.
                val certificates = connection.e!!.a()
                val result = ArrayList<X509Certificate>(H1.p_2.W(certificates))
                for (certificate: Certificate in certificates) {
                    // Every certificate must be an X509Certificate, otherwise the cast throws
                    // ClassCastException.
                    result.add(certificate as X509Certificate)
                }

                result
            }
            21 -> {
                t.S_2(receiver as R.j_2, H1.x_2.a)
            }

            22 -> {
                val node = receiver as w0.a_2
                val textLocale = node.a.h.textLocale
                val text = node.d.c.text
                // Builds the y0.a_2 from the text locale and the current text read from the
                // receiver.
                y0.a_2(textLocale, text)
            }
            23 -> {
                x0.g_2((receiver as x0.s_2).c)
            }
            24 -> {
                // Same lookup as branch 16, but through the NsdBrowser's context.
                val systemService: Any? = (receiver as NsdBrowser).context.getSystemService("servicediscovery")
                systemService as NsdManager
            }

            25 -> {
                val appContext = (receiver as NsdBrowserFactory).appContext
                // Each call returns a new NsdBrowser built on the factory's application context.
                NsdBrowser(appContext)
            }

            26 -> {
                val node = receiver as y.k0_2
                node.d()
            }

            27 -> {
                // Builds a y.i0_2 from the receiver with 0.0f.
                y.i0_2(receiver as o.d0, 0.0f)
            }
            else -> {
                val node = receiver as z.g_2
                // A.value is cleared before the three o0.f_2 calls, which run in the order u, t,
                // s, and the branch then returns true.
                node.A.value = null
                o0.f_2.u(node)
                o0.f_2.t(node)
                o0.f_2.s(node)
                true
            }
        }
    }
}
