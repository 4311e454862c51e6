/*
 * Process-wide start-up. It kicks off a deferred init task, then, if a leftover tile directory
 * exists, removes it on a separate thread. clearLegacyTileCache reports a partial or failed
 * removal only through the log.
 */
package com.talsato

import android.app.Application
import android.util.Log
import com.talsato.model.DeferredInitTask
import java.io.File

/** The app's Application class (named by the manifest). */
class TalsaToApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Starts loading the MAC vendor table (assets/oui.json) in the background.
        DeferredInitTask(this, 0).run()
        // The map once kept its tiles here; they are removed off the main thread.
        val legacyTiles = File(filesDir, LEGACY_TILE_DIR)
        // The thread starts only when the directory exists, so launches after a full removal do no
        // file work.
        if (legacyTiles.exists()) {
            Thread({ clearLegacyTileCache(legacyTiles) }, "legacy-tiles").start()
        }
    }

    companion object {
        const val LEGACY_TILE_DIR = "osmdroid"

        /** Deletes [root] bottom-up; a failure is logged, never thrown. */
        fun clearLegacyTileCache(root: File) {
            try {
                val files = root.listFiles()
                files?.forEach { f -> f.length() }
                // delete children before their directories, remembering any failure
                var removed = true
                // walkBottomUp yields a directory's children before the directory, so each
                // directory is already empty when its own delete runs; root comes last.
                for (f in root.walkBottomUp()) {
                    // delete() is evaluated before "&& removed", so an earlier failure never skips
                    // the remaining deletes. A file that is already gone counts as removed.
                    removed = (f.delete() || !f.exists()) && removed
                }
                if (!removed) {
                    Log.w("TalsaToApplication", "Legacy tile cache at $root not fully removed")
                }
            } catch (e: Exception) {
                Log.w("TalsaToApplication", "Legacy tile cache cleanup failed", e)
            }
        }
    }
}
