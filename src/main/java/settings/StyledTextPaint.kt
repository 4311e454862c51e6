/*
 * Anti-aliased TextPaint whose style properties turn assigned values into paint settings. Each
 * setter ignores null and unchanged values, so only a real change touches the paint. The property
 * initializers store their defaults without running the setters. applyBrush resolves an alpha and
 * hands the brush the paint wrapper.
 */
package settings

import a0.C
import a0.F_2
import a0.I_2
import a0.o_2
import a0.p_2
import a0.s_2
import android.graphics.Paint
import android.text.TextPaint

class StyledTextPaint(density: Float): TextPaint(Paint.ANTI_ALIAS_FLAG) {

    init {
        this.density = density
    }

    var drawStyle: c0.e_2? = null
        set(value) {
            if (value != null && field != value) {
                field = value

                // c0.g_2.a calls m(0) and stops. A c0.h_2 calls m(1) and copies its a, b, c and d
                // into the wrapper. Any other style is stored without paint changes.
                if (value == c0.g_2.a) {
                    paintWrapper.m(0)
                    return
                }
                if (value is c0.h_2) {
                    paintWrapper.m(1)
                    paintWrapper.l(value.a)
                    paintWrapper.a.setStrokeMiter(value.b)
                    paintWrapper.k(value.d)
                    paintWrapper.j(value.c)
                    paintWrapper.h(null)
                }
            }
        }

    val paintWrapper = a0.f_2(this)

    var textDecoration: H0.j_2? = H0.j_2.b
        set(value) {
            if (value != null && field != value) {
                field = value

                val localMask = 0x1
                // Same bit test: a value of 3 sets both flags, 1 only underline, 0 clears both.
                isUnderlineText = (value.a or localMask) == value.a

                val localMask2 = 0x2
                isStrikeThruText = (value.a or localMask2) == value.a
            }
        }

    var shadow: F_2? = F_2.d
        set(value) {
            if (value != null && field != value) {
                field = value

                if (value == F_2.d) {
                    clearShadowLayer()
                } else {
                    val radius = value.c
                    // A zero radius becomes Float.MIN_VALUE because Paint.setShadowLayer removes
                    // the layer when the radius is 0.
                    setShadowLayer(
                        if (radius == 0f) Float.MIN_VALUE else radius,
                        Z.c_2.d(value.b),
                        Z.c_2.e(value.b),
                        C.q(value.a),
                    )
                }
            }
        }

    fun applyBrush(brush: o_2?, size: Long, alpha: Float) {
        // solid colors need a specified color, shader brushes a specified size
        if ((brush is I_2 && brush.a != s_2.i) ||
            (brush is p_2 && size != Z.f_2.c)
        ) {
            val finalAlpha =
                if (alpha.isNaN()) (paintWrapper.a.alpha / 255f) else alpha.coerceIn(0f, 1f)
            (brush as o_2).a(finalAlpha, size, paintWrapper)
            return
        }
        // A null brush clears through i(null). A non-null brush that fails the test above leaves
        // the paint untouched.
        if (brush == null) {
            paintWrapper.i(null)
        }
    }
}
