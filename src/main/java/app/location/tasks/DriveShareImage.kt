/*
 * Draws a one-drive summary card onto a 1080×1350 bitmap and saves it as a PNG that other apps can
 * open through a content URI. `render` first reads the drive's summary from the owner's UI state
 * and its track from the drive store. If the track is empty, it falls back to the outline stored
 * in the summary. It then paints, top to bottom at fixed pixel positions: the header, the track
 * panel, the stat grid, the quality bar with its legend, and the footer. Finally it clears the
 * cache `share` directory, writes the file there and returns a FileProvider URI for it.
 */
package app.location.tasks

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.net.Uri

import androidx.core.content.FileProvider

import app.net.makePaint
import app.net.qualityColor

import com.talsato.location.FixQuality
import com.talsato.location.dateText
import com.talsato.location.durationText
import com.talsato.location.networkCountText
import com.talsato.location.outlineOf
import com.talsato.location.projectOutline
import com.talsato.location.qualityShareOf
import com.talsato.location.timeText

import java.io.File
import java.io.FileOutputStream

/**
 * Renders a drive as a shareable PNG (track, stats, quality mix and date)
 * into the cache's `share` directory and returns its content URI.
 */
internal class DriveShareImage(private val owner: MapViewModel, private val driveId: String) {
    fun render(): Uri {
        val state = owner.uiState.value
        // Throws IllegalStateException when the id is not among `state.drives`, so the caller must
        // only pass ids taken from the current index.
        val summary =
            state.drives.firstOrNull { it.id == driveId }
                ?: error("drive $driveId is not in the index")
        val track = owner.driveStore.trackOf(driveId)
        // An empty track falls back to the summary's stored outline, so a drive without track
        // points can still draw a shape.
        val outline =
            if (track.isEmpty()) {
                summary.outline
            } else {
                outlineOf(track, 900)
            }
        // With a track, the quality mix counts every track fix rather than the reduced outline. It
        // only uses outline qualities when there is no track.
        val fixes =
            if (track.isEmpty()) {
                summary.outline.map { it.quality }
            } else {
                track.map { it.quality }
            }
        val mix = qualityShareOf(fixes)

        val w = 1080
        val h = 1350
        // At 4 bytes per pixel this is 1080 × 1350 × 4 = 5,832,000 bytes. It is freed by the
        // recycle call in the finally block.
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(0xFF0A1628.toInt())

        val mono = Typeface.MONOSPACE
        canvas.drawText("TalsaTo", 72f, 140f, makePaint(0xFFE0E8F0.toInt(), 68f, Typeface.DEFAULT_BOLD, 0f))
        canvas.drawText("SOLVED WITHOUT GNSS", 72f, 206f, makePaint(0xFF00E676.toInt(), 38f, mono, 0.14f))

        // The track panel.
        val panel = RectF(72f, 240f, 1008f, 980f)
        canvas.drawRoundRect(panel, 24f, 24f, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF132238.toInt() })
        // Projected coordinates are relative to the panel's own 936×740 box. That is why every
        // draw below adds `panel.left` and `panel.top`.
        val proj = projectOutline(outline, panel.width(), panel.height(), 0.05f)
        when {
            proj.dot != null -> {
                // A single projected point: draw it as a dot.
                val p = proj.dot!!
                // With the 740 px panel, 740 × 0.02 = 14.8, so the 6 px floor does not apply here.
                val r = maxOf(6f, panel.height() * 0.02f)
                canvas.drawCircle(
                    panel.left + p.x,
                    panel.top + p.y,
                    r,
                    Paint(Paint.ANTI_ALIAS_FLAG).apply { color = qualityColor(p.quality) },
                )
            }
            proj.segments.isEmpty() -> {
                val p = makePaint(0xFF8899AA.toInt(), 34f, mono, 0.10f).apply { textAlign = Paint.Align.CENTER }
                canvas.drawText("NO TRACK RECORDED", panel.centerX(), panel.centerY(), p)
            }
            else -> {
                // Batch by quality: one path per run of segments of equal quality.
                val paint =
                    Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        // 740 × 0.011 = 8.14 px, again above the 5 px floor.
                        strokeWidth = maxOf(5f, panel.height() * 0.011f)
                        strokeCap = Paint.Cap.ROUND
                        strokeJoin = Paint.Join.ROUND
                        style = Paint.Style.STROKE
                    }
                var path: Path? = null
                var pathQuality: FixQuality? = null
                // For qualities A, A, B, the first path collects both A segments and is stroked
                // when B arrives. Within a run, only the first segment's start is moved to; each
                // later segment adds just its end point.
                for (s in proj.segments) {
                    if (s.quality != pathQuality) {
                        path?.let {
                            // `path` is only non-null after `pathQuality` was assigned in the same
                            // run, so the non-null assertion holds here.
                            paint.color = qualityColor(pathQuality!!)
                            canvas.drawPath(it, paint)
                        }
                        path = null
                        pathQuality = s.quality
                    }
                    val p = path ?: Path().also { np ->
                        np.moveTo(panel.left + s.x0, panel.top + s.y0)
                        path = np
                    }
                    p.lineTo(panel.left + s.x1, panel.top + s.y1)
                }
                // The last run is never followed by a quality change, so it is stroked after the
                // loop.
                path?.let {
                    paint.color = qualityColor(pathQuality!!)
                    canvas.drawPath(it, paint)
                }
            }
        }

        // Stat grid.
        val values = makePaint(0xFF00BCD4.toInt(), 62f, Typeface.create(mono, Typeface.BOLD), 0f)
        val labels = makePaint(0xFF8899AA.toInt(), 26f, Typeface.DEFAULT, 0.16f)
        val stats = listOf(state.unitSystem.formatDistance(summary.distanceM) to "DISTANCE", summary.durationText() to "DURATION", summary.networkCountText() to "NETWORKS")
        // (1080 − 144) / 3 = 312 px per column, starting at x = 72, 384 and 696.
        val colW = (w - 144f) / stats.size
        stats.forEachIndexed { i, (value, label) ->
            val x = 72f + i * colW
            canvas.drawText(value, x, 1060f, values)
            canvas.drawText(label, x, 1100f, labels)
        }

        // Quality mix bar: fine / usable / coarse proportions.
        val barRect = RectF(72f, 1160f, w - 72f, 1160f + 26f)
        val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        // When there are no fixes, the bar is drawn as an empty track in the panel colour and no
        // legend is shown.
        if (mix.total == 0) {
            barPaint.color = 0xFF132238.toInt()
            canvas.drawRoundRect(barRect, 13f, 13f, barPaint)
        } else {
            // The rounded clip gives square segment ends rounded bar corners. `restore` removes
            // the clip before the legend is drawn.
            canvas.save()
            val clip = Path().apply { addRoundRect(barRect, 13f, 13f, Path.Direction.CW) }
            canvas.clipPath(clip)
            var x = barRect.left
            // Segments are laid left to right in FixQuality declaration order. A quality with zero
            // share takes no width.
            for (q in FixQuality.values()) {
                val segW = barRect.width() * mix.fractionOf(q)
                if (segW > 0f) {
                    barPaint.color = qualityColor(q)
                    canvas.drawRect(x, barRect.top, x + segW, barRect.bottom, barPaint)
                    x += segW
                }
            }
            canvas.restore()
            // Legend listing only the qualities that occur.
            val (fp, up, cp) = mix.percentages()
            val mixPaint = makePaint(0xFF8899AA.toInt(), 30f, mono, 0f)
            // Each item pairs (text, colour) with that quality's count. Filtering on the count
            // drops absent qualities from the legend.
            val legend =
                listOf(
                    "FINE $fp%" to 0xFF00E676.toInt() to mix.fine,
                    "USABLE $up%" to 0xFFFFC107.toInt() to mix.usable,
                    "COARSE $cp%" to 0xFFF44336.toInt() to mix.coarse,
                ).filter { it.second > 0 }
            var lx = 72f
            legend.forEachIndexed { i, item ->
                val (text, color) = item.first
                // A separator goes before every entry after the first. `lx` advances by the
                // measured width of each piece so the entries sit flush.
                if (i > 0) {
                    mixPaint.color = 0xFF8899AA.toInt()
                    canvas.drawText(" · ", lx, 1230f, mixPaint)
                    lx += mixPaint.measureText(" · ")
                }
                mixPaint.color = color
                canvas.drawText(text, lx, 1230f, mixPaint)
                lx += mixPaint.measureText(text)
            }
        }

        val footer = makePaint(0xFF8899AA.toInt(), 30f, mono, 0f)
        canvas.drawText("${summary.dateText()} ${summary.timeText()}", 72f, 1278f, footer)
        footer.textAlign = Paint.Align.RIGHT
        canvas.drawText("TalsaTo v0.8.13", (w - 72).toFloat(), 1278f, footer)

        val app = owner.getApplication<Application>()
        try {
            // Every earlier share file is deleted here, so a URI returned by a previous call no
            // longer has a file behind it.
            val dir = File(app.cacheDir, "share").apply { mkdirs() }
            // Remove files left in `share/` by earlier shares.
            dir.listFiles()?.forEach { it.delete() }
            val file = File(dir, "talsato-drive-$driveId.png")
            // A false return from compress is turned into an exception. `use` closes the stream in
            // either case.
            FileOutputStream(file).use { out ->
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) error("PNG encode failed")
            }
            // The authority must match a FileProvider declared in the app manifest, or
            // `getUriForFile` throws.
            return FileProvider.getUriForFile(app, "${app.packageName}.fileprovider", file)
        } finally {
            // The bitmap is recycled whether the file step succeeds or throws, so it must not be
            // used after `render` returns.
            bitmap.recycle()
        }
    }
}
