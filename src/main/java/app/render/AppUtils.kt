/*
 * Defines an abstract contract whose subclasses turn activity input into an Intent and a result
 * code back into a value, plus a companion of static helpers that never touch that contract. The
 * Compose render functions each end by storing a lambda on the scope from composer.v() that calls
 * the same function again with changed or 1, and renderSummary nests renderItems inside its
 * column. measureTotalSize reads each child's weight through getLayoutData and getWeight, and
 * missing layout data counts as weight zero. The other helpers stand alone: a binary search over
 * range starts, a timed wait on a linked list, TLS session parsing, a trace check that caches its
 * reflection results in the two companion fields, text style defaulting and a clamped subtraction.
 */
package app.render

import android.content.Intent
import android.os.Trace

import androidx.compose.foundation.layout.FillElement
import androidx.compose.ui.input.pointer.SuspendPointerInputElement

import app.bands.Frame

import com.talsato.MainActivity

import drawing.FrameDrawLambda
import app.map.ScreenActionLambda

import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.cert.Certificate
import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession

import kotlin.math.roundToInt

import app.map.SignalPickerLambda

import signal.FrameTapHandler
import signal.SignalGraphState

/**
 * Subclasses must supply createIntent, handleResult, accepts and extract; buildResult yields null
 * unless a subclass overrides it.
 */
abstract class AppUtils {

    abstract fun createIntent(activity: MainActivity, input: Any?): Intent

    abstract fun handleResult(resultCode: Int, intent: Intent?): Any?

    open fun buildResult(activity: MainActivity, request: Any?): A.a0_2? = null

    abstract fun accepts(input: n0.h_2): Boolean

    abstract fun extract(input: n0.h_2): Any?

    companion object {

        // Starts at 0 and is filled from Trace.TRACE_TAG_APP the first time isTraceEnabled runs
        // its reflective path; it is the argument passed to the cached method.
        @JvmField
        var traceTagApp = 0L

        // Null until isTraceEnabled finds Trace.isTagEnabled by reflection; while it is null, each
        // call first tries Trace.isEnabled(), and once it is set that direct call is skipped.
        @JvmField
        var isTagEnabledMethod: Method? = null

        // The passed shape, source, size, vertical, components, enabled and scrollState are used
        // only when bit 1 of changed is set and composer.B() is false; otherwise all seven are
        // replaced by built defaults, so a caller that leaves bit 1 clear cannot override them.
        // The restart lambda passes the resolved values back with changed or 1, so a rerun keeps
        // them instead of rebuilding them.
        @JvmStatic
        fun renderPanel(arrow: u.E_2, modifier: U.o_2, shape: r.S_2?, source: u.i_2?, size: Float, vertical: U.f_2?, components: p.h_2?, enabled: Boolean, scrollState: i0.a_2?, content: Q.a_2, composer: I.o_2, changed: Int) {
            composer.W(1491175841)
            // arrow adds 4 when composer.f(arrow) is true and 2 otherwise; the remaining bits come
            // from changed and a fixed constant.
            val dirty = changed or (if (composer.f(arrow)) 4 else 2) or 0x365b6d80
            var panelShape: r.S_2?
            var panelSource: u.i_2?
            var panelSize = size
            var panelVertical: U.f_2?
            var panelComponents: p.h_2?
            var panelEnabled = enabled
            var panelScrollState: i0.a_2?
            if ((0x5b6db6db and dirty) == 306783378 && composer.D()) {
                composer.Q()
                panelShape = shape
                panelSource = source
                panelVertical = vertical
                panelComponents = components
                panelScrollState = scrollState
            } else {
                composer.S()
                val flags: Int
                // Keeps what the caller passed; flags clears the same bits as the default branch,
                // so both paths hand e2.j_2.j the same mask.
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.Q()
                    flags = dirty and 0xfe3fffff.toInt()
                    panelShape = shape
                    panelSource = source
                    panelVertical = vertical
                    panelComponents = components
                    panelScrollState = scrollState
                } else {
                    // default arguments
                    val padding = 0f
                    // All four padding values are 0f; on this branch panelSize is also forced to
                    // 0f and panelEnabled to true, whatever was passed.
                    panelShape = r.S_2(padding, padding, padding, padding)
                    panelSource = u.i_2.a
                    panelSize = 0f
                    panelVertical = U.b_2.m
                    composer.V(-194065136)
                    // These six entries are the keys for the remembered p.h_2, and density appears
                    // only here, never in the constructor, so a change in density alone still
                    // rebuilds it.
                    val args = arrayOfNulls<Any>(6)
                    args[0] = arrow
                    val snapPosition = u.w_2()
                    val defaults = u.l_2.a
                    val decaySpec = l.C.a(composer)
                    val animationSpec = m.e_2.s(5, null)
                    val density = composer.k(p0.g0_2.e) as I0.b_2
                    args[1] = defaults
                    args[2] = decaySpec
                    args[3] = animationSpec
                    args[4] = snapPosition
                    args[5] = density
                    composer.V(-568225417)
                    var changedAny = false
                    // Uses or rather than || so composer.f runs for all six keys even after one of
                    // them reports true.
                    for (index in 0 until 6) {
                        changedAny = changedAny or composer.f(args[index])
                    }
                    var remembered = composer.L()
                    val empty = I.k_2.a
                    // A new p.h_2 is built when any key was flagged or the value read by L is the
                    // same object as I.k_2.a; it is stored with h0 so later runs reuse it.
                    if (changedAny || remembered === empty) {
                        val layoutProvider = B0.r_2(arrow, decaySpec, snapPosition)
                        val newComponents = p.h_2(layoutProvider, defaults, decaySpec, animationSpec)
                        composer.h0(newComponents)
                        remembered = newComponents
                    }
                    composer.r(false)
                    panelComponents = remembered as p.h_2
                    composer.r(false)
                    flags = dirty and 0xfe3fffff.toInt()
                    composer.V(1157296644)
                    // The scroll state has arrow as its only key, so changes to the other five
                    // keys above leave it in place.
                    val changedArrow = composer.f(arrow)
                    var rememberedScroll = composer.L()
                    if (changedArrow || rememberedScroll === empty) {
                        rememberedScroll = u.a_2(arrow)
                        composer.h0(rememberedScroll)
                    }
                    composer.r(false)
                    panelScrollState = rememberedScroll as i0.a_2
                    panelEnabled = true
                }
                composer.s()
                // Only the bits of flags that land in 0x70 after a left shift by 3 vary; the rest
                // of that argument is a fixed constant.
                e2.j_2.j(
                    modifier,
                    arrow,
                    panelShape,
                    panelComponents,
                    panelEnabled,
                    panelSize,
                    panelSource,
                    panelScrollState,
                    panelVertical,
                    content,
                    composer,
                    flags shl 3 and 0x70 or 0x36d86d86,
                    28088
                )
            }
            // When v() returns null, no restart lambda is stored; otherwise the rerun takes the
            // keep-passed branch unless composer.B() is true.
            val scope = composer.v()
            if (scope != null) {
                scope.d = { restartComposer, _ ->
                    renderPanel(arrow, modifier, panelShape, panelSource, panelSize, panelVertical, panelComponents, panelEnabled, panelScrollState, content, restartComposer, changed or 1)
                }
            }
        }

        // Each argument adds one of two bits: lazy 4 or 2 and content 2048 or 1024 through
        // composer.h, and modifier 32 or 16 and measure 256 or 128 through composer.f. When all
        // four checks are false and changed adds no masked bits, the value is 2+16+128+1024 =
        // 1170, so the body is skipped if composer.D() is also true; otherwise the state from
        // I.q_2.O(lazy) goes with measure, modifier and content into SignalPickerLambda.
        @JvmStatic
        fun renderContent(lazy: Z1.g_2, modifier: U.o_2, measure: m2.h_2, content: (I.o_2, Int) -> Unit, composer: I.o_2, changed: Int) {
            composer.W(2002163445)
            if ((((if (composer.h(lazy)) 4 else 2) or changed or (if (composer.f(modifier)) 32 else 16) or (if (composer.f(measure)) 256 else 128) or (if (composer.h(content)) 2048 else 1024)) and 0x16db) == 1170 && composer.D()) {
                composer.Q()
            } else {
                val state = I.q_2.O(lazy, composer)
                e0.D.b(Q.f_2.b(composer, -1488997347, SignalPickerLambda(measure, modifier, content, state)), composer, 6)
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = { restartComposer, _ ->
                    renderContent(lazy, modifier, measure, content, restartComposer, changed or 1)
                }
            }
        }

        // Hands renderer and list to a ScreenActionLambda whose first argument is 17, and passes
        // changed shifted right by 9 and masked to 0xe as the flags for e.c_2.a.
        @JvmStatic
        fun renderItems(renderer: SignalGraphState, list: ArrayList<Any?>, modifier: U.o_2, composer: I.o_2, changed: Int) {
            composer.W(-1880591127)
            e.c_2.a(modifier, ScreenActionLambda(17, renderer, list), composer, changed shr 9 and 0xe)
            val scope = composer.v()
            if (scope != null) {
                scope.d = { restartComposer, _ ->
                    renderItems(renderer, list, modifier, restartComposer, changed or 1)
                }
            }
        }

        // Builds a column holding an item strip sized with 72f, present only when a frame exists,
        // above a box built on fillElement that always holds the ScreenActionLambda 18 content
        // and, when there is a frame, the FrameDrawLambda content.
        @JvmStatic
        fun renderSummary(renderer: SignalGraphState, modifier: U.o_2, list: ArrayList<Any?>, callback: ((Any?) -> Unit)?, composer: I.o_2, changed: Int) {
            composer.W(1282269744)
            val itemsHeight = 72f
            // Read once, so the whole pass uses one frame; a non-null value that is not a Frame
            // makes this cast throw.
            val frame = renderer.flow.value as Frame?

            // column node
            composer.V(-483455358)
            val columnPolicy = r.t_2.a(r.j_2.c, U.b_2.p, composer)
            composer.V(-1323940314)
            val columnKeyHash = composer.P
            val columnLocals = composer.n()
            // nodeFactory and the three setters read below are reused unchanged when the box node
            // is emitted.
            val nodeFactory = o0.i_2.b
            val columnContent = m0.U_2.h(modifier)
            composer.Y()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.k0()
            }
            val setMeasurePolicy = o0.i_2.e
            I.q_2.S(composer, setMeasurePolicy, columnPolicy)
            val setLocals = o0.i_2.d
            I.q_2.S(composer, setLocals, columnLocals)
            val setKeyHash = o0.i_2.f
            // The key hash is written only when composer.O is true or the value read by L differs
            // from it, so an unchanged hash is not written again.
            if (composer.O || composer.L() != columnKeyHash) {
                h0.a_2.r(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            h0.a_2.s(0, columnContent, I.C0_2(composer), composer, 2058660585)
            composer.V(-2112306381)
            if (frame != null) {
                renderItems(
                    renderer,
                    list,
                    androidx.compose.foundation.layout.c_2.d(androidx.compose.foundation.layout.c_2.a, itemsHeight),
                    composer,
                    changed and 0x70 or 0x208
                )
            }
            composer.r(false)

            var inputModifier: U.o_2 = U.l_2.a
            val fillElement: FillElement = androidx.compose.foundation.layout.c_2.a
            val boxModifier = r.u_2.a(fillElement)
            // Pointer input is attached only when callback and frame are both non-null; otherwise
            // the box keeps the U.l_2.a modifier.
            if (callback != null && frame != null) {
                val id = frame.id
                val revision = frame.revision
                val handler = FrameTapHandler(frame, callback, null)
                // SuspendPointerInputElement restarts its handler when either key changes, so a
                // new id or revision gets a FrameTapHandler built on the new frame.
                inputModifier = SuspendPointerInputElement(key1 = id, key2 = revision, pointerInputHandler = handler)
            }
            val boxInputModifier = boxModifier.c(inputModifier)

            // box node
            composer.V(733328855)
            val boxPolicy = r.p_2.c(U.b_2.a, false, composer)
            composer.V(-1323940314)
            val boxKeyHash = composer.P
            val boxLocals = composer.n()
            val boxContent = m0.U_2.h(boxInputModifier)
            composer.Y()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.k0()
            }
            I.q_2.S(composer, setMeasurePolicy, boxPolicy)
            I.q_2.S(composer, setLocals, boxLocals)
            if (composer.O || composer.L() != boxKeyHash) {
                h0.a_2.r(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            h0.a_2.s(0, boxContent, I.C0_2(composer), composer, 2058660585)
            // Emitted whether or not frame is null; a null frame is passed through as is.
            e.c_2.a(androidx.compose.foundation.layout.a_2.a.b(), ScreenActionLambda(18, renderer, frame), composer, 0)
            h0.a_2.v(composer, false, true, false, false)
            composer.V(1508325823)
            if (frame != null) {
                // Exists only with a frame and is sized by c_2.d with 18f over the same
                // fillElement the box uses.
                e.c_2.a(androidx.compose.foundation.layout.c_2.d(fillElement, 18f), FrameDrawLambda(frame, 28), composer, 6)
            }
            h0.a_2.v(composer, false, false, true, false)
            composer.r(false)
            val scope = composer.v()
            if (scope != null) {
                scope.d = { restartComposer, _ ->
                    renderSummary(renderer, modifier, list, callback, restartComposer, changed or 1)
                }
            }
        }

        // binary search for the entry whose range holds the given index
        @JvmStatic
        fun findIndex(i: Int, tableEntryList: K.f_2): Int {
            // Expects the t.f_2 entries in .a to be sorted by their .a start. When c is 0, high is
            // -1, the loop never runs and 0 is returned without reading any entry.
            var high = tableEntryList.c - 1
            var low = 0
            while (low < high) {
                // Taking low plus half the gap keeps low+high from overflowing Int.
                val mid = (high - low) / 2 + low
                val items = tableEntryList.a
                val start = (items[mid] as t.f_2).a
                if (start == i) {
                    return mid
                }
                // A start above i moves the upper bound below mid. With starts 0, 10, 20 and i=5:
                // mid is 1, 10 >= 5, high becomes 0, the loop ends and 0 is returned.
                if (start >= i) {
                    high = mid - 1
                    continue
                }
                low = mid + 1
                // mid stays below high while low < high, so mid+1 is a valid index. With starts 0,
                // 10, 20 and i=15: start 10 moves low to 2, and 20 > 15 returns 1; with i=25 this
                // check fails and the loop ends returning 2.
                if (i < (items[low] as t.f_2).a) {
                    return mid
                }
            }
            // The result is never negative; an i below the first start also ends here with 0.
            return low
        }

        // weighted children share what the unweighted ones leave free
        @JvmStatic
        fun measureTotalSize(list: List<*>, intrinsicSize: (m0.E_2, Int) -> Int, mainSize: (m0.E_2, Int) -> Int, availableSize: Int, spacing: Int, orientation: Int, intrinsicOrientation: Int): Int {
            var index = 0
            // On the same axis, fixed children are summed, and each weighted child needs
            // childSize/weight per unit of weight; the largest such unit times the total weight
            // lets every weighted child reach its size. Example: fixed 30, weight 1 at 40 and
            // weight 2 at 50 give units 40 and 25, so 40*3+30 = 150, plus two gaps. A negative
            // weight falls into neither branch and is ignored.
            if (orientation == intrinsicOrientation) {
                if (!list.isEmpty()) {
                    val size = list.size
                    var totalWeight = 0.0f
                    var maxWeightedSize = 0
                    var fixedSize = 0
                    while (index < size) {
                        val child = list.get(index) as m0.E_2
                        val weight = getWeight(getLayoutData(child))
                        val childSize = intrinsicSize(child, availableSize)
                        if (weight == 0.0f) {
                            fixedSize += childSize
                        } else if (weight > 0.0f) {
                            totalWeight += weight
                            maxWeightedSize = Math.max(maxWeightedSize, (childSize / weight).roundToInt())
                        }
                        index++
                    }
                    val weightedSize = (maxWeightedSize * totalWeight).roundToInt() + fixedSize
                    return (list.size - 1) * spacing + weightedSize
                }
            } else if (!list.isEmpty()) {
                // On the other axis, gaps are charged first but never more than availableSize;
                // each fixed child then takes at most what is left, and its cross size is measured
                // at that main size.
                var usedSize = Math.min((list.size - 1) * spacing, availableSize)
                val size = list.size
                var totalWeight = 0.0f
                var crossSize = 0
                for (position in 0 until size) {
                    val child = list.get(position) as m0.E_2
                    val weight = getWeight(getLayoutData(child))
                    if (weight == 0.0f) {
                        val childMainSize = Math.min(mainSize(child, Int.MAX_VALUE), availableSize - usedSize)
                        usedSize += childMainSize
                        crossSize = Math.max(crossSize, intrinsicSize(child, childMainSize))
                    } else if (weight > 0.0f) {
                        totalWeight += weight
                    }
                }
                val weightUnit: Int
                // Example: availableSize 200, usedSize 80 and total weight 3 give a unit of 40, so
                // a weight-2 child is measured at 80; an unbounded availableSize passes
                // Int.MAX_VALUE on instead of multiplying it.
                if (totalWeight == 0.0f) {
                    weightUnit = 0
                } else if (availableSize == Int.MAX_VALUE) {
                    weightUnit = Int.MAX_VALUE
                } else {
                    weightUnit = (Math.max(availableSize - usedSize, 0) / totalWeight).roundToInt()
                }
                val count = list.size
                while (index < count) {
                    val child = list.get(index) as m0.E_2
                    val weight = getWeight(getLayoutData(child))
                    if (weight > 0.0f) {
                        crossSize = Math.max(
                            crossSize,
                            intrinsicSize(child, if (weightUnit != Int.MAX_VALUE) (weightUnit * weight).roundToInt() else Int.MAX_VALUE)
                        )
                    }
                    index++
                }
                return crossSize
            }
            // An empty list gives 0 on either axis; every non-empty case has already returned
            // above.
            return 0
        }

        // waits for the next node in the queue whose time is up
        @JvmStatic
        @Throws(InterruptedException::class)
        fun takeIdleSegment(): z2.e_2? {
            // The !! throws if z2.e_2.l is null; segment is the first node linked after the head.
            val head = z2.e_2.l!!
            val segment = head.f
            if (segment == null) {
                val nanoTime = System.nanoTime()
                // With nothing queued, waits up to z2.e_2.j milliseconds on z2.e_2.i, then returns
                // the head itself only if the list is still empty and at least z2.e_2.k
                // nanoseconds have passed; otherwise it returns null, and both outcomes differ
                // from a removed node.
                z2.e_2.i.await(z2.e_2.j, TimeUnit.MILLISECONDS)
                val head2 = z2.e_2.l!!
                return if (head2.f == null && System.nanoTime() - nanoTime >= z2.e_2.k) {
                    z2.e_2.l
                } else {
                    null
                }
            }
            val nanoTime2 = System.nanoTime()
            val waitNanos = segment.g - nanoTime2
            // If segment.g is still ahead of System.nanoTime(), waits only the difference and
            // returns null, leaving the node linked.
            if (waitNanos > 0L) {
                z2.e_2.i.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }
            val head3 = z2.e_2.l!!
            // Unlinks the node by pointing the head past it and clearing its own f, so the
            // returned node keeps no link into the list.
            head3.f = segment.f
            segment.f = null
            return segment
        }

        // Creates the I.a0_2 state only when the value read by L is identical to I.k_2.a, so it is
        // built once per slot and the same object is returned on each run. The q.g_2 made from
        // source and state is rebuilt when composer.f flags either of them, and it is passed with
        // source to I.q_2.e.
        @JvmStatic
        fun rememberLayoutState(source: q.l_2, composer: I.o_2, changed: Int): I.a0_2 {
            composer.V(-1805515472)
            composer.V(-492369756)
            var remembered = composer.L()
            val empty = I.k_2.a
            if (remembered === empty) {
                remembered = I.q_2.K(false, I.V_2.e)
                composer.h0(remembered)
            }
            composer.r(false)
            val state = remembered as I.a0_2
            composer.V(-1414746436)
            val changedKeys = composer.f(source) or composer.f(state)
            var rememberedEffect = composer.L()
            if (changedKeys || rememberedEffect === empty) {
                rememberedEffect = q.g_2(source, state, null)
                composer.h0(rememberedEffect)
            }
            @Suppress("UNCHECKED_CAST")
            val effect = rememberedEffect as Function2<Any?, Any?, Any?>
            composer.r(false)
            I.q_2.e(composer, effect, source)
            composer.r(false)
            return state
        }

        // Nothing is drawn when end <= start. Positions scale by Z.f_2.d(strokeLength) over
        // strokeScale: if that value is 300 and strokeScale is 100, start 10 and end 40 give 30
        // and 120, so the call receives a.a_2.b(30, 0) and u2.l_2.c(90, Z.f_2.b(strokeLength)).
        @JvmStatic
        fun drawRange(strokeScale: Float, strokeLength: Long, drawScope: c0.d_2?, brush: Long, start: Int, end: Int) {
            if (end <= start) {
                return
            }
            val startX = Z.f_2.d(strokeLength) * (start / strokeScale)
            val endX = Z.f_2.d(strokeLength) * (end / strokeScale)
            c0.d_2.x(drawScope, brush, a.a_2.b(startX, 0.0f), u2.l_2.c(endX - startX, Z.f_2.b(strokeLength)), 0.0f, 120)
        }

        // Divides by 1E06 and keeps four decimals, with Locale.US so the separator is a dot;
        // 1234567 gives "1.2346".
        @JvmStatic
        fun formatSeconds(nanos: Long): String {
            return String.format(Locale.US, "%.4f", nanos / 1E06)
        }

        // A null cipher suite throws IllegalStateException, and the two null-cipher names throw
        // IOException before the suite is looked up; then a null protocol throws
        // IllegalStateException and NONE throws IOException. An unverified peer, signalled by
        // SSLPeerUnverifiedException, and null certificate arrays both become empty lists rather
        // than failing.
        @JvmStatic
        @Throws(IOException::class)
        fun parseHandshake(session: SSLSession): m2.m_2 {
            val emptyCertificates = emptyList<Certificate>()
            val cipherSuite = session.cipherSuite
                ?: throw IllegalStateException("cipherSuite == null")
            if (cipherSuite == "TLS_NULL_WITH_NULL_NULL" || cipherSuite == "SSL_NULL_WITH_NULL_NULL") {
                throw IOException("cipherSuite == $cipherSuite")
            }
            val forJavaName = m2.g_2.b.c(cipherSuite)
            val protocol = session.protocol
                ?: throw IllegalStateException("tlsVersion == null")
            if ("NONE" == protocol) {
                throw IOException("tlsVersion == NONE")
            }
            val tlsVersion = e2.j_2.B(protocol)
            val peerCertificates: List<Certificate> = try {
                val certificates = session.peerCertificates
                if (certificates != null) n2.b_2.l(*certificates) else emptyCertificates
            } catch (unused: SSLPeerUnverifiedException) {
                emptyCertificates
            }
            val localCertificates = session.localCertificates
            return m2.m_2(
                tlsVersion,
                forJavaName,
                if (localCertificates != null) n2.b_2.l(*localCertificates) else emptyCertificates,
                m2.l_2(0, peerCertificates)
            )
        }

        // Returns e.n() only when it is an r.X_2; any other value, including null, gives null,
        // which getWeight turns into weight 0.
        @JvmStatic
        fun getLayoutData(e: m0.E_2): r.X_2? {
            val obj = e.n()
            return if (obj is r.X_2) obj else null
        }

        // With no layout data the weight is 0, so measureTotalSize treats such a child as
        // fixed-size.
        @JvmStatic
        fun getWeight(x: r.X_2?): Float {
            val wd = x
            return if (wd == null) 0.0f else wd.a
        }

        /**
         * Checks if a trace tag is enabled.
         *
         * @return true if a trace tag is enabled, otherwise false.
         */
        @JvmStatic
        fun isTraceEnabled(): Boolean {
            // While no method is cached, the direct Trace.isEnabled() call is tried first; where
            // it is missing, the NoSuchMethodError or NoClassDefFoundError is swallowed and the
            // reflective path below runs.
            try {
                if (isTagEnabledMethod == null) {
                    return Trace.isEnabled()
                }
            } catch (unused: NoSuchMethodError) {
            } catch (unused2: NoClassDefFoundError) {
            }
            try {
                // The field and the method are looked up once and cached in the companion. If
                // getField or getMethod throws, the general catch returns false and the next call
                // tries the lookup again, possibly with the tag already stored.
                if (isTagEnabledMethod == null) {
                    traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                    isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", java.lang.Long.TYPE)
                }
                return isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
            } catch (e: Exception) {
                // A failure inside isTagEnabled itself is unwrapped: a RuntimeException cause is
                // rethrown as is, and any other cause is wrapped in a RuntimeException. Errors are
                // not Exceptions, so they pass through this catch.
                if (e is InvocationTargetException) {
                    val cause = e.cause
                    if (cause is RuntimeException) {
                        throw cause
                    }
                    throw RuntimeException(cause)
                }
                return false
            }
        }

        // fills every unspecified span and paragraph value with its default
        @JvmStatic
        fun mergeTextStyle(base: w0.y_2, layoutDirection: I0.l_2): w0.y_2 {
            // Builds new span and paragraph values from base, and base.c is passed through
            // untouched.
            val spanStyle = base.a
            var foreground: H0.n_2 = spanStyle.a
            val unspecifiedForeground = H0.l_2.a
            // An unspecified foreground takes w0.t_2.d wrapped by H0.c_2, unless that default is
            // itself a0.s_2.i, in which case it stays unspecified.
            if (foreground == unspecifiedForeground) {
                val defaultColor = w0.t_2.d
                foreground = if (defaultColor != a0.s_2.i) H0.c_2(defaultColor) else unspecifiedForeground
            }
            val fontSize = spanStyle.b
            // Font size, letter spacing and line height are replaced when h0.d_2.w reports true
            // for them; the nullable fields fall back only when null.
            val resolvedFontSize = if (h0.d_2.w(fontSize)) w0.t_2.a else fontSize
            val fontWeight = spanStyle.c ?: B0.l_2.c
            // A missing font style maps to B0.j_2(0), a missing synthesis to B0.k_2(1) and a
            // missing baseline shift to H0.a_2(0f).
            val fontStyle = B0.j_2(spanStyle.d?.a ?: 0)
            val fontSynthesis = B0.k_2(spanStyle.e?.a ?: 1)
            val fontFamily = spanStyle.f ?: B0.p_2.a
            val fontFeatureSettings = spanStyle.g ?: ""
            val letterSpacing = spanStyle.h
            val resolvedLetterSpacing = if (h0.d_2.w(letterSpacing)) w0.t_2.b else letterSpacing
            val baselineShift = H0.a_2(spanStyle.i?.a ?: 0.0f)
            val geometricTransform = spanStyle.j ?: H0.o_2.c
            val localeList = spanStyle.k ?: D0.c_2.a.f()
            val unspecifiedColor = a0.s_2.i
            val background = spanStyle.l
            val resolvedBackground = if (background == unspecifiedColor) w0.t_2.c else background
            val decoration = spanStyle.m ?: H0.j_2.b
            val shadow = spanStyle.n ?: a0.F_2.d
            val drawStyle = spanStyle.p ?: c0.g_2.a
            val platformStyle = spanStyle.o
            val resolvedSpan = w0.s_2(
                foreground,
                resolvedFontSize,
                fontWeight,
                fontStyle,
                fontSynthesis,
                fontFamily,
                fontFeatureSettings,
                resolvedLetterSpacing,
                baselineShift,
                geometricTransform,
                localeList,
                resolvedBackground,
                decoration,
                shadow,
                platformStyle,
                drawStyle
            )

            val paragraphStyle = base.b
            var textAlign = paragraphStyle.a
            // The preset 5 survives only when direction is 3 and the layout ordinal is 1.
            var textDirection = 5
            if (textAlign == Int.MIN_VALUE) {
                textAlign = 5
            }
            val direction = paragraphStyle.b
            // Direction 3 gives 4 for ordinal 0, and Int.MIN_VALUE gives 1 for ordinal 0 and 2 for
            // ordinal 1. In either case any other ordinal throws G1.b_2(0), and every other
            // direction passes through unchanged.
            if (direction == 3) {
                val ordinal = layoutDirection.ordinal
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw G1.b_2(0)
                    }
                } else {
                    textDirection = 4
                }
            } else if (direction == Int.MIN_VALUE) {
                val ordinal = layoutDirection.ordinal
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw G1.b_2(0)
                    }
                    textDirection = 2
                } else {
                    textDirection = 1
                }
            } else {
                textDirection = direction
            }
            val lineHeight = paragraphStyle.c
            val resolvedLineHeight = if (h0.d_2.w(lineHeight)) w0.o_2.a else lineHeight
            val textIndent = paragraphStyle.d ?: H0.p_2.c
            // A line break of 0 and hyphens of Int.MIN_VALUE take defaults, while paragraphStyle.e
            // and .f are copied without checks.
            val lineBreak = if (paragraphStyle.g == 0) H0.e_2.b else paragraphStyle.g
            val hyphens = if (paragraphStyle.h == Int.MIN_VALUE) 1 else paragraphStyle.h
            val textMotion = paragraphStyle.i ?: H0.q_2.c
            val resolvedParagraph = w0.n_2(
                textAlign,
                textDirection,
                resolvedLineHeight,
                textIndent,
                paragraphStyle.e,
                paragraphStyle.f,
                lineBreak,
                hyphens,
                textMotion
            )
            return w0.y_2(resolvedSpan, resolvedParagraph, base.c)
        }

        // Subtracts a from both Z.a_2.b(b) and Z.a_2.c(b) and clamps each at 0f before passing the
        // pair to Q0.e_2.a; with a = 4 and values 10 and 3, it passes 6 and 0.
        @JvmStatic
        fun packFloats(a: Float, b: Long): Long {
            return Q0.e_2.a(Math.max(0.0f, Z.a_2.b(b) - a), Math.max(0.0f, Z.a_2.c(b) - a))
        }
    }
}
