package app.fonts

/** Version keys for ordering update builds (SignalComparator's RemoteApk kind). */
object FontCache {
    /** A key that orders versions part by part: "1.10.2" sorts after "1.9". */
    @JvmStatic
    fun sortKey(version: String): String =
        version.split('.', '-').joinToString(".") { part -> part.toIntOrNull()?.let { "%09d".format(it) } ?: part }
}
