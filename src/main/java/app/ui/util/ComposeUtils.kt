/*
 * Gathers UI helpers in one companion object: packing floats into Long values, rectangle and size
 * math, list index checks, pointer-gesture loops for click counting and long press, a permission
 * check, a sun elevation formula, lazily built vector icons, and three functions that take a
 * composer and emit popups or a box. Most helpers stand alone. The icon getters share the nullable
 * icon fields as a lazy cache. The three composer functions share one pattern: compute
 * per-argument change flags, skip when nothing changed, emit, then store a restart object built
 * from the untouched arguments. Subclasses supply onFailure and onResult.
 */
package app.ui.util

import A.D
import A.W_2
import A.c0_2
import A.t_2
import A.z_2

import A1.U_2
import A1.X_2
import A1.c1_2
import A1.p0_2

import F.a3
import F.v0_2

import I.C0_2
import I.k_2
import I.q_2

import I0.h_2
import I0.m_2

import M0.p_2
import M0.y_2

import a0.I_2
import a0.s_2

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.accessibility.AccessibilityManager

import j0.B
import j0.r_2

import java.util.UUID
import java.util.concurrent.CancellationException

import kotlin.math.sign

import m0.F_2

import o.G_2

import o0.i_2

import view.I0_2
import view.S_2
import view.g0_2
import view.u_2

import app.net.l_2

/**
 * Consolidated UI utilities.
 */
abstract class ComposeUtils {
    companion object {
        /**
         * Every icon field starts null. arrowDropDownIcon, checkIcon, expandLessIcon,
         * openInFullIcon and linkOffIcon are filled on the first call to their getter and returned
         * as-is afterwards.
         */
        @JvmField
        var iconA: e0.e_2? = null
        @JvmField
        var checkIcon: e0.e_2? = null
        @JvmField
        var iconE: e0.e_2? = null
        @JvmField
        var iconH: e0.e_2? = null
        @JvmField
        var iconI: e0.e_2? = null
        @JvmField
        var iconJ: e0.e_2? = null
        @JvmField
        var iconK: e0.e_2? = null
        @JvmField
        var iconL: e0.e_2? = null
        @JvmField
        var iconM: e0.e_2? = null
        @JvmField
        var expandLessIcon: e0.e_2? = null
        @JvmField
        var openInFullIcon: e0.e_2? = null
        @JvmField
        var arrowDropDownIcon: e0.e_2? = null
        @JvmField
        var linkOffIcon: e0.e_2? = null

        /**
         * The Int is converted to Float first, so values beyond 2^24 lose precision before
         * packing.
         */
        @JvmStatic
        fun packIntBits(v: Int): Long = packFloatBits(v.toFloat(), 4294967296L)

        @JvmStatic
        fun packDoubleBits(v: Double): Long = packFloatBits(v.toFloat(), 4294967296L)

        /**
         * The float's raw bits fill the low 32 bits and s is ORed over them. With s = 4294967296
         * (1 shl 32), 1.0f (bits 0x3F800000) becomes 0x1_3F800000.
         */
        @JvmStatic
        fun packFloatBits(v: Float, s: Long): Long = s or (java.lang.Float.floatToIntBits(v).toLong() and 0xFFFFFFFFL)

        /**
         * Left and top come from offset. Right and bottom add the two values read from size to
         * them, so offset (2,3) with size values 10 and 4 gives (2,3,12,7).
         */
        @JvmStatic
        fun offsetAndSizeToRect(offset: Long, size: Long): Z.d_2 {
            val x = Z.c_2.d(offset)
            val y = Z.c_2.e(offset)
            return Z.d_2(x, y, x + Z.f_2.d(size), y + Z.f_2.b(size))
        }

        @JvmStatic
        fun scaleSize(scaleFactor: Float, size: Long): Long {
            // Only shrinking is applied: NaN or any factor of at least 1 returns size unchanged,
            // so 0.5 scales while 1.5 does nothing.
            if (scaleFactor.isNaN() || scaleFactor >= 1.0f) return size
            return s_2.c(s_2.e(size) * scaleFactor, size)
        }

        /**
         * Tests bits 32 to 39. Any result of packIntBits or packDoubleBits has bit 32 set, so this
         * returns false for it; a value whose upper word is zero returns true.
         */
        @JvmStatic
        fun hasNoPackedFlags(packedValue: Long): Boolean = (packedValue and 0xff00000000L) == 0L

        /**
         * Only exact powers of two from 1 to 256 map to their exponent, for example 16 gives 4.
         * Any other input, including 0 or 3, throws.
         */
        @JvmStatic
        fun log2OfPowerOfTwo(value: Int): Int = when (value) {
            1 -> 0; 2 -> 1; 4 -> 2; 8 -> 3
            16 -> 4; 32 -> 5; 64 -> 6; 128 -> 7; 256 -> 8
            else -> throw IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=$value")
        }

        @JvmStatic
        fun createDensity(context: android.content.Context): I0.d_2 {
            val fontScale = context.resources.configuration.fontScale
            // When the flag in h_2.a is true, m_2 is always used. Otherwise the converter from
            // J0.b_2.a is preferred, and m_2 is the fallback when that returns null.
            val scaleConverter: J0.a_2 = if (h_2.a.value as Boolean) m_2(fontScale)
                                         else J0.b_2.a(fontScale) ?: m_2(fontScale)
            return I0.d_2(context.resources.displayMetrics.density, fontScale, scaleConverter)
        }

        @JvmStatic
        fun checkIndex(index: Int, list: List<*>) {
            val size = list.size
            // Valid indices are 0 to size-1, so an empty list rejects every index; size 3 with
            // index 3 throws.
            if (index !in 0 until size) {
                throw IndexOutOfBoundsException("Index $index is out of bounds. The list has $size elements.")
            }
        }

        @JvmStatic
        fun checkFromToIndex(list: List<*>, fromIndex: Int, toIndex: Int) {
            val size = list.size
            // Order is checked first, so (-1, -2) reports out of order rather than a negative
            // index. toIndex equal to size is accepted as an exclusive end, and fromIndex equal to
            // toIndex is an empty range.
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("Indices are out of order. fromIndex ($fromIndex) is greater than toIndex ($toIndex).")
            }
            if (fromIndex < 0) {
                throw IndexOutOfBoundsException("fromIndex ($fromIndex) is less than 0.")
            }
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is more than than the list size ($size)")
            }
        }

        @JvmStatic
        fun findFocusTarget(node: Y.n_2): W_2 {
            // Both casts must hold; an owner of another type raises ClassCastException instead of
            // returning.
            val requireOwner = (o0.f_2.A(node) as u_2).getFocusOwner() as Y.e_2
            return requireOwner.c
        }

        /** Awaits main-pass pointer events until every change in one event passes [j0.p_2.a]. */
        @JvmStatic
        suspend fun awaitIdleMainDispatch(scope: B): j0.i_2 {
            // An event with an empty change list passes at once. Otherwise the first failing
            // change causes the next Main-pass event to be read and checked again from its start.
            var event = scope.d(j0.j_2.Main) as j0.i_2
            outer@ while (true) {
                val changes = event.a as List<*>
                val size = changes.size
                for (index in 0 until size) {
                    if (!j0.p_2.a(changes[index] as r_2)) {
                        event = scope.d(j0.j_2.Main) as j0.i_2
                        continue@outer
                    }
                }
                return event
            }
        }

        @JvmStatic
        suspend fun processPointerDown(scope: B, observer: A.a0_2, clickCounter: A.l_2, downEvent: j0.i_2) {
            // Only the first change of the down event is used for counting. The previous down kept
            // in clickCounter.d is the reference for both the time and the distance test.
            val previousDown = clickCounter.d as r_2?
            val down = (downEvent.a as List<*>)[0] as r_2
            // Count consecutive clicks that are close in time and position
            if (previousDown != null && down.b - previousDown.b < (clickCounter.c as I0_2).b() &&
                Z.c_2.c(Z.c_2.f(down.c, previousDown.c)) < 100.0) {
                // Beyond two clicks the count keeps rising, but every count of three or more maps
                // to the same mode below.
                clickCounter.b++
            } else {
                clickCounter.b = 1
            }
            // The counter is updated before the early return below, so clicks are still counted
            // when the text is empty.
            clickCounter.d = down
            val firstDown = (downEvent.a as List<*>)[0] as r_2
            val clicks = clickCounter.b
            // One click, two clicks, and three or more each pick a different A.u_2 value for the
            // selection call.
            val mode: t_2 = if (clicks == 1) A.u_2.d else if (clicks == 2) A.u_2.e else A.u_2.f
            val position = firstDown.c
            val manager = observer.b as c0_2
            // Nothing further happens when the text held by manager.i() is empty or manager.d?.d()
            // yields null.
            if (manager.i().a.a.length == 0 || manager.d?.d() == null) {
                return
            }
            manager.i?.a()
            manager.k = position
            // manager.k and manager.p are set, and f(true) is called, before c0_2.a runs with the
            // same manager, so that call sees the new position.
            manager.p = -1
            manager.f(true)
            c0_2.a(manager, manager.i(), manager.k, true, false, mode, false)
            // When the tracking call G_2.c returns true, a() is called on every pending change of
            // the current event that satisfies j0.p_2.b.
            if (G_2.c(scope, firstDown.a, z_2(0, observer, mode)) as Boolean) {
                val changes = scope.e.s.a as List<*>
                val size = changes.size
                for (index in 0 until size) {
                    val change = changes[index] as r_2
                    if (j0.p_2.b(change)) {
                        change.a()
                    }
                }
            }
        }

        @JvmStatic
        suspend fun awaitPointerTimeout(scope: B, observer: app.map2.U_2, downEvent: j0.i_2) {
            try {
                val down = H1.n_2.h0(downEvent.a as List<*>) as r_2
                // Returns without notifying the observer when G_2.b yields no change.
                val longPress = G_2.b(scope, down.a) as r_2? ?: return
                val position = longPress.c
                // The gesture continues only when the new position lies strictly within the
                // distance given by scope.h().d() of the first down. A move that reaches or
                // exceeds it ends without any observer call.
                if (!(Z.c_2.c(Z.c_2.f(down.c, position)) < scope.h().d())) {
                    return
                }
                observer.c(position)
                // A true result leads to observer.a() after the pending changes are handled; false
                // leads to observer.d().
                if (G_2.c(scope, longPress.a, D(observer, 0)) as Boolean) {
                    val changes = scope.e.s.a as List<*>
                    val size = changes.size
                    for (index in 0 until size) {
                        val change = changes[index] as r_2
                        if (j0.p_2.b(change)) {
                            change.a()
                        }
                    }
                    observer.a()
                } else {
                    observer.d()
                }
            } catch (e: CancellationException) {
                // observer.d() runs on cancellation too, and the exception is rethrown so the
                // coroutine still ends as cancelled.
                observer.d()
                throw e
            }
        }

        @JvmStatic
        fun checkPermission(context: android.content.Context, permission: String?): Int {
            if (permission == null) {
                throw NullPointerException("permission must be non-null")
            }
            // Before API 33 the notification permission cannot be checked through checkPermission.
            // The answer is mapped to 0 when the O0.q_2 check passes and -1 otherwise, matching
            // PackageManager's granted and denied values.
            if (Build.VERSION.SDK_INT < 33 &&
                TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
                return if (O0.q_2.a(O0.r_2(context).a)) 0 else -1
            }
            return context.checkPermission(permission!!, android.os.Process.myPid(), android.os.Process.myUid())
        }

        /** Sun elevation in degrees above the horizon at the given latitude, longitude and epoch milliseconds. */
        @JvmStatic
        fun computeSolarElevation(lat: Double, lng: Double, ts: Long): Double {
            // ts / 8.64E7 turns milliseconds into days. After the fixed offsets, dividing by 36525
            // expresses the time in units of 36525 days, the variable every polynomial below is
            // written in.
            val n = (ts / 8.64E7 + 2440587.5 - 2451545.0) / 36525.0
            // The remainder takes the sign of the dividend, so a negative result is shifted up by
            // 360. For example, -10 becomes 350, keeping the value in the range 0 to 360.
            val gl = ((280.46646 + (36000.76983 + 0.0003032 * n) * n) % 360.0).let { if (it.toDouble() != 0.0 && it.sign != 360.0.sign) it + 360.0 else it }
            val m = Math.toRadians(357.52911 + (35999.05029 + -0.0001537 * n) * n)
            val ecc = 0.016708634 - (4.2037E-5 + 1.267E-7 * n) * n
            val eq = (s(m) * (1.914602 + (-0.004817 + -1.4E-5 * n) * n)
                    + s(2.0 * m) * (0.019993 - 1.01E-4 * n)) + s(3.0 * m) * 0.000289 + gl

            val ome = Math.toRadians(125.04 - 1934.136 * n)
            val tube = Math.toRadians(eq - 0.00569 - (0.00478 * s(ome)))
            val eloq = Math.toRadians(0.00256 * c(ome) + 23.0 + (26.0 + (21.448 - (46.815 + (0.00059 - 1.813E-3 * n) * n) * n) / 60.0) / 60.0)
            // The asin of sin(eloq) times sin(tube) gives decl in radians, used with the latitude
            // below.
            val decl = Math.asin(s(eloq) * s(tube))
            val tg = Math.tan(eloq / 2.0)
            val tanSquare = tg * tg
            val glrad = Math.toRadians(gl)
            // The result is multiplied by 4 after conversion to degrees, so eqtme is in minutes,
            // the same unit as mts.
            val eqtme = 4.0 * Math.toDegrees(
                tanSquare * s(2.0 * glrad) -
                2.0 * ecc * s(m) + 4.0 * ecc * tanSquare * s(m) * c(2.0 * glrad) -
                0.5 * tanSquare * tanSquare * s(4.0 * glrad) - 1.25 * ecc * ecc * s(2.0 * m)
            )
            // Milliseconds into the current UTC day, made non-negative for times before the epoch.
            // ts = -1000 gives -1000 % 86400000 = -1000, plus 86400000, so 86399000.
            val totm = (ts % 86400000) + (if (ts.sign < 0 && ((ts % 86400000) != 0L)) 86400000 else 0)
            val mts = totm / 1000.0 / 60.0
            // Each 4 minutes is one degree of rotation, and longitude adds 4 minutes per degree.
            // At mts 720 with eqtme 0 and lng 0, this is 720/4 - 180 = 0.
            val ha = Math.toRadians((mts + eqtme + 4.0 * lng) / 4.0 - 180.0)
            val theta = Math.toRadians(lat)
            // Rounding can push the cosine slightly outside [-1, 1]. Clamping keeps acos from
            // returning NaN.
            val x = ((s(theta) * s(decl)) + (c(theta) * c(decl) * c(ha))).coerceIn(-1.0, 1.0)
            // The acos result is the angle from straight up, so subtracting from 90 gives height
            // above the horizon. It is negative when the sun is below it.
            return 90.0 - Math.toDegrees(Math.acos(x))
        }

        private fun s(d: Double) = Math.sin(d)
        private fun c(d: Double) = Math.cos(d)

        @JvmStatic
        fun getOrCreateViewState(view: View): b1.a_2 {
            // 2131034178 is the view tag id under which the state is kept
            var state = view.getTag(2131034178) as b1.a_2?
            if (state == null) {
                state = b1.a_2()
                view.setTag(2131034178, state)
            }
            return state
        }

        @JvmStatic
        fun areAllPointersOfKind(event: j0.i_2): Boolean {
            val pointers = event.a as List<*>
            // An empty pointer list returns true, since no pointer fails the comparison of i with
            // 2.
            for (i in 0 until pointers.size) {
                if ((pointers[i] as r_2).i != 2) return false
            }
            return true
        }

        @JvmStatic
        fun getArrowDropDownIcon(): e0.e_2 {
            val cached = arrowDropDownIcon
            if (cached != null) return cached
            // The name string labels the icon. The path entries are collected in a list and passed
            // to e0.d_2.a together with I_2(s_2.b), and builder.b() produces the icon that is then
            // cached.
            val builder = e0.d_2("Filled.ArrowDropDown", false)
            val list = ArrayList<Any>(32)
            list.add(e0.l_2(7.0f, 10.0f))
            list.add(e0.p_2(5.0f, 5.0f))
            list.add(e0.p_2(5.0f, -5.0f))
            list.add(e0.h_2.b)
            e0.d_2.a(builder, list as List<Nothing>, I_2(s_2.b))
            val icon = builder.b()
            arrowDropDownIcon = icon
            return icon
        }

        @JvmStatic
        fun getCheckIcon(): e0.e_2 {
            val cached = checkIcon
            if (cached != null) return cached
            // The same build-and-cache sequence as getArrowDropDownIcon, with more path entries.
            val builder = e0.d_2("Filled.Check", false)
            val list = ArrayList<Any>(32)
            list.add(e0.l_2(9.0f, 16.17f))
            list.add(e0.k_2(4.83f, 12.0f))
            list.add(e0.p_2(-1.42f, 1.41f))
            list.add(e0.k_2(9.0f, 19.0f))
            list.add(e0.k_2(21.0f, 7.0f))
            list.add(e0.p_2(-1.41f, -1.41f))
            list.add(e0.h_2.b)
            e0.d_2.a(builder, list as List<Nothing>, I_2(s_2.b))
            val icon = builder.b()
            checkIcon = icon
            return icon
        }

        @JvmStatic
        fun getExpandLessIcon(): e0.e_2 {
            val cached = expandLessIcon
            if (cached != null) return cached
            // Again the same build-and-cache sequence; only the path entries differ.
            val builder = e0.d_2("Filled.ExpandLess", false)
            val list = ArrayList<Any>(32)
            list.add(e0.l_2(12.0f, 8.0f))
            list.add(e0.p_2(-6.0f, 6.0f))
            list.add(e0.p_2(1.41f, 1.41f))
            list.add(e0.k_2(12.0f, 10.83f))
            list.add(e0.p_2(4.59f, 4.58f))
            list.add(e0.k_2(18.0f, 14.0f))
            list.add(e0.h_2.b)
            e0.d_2.a(builder, list as List<Nothing>, I_2(s_2.b))
            val icon = builder.b()
            expandLessIcon = icon
            return icon
        }

        @JvmStatic
        fun getOpenInFullIcon(): e0.e_2 {
            val cached = openInFullIcon
            if (cached != null) return cached
            val builder = e0.d_2("Filled.OpenInFull", false)
            // Here the path entries come from the F1.e_2 builder instead of a hand-filled list,
            // and its collected entries in path.a are handed to e0.d_2.a.
            val path = F1.e_2(3)
            path.l(21.0f, 11.0f)
            path.k(0.0f, -8.0f)
            path.k(-8.0f, 0.0f)
            path.k(3.29f, 3.29f)
            path.k(-10.0f, 10.0f)
            path.k(-3.29f, -3.29f)
            path.k(0.0f, 8.0f)
            path.k(8.0f, 0.0f)
            path.k(-3.29f, -3.29f)
            path.k(10.0f, -10.0f)
            path.e()
            e0.d_2.a(builder, path.a, I_2(s_2.b))
            val res = builder.b()
            openInFullIcon = res
            return res
        }

        @JvmStatic
        fun getKeyEventType(event: android.view.KeyEvent): Int {
            // KeyEvent.ACTION_DOWN (0) maps to 2 and ACTION_UP (1) maps to 1. Any other action,
            // such as ACTION_MULTIPLE, maps to 0.
            return when (event.action) {
                0 -> 2
                1 -> 1
                else -> 0
            }
        }

        @JvmStatic
        fun getLinkOffIcon(): e0.e_2 {
            val cached = linkOffIcon
            if (cached != null) return cached

            // The path holds three closed sub-paths, each ended by e(), drawn into one icon and
            // cached like the other getters.
            val builder = e0.d_2("Filled.LinkOff", false)
            val path = F1.e_2(3)
            path.l(17.0f, 7.0f)
            path.i(-4.0f)
            path.r(1.9f)
            path.i(4.0f)
            path.g(1.71f, 0.0f, 3.1f, 1.39f, 3.1f, 3.1f)
            path.g(0.0f, 1.43f, -0.98f, 2.63f, -2.31f, 2.98f)
            path.k(1.46f, 1.46f)
            path.f(20.88f, 15.61f, 22.0f, 13.95f, 22.0f, 12.0f)
            path.g(0.0f, -2.76f, -2.24f, -5.0f, -5.0f, -5.0f)
            path.e()
            path.l(16.0f, 11.0f)
            path.i(-2.19f)
            path.k(2.0f, 2.0f)
            path.j(16.0f, 13.0f)
            path.e()
            path.l(2.0f, 4.27f)
            path.k(3.11f, 3.11f)
            path.f(3.29f, 8.12f, 2.0f, 9.91f, 2.0f, 12.0f)
            path.g(0.0f, 2.76f, 2.24f, 5.0f, 5.0f, 5.0f)
            path.i(4.0f)
            path.r(-1.9f)
            path.j(7.0f, 15.1f)
            path.g(-1.71f, 0.0f, -3.1f, -1.39f, -3.1f, -3.1f)
            path.g(0.0f, -1.59f, 1.21f, -2.9f, 2.76f, -3.07f)
            path.j(8.73f, 11.0f)
            path.j(8.0f, 11.0f)
            path.r(2.0f)
            path.i(2.73f)
            path.j(13.0f, 15.27f)
            path.j(13.0f, 17.0f)
            path.i(1.73f)
            path.k(4.01f, 4.0f)
            path.j(20.0f, 19.74f)
            path.j(3.27f, 3.0f)
            path.j(2.0f, 4.27f)
            path.e()

            e0.d_2.a(builder, path.a, I_2(s_2.b))
            val res = builder.b()
            linkOffIcon = res
            return res
        }

        @JvmStatic
        fun ShowPopup(
            onDismissRequest: T1.a_2,
            properties: M0.o_2,
            content: Q.a_2,
            composer: I.o_2,
            changed: Int,
            defaults: Int
        ) {
            composer.W(-2032877254)
            // Change flags of the arguments, merged with the caller's
            var dirty = if (changed and 0xe == 0) {
                (if (composer.h(onDismissRequest)) 4 else 2) or changed
            } else {
                changed
            }
            val propertiesDefault = defaults and 2
            var popupProperties: M0.o_2
            if (propertiesDefault != 0) {
                // A default properties argument is treated as unchanged (0x30), since it is
                // replaced by a fixed value below.
                dirty = dirty or 0x30
                popupProperties = properties
            } else if (changed and 0x70 == 0) {
                popupProperties = properties
                dirty = dirty or (if (composer.f(properties)) 32 else 16)
            } else {
                popupProperties = properties
            }
            val contentDirty = if (changed and 0x380 == 0) dirty or (if (composer.h(content)) 256 else 128) else dirty
            // Skipping needs all three slots unchanged. With changed = 0 and nothing changed,
            // dirty is 2|16|128 = 146, and 146 & 0x2db stays 146. If onDismissRequest changed,
            // dirty is 148 and the mask gives 144, so the body runs.
            if (contentDirty and 0x2db == 146 && app.compose.D()) {
                composer.Q()
            } else {
                if (propertiesDefault != 0) {
                    // The default replaces whatever properties was passed whenever bit 2 of
                    // defaults is set.
                    popupProperties = M0.o_2(true, y_2.Inherit, true)
                }
                val view = composer.k(S_2.f) as View
                val density = composer.k(g0_2.e) as I0.b_2
                val layoutDirection = composer.k(g0_2.k) as I0.l_2
                val parentComposition = q_2.N(composer)
                val currentContent = q_2.O(content, composer)
                val popupId = l_2.H(arrayOf<Any>(), null, M0.d_2.b, composer, 6) as UUID
                composer.V(511388516)
                val invalid = composer.f(view) or composer.f(density)
                var cachedLayout = composer.L()
                // The popup layout is rebuilt only when view or density changed or nothing was
                // stored yet (k_2.a). Other argument changes reuse the stored layout and reach it
                // through the calls after this block.
                if (invalid || cachedLayout === k_2.a) {
                    val created = p_2(onDismissRequest, popupProperties, view, layoutDirection, density, popupId)
                    val popupContent = Q.a_2(U_2(currentContent, 15), true, 488261145)
                    val composeView = created.h
                    composeView.setParentCompositionContext(parentComposition)
                    composeView.k.value = popupContent
                    composeView.n = true
                    // Composition needs either a parent reference in composeView.d or an attached
                    // window. Without either it throws before d() is called.
                    if (composeView.d == null && !composeView.isAttachedToWindow) {
                        throw IllegalStateException("createComposition requires either a parent reference or the View to be attachedto a window. Attach the View or call setParentCompositionReference.")
                    }
                    composeView.d()
                    composer.h0(created)
                    cachedLayout = created
                }
                composer.r(false)
                val popupLayout = cachedLayout as p_2
                q_2.c(popupLayout, M0.a_2(popupLayout, 0), composer)
                q_2.h(X_2(popupLayout, onDismissRequest, popupProperties, layoutDirection), composer)
            }
            // The restart object gets the original changed and defaults rather than dirty, so a
            // re-run recomputes the flags and the default properties from scratch.
            composer.v()?.d = M0.b_2(onDismissRequest, popupProperties, content, changed, defaults, 0)
        }

        @JvmStatic
        fun ShowPopupWithAccessibility(
            onDismissRequest: T1.a_2,
            properties: v0_2,
            content: Q.a_2,
            composer: I.o_2,
            changed: Int
        ) {
            composer.W(-727958629)
            // Change flags of the arguments, merged with the caller's
            var dirty = if (changed and 6 == 0) {
                (if (composer.h(onDismissRequest)) 4 else 2) or changed
            } else {
                changed
            }
            if (changed and 0x30 == 0) {
                dirty = dirty or (if (composer.f(properties)) 32 else 16)
            }
            val contentDirty = if (changed and 0x180 == 0) dirty or (if (composer.h(content)) 256 else 128) else dirty
            if (contentDirty and 0x93 == 146 && app.compose.D()) {
                composer.Q()
            } else {
                val view = composer.k(S_2.f) as View
                val density = composer.k(g0_2.e) as I0.b_2
                val layoutDirection = composer.k(g0_2.k) as I0.l_2
                // A missing or differently typed service yields null, and touch exploration is
                // then treated as off.
                val systemService = (composer.k(S_2.b) as Context).getSystemService("accessibility")
                val manager = if (systemService is AccessibilityManager) systemService else null
                val parentComposition = q_2.N(composer)
                val currentContent = q_2.O(content, composer)
                val popupId = l_2.H(arrayOf<Any>(), null, G.e_2.a, composer, 6) as UUID
                composer.V(-246571105)
                val managerChanged = composer.f(manager)
                var cachedPopup = composer.L()
                val empty = k_2.a
                // The popup is recreated only when the accessibility manager changed or none is
                // stored. Touch-exploration state is read once, at creation time.
                if (managerChanged || cachedPopup === empty) {
                    val created = G.h_2(onDismissRequest, view, properties,
                        manager != null && manager.isTouchExplorationEnabled, density, popupId)
                    val popupContent = Q.a_2(A.V_2(22, created, currentContent), true, -493861435)
                    created.setParentCompositionContext(parentComposition)
                    created.w.value = popupContent
                    created.x = true
                    composer.h0(created)
                    cachedPopup = created
                }
                val popup = cachedPopup as G.h_2
                composer.r(false)
                composer.V(-246570114)
                // A value of 4 in these bits means onDismissRequest changed, which forces the
                // dispose and update objects to be rebuilt with the new callback.
                val dismissBits = contentDirty and 0xe
                val disposeInvalid = composer.h(popup) or (dismissBits == 4) or composer.f(layoutDirection)
                var cachedDispose = composer.L()
                if (disposeInvalid || cachedDispose === empty) {
                    cachedDispose = c1_2(popup, onDismissRequest, layoutDirection, 6)
                    composer.h0(cachedDispose)
                }
                val disposeEffect = cachedDispose as T1.c_2
                composer.r(false)
                q_2.c(popup, disposeEffect, composer)
                composer.V(-246569778)
                val updateInvalid = composer.h(popup) or (dismissBits == 4) or composer.f(layoutDirection)
                var cachedUpdate = composer.L()
                if (updateInvalid || cachedUpdate === empty) {
                    cachedUpdate = A1.v0_2(popup, onDismissRequest, layoutDirection, 15)
                    composer.h0(cachedUpdate)
                }
                val update = cachedUpdate as T1.a_2
                composer.r(false)
                q_2.h(update, composer)
                val modifier = U.l_2.a
                composer.V(-246569371)
                val positionedInvalid = composer.h(popup)
                var cachedPositioned = composer.L()
                // The positioning callback depends only on the popup, so it is rebuilt only when
                // the popup instance changes.
                if (positionedInvalid || cachedPositioned === empty) {
                    cachedPositioned = G.c_2(popup, 0)
                    composer.h0(cachedPositioned)
                }
                val onPositioned = cachedPositioned as T1.c_2
                composer.r(false)
                val layoutModifier = androidx.compose.ui.layout.a_2.d(modifier, onPositioned)
                composer.V(-246568902)
                val policyInvalid = composer.h(popup) or composer.f(layoutDirection)
                var cachedPolicy = composer.L()
                // The measure policy from a3 is rebuilt when the popup or the layout direction
                // changes.
                if (policyInvalid || cachedPolicy === empty) {
                    cachedPolicy = a3(1, popup, layoutDirection)
                    composer.h0(cachedPolicy)
                }
                val measurePolicy = cachedPolicy as F_2
                composer.r(false)
                composer.V(-1323940314)
                val keyHash = composer.P
                val localMap = composer.n()
                val constructor = i_2.b
                val skippableContent = m0.U_2.h(layoutModifier)
                composer.Y()
                // While inserting (composer.O) a new node is created with the i_2.b constructor.
                // Otherwise the existing node is reused, and only the measure policy, locals and
                // key are written to it.
                if (composer.O) {
                    composer.m(constructor)
                } else {
                    composer.k0()
                }
                q_2.S(composer, i_2.e, measurePolicy)
                q_2.S(composer, i_2.d, localMap)
                val setKey = i_2.f
                // The key hash is written when inserting, or when the stored value differs from
                // composer.P.
                if (composer.O || composer.L() != keyHash) {
                    ComposeHelpers.applyKey(keyHash, composer, keyHash, setKey)
                }
                ComposeHelpers.invokeContent(0, skippableContent, C0_2(composer), composer, 2058660585)
                composer.r(false)
                composer.r(true)
                composer.r(false)
            }
            // The restart object receives the original changed value, so the next run asks the
            // composer about each argument again.
            composer.v()?.d = A.a_2(onDismissRequest, properties, content, changed, 6)
        }

        @JvmStatic
        fun SimpleBox(modifier: U.o_2, content: Q.a_2, composer: I.o_2, changed: Int) {
            composer.W(-1177876616)
            // Change flags of the arguments, merged with the caller's
            var dirty = if (changed and 0xe == 0) {
                (if (composer.f(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if (changed and 0x70 == 0) {
                dirty = dirty or (if (composer.h(content)) 32 else 16)
            }
            if (dirty and 0x5b == 18 && app.compose.D()) {
                composer.Q()
            } else {
                val measurePolicy = M0.e_2.b
                composer.V(-1323940314)
                val keyHash = composer.P
                val localMap = composer.n()
                val constructor = i_2.b
                val skippableContent = m0.U_2.h(modifier)
                // After the shifts and the 0x1c00 mask, bits 10 to 12 hold content's flags moved
                // from bits 4 to 6. The shr 9 and 0xe below therefore yields (dirty shr 3) and
                // 0xe: dirty 18 gives 1030, then 2; a changed content flag (32) gives 4.
                val contentChanged = ((((dirty shl 3) and 0x70) or (((dirty shr 3) and 0xe) or 0x180)) shl 9) and 0x1c00 or 6
                composer.Y()
                if (composer.O) {
                    composer.m(constructor)
                } else {
                    composer.k0()
                }
                q_2.S(composer, i_2.e, measurePolicy)
                q_2.S(composer, i_2.d, localMap)
                val setKey = i_2.f
                if (composer.O || composer.L() != keyHash) {
                    ComposeHelpers.applyKey(keyHash, composer, keyHash, setKey)
                }
                ComposeHelpers.invokeContent(0, skippableContent, C0_2(composer), composer, 2058660585)
                // The content is invoked with its own change flags derived above, not with the
                // modifier's.
                A.m_2.p((contentChanged shr 9) and 0xe, content, composer, false, true)
                composer.r(false)
            }
            // Built from changed rather than dirty, like the other two composer functions.
            composer.v()?.d = p0_2(modifier, content, changed, 11)
        }
    }

    /**
     * A concrete subclass must implement both this and onResult; neither has a body here.
     */
    abstract fun onFailure(error: Throwable)

    abstract fun onResult(result: V0.c_2)
}
