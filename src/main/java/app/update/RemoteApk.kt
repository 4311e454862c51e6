package app.update

/** A build of the app offered by the update feed, and where it is downloaded from. */
data class RemoteApk(val version: String, val buildType: String, val url: String)
