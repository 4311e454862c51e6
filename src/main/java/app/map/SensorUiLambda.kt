/*
 * Holds a branch number and one captured payload, and on each two-argument invoke casts the
 * arguments and the payload to the types its branch expects. Most branches take a composer and an
 * int of flags, then either emit text, icons or a two-line column, or hand the payload a flags
 * value. Other branches merge change sets under a lock or with compare-and-set, check list items
 * against a registry, fold modifier elements, look up characters in text, or count coroutine
 * context elements. The three constructors differ only in how kind and payload are set, and both
 * fields stay fixed afterwards.
 */
package app.map

import android.bluetooth.BluetoothDevice
import app.location.tasks.StatusMessage
import app.radio.DeviceEntry
import app.radio.MeshCoreRadio
import app.radio.ServiceEntry
import com.talsato.model.ImuReading
import com.talsato.model.SensorAccuracy
import kotlin.coroutines.CoroutineContext

/**
 * Lambda body dispatched by [kind].
 */
@Suppress("UNCHECKED_CAST")
class SensorUiLambda : kotlin.jvm.internal.Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Picks the branch in invoke. The first and third constructors take it from the caller, the
     * second fixes it at 17, and any value outside 0 to 28 falls to the final branch.
     */
    val kind: Int
    /**
     * Each branch casts this to its own type, such as BluetoothDevice for branch 1 or CharArray
     * for branch 20. A payload of the wrong type for the kind fails with ClassCastException when
     * invoked.
     */
    val payload: Any?

    /**
     * @param ignored Int   not read
     * @param kind    Int   block id of the body emitted for this lambda
     * @param payload Any?  the lambda's captured value
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(ignored: Int, kind: Int, payload: Any?) : super(2) {
        // The leading int argument is dropped, so only kind and payload affect behaviour.
        this.kind = kind
        this.payload = payload
    }

    /**
     * @param block Function2<Any?, Any?, Any?> the nested lambda body captured from the composition
     */
    constructor(block: Function2<Any?, Any?, Any?>) : super(2) {
        // This constructor always selects branch 17, which calls the block and checks every
        // non-null item the block returns.
        this.kind = 17
        this.payload = block
    }

    /**
     * @param `data` Any the lambda's captured arguments as a single object
     * @param `kind`    Int   block id of the body emitted for this lambda
     */
    constructor(`data`: Any?, `kind`: Int) : super(2) {
        this.kind = kind
        this.payload = data
    }

    /**
     * Composable branches return Unit, while 17, 19, 20, 21, 26 and 27 return a computed value to
     * the caller.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val composer = p1 as I.o_2
                (p2 as Number).toInt()
                // The incoming flags int is cast but discarded. The flags forwarded come from
                // I.q_2.U(1), so the panel receives the same flags on every call.
                val changed = I.q_2.U(1)
                MapScreenKt.sensorAccuracyPanel(payload as SensorAccuracy, composer, changed)
                Unit
            }

            1 -> {
                val composer = p1 as I.o_2
                // With p2 = 2, 2 and 0xb gives 2, so Q() runs whenever D() is true. With p2 = 3 or
                // 10, the masked value is 3 or 10, and the text is always emitted.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val device = payload as BluetoothDevice
                    // A null device name is shown as Unknown, still followed by the address in
                    // parentheses.
                    val name = device.name
                    F.t3.b(
                        (name ?: "Unknown") + " (" + device.address + ")",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        131070
                    )
                }
                Unit
            }

            2 -> {
                val composer = p1 as I.o_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val entry = payload as DeviceEntry
                    val entryName = entry.name
                    val label = entryName ?: "Unknown"
                    // An entry with a null name, rssi -60 and isRadio true renders as Unknown, the
                    // address in parentheses, then two spaces, -60 dBm and the radio suffix. A
                    // non-radio entry ends right after dBm.
                    val radioSuffix = if (entry.isRadio) "  \u00b7  radio" else ""
                    F.t3.b(
                        label + " (" + entry.address + ")  " + entry.rssi + " dBm" + radioSuffix,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        131070
                    )
                }
                Unit
            }

            3 -> {
                val composer = p1 as I.o_2
                (p2 as Number).toInt()
                val changed = I.q_2.U(1)
                ConnectionSettingsScreen.actionPanel(payload as Function1<Any?, Unit>, composer, changed)
                Unit
            }

            4 -> {
                val composer = p1 as I.o_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    // Column layout node holding the name line and the details line
                    composer.V(-483455358)
                    val modifier = U.l_2.a
                    val measurePolicy = r.t_2.a(r.j_2.c, U.b_2.p, composer)
                    composer.V(-1323940314)
                    val compoundKey = composer.P
                    val localMap = composer.n()
                    val factory = o0.i_2.b
                    val content = m0.U_2.h(modifier)
                    composer.Y()
                    // When O is true, m(factory) is called, otherwise k0(). Either way, the
                    // measure policy and the local map are then passed to I.q_2.S.
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.k0()
                    }
                    I.q_2.S(composer, o0.i_2.e, measurePolicy)
                    I.q_2.S(composer, o0.i_2.d, localMap)
                    val setCompoundKey = o0.i_2.f
                    // h0.a_2.r runs only when O is true or L() no longer equals the key read from
                    // P before Y().
                    if (composer.O || composer.L() != compoundKey) {
                        h0.a_2.r(compoundKey, composer, compoundKey, setCompoundKey)
                    }
                    h0.a_2.s(0, content, I.C0_2(composer), composer, 2058660585)
                    val radio = payload as MeshCoreRadio
                    val radioName = radio.name
                    val address = radio.address
                    // A null radio name puts the address on the first line, so the address then
                    // appears on both lines.
                    F.t3.b(
                        radioName ?: address,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        131070
                    )
                    // The second line is the address, two spaces, then the rssi joined with the
                    // dBm text through A.m_2.j. It is drawn with the style from F.w3.a, the colour
                    // read through F.i0_2.a, and 65530 as the final argument instead of 131070.
                    val details = A.m_2.j(StringBuilder().append(address).append("  "), radio.rssi, " dBm")
                    val style = (composer.k(F.w3.a) as F.v3).l
                    F.t3.b(
                        details,
                        null,
                        (composer.k(F.i0_2.a) as F.g0_2).s,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        style,
                        composer,
                        0,
                        0,
                        65530
                    )
                    h0.a_2.v(composer, false, true, false, false)
                }
                Unit
            }

            5 -> {
                val composer = p1 as I.o_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    // Column layout node holding the name line and the host:port line
                    composer.V(-483455358)
                    val modifier = U.l_2.a
                    val measurePolicy = r.t_2.a(r.j_2.c, U.b_2.p, composer)
                    composer.V(-1323940314)
                    val compoundKey = composer.P
                    val localMap = composer.n()
                    val factory = o0.i_2.b
                    val content = m0.U_2.h(modifier)
                    composer.Y()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.k0()
                    }
                    I.q_2.S(composer, o0.i_2.e, measurePolicy)
                    I.q_2.S(composer, o0.i_2.d, localMap)
                    val setCompoundKey = o0.i_2.f
                    if (composer.O || composer.L() != compoundKey) {
                        h0.a_2.r(compoundKey, composer, compoundKey, setCompoundKey)
                    }
                    h0.a_2.s(0, content, I.C0_2(composer), composer, 2058660585)
                    val entry = payload as ServiceEntry
                    F.t3.b(
                        entry.name,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        131070
                    )
                    // Host and port are joined with a colon, so host h and port 8080 give h:8080
                    // beneath the entry name.
                    val endpoint = entry.host + ":" + entry.port
                    val style = (composer.k(F.w3.a) as F.v3).l
                    F.t3.b(
                        endpoint,
                        null,
                        (composer.k(F.i0_2.a) as F.g0_2).s,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        style,
                        composer,
                        0,
                        0,
                        65530
                    )
                    h0.a_2.v(composer, false, true, false, false)
                }
                Unit
            }

            6 -> {
                val composer = p1 as I.o_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val tab = payload as TabInfo
                    val icon = tab.icon
                    // The icon and the tab label are passed together, with a modifier from
                    // c_2.i(U.l_2.a, 16) and the constant flags 384 and 8.
                    val modifier = androidx.compose.foundation.layout.c_2.i(U.l_2.a, 16)
                    F.U0_2.a(
                        icon,
                        tab.label,
                        modifier,
                        0L,
                        composer,
                        384,
                        8
                    )
                }
                Unit
            }

            7 -> {
                val composer = p1 as I.o_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    F.t3.b(
                        (payload as StatusMessage).text,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        131070
                    )
                }
                Unit
            }

            8 -> {
                val composer = p1 as I.o_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val closeIcon = u2.d_2.A()
                    // The payload supplies only the tint. The icon and its label text are fixed in
                    // this branch.
                    val tint = (payload as HudPalette).accent
                    F.U0_2.a(
                        closeIcon,
                        "Close the field view",
                        androidx.compose.foundation.layout.c_2.i(U.l_2.a, 34),
                        tint,
                        composer,
                        432,
                        0
                    )
                }
                Unit
            }

            9 -> {
                val composer = p1 as I.o_2
                (p2 as Number).toInt()
                val changed = I.q_2.U(1)
                MapScreenKt.imuReadingPanel(payload as ImuReading, composer, changed)
                Unit
            }

            10 -> {
                val composer = p1 as I.o_2
                (p2 as Number).toInt()
                // Branches 10, 12, 15, 16, 22, 25 and 28 forward I.q_2.U(9) instead of U(1), and
                // like branch 0 each discards p2.
                val changed = I.q_2.U(9)
                (payload as F.r1_2).a(changed, composer)
                Unit
            }

            11 -> {
                val composer = p1 as I.o_2
                // This branch masks with 3 rather than 0xb. So p2 = 10 gives 10 and 3 = 2 and can
                // still lead to Q(), whereas the 0xb branches always emit for 10.
                if (((p2 as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    // The modifier is tagged indicatorRipple and clipped with F.B2.a(5, composer).
                    // It is then combined with a ripple and the F.d1_2 payload through A.K_2(12,
                    // ...) before r.p_2.a receives it.
                    val tagged = androidx.compose.ui.layout.a_2.c(U.l_2.a, "indicatorRipple")
                    H.p_2.a
                    val clipped = u2.l_2.h(tagged, F.B2.a(5, composer))
                    val ripple = E.t_2.a(false, 0.0f, 0L, composer, 0, 7)
                    app.coroutine.Y_2.a
                    r.p_2.a(U.a_2.b(clipped, A.K_2(12, ripple, payload as F.d1_2)), composer, 0)
                }
                Unit
            }

            12 -> {
                val composer = p1 as I.o_2
                (p2 as Number).toInt()
                val changed = I.q_2.U(9)
                (payload as G.h_2).a(changed, composer)
                Unit
            }

            13 -> {
                val changes = p1 as Set<*>
                p2 as S.j_2
                val recomposer = payload as I.x0_2
                var continuation: Any? = null
                // Changes are added to recomposer.g only while holding the lock on recomposer.b,
                // and only when the state in r is at least Idle. Otherwise the whole set is
                // dropped.
                synchronized(recomposer.b) {
                    if ((recomposer.r.value as I.r0_2) >= I.r0_2.Idle) {
                        // A K.b_2 set is read through its backing array b, indexing only the first
                        // a entries, while any other set is iterated. Both paths keep values that
                        // are not S.F_2, or whose d(1) returns true.
                        if (changes is K.b_2) {
                            val values = changes.b
                            val size = changes.a
                            for (index in 0 until size) {
                                val value = values[index]
                                if (value !is S.F_2 || value.d(1)) {
                                    recomposer.g.add(value)
                                }
                            }
                        } else {
                            for (value in changes) {
                                if (value is S.F_2 && !value.d(1)) {
                                    continue
                                }
                                recomposer.g.add(value)
                            }
                        }
                        // s() may return a continuation. It is captured inside the lock and
                        // resumed only after the lock has been released.
                        continuation = recomposer.s()
                    }
                }
                if (continuation != null) {
                    (continuation as c2.k_2).resumeWith(Unit)
                }
                Unit
            }

            14 -> {
                val changes = p1 as Set<*>
                p2 as S.j_2
                val iterable: Iterable<*> = changes
                // An empty collection skips the loop entirely, while an iterable that is not a
                // Collection is always iterated.
                if (iterable !is Collection<*> || !iterable.isEmpty()) {
                    // m(changes) receives the whole set at most once, on the first element that is
                    // not S.F_2 or that passes d(4). If no element qualifies, nothing is called.
                    for (value in iterable) {
                        if (value is S.F_2 && !value.d(4)) {
                            continue
                        }
                        (payload as e2.e_2).m(changes)
                        break
                    }
                }
                Unit
            }

            15 -> {
                val composer = p1 as I.o_2
                (p2 as Number).toInt()
                val changed = I.q_2.U(9)
                (payload as M0.n_2).a(changed, composer)
                Unit
            }

            16 -> {
                val composer = p1 as I.o_2
                (p2 as Number).toInt()
                val changed = I.q_2.U(9)
                (payload as M0.s_2).a(changed, composer)
                Unit
            }

            17 -> {
                val scope = p1 as R.b_2
                // The block's result must be a List, or this cast throws before any item is
                // checked.
                val items = (payload as Function2<Any?, Any?, Any?>).invoke(scope, p2) as List<*>
                val size = items.size
                for (index in 0 until size) {
                    val item = items[index]
                    if (item != null) {
                        val registry = scope.b
                        // A non-null item is rejected only when scope.b is present and its a(item)
                        // returns false. A null registry accepts every item, and null items are
                        // never checked.
                        if (registry != null && !registry.a(item)) {
                            throw IllegalArgumentException("item can't be saved")
                        }
                    }
                }
                // An empty list yields null, otherwise an ArrayList copy. For example, a list of
                // one item and one null becomes an ArrayList of size two with the null kept.
                if (items.isNotEmpty()) ArrayList(items) else null
            }

            18 -> {
                val changes = p1 as Set<*>
                p2 as S.j_2
                // Reads the pending value, builds a merged collection from it, and tries to
                // install that collection with compareAndSet until one attempt succeeds.
                while (true) {
                    val observer = payload as S.B
                    val pending = observer.b
                    val old = pending.get()
                    val merged: Collection<*>
                    // A null pending value stores the new set as is. A Set is combined with the
                    // new set through H1.o_2.S, and a List is combined with it through H1.n_2.r0.
                    // Any other value reaches the Unexpected notification path and throws.
                    if (old == null) {
                        merged = changes
                    } else if (old is Set<*>) {
                        merged = H1.o_2.S(arrayOf<Set<*>>(old, changes))
                    } else {
                        if (old !is List<*>) {
                            I.q_2.x("Unexpected notification")
                            throw NullPointerException()
                        }
                        merged = H1.n_2.r0(Q0.e_2.B(changes), old)
                    }
                    // compareAndSet is retried with the same merged value while pending still
                    // holds old. Once another thread installs a different value, the outer loop
                    // rebuilds the merge from it.
                    do {
                        if (pending.compareAndSet(old, merged)) {
                            // After a successful swap, a task built by A.c_2(observer, 19) is
                            // handed to observer.a, but only when S.B.a(observer) returns true.
                            if (S.B.a(observer)) {
                                val task = A.c_2(observer, 19)
                                (observer.a as Function1<Any?, Any?>).invoke(task)
                            }
                            return Unit
                        }
                    } while (pending.get() === old)
                }
            }

            19 -> {
                val accumulated = p1 as U.o_2
                var element: U.o_2 = p2 as U.m_2
                // Only U.j_2 elements are replaced: their factory c is invoked with U.l_2.a, the
                // composer and 0, and the result passes through U.a_2.c. Every other element is
                // handed to the accumulated value's c unchanged.
                if (element is U.j_2) {
                    val factory = element.c
                    val modifier = U.l_2.a
                    val composer = payload as I.o_2
                    element = U.a_2.c(
                        composer,
                        (factory as Function3<Any?, Any?, Any?, Any?>).invoke(modifier, composer, 0) as U.o_2
                    )
                }
                accumulated.c(element)
            }

            20 -> {
                val text = p1 as CharSequence
                val startIndex = (p2 as Number).toInt()
                // b2.h_2.j0 is called with the text, the payload characters, startIndex and false.
                // A non-negative result such as 7 becomes Pair(7, 1), and a negative one returns
                // null.
                val index = b2.h_2.j0(text, payload as CharArray, startIndex, false)
                if (index >= 0) Pair(index, 1) else null
            }

            21 -> {
                val count = (p1 as Number).toInt()
                val element = p2 as CoroutineContext.Element
                val key = element.key
                // Looks up the element stored under the same key in the payload's b map. The
                // lookup gives null when that key is absent.
                val collectElement = (payload as g2.w_2).b[key]
                // Elements under key c2.x_2.b get the ancestry walk. Any other element must be the
                // very instance stored for its key, otherwise the count becomes Int.MIN_VALUE.
                if (key === c2.x_2.b) {
                    val collectJob = collectElement as c2.c0_2?
                    var job = element as c2.c0_2?
                    var emissionParent: Any? = null
                    // Walk up through scope coroutines to the job that actually emits
                    while (job != null) {
                        // The walk stops at the stored element, or at the first element that is
                        // not h2.s_2. For an h2.s_2 element it moves to the parent of the handle
                        // read through c2.l0_2.b, and a missing handle ends the walk with null.
                        if (job === collectJob || job !is h2.s_2) {
                            emissionParent = job
                            break
                        }
                        val parentHandle = c2.l0_2.b.get(job as c2.l0_2) as c2.n_2?
                        if (parentHandle != null) {
                            job = parentHandle.parent
                            continue
                        }
                        job = null
                    }
                    // If the walk ends anywhere but the stored element, including null when an
                    // element was stored, the exception is thrown.
                    if (emissionParent !== collectJob) {
                        throw IllegalStateException(
                            ("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                    + emissionParent + ", expected child of " + collectJob
                                    + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                .toString()
                        )
                    }
                    // The count grows only when an element is stored. For example, count 2 gives 3
                    // after a passing walk, and stays 2 when none is stored.
                    if (collectJob != null) count + 1 else count
                } else {
                    // With count 2, the identical instance gives 3, and any different instance
                    // gives Int.MIN_VALUE.
                    if (element !== collectElement) Int.MIN_VALUE else count + 1
                }
            }

            22 -> {
                val composer = p1 as I.o_2
                (p2 as Number).toInt()
                val changed = I.q_2.U(9)
                (payload as m.J_2).a(changed, composer)
                Unit
            }

            23 -> {
                val composer = p1 as I.o_2
                (p2 as Number).toInt()
                val changed = I.q_2.U(1)
                h.c_2.c(payload as Function0<Unit>, composer, changed)
                Unit
            }

            24 -> {
                val composer = p1 as I.o_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    (payload as p0.a_2).a(8, composer)
                }
                Unit
            }

            25 -> {
                val composer = p1 as I.o_2
                (p2 as Number).toInt()
                val changed = I.q_2.U(9)
                (payload as p0.f0_2).a(changed, composer)
                Unit
            }

            26 -> {
                val size = (p1 as I0.k_2).a
                p2 as I0.l_2
                // Only the low 32 bits of the size value reach a(0, ...), so a packed
                // 0x5_0000_0003 becomes 3. The result then passes through Q0.e_2.c(0, ...) before
                // being wrapped in I0.i_2.
                val offset = Q0.e_2.c(0, (payload as U.f_2).a(0, (size and 0xffffffffL).toInt()))
                I0.i_2(offset)
            }

            27 -> {
                val size = (p1 as I0.k_2).a
                val direction = p2 as I0.l_2
                // Unlike branch 26, the full size value and the direction from p2 are passed on
                // unmasked.
                val offset = (payload as U.g_2).a(0L, size, direction)
                I0.i_2(offset)
            }

            28 -> {
                val composer = p1 as I.o_2
                (p2 as Number).toInt()
                val changed = I.q_2.U(9)
                app.map2.J_2.e(payload as A.c0_2, composer, changed)
                Unit
            }

            else -> {
                p1 as j0.r_2
                // p1 is only cast. The position read as a_3 from p2 is handed to the payload's f.
                val position = (p2 as Z.c_2).a_3
                (payload as app.map2.U_2).f(position)
                Unit
            }
        }
    }
}
