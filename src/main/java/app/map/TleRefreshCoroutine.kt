package app.map

// Suspending step that scrolls `source` to position `interval`.
class TleRefreshCoroutine(val source: ListScrollState, val interval: Int) {
    /**
     * Suspends until the scroll to `interval` finishes.
     */
    suspend fun run() {
        scrollTo(source, interval)
    }
}
