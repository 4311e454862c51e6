package app.location.tasks

/** Outcome of the last backend look-up of unmatched networks; Idle until one has run. */
enum class BackendQueryStatus { Idle, Ok, NoRows, Failed, PinFailed }
