package app.update

/** A build of the app offered by the update feed. */
data class RemoteApk(val version: String, val buildType: String)
