/*
 * Runs one of three deferred actions chosen by `kind`. Its inputs arrive as three untyped slots
 * that each branch casts to the types it needs, so a `kind` paired with the wrong objects fails
 * with ClassCastException only when `run()` executes, not at construction. The default branch is a
 * one-shot timeout guard: the shared AtomicBoolean lets only the first party to flip it from false
 * to true act.
 */
package app.map

import android.util.Log
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import com.talsato.location.ThumbPoint
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean

// Several small Runnable bodies in one class; `kind` selects the body:
//
//   0 — zoom the map to the bounding box, or center it on the first point when the box is degenerate
//   1 — load the EmojiCompat font on the given executor
//   other — cell info timeout: fall back to cached cell info on a daemon thread
class CallbackRunnable(
    val first: Any,
    val second: Any,
    val third: Any,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            KIND_MAP_CAMERA_CALLBACK1 -> {
                val bounds = first as BoundingBox
                val view = second as MapView
                // A box spanning 1e-6 degrees or less on either axis, such as a single point where
                // both spans are 0, counts as degenerate. Otherwise the view zooms to fit it with
                // an 80 px border, animated.
                if (bounds.latitudeSpan > 1e-6 && bounds.longitudeSpanWithDateLine > 1e-6) {
                    view.zoomToBoundingBox(bounds, true, 80)
                } else {
                    @Suppress("UNCHECKED_CAST")
                    val candidates = third as List<ThumbPoint>
                    view.controller.setCenter(
                        GeoPoint(candidates[0].lat, candidates[0].lon)
                    )
                }
            }
            1 -> {
                val loader = first as BackgroundFontLoader
                val loaderCallback = second as EmojiCompat.MetadataRepoLoaderCallback
                val executor = third as ThreadPoolExecutor
                try {
                    // `create` returns null when no font provider is found. That case becomes an
                    // exception so it reaches the same catch as any other failure.
                    val config = DefaultEmojiCompatConfig.create(loader.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    config.setLoadingExecutor(executor)
                    config.metadataRepoLoader.load(FontLoadCallback(loaderCallback, executor))
                } catch (e: Throwable) {
                    // On any failure the caller's callback is notified and the pool is shut down,
                    // so it does not stay alive after the failed start.
                    loaderCallback.onFailed(e)
                    executor.shutdown()
                }
            }
            else -> {
                val failed = first as AtomicBoolean
                val callback = second as NodeListPacket
                val source = third as CellInfoSource
                // compareAndSet makes the fallback fire at most once; if the flag is already true,
                // this timeout does nothing.
                if (failed.compareAndSet(false, true)) {
                    Log.w("SNcell", "CellInfoUpdate: no answer within 2000ms — falling back to cached")
                    val thread = Thread(
                        TaskRunnable(TaskRunnable.KIND_FEED_NODES_FOR_LOCATION, callback, source),
                        "CellScanFallback",
                    )
                    // The thread is a daemon, so it does not keep the process alive. Its task runs
                    // TaskRunnable's default branch, which hands cached cell info to the callback.
                    thread.isDaemon = true
                    thread.start()
                }
            }
        }
    }

    companion object {
        const val KIND_MAP_CAMERA_CALLBACK1: Int = 0
    }
}
