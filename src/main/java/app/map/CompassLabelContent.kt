package app.map

import compass.HeadingNormalizer
import kotlin.jvm.internal.Lambda

/**
 * Compass dial sized to the smaller bounded side of its box, with the heading
 * shown below it as one of 16 compass point names.
 */
@Suppress("UNCHECKED_CAST")
class CompassLabelContent(
    @JvmField val textColor: Long,
    @JvmField val accentColor: Long,
    @JvmField val textMeasurer: w0.w_2,
    @JvmField val heading: Float?,
) : Lambda<Any?>(3), T1.f_2<Any?, Any?, Any?, Any?> {
    /**
     * The changed mask is only widened by the scope check when its low bits are zero; if the
     * masked result is 18 and the composer can skip, the whole body is skipped.
     */
    override fun c(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as r.s_2
        val composer = p2 as I.o_2
        val changed = (p3 as Number).toInt()
        if (((if ((changed and 0xe) == 0) changed or (if (composer.f(scope)) 4 else 2) else changed) and 0x5b) == 18 && composer.D()) {
            composer.Q()
        } else {
            val constraints = scope.b
            val hasBoundedWidth = I0.a_2.e(constraints)
            val density = scope.a
            // The side is the smaller of the two bounded dimensions; an unbounded side counts as
            // infinity, so with both unbounded the side is infinite.
            val side = Math.min(
                if (hasBoundedWidth) density.k0(I0.a_2.i(constraints)) else Float.POSITIVE_INFINITY,
                if (I0.a_2.d(constraints)) density.k0(I0.a_2.h(constraints)) else Float.POSITIVE_INFINITY
            )
            val fontFamily = B0.p_2.c
            val fontWeight = B0.l_2.f
            // Text sizes scale with the side, e.g. a 200 side gives a title of 17, degrees of 9
            // and a label of 26.
            val titleSize = h0.d_2.A(0.085f * side, 4294967296L)
            val titleStyle = w0.y_2(textColor, titleSize, fontWeight, fontFamily, 0L, 16777176)
            val degreeSize = h0.d_2.A(0.045f * side, 4294967296L)
            val degreeStyle = w0.y_2(accentColor, degreeSize, null, fontFamily, 0L, 16777180)
            val modifier = androidx.compose.foundation.layout.c_2.i(U.l_2.a, side)
            composer.V(-2044021591)
            val changedInputs = composer.e(accentColor) or composer.e(textColor) or composer.f(titleStyle) or
                composer.f(degreeStyle) or composer.f(textMeasurer)
            val heading = this.heading
            val invalid = changedInputs or composer.f(heading)
            var remembered = composer.L()
            // The dial is rebuilt only when a colour, style, measurer or heading changed, or on
            // the first composition, when nothing is stored yet.
            if (invalid || remembered === I.k_2.a) {
                val dial = CompassDial(accentColor, this.heading, textColor, titleStyle, degreeStyle, textMeasurer)
                composer.h0(dial)
                remembered = dial
            }
            val onDraw = remembered as T1.c_2<Any?, Unit>
            composer.r(false)
            e.c_2.a(modifier, onDraw, composer, 0)
            val label: String
            if (heading != null) {
                // 16 sectors of 22.5 degrees, each centred on its compass point
                val index = ((HeadingNormalizer.normalize(heading) + 11.25f) / 22.5f).toInt() % 16
                // A missing name falls back to the same dash shown when there is no heading.
                label = HeadingNormalizer.names.get(index) as String? ?: "\u2014"
            } else {
                label = "\u2014"
            }
            val labelSize = h0.d_2.A(side * 0.13f, 4294967296L)
            F.t3.b(label, null, textColor, labelSize, fontWeight, fontFamily, 0L, null, null, 0L, 0, false, 1, 0, null, composer, 196608, 3072, 122770)
        }
        return Unit
    }
}
