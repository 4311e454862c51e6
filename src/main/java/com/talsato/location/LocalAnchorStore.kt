/*
 * Keeps a device-local SQLite database of WiFi anchors and turns its rows into NetworkRecord
 * values for positioning. Rows arrive two ways: importFrom copies the network table of a WiGLE
 * database and tags each row `import`, and recordOwn writes the device's own sightings as `own`
 * with an observation count and spread. All database access goes through open(), which creates the
 * file, the schema and any missing columns on first use and caches the handle under a lock. The
 * reads (stats, lookup, inBbox) return zeros or empty results when the file is absent or a query
 * throws. clear drops imported rows but keeps own ones, and exportOwn writes the own rows out as a
 * WiGLE-style file.
 */
package com.talsato.location

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import app.audio.SatelliteCodes
import app.audio.WigleNetworkRow
import app.compose.Helpers
import geo.distanceMeters
import geo.toNetworkRecord
import java.io.File
import java.util.Locale

/**
 * Device-local SQLite store of known WiFi anchors: rows imported from WiGLE
 * databases (source `import`) and networks the device observed itself
 * (source `own`).
 */
class LocalAnchorStore(private val dbFile: File) {
    companion object {
        private const val TAG = "LocalAnchors"
        const val FILE_NAME = "local_anchors.db"

        /**
         * Holds key/value bookkeeping; only the last import time is stored there, under
         * KEY_LAST_IMPORT.
         */
        private const val CREATE_META =
            "CREATE TABLE IF NOT EXISTS meta (key TEXT PRIMARY KEY NOT NULL, value TEXT NOT NULL)"
        /**
         * Serves the range filter in inBbox, which compares bestlat and bestlon.
         */
        private const val CREATE_BBOX_INDEX =
            "CREATE INDEX IF NOT EXISTS idx_network_bbox ON network(bestlat, bestlon)"
        private const val KEY_LAST_IMPORT = "last_import_ms"
        /**
         * Default row cap for inBbox, so that a large box still returns a bounded list.
         */
        private const val BBOX_LIMIT = 2_000
        /**
         * Chunk size for the IN list in lookup, which keeps each query under SQLite's limit on
         * bound parameters.
         */
        private const val SQL_PARAM_LIMIT = 900

        /**
         * Its column order is the one toNetworkRow reads by index 0–10, so reordering it breaks
         * the import.
         */
        private const val SELECT_WIGLE =
            "SELECT bssid, ssid, frequency, capabilities, lasttime, lastlat, lastlon, " +
                "type, bestlevel, bestlat, bestlon FROM network"

        /**
         * Adds the four store columns after the eleven WiGLE ones; the COL_* indices below and
         * toStoreRecord depend on this exact order.
         */
        private const val SELECT_NETWORKS =
            "SELECT bssid, ssid, frequency, capabilities, lasttime, lastlat, lastlon, " +
                "type, bestlevel, bestlat, bestlon, source, obs_count, obs_spread_m, survey_acc_m " +
                "FROM network"

        /**
         * Shared by both INSERT statements; the counts of `?` placeholders there must match these
         * eleven names plus the extra columns.
         */
        private const val WIGLE_COLUMNS =
            "bssid, ssid, frequency, capabilities, lasttime, lastlat, lastlon, " +
                "type, bestlevel, bestlat, bestlon"

        /**
         * Indices 11–14 point at source, obs_count, obs_spread_m and survey_acc_m in
         * SELECT_NETWORKS.
         */
        private const val COL_OBS_COUNT = 12

        private const val COL_OBS_SPREAD = 13

        private const val COL_SOURCE = 11

        private const val COL_SURVEY_ACC = 14
    }

    /**
     * Guards creation and caching of db in open() and the whole of clear(); open() is reentrant
     * here because JVM monitors allow the same thread to lock again.
     */
    private val lock = Any()
    /**
     * Cached handle, replaced when it has been closed and set to null by deleteStoreFiles.
     */
    private var db: SQLiteDatabase? = null

    /**
     * Outcome of one importFrom call; imported also counts rows that were skipped because an own
     * row already held the BSSID.
     */
    data class ImportResult(
            val imported: Int,
            val skippedCells: Int,
            val skippedNoPosition: Int
    ) {
        /**
         * Every row read from the source falls into exactly one of the three counters, so this
         * equals the number of rows in the source's network table.
         */
        val total: Int
            get() = imported + skippedCells + skippedNoPosition
    }

    /**
     * lastImportMs is the wall-clock time of the last successful import, or 0 when none is
     * recorded.
     */
    data class Stats(val imported: Int, val own: Int, val lastImportMs: Long) {
        val networks: Int
            get() = imported + own
    }

    /**
     * imported lets callers tell imported records apart from own observations among records.
     */
    data class Lookup(val records: List<NetworkRecord>, val imported: Set<String>) {
        companion object {
            val EMPTY = Lookup(emptyList(), emptySet())
        }
    }

    /** `written` counts inserted rows; `recordedIds` holds the normalized BSSIDs that were recorded. */
    data class OwnWrite(val written: Int, val recordedIds: Set<String>) {
        companion object {
            val EMPTY = OwnWrite(0, emptySet())
        }
    }

    /**
     * Returns the cached handle when it is still open; otherwise it creates the parent
     * directories, the file and the schema before caching it.
     */
    private fun open(): SQLiteDatabase =
            synchronized(lock) {
                db?.takeIf { it.isOpen }?.let {
                    return it
                }
                dbFile.parentFile?.mkdirs()
                val opened = SQLiteDatabase.openOrCreateDatabase(dbFile, null)
                // The base schema matches WiGLE's network table, so imported rows keep the same
                // columns; the store's own columns are added afterwards.
                opened.execSQL(
                        """
        CREATE TABLE IF NOT EXISTS network (
            bssid TEXT PRIMARY KEY NOT NULL,
            ssid TEXT NOT NULL,
            frequency INTEGER NOT NULL,
            capabilities TEXT NOT NULL,
            lasttime INTEGER NOT NULL,
            lastlat REAL NOT NULL,
            lastlon REAL NOT NULL,
            type TEXT NOT NULL DEFAULT 'W',
            bestlevel INTEGER NOT NULL DEFAULT 0,
            bestlat REAL NOT NULL DEFAULT 0,
            bestlon REAL NOT NULL DEFAULT 0
        )
    """
                )
                // Must run before any query that names source or the obs_* columns, since files
                // created earlier may lack them.
                ensureStoreColumns(opened)
                opened.execSQL(CREATE_META)
                opened.execSQL(CREATE_BBOX_INDEX)
                db = opened
                return opened
            }

    /** Closes the store and deletes its database file with the WAL, SHM and journal files. */
    private fun deleteStoreFiles() {
        // Closing can throw on a broken handle; the files are deleted regardless, and db is
        // cleared so the next open() recreates the store.
        runCatching { db?.close() }
        db = null
        dbFile.delete()
        // SQLite's WAL, shared-memory and rollback journal sit beside the main file under these
        // suffixes; leaving them would let stale pages reappear in a new file.
        File(dbFile.absolutePath + "-wal").delete()
        File(dbFile.absolutePath + "-shm").delete()
        File(dbFile.absolutePath + "-journal").delete()
    }

    /**
     * Imports the networks of the WiGLE database at [source].
     *
     * Rows without a usable record are counted as skipped cells when their type
     * is not a primary code, otherwise as skipped for lacking a position.
     */
    @JvmName("importFrom") // called from the Java import task
    fun importFrom(source: File): Result<ImportResult> =
            runCatching {
                // The source file is opened only for reading rows and is closed in the outer
                // finally whatever happens to the import.
                val src = SQLiteDatabase.openDatabase(source.absolutePath, null, 1)
                var imported = 0
                var skippedCells = 0
                var skippedNoPos = 0
                try {
                    // Opening the store after the source means a source that cannot be opened
                    // leaves the store untouched.
                    val dst = open()

                    // All inserts and the meta timestamp commit together; an exception rolls back
                    // the whole import and runCatching turns it into a failed Result.
                    dst.beginTransaction()
                    try {
                        src.rawQuery(SELECT_WIGLE, null).use { c ->
                            while (c.moveToNext()) {
                                // Reads columns 0–10 in SELECT_WIGLE order.
                                val row = c.toNetworkRow()
                                // Same argument layout as in toStoreRecord: one sample, no spread
                                // and no coordinate quality (-1), and only primary codes are
                                // accepted.
                                val record =
                                        row.toNetworkRecord(
                                                1,
                                                -1.0,
                                                -1.0,
                                                SatelliteCodes.primaryCodes
                                        )

                                // Example: a row of a non-primary type counts in skippedCells,
                                // while a primary-type row with no usable record counts in
                                // skippedNoPos.
                                if (record == null) {
                                    if (row.type !in SatelliteCodes.primaryCodes) skippedCells++
                                    else skippedNoPos++
                                    continue
                                }
                                // Local data wins: never overwrite an existing own row.
                                val exists =
                                        dst.rawQuery(
                                                        "SELECT 1 FROM network WHERE bssid = ? AND source = ?",
                                                        arrayOf(record.bssid, "own")
                                                )
                                                .use { it.moveToFirst() }
                                // The row is keyed by record.bssid, the form toNetworkRecord
                                // produced, which is what the own-row check above compared
                                // against.
                                if (!exists) {
                                    insert(dst, row, record.bssid, "import")
                                }
                                // Counted even when an own row blocked the insert, so imported may
                                // exceed the number of rows written.
                                imported++
                            }
                        }

                        // INSERT OR REPLACE keeps a single last_import_ms entry, overwritten on
                        // each import.
                        dst.execSQL(
                                "INSERT OR REPLACE INTO meta (key, value) VALUES (?, ?)",
                                arrayOf(KEY_LAST_IMPORT, System.currentTimeMillis().toString())
                        )
                        dst.setTransactionSuccessful()
                    } finally {
                        dst.endTransaction()
                    }
                    // Built only after the transaction ended successfully; endTransaction rethrows
                    // nothing, so a failure before setTransactionSuccessful surfaces from the
                    // insert itself.
                    ImportResult(imported, skippedCells, skippedNoPos)
                } finally {
                    src.close()
                }
            }
                    .onFailure { Helpers.logWarning("import failed: ", it.message.toString(), TAG) }

    /** Counts of imported and own rows; zeros when the store does not exist yet or cannot be read. */
    fun stats(): Stats {
        // Checking for the file first keeps stats() from creating an empty store as a side effect
        // of open().
        if (!dbFile.exists()) return Stats(0, 0, 0)
        return runCatching {
                    val db = open()
                    var imported = 0
                    var own = 0
                    db.rawQuery(
                                    "SELECT source, COUNT(*) FROM network GROUP BY source",
                                    null
                            )
                            .use { c ->
                                while (c.moveToNext()) {
                                    // Any source other than `own` adds to imported, so several
                                    // non-own groups are summed.
                                    if (c.getString(0) == "own") own = c.getInt(1)
                                    else imported += c.getInt(1)
                                }
                            }
                    // A missing key, a null value or a non-numeric string all yield 0.
                    val last =
                            db.rawQuery(
                                            "SELECT value FROM meta WHERE key = ?",
                                            arrayOf(KEY_LAST_IMPORT)
                                    )
                                    .use { if (it.moveToFirst()) it.getString(0)?.toLongOrNull() ?: 0L else 0L }
                    Stats(imported, own, last)
                }
                .getOrDefault(Stats(0, 0, 0))
    }

    /** Stored values of a network, read before an own observation is written. */
    data class Existing(val bestLevel: Int, val source: String, val bestLat: Double, val bestLon: Double, val obsCount: Int, val obsSpreadM: Double)

    /**
     * INSERT OR REPLACE on the bssid primary key replaces the whole row, so every store column is
     * written afresh; the defaults describe a plain imported row.
     */
    private fun insert(
            db: SQLiteDatabase,
            row: WigleNetworkRow,
            bssid: String,
            source: String = "import",
            obsCount: Int = 1,
            obsSpreadM: Double = -1.0,
            surveyAccM: Double = -1.0
    ) {
        /**
         * Fifteen placeholders: the eleven WIGLE_COLUMNS followed by source, obs_count,
         * obs_spread_m and survey_acc_m, in the order of the array below.
         */
        db.execSQL(
                "INSERT OR REPLACE INTO network " +
                        "($WIGLE_COLUMNS, source, obs_count, obs_spread_m, survey_acc_m) " +
                        "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                arrayOf(
                        bssid,
                        row.ssid,
                        row.frequency,
                        row.capabilities,
                        row.lastTimeMs,
                        row.lastLat,
                        row.lastLon,
                        row.type,
                        row.bestLevel,
                        row.bestLat,
                        row.bestLon,
                        source,
                        obsCount,
                        obsSpreadM,
                        surveyAccM
                )
        )
    }

    /**
     * Records networks the device observed itself as own rows.
     *
     * Rows with an empty BSSID, an unknown type or an unusable position are
     * skipped. A new row, an imported row or a stored row with a weaker signal
     * is replaced; otherwise only the observation count and spread are updated.
     */
    fun recordOwn(rows: List<WigleNetworkRow>, accuracyFloorM: Double): OwnWrite {
        // An empty batch returns without opening the database.
        if (rows.isEmpty()) return OwnWrite.EMPTY
        // Collected outside runCatching but returned only on success; on failure the caller gets
        // OwnWrite.EMPTY instead.
        val recorded = HashSet<String>()
        return runCatching {
            val db = open()
            var written = 0
            // One transaction for the batch: either all rows land or none do. A BSSID repeated
            // within the batch sees its own earlier write and is counted as a further observation.
            db.beginTransaction()
            try {
                for (row in rows) {
                    // Normalizes to trimmed lower case, so "AA:BB " and "aa:bb" share one row.
                    val id = row.bssid.trim().lowercase(Locale.ROOT)
                    if (id.isEmpty()) continue
                    // Own rows accept every known code (allCodes), wider than the primaryCodes
                    // filter used for import.
                    if (row.type !in SatelliteCodes.allCodes) continue
                    // Checks the best position only; lastLat and lastLon are stored as given.
                    if (!isUsableFix(row.bestLat, row.bestLon)) continue
                    val existing =
                            db.rawQuery(
                                            "SELECT bestlevel, source, bestlat, bestlon, obs_count, obs_spread_m FROM network WHERE bssid = ?",
                                            arrayOf(id)
                                    )
                                    .use {
                                        if (it.moveToFirst())
                                                Existing(
                                                        it.getInt(0),
                                                        it.getString(1),
                                                        it.getDouble(2),
                                                        it.getDouble(3),
                                                        it.getInt(4),
                                                        it.getDouble(5)
                                                )
                                        else null
                                    }
                    val isImported = existing?.source == "import"
                    // A tie in signal level keeps the stored row, so only a strictly stronger
                    // reading replaces an own row's position.
                    val replace = existing == null || isImported || row.bestLevel > existing.bestLevel
                    // An own row counts the observation and widens its spread to
                    // the new position; a new or imported row starts over.
                    var obsCount = 1
                    val obsSpreadM: Double
                    // Example: an own row with obs_count 3 and spread 40 m, seen again 70 m from
                    // its stored best position, becomes count 4 and spread 70 m; a second sighting
                    // 20 m away then stays at 70 m.
                    if (existing != null && !isImported) {
                        obsCount = existing.obsCount + 1
                        obsSpreadM = maxOf(
                                existing.obsSpreadM,
                                distanceMeters(
                                        existing.bestLat, existing.bestLon,
                                        row.bestLat, row.bestLon))
                    } else {
                        // An imported row becomes own with count 1 and spread 0, whereas imports
                        // and migrated rows carry the spread -1.
                        obsSpreadM = 0.0
                    }
                    // Recorded whether the row is replaced or only updated, so recordedIds can be
                    // larger than written.
                    recorded.add(id)
                    if (replace) {
                        // A replaced own row carries its accumulated count and spread;
                        // accuracyFloorM goes into survey_acc_m, which ownCoordQuality later
                        // raises to at least 10.
                        insert(db, row, id, "own", obsCount, obsSpreadM, accuracyFloorM)
                        written++
                        continue
                    }
                    // The weaker reading changes only the statistics; position, signal level and
                    // survey accuracy stay as stored.
                    db.execSQL(
                        "UPDATE network SET obs_count = ?, obs_spread_m = ? WHERE bssid = ?",
                        arrayOf(obsCount, obsSpreadM, id)
                    )
                }
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
            OwnWrite(written, recorded)
        }
                .getOrElse {
                    Helpers.logWarning("recordOwn failed: ", it.message.toString(), TAG)
                    OwnWrite.EMPTY
                }
    }

    /** Survey accuracy of own rows, at least 10 m; -1 for any other source. */
    internal fun ownCoordQuality(source: String?, accuracyFloorM: Double): Double =
            if (source == "own")
                    /**
                     * Example: a floor of 4 m or a stored -1 gives 10, a floor of 25 m gives 25;
                     * any source other than `own` gives -1.
                     */
                    maxOf(accuracyFloorM, 10.0)
            else -1.0

    /**
     * Remove imported anchors; own observations stay untouched. When the store
     * holds no own rows or cannot be read, its files are deleted.
     */
    fun clear() {
        // Held for the whole method, so open() and the file deletion cannot interleave with
        // another thread's open() in between.
        synchronized(lock) {
            var own = 0
            // With no file there are no own rows, and the code falls through to deleteStoreFiles.
            if (dbFile.exists()) {
                // A store that cannot be opened or counted is treated as holding no own rows, so
                // its files get deleted.
                own = runCatching { countOwn(open()) }
                        .onFailure {
                            Log.w(
                                    TAG,
                                    "clear: store unreadable, deleting it: ${it.message}"
                            )
                        }
                        .getOrDefault(0)
            }

            // Only a store with own rows is pruned in place; otherwise the files are removed
            // outright.
            if (own != 0) {
                runCatching {
                    val db = open()
                    db.beginTransaction()
                    try {
                        // Deletes every non-own row together with the import timestamp in one
                        // transaction, so stats() then shows no imports and lastImportMs 0.
                        db.execSQL(
                                "DELETE FROM network WHERE source != ?",
                                arrayOf("own")
                        )
                        db.execSQL(
                                "DELETE FROM meta WHERE key = ?",
                                arrayOf(KEY_LAST_IMPORT)
                        )
                        db.setTransactionSuccessful()
                    } finally {
                        db.endTransaction()
                    }
                    // Runs after endTransaction because SQLite refuses VACUUM inside a
                    // transaction; a failure only leaves the file larger.
                    runCatching { db.execSQL("VACUUM") }
                            .onFailure { Log.w(TAG, "clear: VACUUM failed: ${it.message}") }
                    Log.i(TAG, "cleared imported anchors, kept $own own")
                }
                        .onFailure {
                            Log.w(
                                    TAG,
                                    "clear: imported rows not deleted, store left as it was: ${it.message}"
                            )
                        }
                // Returns even when pruning failed, so a store holding own rows is never deleted
                // by this method.
                return
            }
            deleteStoreFiles()
        }
    }

    /**
     * Counts only rows with source `own`; the table has no null sources since the column is NOT
     * NULL.
     */
    private fun countOwn(db: SQLiteDatabase): Int =
            db.rawQuery(
                            "SELECT COUNT(*) FROM network WHERE source = ?",
                            arrayOf("own")
                    )
                    .use { if (it.moveToFirst()) it.getInt(0) else 0 }

    private fun ensureSourceColumn(db: SQLiteDatabase) {
        // Rows that existed before the column was added take the default `import`.
        if ("source" !in columnsOf(db))
                db.execSQL(
                        "ALTER TABLE network ADD COLUMN source TEXT NOT NULL DEFAULT 'import'"
                )
    }

    /** Adds `source` and the observation quality columns when they are missing. */
    private fun ensureStoreColumns(db: SQLiteDatabase) {
        ensureSourceColumn(db)
        // Read again after ensureSourceColumn so the set includes a freshly added source column.
        val cols = columnsOf(db)
        // The defaults match an unobserved row: one sample, spread and survey accuracy -1.
        if ("obs_count" !in cols)
                db.execSQL(
                        "ALTER TABLE network ADD COLUMN obs_count INTEGER NOT NULL DEFAULT 1"
                )
        if ("obs_spread_m" !in cols)
                db.execSQL(
                        "ALTER TABLE network ADD COLUMN obs_spread_m REAL NOT NULL DEFAULT -1"
                )
        if ("survey_acc_m" !in cols)
                db.execSQL(
                        "ALTER TABLE network ADD COLUMN survey_acc_m REAL NOT NULL DEFAULT -1"
                )
    }

    private fun columnsOf(db: SQLiteDatabase): Set<String> =
            db.rawQuery("PRAGMA table_info(network)", null).use { c ->
                generateSequence { if (c.moveToNext()) c.getString(1) else null }.toSet()
            }

    /** Stored records for the given BSSIDs; `imported` holds those that came from an import. */
    fun lookup(bssids: Collection<String>): Lookup {
        // Returns before open(), so a lookup never creates the store file.
        if (bssids.isEmpty() || !dbFile.exists()) return Lookup.EMPTY
        return runCatching {
                    val db = open()
                    val out = ArrayList<NetworkRecord>(bssids.size)
                    val imported = HashSet<String>()
                    // Lowercased but not trimmed, matching the keys recordOwn writes only when
                    // callers pass no surrounding spaces. Example: 2000 distinct ids run as
                    // queries of 900, 900 and 200.
                    for (chunk in
                            bssids.map { it.lowercase(Locale.ROOT) }.distinct().chunked(SQL_PARAM_LIMIT)) {
                        val placeholders = chunk.joinToString(",") { "?" }
                        db.rawQuery(
                                        "$SELECT_NETWORKS WHERE bssid IN ($placeholders)",
                                        chunk.toTypedArray()
                                )
                                .use { c ->
                                    while (c.moveToNext()) {
                                        // Rows that toStoreRecord cannot turn into a record are
                                        // dropped, and their source is not checked.
                                        out.add(c.toStoreRecord() ?: continue)
                                        // The imported set holds the record's bssid, which can
                                        // differ from the id passed in.
                                        if (c.getString(COL_SOURCE) == "import")
                                                imported.add(out.last().bssid)
                                    }
                                }
                    }
                    // Any exception in any chunk discards the partial results and yields
                    // Lookup.EMPTY.
                    Lookup(out.toList(), imported)
                }
                .getOrElse {
                    Helpers.logWarning("lookup failed: ", it.message.toString(), TAG)
                    Lookup.EMPTY
                }
    }

    /** Networks whose best position lies inside the box, at most [limit] rows. */
    fun inBbox(minLat: Double, minLon: Double, maxLat: Double, maxLon: Double, limit: Int = BBOX_LIMIT): List<NetworkRecord> {
        if (!dbFile.exists()) return emptyList()
        return runCatching {
                    val db = open()
                    // BETWEEN is inclusive at both ends and needs min ≤ max, so a box given with
                    // swapped bounds matches no rows; with no ORDER BY, which rows fill the limit
                    // is not fixed.
                    db.rawQuery(
                            "$SELECT_NETWORKS WHERE bestlat BETWEEN ? AND ? AND bestlon BETWEEN ? AND ? LIMIT ?",
                            arrayOf(
                                    minLat.toString(), maxLat.toString(),
                                    minLon.toString(), maxLon.toString(), limit.toString()
                            )
                    )
                            .use { c ->
                                val out = ArrayList<NetworkRecord>()
                                // Rows that do not convert into a record are skipped but still
                                // count toward the SQL limit.
                                while (c.moveToNext()) out.add(c.toStoreRecord() ?: continue)
                                out.toList()
                            }
                }
                .getOrElse {
                    Helpers.logWarning("bbox query failed: ", it.message.toString(), TAG)
                    emptyList()
                }
    }

    /** A fix is usable when it is not 0,0, lies within coordinate range and is not NaN. */
    internal fun isUsableFix(lat: Double, lon: Double): Boolean =
            (lat != 0.0 || lon != 0.0) &&
                    lat in -90.0..90.0 &&
                    lon in -180.0..180.0 &&
                    !lat.isNaN() && !lon.isNaN()

    /**
     * Reads columns 0–10 by position, which fits both SELECT_WIGLE and SELECT_NETWORKS; null
     * strings become empty strings.
     */
    private fun Cursor.toNetworkRow(): WigleNetworkRow =
            WigleNetworkRow(
                    bssid = getString(0) ?: "",
                    ssid = getString(1) ?: "",
                    frequency = getInt(2),
                    capabilities = getString(3) ?: "",
                    lastTimeMs = getLong(4),
                    lastLat = getDouble(5),
                    lastLon = getDouble(6),
                    type = getString(7) ?: "",
                    bestLevel = getInt(8),
                    bestLat = getDouble(9),
                    bestLon = getDouble(10)
            )

    /**
     * Relies on a cursor over SELECT_NETWORKS, since it reads indices 11–14 besides the WiGLE
     * columns.
     */
    private fun Cursor.toStoreRecord(): NetworkRecord? {
        val samples = getInt(COL_OBS_COUNT)
        val row = toNetworkRow()
        // Example: 3 samples with 80 m or 5 samples with 30 m pass -1; 5 samples with 120 m pass
        // 120.
        val spread = getDouble(COL_OBS_SPREAD)
        // The stored spread counts only from four samples and 50 m on.
        return row.toNetworkRecord(
                samples,
                if (samples >= 4 && spread >= 50.0) spread else -1.0,
                ownCoordQuality(getString(COL_SOURCE), getDouble(COL_SURVEY_ACC)),
                SatelliteCodes.allCodes
        )
    }

    /**
     * Writes the own rows of the primary types to [destination] as a WiGLE-style
     * database with `network` and `location` tables; returns the number of rows written.
     */
    @JvmName("exportOwn") // called from the Java export task
    fun exportOwn(destination: File): Result<Int> =
            runCatching {
                        // Deleting the destination first means its tables are created fresh
                        // instead of merged with an older export.
                        destination.delete()
                        // Opening the store creates an empty one when none exists, in which case
                        // the export writes zero rows.
                        val src = open()
                        val out = SQLiteDatabase.openOrCreateDatabase(destination, null)
                        try {
                            out.execSQL(
                                    """
        CREATE TABLE IF NOT EXISTS network (
            bssid TEXT PRIMARY KEY NOT NULL,
            ssid TEXT NOT NULL,
            frequency INTEGER NOT NULL,
            capabilities TEXT NOT NULL,
            lasttime INTEGER NOT NULL,
            lastlat REAL NOT NULL,
            lastlon REAL NOT NULL,
            type TEXT NOT NULL DEFAULT 'W',
            bestlevel INTEGER NOT NULL DEFAULT 0,
            bestlat REAL NOT NULL DEFAULT 0,
            bestlon REAL NOT NULL DEFAULT 0
        )
    """
                            )
                            out.execSQL(
                                    """
        CREATE TABLE IF NOT EXISTS location (
            _id INTEGER PRIMARY KEY AUTOINCREMENT,
            bssid TEXT NOT NULL,
            level INTEGER NOT NULL,
            lat REAL NOT NULL,
            lon REAL NOT NULL,
            altitude REAL NOT NULL,
            accuracy REAL NOT NULL,
            time INTEGER NOT NULL
        )
    """
                            )
                            // Gives the exported network table a source column, filled with `own`
                            // below.
                            ensureSourceColumn(out)

                            out.beginTransaction()
                            try {
                                var written = 0
                                // Only own rows of the primary types are exported.
                                val types =
                                        SatelliteCodes.primaryCodes.joinToString(",") { "'$it'" }
                                // The cursor is read from the store while rows go into the export
                                // file; only the export is in a transaction, and it is rolled back
                                // if anything throws.
                                src.rawQuery(
                                                "$SELECT_NETWORKS WHERE source = ? AND type IN ($types)",
                                                arrayOf("own")
                                        )
                                        .use { c ->
                                            while (c.moveToNext()) {
                                                val row = c.toNetworkRow()
                                                // Twelve placeholders: the eleven WIGLE_COLUMNS plus
                                                // source; the store's obs_* and survey columns are
                                                // not exported.
                                                out.execSQL(
                                                        "INSERT OR REPLACE INTO network " +
                                                                "($WIGLE_COLUMNS, source) " +
                                                                "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                                                        arrayOf(
                                                                row.bssid,
                                                                row.ssid,
                                                                row.frequency,
                                                                row.capabilities,
                                                                row.lastTimeMs,
                                                                row.lastLat,
                                                                row.lastLon,
                                                                row.type,
                                                                row.bestLevel,
                                                                row.bestLat,
                                                                row.bestLon,
                                                                "own"
                                                        )
                                                )
                                                // One location row per network, at its best position.
                                                out.execSQL(
                                                        "INSERT INTO location " +
                                                                "(bssid, level, lat, lon, altitude, accuracy, time) " +
                                                                "VALUES (?, ?, ?, ?, ?, ?, ?)",
                                                        arrayOf(
                                                                row.bssid,
                                                                row.bestLevel,
                                                                row.bestLat,
                                                                row.bestLon,
                                                                0.0,
                                                                0.0,
                                                                row.lastTimeMs
                                                        )
                                                )
                                                // Counts networks, one per loop, each with exactly
                                                // one location row written alongside it.
                                                written++
                                            }
                                        }
                                // The count is returned only when the transaction commits; the
                                // export file is closed in every case, while the store's handle
                                // stays open for reuse.
                                out.setTransactionSuccessful()
                                written
                            } finally {
                                out.endTransaction()
                            }
                        } finally {
                            out.close()
                        }
                    }
                    .onFailure { Helpers.logWarning("export failed: ", it.message.toString(), TAG) }
}
