/*
 * Converts a styled text value into an Android SpannableString. It walks the style ranges in
 * source.b and adds platform spans for weight and italics, underline and strikethrough, horizontal
 * scale, locale and background color, plus helper calls using span.a and span.b. It then adds
 * TtsSpan and URLSpan objects for annotation ranges in source.d that pass the w0.f_2.c check
 * against the text length. The drawLines extension draws each entry of its receiver in turn.
 */
package settings

import A.a0_2
import H0.l_2
import H0.n_2
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ScaleXSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TtsSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import java.util.WeakHashMap

object SpannedTextFactory {

    @JvmStatic
    fun buildSpannedString(
        source: w0.e_2,
        density: I0.b_2,
        urlSpanCache: a0_2,
    ): SpannableString {
        val text = source.a

        val spanString = SpannableString(text)

        val spanStyles: List<*>? = source.b
        if (spanStyles != null) {
            for (index in 0 until spanStyles.size) {
                // Each range carries its style in a and its start and end offsets in b and c.
                // Every span added below covers that same range with SPAN_EXCLUSIVE_EXCLUSIVE.
                val range = spanStyles[index] as w0.d_2<*>
                val span = range.a as w0.s_2
                val start = range.b
                val end = range.c
                val color = span.a.d()
                val foreground: n_2 =
                    if (a0.s_2.d(color, span.a.d())) span.a
                    else if (color != a0.s_2.i) H0.c_2(color)
                    else l_2.a
                a.a_2.G(
                    spanString,
                    foreground.d(),
                    start,
                    end,
                )
                a.a_2.I(spanString, span.b, density, start, end)

                // A StyleSpan is added only when weight or style is set. A missing weight falls
                // back to B0.l_2.c and a missing style to 0.
                if (span.c != null || span.d != null) {
                    val fontWeight = span.c ?: B0.l_2.c
                    val fontStyle = span.d?.a ?: 0
                    val isBold = fontWeight.a.compareTo(B0.l_2.b.a) >= 0 && fontStyle == 1
                    val isSemiBold = fontWeight.a.compareTo(B0.l_2.b.a) >= 0
                    val isItalic = fontStyle == 1

                    // Worked cases: a weight at or above B0.l_2.b with style 1 gives BOLD_ITALIC.
                    // The same weight with any other style gives BOLD, a lighter weight with style
                    // 1 gives ITALIC, and anything else gives NORMAL.
                    val style =
                        when {
                            isBold -> Typeface.BOLD_ITALIC
                            isSemiBold -> Typeface.BOLD
                            isItalic -> Typeface.ITALIC
                            else -> Typeface.NORMAL
                        }
                    spanString.setSpan(StyleSpan(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                span.m?.let { deco ->
                    val hasTextUnderline: Boolean = (deco.a or 1) == deco.a
                    if (hasTextUnderline) {
                        spanString.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }

                    val hasLineThrough: Boolean = (deco.a or 2) == deco.a
                    if (hasLineThrough) {
                        spanString.setSpan(
                            StrikethroughSpan(),
                            start,
                            end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )
                    }
                }

                span.j?.let { textGeometricTransform ->
                    spanString.setSpan(
                        ScaleXSpan(textGeometricTransform.a),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }

                span.k?.let { localeList ->
                    val platformLocaleList =
                        F0.a_2.a.a(localeList)
                    spanString.setSpan(platformLocaleList, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                val spanBackgroundColor = span.l
                // No background span is added when span.l equals a0.s_2.i; any other value is
                // converted with a0.C.q first.
                if (spanBackgroundColor != a0.s_2.i) {
                    spanString.setSpan(
                        BackgroundColorSpan(a0.C.q(spanBackgroundColor)),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
            }
        }

        // Every annotation range is checked by w0.f_2.c against 0 and this length before it gets a
        // span.
        val isNeutralText = text.length

        val spansText: List<*>? = source.d
        // Annotations whose payload is a w0.A_2 each get a TtsSpan from a VerbatimBuilder given
        // null.
        val spansUrl = spansText
            ?.filter { item ->
                val range = item as w0.d_2<*>
                range.a is w0.A_2 && w0.f_2.c(0, isNeutralText, range.b, range.c)
            } ?: emptyList()

        spansUrl.forEach { item ->
            val range = item as w0.d_2<*>

            val builder = TtsSpan.VerbatimBuilder(null)
            spanString.setSpan(builder.build(), range.b, range.c, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val spansUtt = spansText
            ?.filter { item ->
                val range = item as w0.d_2<*>
                range.a is w0.z_2 && w0.f_2.c(0, isNeutralText, range.b, range.c)
            } ?: emptyList()

        spansUtt.forEach { item ->
            val range = item as w0.d_2<*>
            val span = range.a as w0.z_2

            // URLSpan objects are reused per annotation object through the WeakHashMap in
            // urlSpanCache.b. Later calls with the same annotation therefore set the same span
            // instance, and an entry can vanish once its key is no longer referenced.
            @Suppress("UNCHECKED_CAST")
            val cache = urlSpanCache.b as WeakHashMap<Any?, Any?>
            val anno = cache[span] ?: URLSpan(null as String?)
                .also { cache[span] = it }
            spanString.setSpan(anno as URLSpan, range.b, range.c, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return spanString
    }

    @JvmField
    val DEFAULT_PARAMS = BooleanValue(false)

    @JvmStatic
    fun w0.i_2.drawLines(
        canvas: a0.q_2,
        brush: a0.o_2,
        alpha: Float,
        shadow: a0.F_2,
        decoration: H0.j_2,
        drawStyle: c0.e_2,
    ) {
        // Every entry is drawn with the same canvas, brush, alpha, shadow, decoration and draw
        // style. canvas.j is then called with 0 and that entry's b() value, after the last entry
        // too.
        for (i in h) {
            val info = i as w0.k_2
            info.a.f(
                canvas,
                brush,
                alpha,
                shadow,
                decoration,
                drawStyle,
            )
            canvas.j(0f, info.a.b())
        }
    }
}
