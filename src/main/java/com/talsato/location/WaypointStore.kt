/*
 * Reads and writes the full waypoint list as a single JSON file in the app's files directory,
 * encoding with waypointsToJson and decoding with waypointsFromJson. A missing or unreadable file
 * loads as an empty list.
 */
package com.talsato.location

import android.content.Context
import android.util.Log
import java.io.File

/**
 * Whole-file JSON persistence: writes go through a temp file, a companion write lock
 * serializes saves, and failures are logged and swallowed.
 */
class WaypointStore(context: Context) {
    private val file = File(context.filesDir, FILE_NAME)
    private val tempFile = File(context.filesDir, "$FILE_NAME.tmp")

    fun load(): List<Waypoint> = runCatching {
        if (!file.exists()) emptyList() else waypointsFromJson(file.readText())
    }.getOrElse {
        Log.w(TAG, "waypoint read failed: ${it.javaClass.simpleName}")
        emptyList()
    }

    fun save(waypoints: List<Waypoint>) {
        synchronized(WRITE_LOCK) {
            runCatching {
                tempFile.writeText(waypointsToJson(waypoints))
                // When the rename fails, the JSON is copied into the target file in place and the
                // temp file is removed, so the new contents still land.
                if (!tempFile.renameTo(file)) {
                    file.writeText(tempFile.readText())
                    tempFile.delete()
                }
            }.onFailure { Log.w(TAG, "waypoint write failed: ${it.javaClass.simpleName}") }
        }
    }

    companion object {
        private const val TAG = "SNwaypoint"
        private const val FILE_NAME = "waypoints.json"
        /**
         * Held in the companion, so every store instance in the process shares this one lock.
         */
        private val WRITE_LOCK = Any()
    }
}
