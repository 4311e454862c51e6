package com.talsato.location

import android.content.Context
import android.util.Log
import java.io.File

/**
 * Durable life-list store: one JSON file in app-private storage, written
 * via a temp file and a rename. Read failures degrade to an empty list,
 * write failures are only logged.
 */
class LifeListStore(context: Context) {

    /**
     * Both files sit in the same filesDir, so the rename never crosses a filesystem.
     */
    private val file = File(context.filesDir, FILE_NAME)
    private val tempFile = File(context.filesDir, "$FILE_NAME.tmp")

    /**
     * Any failure, including malformed JSON, yields an empty list, so a corrupt file shows as an
     * empty life list rather than a crash.
     */
    fun load(): List<LifeListEntry> = try {
        if (file.exists()) lifeListFromJson(file.readText()) else emptyList()
    } catch (t: Throwable) {
        Log.w(TAG, "life list read failed: ${t.javaClass.simpleName}")
        emptyList()
    }

    fun save(entries: List<LifeListEntry>) {
        try {
            // A partial write only damages the temp file and leaves the previous file intact.
            tempFile.writeText(lifeListToJson(entries))
            if (!tempFile.renameTo(file)) {
                // Rename can fail when the target exists — copy the temp
                // file's complete content over instead.
                file.writeText(tempFile.readText())
                // The temp file is removed only on the copy path. A successful rename leaves no
                // temp file behind.
                tempFile.delete()
            }
        } catch (t: Throwable) {
            // Persistence is best-effort; never crash.
            Log.w(TAG, "life list write failed: ${t.javaClass.simpleName}")
        }
    }

    companion object {
        private const val TAG = "SNlifelist"
        private const val FILE_NAME = "life_list.json"
    }
}
