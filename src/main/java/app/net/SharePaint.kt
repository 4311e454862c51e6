package app.net

import android.graphics.Paint
import android.graphics.Typeface
import com.talsato.location.FixQuality

/** An anti-aliased text paint for the drive share card. */
fun makePaint(color: Int, textSize: Float, typeface: Typeface, letterSpacing: Float): Paint =
    Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        this.textSize = textSize
        this.typeface = typeface
        this.letterSpacing = letterSpacing
    }

/** The card's colour of a fix tier, as its legend names them. */
fun qualityColor(quality: FixQuality): Int = when (quality) {
    FixQuality.Fine -> 0xFF00E676.toInt()
    FixQuality.Usable -> 0xFFFFC107.toInt()
    FixQuality.Coarse -> 0xFFF44336.toInt()
}
